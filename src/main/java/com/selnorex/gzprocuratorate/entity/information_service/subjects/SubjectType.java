/*
 * Maps a subject type to the xUtils table subject_type, with id and typeName exposed read-only.
 */
package com.selnorex.gzprocuratorate.entity.information_service.subjects;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 问检的类型（承办部门），id为服务器的id
 */
@Table(name = "subject_type")
public class SubjectType {
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    @Column(column = "typeName")
    private String typeName;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
