/*
 * Stores and reads asked questions and their replies through an ORMLite Dao obtained from
 * DataBacseOpenHelper. The constructor fetches the Dao once; if that fails the field stays null,
 * and add is the only method that checks for it. Paged listing and counting split questions by
 * whether the respondents column is the empty string. Each method catches SQLException itself and
 * signals failure through null, an empty list or zero, depending on the method.
 */
package com.selnorex.gzprocuratorate.db.dao;

import android.content.Context;

import com.selnorex.gzprocuratorate.db.DataBacseOpenHelper;
import com.selnorex.gzprocuratorate.entity.AskCheck_Question;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 提问和答复的交互dao
 */
public class AskCheckQuestionDao {

	private Dao<AskCheck_Question, Integer> acqDao;
	private Context context;
	private DataBacseOpenHelper helper;
	private static final String TAG = "AskCheckQuestionDao";
	@SuppressWarnings("unused")
	public AskCheckQuestionDao(Context context){
		super();
		this.context = context;
		try{
			helper = DataBacseOpenHelper.getHelper(context);
			acqDao = helper.getDao(AskCheck_Question.class);
		}catch( SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Inserts one row per element by delegating to add, so a failed row is printed and the loop
	 * goes on; the inserts are not wrapped in a shared transaction.
	 */
	public void addMore( List<AskCheck_Question> acqLists ){
		//批量添加
		for(AskCheck_Question acq : acqLists){
			add( acq );
		}
	}
	public void add( AskCheck_Question acq ){
		try {
			// Throwing into the local catch turns a missing Dao into a logged message plus a
			// printed stack trace instead of a NullPointerException.
			if( acqDao == null ){
				MyLogUtil.i(  TAG  , "AskCheckQusetionDao 为空" );
				throw new  SQLException(  );
			}
			acqDao.create( acq );
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns every row, or null if the query throws.
	 */
	public List<AskCheck_Question> findAll(){
		List<AskCheck_Question> all = new ArrayList<>();
		try {
			all =acqDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			all = null;
		}
		return all;
	}
	/**
	 * 根据publishTime的时间为排序根据，查询出问题列表
	 * @param offset:表示起点
	 * @param maxNumber：表示每页多少个问题
	 * @param isHaveAnswer：ture 表示 查询已有答复的问题；false 表示查询未有答复的问题
	 * @return:满足以上条件的按publishTime降序排序的问题，出错时为null
	 */
	public List<AskCheck_Question> findQuestions(int offset ,int maxNumber,boolean isHaveAnswer){
		List<AskCheck_Question> acqList = new ArrayList<>();
		try {
			 // Example: offset 20 and maxNumber 10 give the 21st to 30th questions, newest
			 // publishTime first.
			 QueryBuilder<AskCheck_Question, Integer> queryBuilder = acqDao.queryBuilder();
			 queryBuilder.limit(maxNumber);  //最大查询多少条数据
			 queryBuilder.orderBy( "publishTime", false );//查询记录以publishTime为主字段进行降序排序
			 queryBuilder.offset( offset );  //从第几条数据开始查找
			 // Rows whose respondents is NULL match neither branch, since SQL comparisons with
			 // NULL are never true.
			 if( isHaveAnswer ){  //查询的是有回复的问题
				 queryBuilder.where().ne(  "respondents", "" );//查询答复的人不为空
			 }else{  //查询的是未有回复的问题
				 queryBuilder.where().eq( "respondents" , "");//查询答复的人为空的字段
			 }
			 acqList = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
			acqList = null;
		} 
		return acqList;
	} 
	
	/**
	 * 按照主键id来查找一条记录
	 * @param id
	 * @return 满足id的主键的对象返回成为listArrayList：（正常只会有一个）
	 */
	public List<AskCheck_Question> findTheQuestionById( int id){
		// Unlike findQuestions, a query failure here returns an empty list rather than null.
		List<AskCheck_Question>acqList = new ArrayList<>();
		QueryBuilder<AskCheck_Question , Integer> builder = acqDao.queryBuilder();
		try {
			//按照主键id来查询相应的数据
			builder.where().eq( "id" , id);
			acqList= builder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return acqList;
	}
	
	/**
	 * @param isHaveAnswer true:表示有答复；false:表示未有答复
	 * @return 有答复或者未答复记录的数量
	 */
	public int findAmount( boolean isHaveAnswer ){
		// Uses the same respondents split as findQuestions, so the count equals the number of rows
		// that paging through findQuestions can return; a failure returns 0.
		int amount = 0;
		QueryBuilder<AskCheck_Question, Integer> builder = acqDao.queryBuilder();
		try{
			if( isHaveAnswer ){  //查询的是有回复的问题
				builder.where().ne(  "respondents", "" );//查询答复的人不为空
			}else{  //查询的是未有回复的问题
				builder.where().eq( "respondents" , "");//查询答复的人为空的字段
			}
			amount = (int) builder.countOf();
		}catch( SQLException e){
			e.printStackTrace();
		}
		return amount;
	}
	public void deleteAll(){
		new AskCheck_Question();
		try {
			// A DeleteBuilder with no where clause removes every row in the table.
			DeleteBuilder<AskCheck_Question, Integer> deleteBuilder = acqDao.deleteBuilder();
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

}
