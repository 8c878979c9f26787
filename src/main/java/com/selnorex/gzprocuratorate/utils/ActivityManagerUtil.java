/*
 * Keeps a process-wide list of activities, each added at most once, so that a multi-step flow can
 * close them all in one call. The list holds the activities until finishAllActivity finishes each
 * one in insertion order and empties the list.
 */
package com.selnorex.gzprocuratorate.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录多步预约流程中的界面，取消或完成时一起关闭
 */
public class ActivityManagerUtil {
	private static ActivityManagerUtil instance;
	private final List<Activity> activityList = new ArrayList<Activity>();

	public static synchronized ActivityManagerUtil getInstance() {
		if (instance == null) {
			instance = new ActivityManagerUtil();
		}
		return instance;
	}

	/** 加入一个界面（重复加入只记一次） */
	public void pushOneActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/** 关闭所有加入的界面并清空 */
	public void finishAllActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
