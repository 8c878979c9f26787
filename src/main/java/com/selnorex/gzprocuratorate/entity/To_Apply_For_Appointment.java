/*
 * Records one lawyer's appointment application, which xUtils' DbUtils stores in the
 * to_apply_for_appointment table, with the id held in EntityBase. Every field maps to the column
 * of the same name, and lawyerName, suspectName and queryTime are marked @NotNull. Three
 * constructors fill different subsets of the fields, and phoneNum is set only through its setter.
 * toString gives a short four-field view, while toString(true) prints every field.
 */
package com.selnorex.gzprocuratorate.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "to_apply_for_appointment")
public class To_Apply_For_Appointment extends EntityBase {

    /**
     * No constructor takes this value; setPhoneNum is the only way to set it in this class.
     */
    @Column(column = "phoneNum")
    private String phoneNum;

    @Column(column = "lawyerName")
    @NotNull private String lawyerName;

    @Column(column = "suspectName")
    @NotNull private String suspectName;

    @Column(column = "lawyerPracticeCertificateNum")
    private String lawyerPracticeCertificateNum;

    /**
     * The three-argument constructor leaves this null; the four- and ten-argument constructors set
     * it.
     */
    @Column(column = "queryTime")
    @NotNull private String queryTime;

    @Column(column = "receptionTime")
    private String receptionTime;

    @Column(column = "caseName")
    private String caseName;

    @Column(column = "receptionType")
    private String receptionType;

    @Column(column = "itemsOFApplication")
    private String itemsOFApplication;

    @Column(column = "lawyerAgency")
    private String lawyerAgency;

    @Column(column = "suspectIDCardNum")
    private String suspectIDCardNum;

    public To_Apply_For_Appointment() {}

    /**
     * Sets only the lawyer name, suspect name and certificate number, in that order; every other
     * field stays null.
     */
    public To_Apply_For_Appointment(String lawyerName, String suspectName, String lawyerPracticeCertificateNum) {
        this.lawyerName = lawyerName;
        this.suspectName = suspectName;
        this.lawyerPracticeCertificateNum = lawyerPracticeCertificateNum;
    }

    /**
     * Takes the certificate number second and suspectName last, unlike the three-argument
     * constructor. Because all four arguments are Strings, swapped arguments still compile.
     */
    public To_Apply_For_Appointment(String lawyerName, String lawyerPracticeCertificateNum, String queryTime, String suspectName) {
        this.lawyerName = lawyerName;
        this.lawyerPracticeCertificateNum = lawyerPracticeCertificateNum;
        this.queryTime = queryTime;
        this.suspectName = suspectName;
    }

    /**
     * Sets every field except phoneNum. The order mixes lawyer and suspect values, for example
     * receptionTime second and lawyerPracticeCertificateNum seventh, so callers have to match it
     * position by position.
     */
    public To_Apply_For_Appointment(String lawyerName, String receptionTime, String suspectName, String caseName, String receptionType,
                                    String itemsOFApplication, String lawyerPracticeCertificateNum, String lawyerAgency, String suspectIDCardNum, String queryTime) {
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

    @Override
    public String toString() {
        // Uses the label Marking_Appointment rather than this class name and shows only
        // lawyerName, suspectName, lawyerPracticeCertificateNum and queryTime.
        return "Marking_Appointment{" +
                "lawyerName='" + lawyerName + '\'' +
                ", suspectName='" + suspectName + '\'' +
                ", lawyerPracticeCertificateNum='" + lawyerPracticeCertificateNum + '\'' +
                ", queryTime='" + queryTime + '\'' +
                '}';
    }

    /**
     * With isAll true, returns all eleven declared fields under the same label, including phoneNum
     * and suspectIDCardNum but not the id. With false, it returns null rather than the short form,
     * so callers must check for null before use.
     */
    public String toString(boolean isAll) {
            return isAll ? "Marking_Appointment{" +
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
                '}' : null;
    }

    /**
     * The getters and setters below pass values straight through, with no checks or trimming.
     */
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

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
