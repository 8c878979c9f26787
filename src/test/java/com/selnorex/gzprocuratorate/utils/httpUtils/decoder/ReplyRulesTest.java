package com.selnorex.gzprocuratorate.utils.httpUtils.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import com.google.gson.reflect.TypeToken;
import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.SubjectType;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;

import stubserver.StubServer;

/** The stand-in's replies as the app's decoders read them. */
public class ReplyRulesTest extends AppTest {

	private static String post(String path, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER.host() + StubServer.APP + path).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(json.getBytes("UTF-8"));
		out.close();
		return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void aRefusalCarriesAllFiveEnvelopeKeys() throws Exception {
		ResponstResult rs = new DataListDecoder<List<GzsjUser_2>>(new TypeToken<List<GzsjUser_2>>() {}.getType())
				.decodeJson(post("/gzsjuser/app/login.do", "{\"phone\":\"13900000001\",\"editPassword\":\"x\"}"));
		assertEquals(0, rs.getStatus());
		assertEquals(0, rs.getErrorCode());
		assertEquals("手机号或密码错误", rs.getMessage());
		assertNull(rs.getData());
		assertEquals(0, rs.getTotal());
	}

	@Test
	public void aUserReplyHoldsTheUserWithItsRoles() throws Exception {
		addUser("13900000001", "律师");
		ResponstResult rs = new DataObjectDecoder(GzsjUser_2.class)
				.decodeJson(post("/gzsjuser/app/login.do", "{\"phone\":\"13900000001\",\"editPassword\":\"123456\"}"));
		GzsjUser_2 user = (GzsjUser_2) rs.getData();
		assertEquals(1, user.getId());
		assertEquals("律师", user.getRoles().get(0).getRoleName());
		assertNotNull(user.getCreated());
		assertNull(user.getEditPassword());
	}

	@Test
	public void anEmptyListIsAnEmptyArray() throws Exception {
		ResponstResult rs = new DataListDecoder<List<SubjectType>>(new TypeToken<List<SubjectType>>() {}.getType())
				.decodeJson(post("/subject/app/type/list.do", ""));
		assertEquals(1, rs.getStatus());
		assertTrue(((List<?>) rs.getData()).isEmpty());
	}
}
