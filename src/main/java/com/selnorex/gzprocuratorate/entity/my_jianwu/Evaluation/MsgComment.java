/*
 * Carries one comment entry: who created it, which module and which item in it the comment belongs
 * to, its status, its creation time and its text. It has getters, setters and a toString,
 * implements Serializable and has no database annotations.
 */
package com.selnorex.gzprocuratorate.entity.my_jianwu.Evaluation;

import java.io.Serializable;
import java.util.Date;

public class MsgComment implements Serializable {

    /**
     * Ids are held as long, unlike the int ids of Subjects, so values above 2147483647 fit.
     */
    private long id;//唯一标识
    private long createId;//创建人id--->当前用户id
    private long serviceId;//通用模块内容id
    private String modules;//模块名称
    private int commentStatus;//评论状态
    /**
     * The Date is stored as given, with no copy, so a caller that later changes the Date it passed
     * in changes this object too.
     */
    private Date createDate;//创建时间
    private String msgComment;//回复信息

    public MsgComment() {}

    /**
     * Arguments follow the field declaration order; the no-argument constructor instead leaves the
     * longs and commentStatus at 0 and the references null.
     */
    public MsgComment(long id, long createId, long serviceId, String modules, int commentStatus, Date createDate, String msgComment) {
        this.id = id;
        this.createId = createId;
        this.serviceId = serviceId;
        this.modules = modules;
        this.commentStatus = commentStatus;
        this.createDate = createDate;
        this.msgComment = msgComment;
    }

    /**
     * Only modules and msgComment are quoted in the output; the numbers and the date are not.
     */
    @Override
    public String toString() {
        return "MsgComment{" +
                "id=" + id +
                ", createId=" + createId +
                ", serviceId=" + serviceId +
                ", modules='" + modules + '\'' +
                ", commentStatus=" + commentStatus +
                ", createDate=" + createDate +
                ", msgComment='" + msgComment + '\'' +
                '}';
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateId() {
        return createId;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getMsgComment() {
        return msgComment;
    }

    public void setMsgComment(String msgComment) {
        this.msgComment = msgComment;
    }
}
