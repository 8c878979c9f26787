/*
 * Writes rows to my_news_table and reads them back through a NewsDatabaseHelper, opening the
 * writable database on each call.
 */
package com.selnorex.gzprocuratorate.db.dao.my_jianwu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnorex.gzprocuratorate.db.NewsDatabaseHelper;

/**
 * 消息推送数据库 表添加 我的消息表
 *
 */
public class My_NewsDao {

  /**
   * Reassigned from the helper by each add or query call.
   */
  private SQLiteDatabase dataBase;

  private String orderBy;

  private SQLiteOpenHelper openHelper = null;

  /**
   * @category 如果要创建一个数据库或打开一个已经存在的数据库， 而这个数据库的名字或者版本可能发生变化， 那么就必须使用
   * @param context
   */
  public My_NewsDao(Context context) {
    openHelper = new NewsDatabaseHelper(context);
  }

  public void add(String title, String content, String date) {
    dataBase = openHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("title", title);
    values.put("content", content);
    values.put("createdate", date);
    // Stores title, content and createdate exactly as given.
    dataBase.insert("my_news_table", null, values);
  }

  public Cursor query() {
    dataBase = openHelper.getWritableDatabase();
    orderBy = "createdate";
    // With no selection every row comes back, ordered by createdate ascending; the caller owns the
    // cursor and must close it.
    Cursor cursor = dataBase.query("my_news_table", null, null, null, null, null, orderBy);
    return cursor;
  }
}
