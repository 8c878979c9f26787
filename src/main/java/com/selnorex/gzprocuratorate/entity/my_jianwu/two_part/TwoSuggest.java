/*
 * Stores one of the user's suggestions, together with the reply it received, in the xUtils table
 * two_suggest, keyed by an id that xUtils does not generate. Only createId and content have
 * setters; id, createDate and replyContent are read-only here. The class is Serializable, so a
 * whole record can travel in an Intent or Bundle.
 */
package com.selnorex.gzprocuratorate.entity.my_jianwu.two_part;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * 两个部分 - 我的意见建议及其回复，id为服务器的id
 */
@Table(name = "two_suggest")
public class TwoSuggest implements Serializable {
    @Column(column = "id")
    @NoAutoIncrement
    private long id;
    /**
     * Writable only through setCreateId, and readable only through toString.
     */
    @Column(column = "createId")
    private long createId;
    @Column(column = "content")
    private String content;
    @Column(column = "createDate")
    private Date createDate;
    @Column(column = "replyContent")
    private String replyContent;

    public long getId() {
        return id;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getReplyContent() {
        return replyContent;
    }

    @Override
    public String toString() {
        return "TwoSuggest{id=" + id + ", createId=" + createId + ", content='" + content + "', createDate="
                + createDate + ", replyContent='" + replyContent + "'}";
    }
}
