package com.selnorex.gzprocuratorate.login;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import com.lidroid.xutils.DbUtils;
import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;

/**
 * The account tests log in. The app's DAOs keep one DbUtils in static fields, made once per JVM, so each test
 * points it at its own app's database first, and leaves the app logged out.
 */
public abstract class AccountTestBase extends AppTest {

	@Before
	public void freshLocalData() {
		DbUtils.create(RuntimeEnvironment.getApplication(), "procuratorate2.db", 1, null);
		Common.USER_ID = -1;
	}

	@After
	public void loggedOut() {
		new GzsjUserDao();
		GzsjUserDao.deleteUser();
		new RoleDao();
		RoleDao.deleteUser();
		Common.USER_ID = -1;
	}
}
