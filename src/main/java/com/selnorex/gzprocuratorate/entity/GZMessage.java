/*
 * Maps one local message to the message table through xUtils annotations, with content, time and
 * the read flag all marked @NotNull and the id inherited from EntityBase.
 */
package com.selnorex.gzprocuratorate.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 本地消息的数据库表
 */
@Table(name = "message")
public class GZMessage extends EntityBase {

    @Column(column = "mNewsContent")
    @NotNull
    public String mNewsContent;
    @Column(column = "mNewsTime")
    @NotNull
    public String mNewsTime;
    /**
     * Private, unlike the two public text fields, so only getisRead and setIsRead reach it from
     * outside.
     */
    @Column(column = "isRead")
    @NotNull
    private int isRead;

    public GZMessage() {
    }

    @Override
    public String toString() {
        return "GZMessage{" +
                "id='" + id + '\'' +
                "mNewsContent='" + mNewsContent + '\'' +
                ", mNewsTime='" + mNewsTime + '\'' +
                ", isRead=" + isRead +
                '}';
    }

    /**
     * Passes id to the EntityBase constructor, while the three-argument version below leaves the
     * inherited id at the parent's no-argument default.
     */
    public GZMessage(int id, String mNewsContent, String mNewsTime, int isRead) {
        super(id);
        this.mNewsContent = mNewsContent;
        this.mNewsTime = mNewsTime;
        this.isRead = isRead;
    }

    public GZMessage(String mNewsContent, String mNewsTime, int isRead) {
        this.mNewsContent = mNewsContent;
        this.mNewsTime = mNewsTime;
        this.isRead = isRead;
    }

    public String getmNewsContent() {
        return mNewsContent;
    }

    public void setmNewsContent(String mNewsContent) {
        this.mNewsContent = mNewsContent;
    }

    public String getmNewsTime() {
        return mNewsTime;
    }

    public void setmNewsTime(String mNewsTime) {
        this.mNewsTime = mNewsTime;
    }

    /**
     * Named getisRead with a lowercase i, so callers must use that exact name.
     */
    public int getisRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
