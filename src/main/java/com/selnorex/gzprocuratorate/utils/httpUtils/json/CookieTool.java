/*
 * Saves and reads string values in the app's default shared preferences, committing each write
 * synchronously, and hands out cookie stores for the Apache HTTP client.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.json;

import android.content.Context;
import android.preference.PreferenceManager;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

public class CookieTool {
	
	public static void savePreference(String key,String success,Context mcontext){
		PreferenceManager.getDefaultSharedPreferences(mcontext).edit().putString(key, success).commit();
	}
	
	public static String getPreference(String key,Context mcontext){
		// Returns an empty string, not null, when the key was never saved.
		return   PreferenceManager.getDefaultSharedPreferences(mcontext).getString(key, "");
	}
	/**
	 * 清除全部缓存的偏好设置(key 未使用)
	 */
	public static void getPreferenceClear(String key,Context mcontext){
		PreferenceManager.getDefaultSharedPreferences(mcontext).edit().clear().commit();
	}
	
	public static CookieStore getCookie(){
		 // Each call builds a new empty store, so callers share no cookies.
		 CookieStore cookieStore = new BasicCookieStore();
		return cookieStore;
		
	}
	
}
