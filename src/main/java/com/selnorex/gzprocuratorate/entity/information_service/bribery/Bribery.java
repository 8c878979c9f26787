/*
 * Bribery is a plain data record that the xUtils database layer maps onto the bribery table, one
 * annotated field per column, and that Java serialization can carry whole. Values come in through
 * the all-fields constructor or the setters and go out through the getters. No method checks or
 * transforms them, so nulls and empty strings are kept exactly as given. The id is not generated
 * by the database, so the caller must set it before saving, and toString renders every field for
 * inspection.
 */
package com.selnorex.gzprocuratorate.entity.information_service.bribery;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * The table name here and each column attribute below fix the database mapping. Renaming a Java
 * field leaves its column unchanged, while editing an attribute points the field at a different
 * column than the one already stored rows use.
 */
@Table(name = "bribery")
public class Bribery implements Serializable {
    /**
     * With auto-increment switched off, the value held in id at save time is the key that is
     * written. Two entities saved with the same id therefore share one key instead of each
     * receiving a generated number.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private long id;

    @Column(column = "createId")
    private long createId;

    @Column(column = "unit")
    private String unit;

    @Column(column = "recordedNumber")
    private String recordedNumber;

    @Column(column = "userHandler")
    private String userHandler;

    @Column(column = "idCardHandle")
    private String idCardHandle;

    @Column(column = "phone")
    private String phone;

    /**
     * The column name is spelled exactly as the field is, and it must keep that spelling to match
     * stored rows.
     */
    @Column(column = "userfulness")
    private String userfulness;

    @Column(column = "tenderer")
    private String tenderer;

    @Column(column = "tenderProject")
    private String tenderProject;

    @Column(column = "recordedUser")
    private String recordedUser;

    @Column(column = "unrecordedUser")
    private String unrecordedUser;

    @Column(column = "message")
    private String message;

    /**
     * Stored as a java.util.Date, which is itself Serializable, so it travels with the rest of the
     * object.
     */
    @Column(column = "createDate")
    private Date createDate;

    @Column(column = "status")
    private int status;

    @Column(column = "statusMsg")
    private String statusMsg;

    @Column(column = "msgContent")
    private String msgContent;

    /**
     * The empty constructor leaves the long and int fields at zero and every String and the Date
     * at null. xUtils creates instances this way by reflection before filling their fields from a
     * cursor.
     */
    public Bribery() {
    }

    /**
     * Eleven String parameters follow one another from unit to message, so swapping two of them
     * still compiles. Callers must pass them in the field order shown above.
     */
    public Bribery(long id, long createId, String unit, String recordedNumber, String userHandler, String idCardHandle, String phone,
                   String userfulness, String tenderer, String tenderProject, String recordedUser, String unrecordedUser, String message,
                   Date createDate, int status, String statusMsg, String msgContent) {
        this.id = id;
        this.createId = createId;
        this.unit = unit;
        this.recordedNumber = recordedNumber;
        this.userHandler = userHandler;
        this.idCardHandle = idCardHandle;
        this.phone = phone;
        this.userfulness = userfulness;
        this.tenderer = tenderer;
        this.tenderProject = tenderProject;
        this.recordedUser = recordedUser;
        this.unrecordedUser = unrecordedUser;
        this.message = message;
        this.createDate = createDate;
        this.status = status;
        this.statusMsg = statusMsg;
        this.msgContent = msgContent;
    }
    /**
     * Strings are wrapped in single quotes while numbers and the date are not, so a null String
     * shows as 'null'. For a fresh new Bribery() the text begins Bribery{id=0, createId=0,
     * unit='null'. Every field is included, the phone and identity-card values among them.
     */
    @Override
    public String toString() {
        return "Bribery{" +
                "id=" + id +
                ", createId=" + createId +
                ", unit='" + unit + '\'' +
                ", recordedNumber='" + recordedNumber + '\'' +
                ", userHandler='" + userHandler + '\'' +
                ", idCardHandle='" + idCardHandle + '\'' +
                ", phone='" + phone + '\'' +
                ", userfulness='" + userfulness + '\'' +
                ", tenderer='" + tenderer + '\'' +
                ", tenderProject='" + tenderProject + '\'' +
                ", recordedUser='" + recordedUser + '\'' +
                ", unrecordedUser='" + unrecordedUser + '\'' +
                ", message='" + message + '\'' +
                ", createDate=" + createDate +
                ", status=" + status +
                ", statusMsg='" + statusMsg + '\'' +
                ", msgContent='" + msgContent + '\'' +
                '}';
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRecordedNumber() {
        return recordedNumber;
    }

    public void setRecordedNumber(String recordedNumber) {
        this.recordedNumber = recordedNumber;
    }

    public String getUserHandler() {
        return userHandler;
    }

    public void setUserHandler(String userHandler) {
        this.userHandler = userHandler;
    }

    public String getIdCardHandle() {
        return idCardHandle;
    }

    public void setIdCardHandle(String idCardHandle) {
        this.idCardHandle = idCardHandle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserfulness() {
        return userfulness;
    }

    public void setUserfulness(String userfulness) {
        this.userfulness = userfulness;
    }

    public String getTenderer() {
        return tenderer;
    }

    public void setTenderer(String tenderer) {
        this.tenderer = tenderer;
    }

    public String getTenderProject() {
        return tenderProject;
    }

    public void setTenderProject(String tenderProject) {
        this.tenderProject = tenderProject;
    }

    public String getRecordedUser() {
        return recordedUser;
    }

    public void setRecordedUser(String recordedUser) {
        this.recordedUser = recordedUser;
    }

    public String getUnrecordedUser() {
        return unrecordedUser;
    }

    public void setUnrecordedUser(String unrecordedUser) {
        this.unrecordedUser = unrecordedUser;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held Date itself, so changing it through the returned reference also changes
     * this entity's value.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, and statusMsg is set separately, so nothing keeps the two in step.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
