/*
 * Plain SQLiteOpenHelper that owns Gzsj_MyNews.db at version 1 and builds my_news_table, holding
 * title, content and creation date, the first time the database is opened.
 */
package com.selnorex.gzprocuratorate.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * 创建数据库,以及表
	 *      title TEXT,content TEXT,createdate 
	 * 
	 */
	private static final String dataBaseName = "Gzsj_MyNews.db";
	private static final int version = 1;
	private static final String DB_CREATE_CONTACTS = "create table if not exists my_news_table"
			+ "(_id INTEGER primary key autoincrement,title TEXT,content TEXT,createdate TEXT)";

	/**
	 * The five-argument super constructor takes a DatabaseErrorHandler and needs API 11, hence the
	 * lint suppression; passing null keeps the platform's default handler.
	 */
	@SuppressLint("NewApi")
	public NewsDatabaseHelper(Context context) {
		super(context, dataBaseName, null, version, null);
	}
   
	/**
	 * Runs only when the database file is first created; "if not exists" keeps the statement
	 * harmless if the table is already there.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DB_CREATE_CONTACTS);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	

}
