/*
 * Describes one appointment request: the applicant, the procuratorate booked, the matter applied
 * for, the case details, the person in charge, a status, and the dates of the application and the
 * reply. It maps to the MySubscribe table through xUtils annotations and is Serializable, so the
 * same object can be stored as a row or written with Java serialization.
 */
package com.selnorex.gzprocuratorate.entity.my_jianwu.my_reservation;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * The table name equals the class name, and each column string equals its field name; because the
 * columns are named explicitly, renaming a field alone leaves the stored column unchanged.
 */
@Table(name = "MySubscribe")
public class MySubscribe implements Serializable {

    /**
     * The key is not generated by the database, so a distinct id must be set before saving, since
     * objects left unset all carry 0.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private long id;//id 唯一标识
    @Column(column = "userId")
    private long userId;//userId 申请人id
    /**
     * reserId and userId are plain numbers, and no link to any other table is declared or enforced
     * here.
     */
    @Column(column = "reserId")
    private long reserId;//reserId 预约的检察院id
    @Column(column = "applyType")
    private String applyType;//applyType 申请事项
    @Column(column = "nature")
    private String nature;//nature 涉案性质
    @Column(column = "caseName")
    private String caseName;//caseName 案件名称
    @Column(column = "procuratorName")
    private String procuratorName;//procuratorName 检察院名称
    @Column(column = "reserName")
    private String reserName;//reserName 负责人姓名
    /**
     * The meaning of each status number is defined outside this class; a new object starts at 0.
     */
    @Column(column = "status")
    private int status;//status 预约状态
    @Column(column = "createDate")
    private Date createDate;//createDate 申请时间
    /**
     * replyDate stays null until a reply time is set, and toString then prints null for it.
     */
    @Column(column = "replyDate")
    private Date replyDate;//回复时间

    public MySubscribe() {}

    /**
     * Takes eleven arguments in field order; the two Dates are kept by reference, not copied.
     */
    public MySubscribe(long id, long userId, long reserId, String applyType, String nature, String caseName, String procuratorName, String reserName, int status, Date createDate, Date replyDate) {
        this.id = id;
        this.userId = userId;
        this.reserId = reserId;
        this.applyType = applyType;
        this.nature = nature;
        this.caseName = caseName;
        this.procuratorName = procuratorName;
        this.reserName = reserName;
        this.status = status;
        this.createDate = createDate;
        this.replyDate = replyDate;
    }

    /**
     * Lists all eleven fields; text fields are single-quoted, and numbers and dates are not.
     */
    @Override
    public String toString() {
        return "MySubscribe{" +
                "id=" + id +
                ", userId=" + userId +
                ", reserId=" + reserId +
                ", applyType='" + applyType + '\'' +
                ", nature='" + nature + '\'' +
                ", caseName='" + caseName + '\'' +
                ", procuratorName='" + procuratorName + '\'' +
                ", reserName='" + reserName + '\'' +
                ", status=" + status +
                ", createDate=" + createDate +
                ", replyDate=" + replyDate +
                '}';
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(Date replyDate) {
        this.replyDate = replyDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getReserId() {
        return reserId;
    }

    public void setReserId(long reserId) {
        this.reserId = reserId;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getProcuratorName() {
        return procuratorName;
    }

    public void setProcuratorName(String procuratorName) {
        this.procuratorName = procuratorName;
    }

    public String getReserName() {
        return reserName;
    }

    public void setReserName(String reserName) {
        this.reserName = reserName;
    }

    /**
     * The setters accept any value without checks, status included.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
