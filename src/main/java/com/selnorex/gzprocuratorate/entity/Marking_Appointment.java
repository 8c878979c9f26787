/*
 * Maps one defence-lawyer appointment to the marking_appointment table through xUtils annotations,
 * inheriting the id from EntityBase. Only lawyerName, suspectName and queryTime are marked
 * @NotNull, and the other eight columns may stay null. Three constructors fill different subsets
 * of fields, and none of them sets the phone number, which only setPhoneNum writes. toString()
 * prints a four-field summary, while toString(true) prints every column except the id.
 */
package com.selnorex.gzprocuratorate.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 辩护律师预约的数据库表
 */
@Table(name = "marking_appointment")
public class Marking_Appointment extends EntityBase {


    @Column(column = "lawyerName")
    @NotNull
    private String lawyerName;//律师姓名
    @Column(column = "receptionTime")
    private String receptionTime;//接待时间
    /**
     * No constructor assigns this field, so it stays null until setPhoneNum is called.
     */
    @Column(column = "phoneNum")
    private String phoneNum;//手机号码
    @Column(column = "suspectName")
    @NotNull
    private String suspectName;//犯罪嫌疑人姓名
    @Column(column = "caseName")
    private String caseName;//所涉案件
    @Column(column = "receptionType")
    private String receptionType;//接待类型
    @Column(column = "itemsOFApplication")
    private String itemsOFApplication;//申请事项
    @Column(column = "lawyerPracticeCertificateNum")
    private String lawyerPracticeCertificateNum;//执业证号
    @Column(column = "lawyerAgency")
    private String lawyerAgency;//律所
    @Column(column = "suspectIDCardNum")
    private String suspectIDCardNum;//犯罪嫌疑人身份证号
    @Column(column = "queryTime")
    @NotNull
    private String queryTime;//提交时间

    public Marking_Appointment() {
    }

    /**
     * Takes lawyer name, suspect name and certificate number in that order, which differs from the
     * four-argument constructor, and a swap still compiles because all are Strings.
     */
    public Marking_Appointment(String lawyerName, String suspectName, String lawyerPracticeCertificateNum) {
        this.lawyerName = lawyerName;
        this.suspectName = suspectName;
        this.lawyerPracticeCertificateNum = lawyerPracticeCertificateNum;
    }

    /**
     * The order is lawyer name, certificate number, query time, suspect name, so a call written in
     * the three-argument order would put the suspect name into lawyerPracticeCertificateNum.
     */
    public Marking_Appointment(String lawyerName, String lawyerPracticeCertificateNum, String queryTime, String suspectName) {
        this.lawyerName = lawyerName;
        this.lawyerPracticeCertificateNum = lawyerPracticeCertificateNum;
        this.queryTime = queryTime;
        this.suspectName = suspectName;
    }

    /**
     * Sets ten fields in parameter order, all except phoneNum.
     */
    public Marking_Appointment(String lawyerName, String receptionTime, String suspectName, String caseName, String receptionType, String itemsOFApplication, String lawyerPracticeCertificateNum, String lawyerAgency, String suspectIDCardNum, String queryTime) {
        this.lawyerName = lawyerName;
        this.receptionTime = receptionTime;
        this.suspectName = suspectName;
        this.caseName = caseName;
        this.receptionType = receptionType;
        this.itemsOFApplication = itemsOFApplication;
        this.lawyerPracticeCertificateNum = lawyerPracticeCertificateNum;
        this.lawyerAgency = lawyerAgency;
        this.suspectIDCardNum = suspectIDCardNum;
        this.queryTime = queryTime;
    }

    /**
     * Summarises the four fields the four-argument constructor sets, and leaves out the id and the
     * other details.
     */
    @Override
    public String toString() {
        return "Marking_Appointment{" +
                "lawyerName='" + lawyerName + '\'' +
                ", suspectName='" + suspectName + '\'' +
                ", lawyerPracticeCertificateNum='" + lawyerPracticeCertificateNum + '\'' +
                ", queryTime='" + queryTime + '\'' +
                '}';
    }

    /**
     * With true it lists all eleven columns; with false it returns null rather than the short
     * summary, so callers who want the summary should use toString().
     */
    public String toString(boolean lookDetail) {
        if (lookDetail){
            return "Marking_Appointment{" +
                    "lawyerName='" + lawyerName + '\'' +
                    ", receptionTime='" + receptionTime + '\'' +
                    ", phoneNum='" + phoneNum + '\'' +
                    ", suspectName='" + suspectName + '\'' +
                    ", caseName='" + caseName + '\'' +
                    ", receptionType='" + receptionType + '\'' +
                    ", itemsOFApplication='" + itemsOFApplication + '\'' +
                    ", lawyerPracticeCertificateNum='" + lawyerPracticeCertificateNum + '\'' +
                    ", lawyerAgency='" + lawyerAgency + '\'' +
                    ", suspectIDCardNum='" + suspectIDCardNum + '\'' +
                    ", queryTime='" + queryTime + '\'' +
                    '}';
        }else {
            // Callers must check for null before using this result.
            return null;
        }
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getReceptionTime() {
        return receptionTime;
    }

    public void setReceptionTime(String receptionTime) {
        this.receptionTime = receptionTime;
    }

    /**
     * Returns null for any object built by a constructor until setPhoneNum gives it a number.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSuspectName() {
        return suspectName;
    }

    public void setSuspectName(String suspectName) {
        this.suspectName = suspectName;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getReceptionType() {
        return receptionType;
    }

    public void setReceptionType(String receptionType) {
        this.receptionType = receptionType;
    }

    public String getItemsOFApplication() {
        return itemsOFApplication;
    }

    public void setItemsOFApplication(String itemsOFApplication) {
        this.itemsOFApplication = itemsOFApplication;
    }

    public String getLawyerPracticeCertificateNum() {
        return lawyerPracticeCertificateNum;
    }

    public void setLawyerPracticeCertificateNum(String lawyerPracticeCertificateNum) {
        this.lawyerPracticeCertificateNum = lawyerPracticeCertificateNum;
    }

    public String getLawyerAgency() {
        return lawyerAgency;
    }

    public void setLawyerAgency(String lawyerAgency) {
        this.lawyerAgency = lawyerAgency;
    }

    public String getSuspectIDCardNum() {
        return suspectIDCardNum;
    }

    public void setSuspectIDCardNum(String suspectIDCardNum) {
        this.suspectIDCardNum = suspectIDCardNum;
    }

    /**
     * Null for objects from the three-argument or no-argument constructor until setQueryTime runs.
     */
    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
