/*
 * Holds one application record as a plain bean that the xUtils DbUtils annotations map to a table
 * named CaseApply, with one column per field under the field's own name. Callers fill it through
 * one of two constructors or through setters, and read it back through the matching getters;
 * nothing checks or links the values. Apart from id, the two constructors fill separate sets of
 * fields, so whichever one is used leaves the other set at Java defaults: null for objects and 0
 * for numbers. Being Serializable, the whole object can be passed as one value.
 */
package com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * The table name is written out here, so renaming the class does not rename the table; changing
 * this string points every save and load at a different table.
 */
@Table(name = "CaseApply")
public class CaseApply implements Serializable {

    @Column(column = "id")
    @NoAutoIncrement
    private long id;
    @Column(column = "lawyerName")
    private String lawyerName;
    @Column(column = "lawyerId")
    private String lawyerId;
    @Column(column = "lawyerType")
    private String lawyerType;
    @Column(column = "phone")
    private String phone;
    @Column(column = "suspect")
    private String suspect;
    @Column(column = "nature")
    private String nature;
    @Column(column = "procuratorate")
    private String procuratorate;
    @Column(column = "createDate")
    private Date createDate;
    @Column(column = "queryDate")
    private Date queryDate;
    @Column(column = "createId")
    private long createId;
    @Column(column = "msgContent")
    private String msgContent;
    /**
     * replyStatus, status and delStatus are plain ints with no named constants here, so their
     * meanings are set only by the code that writes them; an object built with the second
     * constructor leaves all three at 0.
     */
    @Column(column = "replyStatus")
    private int replyStatus;
    @Column(column = "status")
    private int status;
    @Column(column = "delStatus")
    private int delStatus;

    /**
     * Fields from here to applyType are filled only by the second constructor or by their setters;
     * the first constructor leaves them null.
     */
    @Column(column = "receDate")
    private Date receDate;
    @Column(column = "caseName")
    private String caseName;
    @Column(column = "receiver")
    private String receiver;
    @Column(column = "items")
    private String items;
    @Column(column = "identity")
    private String identity;
    @Column(column = "dataType")
    private String dataType;

    @Column(column = "applyType")
    private String applyType;
    /**
     * Builds an empty object with every field at its default, for setters or a reflective loader
     * to fill afterwards.
     */
    public CaseApply() {
    }
    /**
     * Sets id plus the fourteen fields from lawyerName to delStatus, in declaration order;
     * receDate through applyType stay null. Several String parameters sit side by side, so
     * swapping two of them still compiles and only shows up as wrong data.
     */
    public CaseApply(long id, String lawyerName, String lawyerId, String lawyerType, String phone, String suspect, String nature, String procuratorate, Date createDate, Date queryDate, long createId, String msgContent, int replyStatus, int status, int delStatus) {
        this.id = id;
        this.lawyerName = lawyerName;
        this.lawyerId = lawyerId;
        this.lawyerType = lawyerType;
        this.phone = phone;
        this.suspect = suspect;
        this.nature = nature;
        this.procuratorate = procuratorate;
        this.createDate = createDate;
        this.queryDate = queryDate;
        this.createId = createId;
        this.msgContent = msgContent;
        this.replyStatus = replyStatus;
        this.status = status;
        this.delStatus = delStatus;
    }

    /**
     * Sets id plus the seven fields declared after delStatus, leaving every lawyer field null and
     * createId and the three status ints at 0. For example, an object built here returns null from
     * getLawyerName() and 0 from getStatus().
     */
    public CaseApply(long id, Date receDate, String caseName, String receiver, String items, String identity, String dataType, String applyType) {
        this.id = id;
        this.receDate = receDate;
        this.caseName = caseName;
        this.receiver = receiver;
        this.items = items;
        this.identity = identity;
        this.dataType = dataType;
        this.applyType = applyType;
    }

    @Override
    public String toString() {
        // Lists every field from both constructor groups in declaration order; null references
        // print as the text null, so the half left empty by either constructor shows up plainly.
        return "CaseApply{" +
                "id=" + id +
                ", lawyerName='" + lawyerName + '\'' +
                ", lawyerId='" + lawyerId + '\'' +
                ", lawyerType='" + lawyerType + '\'' +
                ", phone='" + phone + '\'' +
                ", suspect='" + suspect + '\'' +
                ", nature='" + nature + '\'' +
                ", procuratorate='" + procuratorate + '\'' +
                ", createDate=" + createDate +
                ", queryDate=" + queryDate +
                ", createId=" + createId +
                ", msgContent='" + msgContent + '\'' +
                ", replyStatus=" + replyStatus +
                ", status=" + status +
                ", delStatus=" + delStatus +
                ", receDate=" + receDate +
                ", caseName='" + caseName + '\'' +
                ", receiver='" + receiver + '\'' +
                ", items='" + items + '\'' +
                ", identity='" + identity + '\'' +
                ", dataType='" + dataType + '\'' +
                ", applyType='" + applyType + '\'' +
                '}';
    }

    /**
     * Returns whatever the constructor or setId stored, or 0 if neither ran; this is the column
     * value xUtils saves as given.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(String lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getLawyerType() {
        return lawyerType;
    }

    public void setLawyerType(String lawyerType) {
        this.lawyerType = lawyerType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSuspect() {
        return suspect;
    }

    public void setSuspect(String suspect) {
        this.suspect = suspect;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getProcuratorate() {
        return procuratorate;
    }

    public void setProcuratorate(String procuratorate) {
        this.procuratorate = procuratorate;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it changes this
     * record too.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Keeps the caller's reference; later changes to that Date are seen through this object as
     * well.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public long getCreateId() {
        return createId;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public Date getReceDate() {
        return receDate;
    }

    public void setReceDate(Date receDate) {
        this.receDate = receDate;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getApplyType() {
        return applyType;
    }

    /**
     * Last field of the second group; only this setter or the second constructor gives it a value.
     */
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }
}
