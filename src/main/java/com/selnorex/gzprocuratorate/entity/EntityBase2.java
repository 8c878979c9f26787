/*
 * Abstract base that gives subclasses an int primary key, mapped by the xUtils @Id annotation to
 * the _id column, with a constructor, accessors and toString for it.
 */
package com.selnorex.gzprocuratorate.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

/**
 * 父类
 */
public abstract class EntityBase2 {
    @Id
    @Column(column = "_id")
    public int _id;//ID

    public EntityBase2() {
    }

    public EntityBase2(int id) {
        this._id = id;
    }

    @Override
    public String toString() {
        return "EntityBase2{" +
                "_id=" + _id +
                '}';
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
