/*
 * Carries the same twenty-two fields, with the same names and types, as CaseApply in this package,
 * but has no xUtils annotations, so it is a plain Serializable value with no table mapping of its
 * own. A single constructor sets every field at once, where CaseApply splits them over two.
 * Nothing here converts between the two classes, so moving data from one to the other means
 * calling each setter or passing every field to this constructor.
 */
package com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception;

import java.io.Serializable;
import java.util.Date;

/**
 * No field is final and each has a setter, so an instance can still change after construction,
 * even after it has been handed to other code.
 */
public class ForceChange implements Serializable {

    private long id;
    private String lawyerName;
    private String lawyerId;
    private String lawyerType;
    private String phone;
    private String suspect;
    private String nature;
    private String procuratorate;
    private Date createDate;
    private Date queryDate;
    /**
     * createId is a long while lawyerId is a String, so the compiler catches a swap between those
     * two, but not a swap between any two String parameters.
     */
    private long createId;
    private String msgContent;
    /**
     * The three status ints have no named constants here and default to 0 when the no-argument
     * constructor is used.
     */
    private int replyStatus;
    private int status;
    private int delStatus;

    /**
     * receDate through applyType are the group that CaseApply's second constructor fills; here
     * they are simply the last seven constructor arguments.
     */
    private Date receDate;
    private String caseName;
    private String receiver;
    private String items;
    private String identity;
    private String dataType;
    private String applyType;
    /**
     * Leaves every reference null and every number 0, for setters to fill.
     */
    public ForceChange() {
    }
    /**
     * Takes all twenty-two fields in declaration order: id, the fourteen from lawyerName to
     * delStatus, then the seven from receDate to applyType. Every argument is stored as given,
     * null included, so a caller that has only one group of data must still pass nulls or zeros
     * for the other.
     */
    public ForceChange(long id, String lawyerName, String lawyerId, String lawyerType, String phone, String suspect, String nature, String procuratorate, Date createDate, Date queryDate, long createId, String msgContent, int replyStatus, int status, int delStatus, Date receDate, String caseName, String receiver, String items, String identity, String dataType, String applyType) {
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
        // Prints all twenty-two fields in declaration order; references that were never set print
        // as null.
        return "ForceChange{" +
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
     * Nothing marks id as a key here; it is just the value the constructor or setId stored, 0 if
     * neither ran.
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
     * Returns the stored Date object itself, so changes a caller makes to it show up in this
     * object.
     */
    public Date getCreateDate() {
        return createDate;
    }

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

    /**
     * Returns the int as stored; its meaning is not defined in this class.
     */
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
     * Last setter; applyType can also be set only through the last constructor argument.
     */
    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }
}
