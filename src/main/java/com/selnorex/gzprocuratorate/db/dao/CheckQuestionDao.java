/*
 * Stores and reads Check_Question records through the xUtils DbUtils from MyDbUtilsHelper. The
 * constructor makes a fresh helper and takes its DbUtils, since both fields are always null at
 * that point. Every operation enables transactions first and prints any DbException instead of
 * throwing, so callers get an empty list, null or no change on failure.
 */
package com.selnorex.gzprocuratorate.db.dao;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.Check_Question;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class CheckQuestionDao {
	private MyDbUtilsHelper myDbUtilsHelper;
	private DbUtils mDbUtils;
	private static final String TAG = "CheckQuestionDao";
	public CheckQuestionDao() {
		if(myDbUtilsHelper == null){
			myDbUtilsHelper = new MyDbUtilsHelper();
		}
		if(mDbUtils == null){
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
	}
	
	public void add_One_CheckQuestion (Check_Question check_question){			
		try {
			mDbUtils.configAllowTransaction(true);
			mDbUtils.save(check_question);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Null or empty lists are ignored, so saveAll is only called when there is something to write.
	 */
	public void add_More_CheckQuestion (List<Check_Question> check_questionList){	
		if(check_questionList!=null&&check_questionList.size()>0){
			try {
				mDbUtils.configAllowTransaction(true);
				mDbUtils.saveAll(check_questionList);//保存数据
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	public List<Check_Question> query_All_CheckQusetion (){
		List<Check_Question> check_questionList = new ArrayList<>();
		try {
			mDbUtils.configAllowTransaction(true);
			check_questionList = mDbUtils.findAll(Check_Question.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return check_questionList;
	}
	
	/**
	 * 查询起始位置offset开始，最大数为maxNumber，按publishTime按时间倒序，id为主键的记录
	 * @param offset：表示从第几条缓存记录开始查询 
	 * @param maxNumber：从offset条开始，在查询范围内最大限度的值
	 * @return 符合的查询范围的记录的链表
	 */
	
	public List<Check_Question> query_More_CheckQusetion (int offset,int maxNumber){
		// Example: offset 10 and maxNumber 5 return the 11th to 15th records, newest
		// check_quetion_PublishTime first; true in orderBy means descending, and a failure leaves
		// this empty list.
		List<Check_Question> check_questionList = new ArrayList<>();
		try {
			mDbUtils.configAllowTransaction(true);
			check_questionList = mDbUtils.findAll(
													Selector.from(Check_Question.class).
													orderBy("check_quetion_PublishTime" ,true).
													limit(maxNumber).
													offset(offset));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return check_questionList;
	}
	
	/**
	 * Returns null when no row has this id or the lookup fails.
	 */
	public Check_Question queryCheckQuestionById(int id){
		Check_Question check_question = null;
		try {
			mDbUtils.configAllowTransaction(true);
			check_question = mDbUtils.findById(Check_Question.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return check_question;
	}
	
	public void updateByID(Check_Question checkQuestion){
		try {
			mDbUtils.configAllowTransaction(true);
			// Only these three columns are written, for the row whose id equals
			// checkQuestion.getId(); other fields of the object are not stored.
			String[] updateColumenName = new String[]{"check_quetion_IsRead","check_quetion_Replier","check_quetion_ResponseContent"};
			mDbUtils.update(checkQuestion, WhereBuilder.b("id", "=",checkQuestion.getId() ),updateColumenName);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
