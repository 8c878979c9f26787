/*
 * Keeps Role rows in a local database through a static xUtils DbUtils handle, saving a role when
 * no row has its roleId and updating it otherwise. addRole calls isNotExit, which looks the role
 * up with findById using getRoleId(), then either saves it or calls updateRole, which matches on
 * the roleId column. The handle is filled by the first constructor call, so an instance must exist
 * before the static methods run. Every method with a try block prints a DbException and swallows
 * it.
 */
package com.selnorex.gzprocuratorate.db.dao.user;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.user.Role;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Role数据库操作类
 */
public class RoleDao {
    private static DbUtils mDbUtils;
    private MyDbUtilsHelper myDbUtilsHelper;

    public RoleDao(){
        if(myDbUtilsHelper == null){
            myDbUtilsHelper = new MyDbUtilsHelper();
        }
        if(mDbUtils == null){
            mDbUtils = myDbUtilsHelper.getDbUtils();
        }
    }

    /**
     * 角色存储，已存在则更新
     * @param role
     */
    public static void addRole(final Role role){
        try {
            mDbUtils.configAllowTransaction(true);
            // If isNotExit hit a DbException it still returns true, so this branch then tries a
            // plain save.
            if (isNotExit(role)) {
                mDbUtils.save(role);
            } else {
                updateRole(role);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量存储角色
     * @param roles
     */
    public static void addRoles(final List<Role> roles){
            mDbUtils.configAllowTransaction(true);
            // Each role goes through addRole on its own, and a null list throws
            // NullPointerException at this loop.
            for(Role role : roles){
                addRole(role);
            }
    }

    /**
     * 角色查询，无数据时返回null
     * @return
     */
    public static List<Role> queryRole(){
        List<Role> roles = new ArrayList<Role>();
        try {
            mDbUtils.configAllowTransaction(true);
             roles = mDbUtils.findAll(Role.class);
            // Empty and null results both become null, so callers never get an empty list from
            // this overload.
            if (roles!=null&&roles.size()>0){
                return roles;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
       return null;
    }

    /**
     * 查询某个用户的角色
     */
    public static List<Role> queryRole(long gzsjUserId){
        List<Role> roles = null;
        try {
            mDbUtils.configAllowTransaction(true);
            // Unlike the no-argument overload, the findAll result is returned unchanged, or null
            // after a DbException.
            roles = mDbUtils.findAll(Selector.from(Role.class).where("gzsjUserId", "=",gzsjUserId));
        } catch (DbException e) {
            e.printStackTrace();
        }
       return roles;
    }

    /**
     * 删除全部角色
     */
    public static void deleteUser(){
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.deleteAll(Role.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询角色表中是否不存在该角色ID
     * @param role
     * @return
     */
    public static boolean isNotExit(Role role){
        boolean isNotExit = true;
        try {
            mDbUtils.configAllowTransaction(true);
            Role role1 = mDbUtils.findById(Role.class, role.getRoleId());
            if(role1!=null){
                isNotExit =false;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return  isNotExit;
    }

    /**
     * 按角色ID更新角色
     * @param role
     */
    public static void updateRole(Role role){
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.update(role, WhereBuilder.b("roleId", "=", role.getRoleId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
