/*
 * Keeps two static lists of open activities so they can be finished together. destroyAppAct
 * finishes and empties app_activityList. destroyAct finishes the members of activityList but
 * leaves the list as it is. popActivity removes one activity from app_activityList and finishes
 * it.
 */
package com.selnorex.gzprocuratorate.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	public static List<Activity> activityList=new ArrayList<Activity>();
	public static List<Activity> app_activityList=new ArrayList<Activity>();
	public static int num=6;
	
	
	/**
	 * 结束APP所有Activity
	 */
	public static void destroyAppAct(){
		if(app_activityList!=null && app_activityList.size()>0){
			for(Activity activity:app_activityList){
				activity.finish();
			}
		}
		// Clearing the list drops the references, so a later call does not see these activities
		// again.
		app_activityList.clear();
	}
	
	
	/**
	 * 结束activityList中的Activity
	 */
	public static void destroyAct(){
		if(activityList!=null && activityList.size()>0){
			for(Activity activity:activityList){
				activity.finish();
			}
		}
	}
	
	
	/**
	 * 退出Activity
	 * @param activity
	 */
	public static void popActivity(Activity activity){
		if(activity!=null){
			MyLogUtil.i(PublicWay.class, "========popActivity========>"+activity);
			// The activity is finished even when it was not in the list.
			app_activityList.remove(activity);
			activity.finish();
		}
	}
}
