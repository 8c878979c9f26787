/*
 * Stores a message for the user in the xUtils table two_msg, with title, content, creation date
 * and a read status. It exposes only getters and is Serializable, so a whole record can be written
 * into an Intent or Bundle.
 */
package com.selnorex.gzprocuratorate.entity.my_jianwu.two_part;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * 两个部分 - 我的消息，id为服务器的id
 */
@Table(name = "two_msg")
public class TwoMsg implements Serializable {
    @Column(column = "id")
    @NoAutoIncrement
    private long id;
    @Column(column = "title")
    private String title;
    @Column(column = "content")
    private String content;
    @Column(column = "createDate")
    private Date createDate;
    /** 0 未读 */
    @Column(column = "status")
    private int status;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "TwoMsg{id=" + id + ", title='" + title + "', content='" + content + "', createDate=" + createDate
                + ", status=" + status + '}';
    }
}
