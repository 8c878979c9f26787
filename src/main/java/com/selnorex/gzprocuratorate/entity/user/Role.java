/*
 * Describes one role row that xUtils maps to table "role", Serializable so it can travel inside
 * GzsjUser_2's roles list. roleId is the primary key and is not generated by the database, so
 * callers must assign it; gzsjUserId is an int, the same type as GzsjUser_2's id.
 */
package com.selnorex.gzprocuratorate.entity.user;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "role")
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(column = "gzsjUserId")
    private int gzsjUserId;

    @Id
    @NoAutoIncrement
    private long roleId;

    @Column(column = "roleKey")
    private String roleKey;

    @Column(column = "roleName")
    private String roleName;

    @Column(column = "roleDescript")
    private String roleDescript;

    public Role() {
    }

    /**
     * Argument order differs from field order: roleId comes first, then gzsjUserId. For example,
     * new Role(5, 2, ...) gives roleId 5 and gzsjUserId 2. Because int widens to long, swapping
     * the two numbers still compiles.
     */
    public Role(long roleId, int gzsjUserId, String roleKey, String roleName, String roleDescript) {
        this.roleId = roleId;
        this.gzsjUserId = gzsjUserId;
        this.roleKey = roleKey;
        this.roleName = roleName;
        this.roleDescript = roleDescript;
    }


    @Override
    public String toString() {
        return "Role{" +
                "roleId=" + roleId +
                ", gzsjUserId=" + gzsjUserId +
                ", roleKey='" + roleKey + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleDescript='" + roleDescript + '\'' +
                '}';
    }

    public int getGzsjUserId() {
        return gzsjUserId;
    }

    public void setGzsjUserId(int gzsjUserId) {
        this.gzsjUserId = gzsjUserId;
    }

    /**
     * Static, so it reads the class constant 1L without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleDescript() {
        return roleDescript;
    }

    public void setRoleDescript(String roleDescript) {
        this.roleDescript = roleDescript;
    }
}
