/*
 * Stores GzsjUser_2 user records in a local database through an xUtils DbUtils handle, and addUser
 * clears the table before saving, so after a successful call that user is the only row. The handle
 * is a static field filled by the first constructor call, and every static method reads it, so a
 * GzsjUserDao must be constructed before any static call or mDbUtils is null. Each method catches
 * DbException, prints it and goes on, so callers see a failure only as a null result or an
 * unchanged table.
 */
package com.selnorex.gzprocuratorate.db.dao.user;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 厅检用户表参数存储
 */
public class GzsjUserDao {
    /**
     * Shared by all instances and the static methods, and assigned only while it is still null.
     */
    private static DbUtils mDbUtils;
    private MyDbUtilsHelper myDbUtilsHelper;

    public GzsjUserDao(){
        if(myDbUtilsHelper == null){
            myDbUtilsHelper = new MyDbUtilsHelper();
        }
        if(mDbUtils == null){
            mDbUtils = myDbUtilsHelper.getDbUtils();
        }
    }

    /**
     * 用户存储，先清空已有用户
     * @param gzsjUser
     */
    public static void addUser(final GzsjUser_2 gzsjUser){
        try {
            mDbUtils.configAllowTransaction(true);
            // queryUser() returns null for an empty table, so the delete runs only when at least
            // one row exists.
            if (queryUser()!=null){
                GzsjUserDao.deleteUser();
            }
                mDbUtils.save(gzsjUser);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户查询
     * 按用户id查询
     */
    public static GzsjUser_2 queryUser(final long id){
        GzsjUser_2 user = null;
        try {
            mDbUtils.configAllowTransaction(true);
            user = mDbUtils.findById(GzsjUser_2.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 查询所有用户，无数据时返回null
     * @return
     */
    public static List<GzsjUser_2> queryUser(){
        List<GzsjUser_2> userList = new ArrayList<GzsjUser_2>();
        try {
            mDbUtils.configAllowTransaction(true);
            userList = mDbUtils.findAll(GzsjUser_2.class);
            if (userList!=null&&userList.size()>0){
                return userList;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
       return null;
    }

    /**
     * 删除全部用户
     */
    public static void deleteUser(){
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.deleteAll(GzsjUser_2.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户更新，只更新指定的用户信息字段
     * @param gzsjUser
     */
    public void updateUser(GzsjUser_2 gzsjUser){
        try {
            mDbUtils.configAllowTransaction(true);
            // Only these eight columns are written, for the row whose id matches; all other
            // columns keep their stored values.
            String[] updateColumenName = {"username","name","idCard","phone","email","userEmail","lawyerId","lawyerType"};
            mDbUtils.update(gzsjUser, WhereBuilder.b("id", "=", gzsjUser.getId()),updateColumenName);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
