/*
 * Keeps city news items in an ORMLite table and hands them to the display layer as
 * CityConditonNews objects. The constructor gets the Dao from DataBacseOpenHelper, and a failure
 * leaves it null; insertTest and display(LinkedList) check for that, while the private helpers
 * assume it is set. display(LinkedList) reads all rows through sort, newest newsTime first, and
 * copies each into a new CityConditonNews appended to the caller's list.
 */
package com.selnorex.gzprocuratorate.db.dao;

import android.content.Context;

import com.selnorex.gzprocuratorate.db.DataBacseOpenHelper;
import com.selnorex.gzprocuratorate.entity.CityConditionNews_table;
import com.selnorex.gzprocuratorate.entity.CityConditonNews;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class CityConditionNewsDao {
    private Dao<CityConditionNews_table , Integer> ccnDao;
    private DataBacseOpenHelper helper ;
    private Context context; 
    
	public CityConditionNewsDao(Context context){
		super();
		
		this.context = context;
		
		
		try{
			helper = DataBacseOpenHelper.getHelper( context );
			ccnDao = helper.getDao( CityConditionNews_table.class ) ;
			
		}catch( SQLException e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Builds one row from the given fields and inserts it; the println calls trace progress
	 * through each step on standard output.
	 */
	public void insertTest( String theContext,String newsTime,String newsUrl,int  Pic_draw){
		System.out.println( "ddddddddddddddddddddddddddd" );
		CityConditionNews_table ccNews = new CityConditionNews_table();
		System.out.println( "eeeeeeeeeeeeeeeeeeeeeeee" );
		ccNews.setContext(  theContext );
		System.out.println( "ffffffffffffffffffffffffffffff" );
		ccNews.setNewsTime(newsTime);
		System.out.println( "gggggggggggggggggggggggggggggg" );
		ccNews.setDraw_pic( Pic_draw );
		System.out.println( "hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh" );
		ccNews.setNewsUrl(  newsUrl);
		System.out.println( "当前news的数据："+ ccNews.toString()  );
		try{
			if( ccnDao == null){
				System.out.println("ccnDao:为空！" );	
			}else{
				ccnDao.create( ccNews );//不为空，则插入
				System.out.println( "jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj" );
			}
		}catch (SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes rows whose column del_name equals what and returns how many were removed, or 0 when
	 * the delete throws.
	 */
	private int delete( String del_name , String what ){
		int delete = 0 ;
		try{
			
			DeleteBuilder<CityConditionNews_table, Integer> deleteBuilder = ccnDao.deleteBuilder();
			deleteBuilder.where().eq( del_name , what );
			
			ccnDao.queryBuilder();
			delete = deleteBuilder.delete();
			 
			
		}catch( SQLException e){
			e.printStackTrace();
		}
		
		return delete;
	}
	/**
	 * false in orderBy means descending, so the newest newsTime comes first; returns null on
	 * failure.
	 */
	private List<CityConditionNews_table> sort(){
		List<CityConditionNews_table> users = null ;
		try{
			users = ccnDao.queryBuilder().orderBy( "newsTime" ,false ).query();
			
		}catch( SQLException e){
			e.printStackTrace();
		}
		return users;
	}
	/**
	 * createOrUpdate inserts the row when its id is absent from the table and updates it
	 * otherwise.
	 */
	private void update( CityConditionNews_table ccNews ){
		try{
			ccnDao.createOrUpdate( ccNews );
		}catch( SQLException e ){
			e.printStackTrace();
		}
	}
	private List<CityConditionNews_table> queryAll(){
		List<CityConditionNews_table> users = null;
		try{
			users = ccnDao.queryForAll();
		}catch ( SQLException e){
			e.printStackTrace(); 
		}
		return users;
	}
	private void display( List<CityConditionNews_table> ccNews){
		for( CityConditionNews_table user : ccNews){
			System.out.println(user.toString() );
		}
	}
	public LinkedList<CityConditonNews> display( LinkedList<CityConditonNews> newsList){
		if( newsList == null ){
			System.out.println("当前的newsList为空");
			newsList = new LinkedList<>();
		}
		// A missing Dao or a failed query returns the list untouched, which may be the empty list
		// made just above.
		List<CityConditionNews_table> users = ccnDao == null ? null : sort();
		if( users == null ){
			return newsList;
		}
		// Rows are appended after anything already in newsList; context, newsUrl and newsTime must
		// be non-null in each row, since toString is called on each.
		for( CityConditionNews_table user : users ){
			CityConditonNews cityConditonNews = new CityConditonNews();
			cityConditonNews.setContext(  user.getContext().toString());
			cityConditonNews.setNewsUrl(  user.getNewsUrl().toString() );
			cityConditonNews.setDraw_pic(  user.getDraw_pic());
			cityConditonNews.setData( user.getNewsTime().toString());
			newsList.add( cityConditonNews );
		}
		return newsList;
	}
	
	
}
