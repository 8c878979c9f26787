/*
 * Opens the xUtils database procuratorate2.db at version 1 for the DbUtils-based DAOs. getDbUtils
 * builds it lazily through a second helper instance and caches it on the instance it was called
 * on, so each helper creates its own on its first call.
 */
package com.selnorex.gzprocuratorate.db;

import com.selnorex.gzprocuratorate.app.App;
import com.lidroid.xutils.DbUtils;

public class MyDbUtilsHelper {

	private DbUtils dbUtils;
	private MyDbUtilsHelper myDbUtilsHelper;
	
	public MyDbUtilsHelper(){
		dbUtils = null;
	}
	
	public DbUtils getDbUtils(){
		if(myDbUtilsHelper == null){
			myDbUtilsHelper = new MyDbUtilsHelper();
		}
		if(dbUtils == null){
			dbUtils = myDbUtilsHelper.createDb();
		}
		return dbUtils;
	}
	
	private DbUtils createDb(){
		DbUtils dbUtils = DbUtils.create(App.getContext(), "procuratorate2.db", 1, new DbUtils.DbUpgradeListener(){

			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				
			}
		
		});
		return dbUtils;
	}
	
}
