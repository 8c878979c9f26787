/*
 * Describes one subject posted in the information service and maps it to the "subjects" table of
 * the xUtils database layer, with each stored column named after its field. Objects are filled
 * either by the long constructor or by the no-argument constructor followed by setters, and are
 * read back through the getters. Being Serializable, a whole object can be written with Java
 * serialization, its Date and strings included.
 */
package com.selnorex.gzprocuratorate.entity.information_service.subjects;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * xUtils reads these annotations when it creates the table and when it saves or loads rows, so
 * changing a column string changes the stored schema, and rows written under the old name no
 * longer load into that field.
 */
@Table(name = "subjects")
public class Subjects implements Serializable {
    @Column(column = "id")
    @NoAutoIncrement
    private int id;

    @Column(column = "title")
    private String title;

    @Column(column = "authorName")
    private String authorName;
    @Column(column = "createDate")
    private Date createDate;

    @Column(column = "procuratorate")
    private String procuratorate;
    @Column(column = "typeID")
    private int typeID;
    @Column(column = "authorID")
    private int authorID;
    @Column(column = "browseCount")
    private int browseCount;
    @Column(column = "subjectContent")
    private String subjectContent;

    /**
     * Approval is kept as a single char, not a boolean, and the values it takes are chosen by
     * callers; isPublish below works the same way, and both hold the char value 0 on an object
     * made with the no-argument constructor.
     */
    @Column(column = "isApproved")
    private char isApproved;
    @Column(column = "authorPhone")
    private String authorPhone;
    @Column(column = "authorEmail")
    private String authorEmail;
    @Column(column = "authorQQ")
    private String authorQQ;
    @Column(column = "isPublish")
    private char isPublish;
    /**
     * An int code whose meanings come from the code that sets it; it defaults to 0.
     */
    @Column(column = "replyStatus")
    private int replyStatus;//回复状态
    private String msgContent;

    public Subjects() {

    }
    /**
     * Each argument is stored by reference, so the Date passed in is shared with the caller, and
     * later changes to it show through getCreateDate.
     */
    public Subjects(int id, String title, String authorName, Date createDate, String procuratorate, int typeID, int authorID, int browseCount, String subjectContent, char isApproved, String authorPhone, String authorEmail, String authorQQ, char isPublish, int status, int replyStatus, String msgContent) {
        this.id = id;
        this.title = title;
        this.authorName = authorName;
        this.createDate = createDate;
        this.procuratorate = procuratorate;
        this.typeID = typeID;
        this.authorID = authorID;
        this.browseCount = browseCount;
        this.subjectContent = subjectContent;
        this.isApproved = isApproved;
        this.authorPhone = authorPhone;
        this.authorEmail = authorEmail;
        this.authorQQ = authorQQ;
        this.isPublish = isPublish;
        this.replyStatus = replyStatus;
        this.msgContent = msgContent;
    }

    /**
     * Prints every field, including the contact details and msgContent; strings are wrapped in
     * single quotes, null values appear as null and createDate uses Date's own toString form.
     */
    @Override
    public String toString() {
        return "Subjects{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", authorName='" + authorName + '\'' +
                ", createDate=" + createDate +
                ", procuratorate='" + procuratorate + '\'' +
                ", typeID=" + typeID +
                ", authorID=" + authorID +
                ", browseCount=" + browseCount +
                ", subjectContent='" + subjectContent + '\'' +
                ", isApproved=" + isApproved +
                ", authorPhone='" + authorPhone + '\'' +
                ", authorEmail='" + authorEmail + '\'' +
                ", authorQQ='" + authorQQ + '\'' +
                ", isPublish=" + isPublish +
                ", replyStatus=" + replyStatus +
                ", msgContent='" + msgContent + '\'' +
                '}';
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getProcuratorate() {
        return procuratorate;
    }

    public void setProcuratorate(String procuratorate) {
        this.procuratorate = procuratorate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public int getAuthorID() {
        return authorID;
    }

    public void setAuthorID(int authorID) {
        this.authorID = authorID;
    }

    /**
     * The getters and setters do no checks, so browseCount can be set to any int, negative
     * included, and nothing in this class increments it.
     */
    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getSubjectContent() {
        return subjectContent;
    }

    public void setSubjectContent(String subjectContent) {
        this.subjectContent = subjectContent;
    }

    public char getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(char isApproved) {
        this.isApproved = isApproved;
    }

    public String getAuthorPhone() {
        return authorPhone;
    }

    public void setAuthorPhone(String authorPhone) {
        this.authorPhone = authorPhone;
    }

    public String getAuthorEmail() {
        return authorEmail;
    }

    public void setAuthorEmail(String authorEmail) {
        this.authorEmail = authorEmail;
    }

    public String getAuthorQQ() {
        return authorQQ;
    }

    public void setAuthorQQ(String authorQQ) {
        this.authorQQ = authorQQ;
    }

    /**
     * Returns the raw char; an object never given a value returns the char value 0.
     */
    public char getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(char isPublish) {
        this.isPublish = isPublish;
    }
}
