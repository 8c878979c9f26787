/*
 * Manages pushed system messages through the xUtils DbUtils from MyDbUtilsHelper: bulk and single
 * saves, lookup by id, paged listing by time, clearing the table and marking as read. Every call
 * turns transactions on first and prints any DbException rather than passing it on.
 */
package com.selnorex.gzprocuratorate.db.dao;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.GZMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 功能：系统推送消息的数据库的管理和操作
 */
public class GZMessageDao {
	private MyDbUtilsHelper myDbUtilsHelper;
	private DbUtils mDbUtils;
	private static final String TAG = "MessageDao";
	public GZMessageDao() {
		if(myDbUtilsHelper == null){
			myDbUtilsHelper = new MyDbUtilsHelper();
		}
		if(mDbUtils == null){
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
	}
	
	
	
	/**
	 * @param messages:GZMessage 的链表
	 */
	public void addMore(List<GZMessage> messages ) {
		try {
			mDbUtils.configAllowTransaction(true);
			mDbUtils.saveAll(messages);//保存数据
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param message:GZMessage 的数据实例
	 */
	public void add(GZMessage message){
		try {
			mDbUtils.configAllowTransaction(true);
			// Debug mode makes xUtils log the SQL it runs, and the flag stays on for later calls
			// on this DbUtils.
			mDbUtils.configDebug(true);
			mDbUtils.save(message);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按照主键id来查找得到对应的　GZmessage　对象
	 * @param id:该GZMessage 对象的主键
	 * @return :返回该GZmessage　对象
	 */
	public GZMessage findById(int id){
		GZMessage message = null;

		try {
			mDbUtils.configAllowTransaction(true);
			message = mDbUtils.findById(GZMessage.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return  message;
	}

	/**
	 * @param offset ：从第几条消息开始加载消息记录
	 * @param maxNumber ：max 为每页表面多少条消息
	 * @return 存在的符合的消息数据,以链表的形式返回,按消息发布时间降序返回，不存在则为null
	 */
	public List<GZMessage> findTheMessageOrderByTime(int offset,int maxNumber) {
		// Example: offset 0 and maxNumber 15 give the 15 newest messages by mNewsTime; true in
		// orderBy means descending.
		List<GZMessage> messages = null;
		try {
			mDbUtils.configAllowTransaction(true);
			//根据offset和max进行分页查询
			messages = mDbUtils.findAll(Selector.from(GZMessage.class).
					orderBy("mNewsTime",true).
					limit(maxNumber).offset(offset));
			// An empty page is turned into null, so callers see null both when nothing matches and
			// when the query fails.
			if(messages == null||messages.size()<=0){
				messages = null;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return messages;
	}
	/**
	 * 删除表中的所有数据
	 */
	public void deleteAll(){
		try {
			mDbUtils.configAllowTransaction(true);
			mDbUtils.deleteAll( GZMessage.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据单个类的id主键来 更新表
	 * @param gzMessage，该对象的id不能发生改变
	 */
	public void update(GZMessage gzMessage) {
		try{
			mDbUtils.configAllowTransaction(true);
			// Writes only the isRead column, matching the row by the object's id.
			mDbUtils.update(gzMessage, "isRead");
		}catch (DbException e){
			e.printStackTrace();
		}
	}
}
