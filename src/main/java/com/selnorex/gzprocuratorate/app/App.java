/*
 * Process-wide setup that runs before any activity. It publishes the application context and
 * activity manager through static getters and loads the signed-in user id into Common.USER_ID. It
 * also makes sure the audio directory exists on external storage and starts the reservation-data
 * service. Other classes read these statics, so they hold values only after onCreate has run.
 */
package com.selnorex.gzprocuratorate.app;

import android.app.Application;
import android.os.Environment;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.service.Get_ReservationData_Serveice;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.utils.ActivityManagerUtil;

import java.io.File;
import java.util.List;

public class App extends Application {

	private static Context context;

	private static ActivityManagerUtil managerUtil;

	public static final String MYLOGUTIL_TAG = "gzprocuratorate-";
	/**
	 * 字段描述：保存CaseApply
	 */
	public static CaseApply caseApply = new CaseApply();

	@Override
	public void onCreate() {
		context = getApplicationContext();
		managerUtil = ActivityManagerUtil.getInstance();

		// 获取用户id
		getUserId_2();

		// 若无目录，需要创建
		File audio = new File(Environment.getExternalStorageDirectory() + "/gzsj/audio");
		if (audio.exists()) {

		} else {
			// mkdirs also creates the parent gzsj directory when it is missing.
			audio.mkdirs();
		}

		// 启动获取预约数据的服务
		Intent intent = new Intent(context,
				Get_ReservationData_Serveice.class);
		context.startService(intent);

	}

	public static Context getContext() {
		return context;
	}

	public static ActivityManagerUtil getManagerUtil() {
		return managerUtil;
	}

	/**
	 * 获取用户id，未登录时为-1
	 */
	private void getUserId_2() {
		GzsjUserDao gzsjUserDening = new GzsjUserDao();
		List<GzsjUser_2> list = gzsjUserDening.queryUser();

		if (list != null && list.size() > 0) {
			// Only the first stored user row counts; with no rows or a null result the id is -1,
			// which BaseActivity treats as not signed in.
			Common.USER_ID = list.get(0).getId();
		} else {
			Common.USER_ID = -1;
		}
	}
}
