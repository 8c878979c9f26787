/*
 * Gives xUtils-mapped tables a shared integer primary key in column id. The key is readable
 * through getId and settable only through the constructor.
 */
package com.selnorex.gzprocuratorate.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

/**
 * 本地表的父类：自增主键 id
 */
public abstract class EntityBase {
    @Id
    @Column(column = "id")
    protected int id;

    public EntityBase() {
    }

    public EntityBase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
