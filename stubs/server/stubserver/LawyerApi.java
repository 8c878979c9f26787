/*
 * Stand-in for the app's backend server, which can't be had here: the lawyer-reception endpoints (case query, the
 * appointment applications and the coercive-measures applications with their photos, satisfaction feedback).
 * Tables "caseapply" and "forcechange": keys of CaseApply / ForceChange plus "photos" ([{dataType, file}]);
 * "feedback": keys of Feedback. Every stored application also becomes a reservation of its user ("mysubscribe").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LawyerApi {

	private LawyerApi() {
	}

	static void register(final StubServer s) {
		for (String path : new String[] { "query", "subsribe", "meet", "seeing" }) {
			application(s, "/caseapply/app/" + path + "/create.do", "caseapply");
		}
		application(s, "/forcechange/app/apply/create.do", "forcechange");
		application(s, "/forcechange/app/relieve/create.do", "forcechange");
		photo(s, "/caseapply/app/uploadphoto.do", "caseapply");
		photo(s, "/forcechange/app/uploadphoto.do", "forcechange");
		s.on("/feedback/app/create.do", r -> {
			JsonObject f = r.json.deepCopy();
			f.remove("id");
			f.addProperty("createDate", StubServer.now());
			s.insert("feedback", f);
			return StubServer.ok("感谢您的反馈！", null);
		});
	}

	/** Stores the application for its user (createId) and replies it with its new id. */
	private static void application(final StubServer s, String path, final String table) {
		s.on(path, r -> {
			if (s.find("users", r.str("createId")) == null) {
				return StubServer.reply(401, "请先登录", null, 0);
			}
			JsonObject a = r.json.deepCopy();
			a.remove("id");
			a.addProperty("createDate", StubServer.now());
			a.add("photos", new JsonArray());
			s.insert(table, a);
			s.subscribe(a, r.str("applyType"), r.num("createId", 0), r.str("nature"), r.str("caseName"), null, r.str("lawyerName"));
			return StubServer.ok("提交成功，请耐心等待答复", a);
		});
	}

	/** Keeps the photo (multipart id, dataType, file) with its application. */
	private static void photo(final StubServer s, String path, final String table) {
		s.on(path, r -> {
			JsonObject a = s.find(table, r.str("id"));
			StubServer.Part file = r.files.get("file");
			if (a == null || file == null) {
				return StubServer.fail(a == null ? "申请不存在" : "没有收到图片");
			}
			JsonObject p = new JsonObject();
			p.addProperty("dataType", r.str("dataType"));
			p.addProperty("file", s.keep(file));
			a.getAsJsonArray("photos").add(p);
			return StubServer.ok("上传成功", null);
		});
	}
}
