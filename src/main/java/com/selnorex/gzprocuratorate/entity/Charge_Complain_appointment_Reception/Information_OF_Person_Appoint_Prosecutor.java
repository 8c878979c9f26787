/*
 * Carries one prosecutor's contact details and a short profile as five string fields, filled
 * through the full constructor or the setters and read back through the getters. It has no table
 * or column annotations, so nothing in it ties it to database storage.
 */
package com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception;

/*
 指定特定个人检察官信息
 */
public class Information_OF_Person_Appoint_Prosecutor {
    //姓名
    private String personalName;
    //qq
    private String personalQQ;
    //电话
    private String personalPhoneNum;
    //邮箱
    private String personalEmail;
    //简介
    private String personalBriefing;

    /**
     * Leaves all five fields null until the setters are called.
     */
    public Information_OF_Person_Appoint_Prosecutor() {
    }

    /**
     * Copies the five arguments in order; since all are strings, swapping the name and QQ
     * arguments would compile without complaint.
     */
    public Information_OF_Person_Appoint_Prosecutor(String personalName, String personalQQ, String personalPhoneNum, String personalEmail, String personalBriefing) {
        this.personalName = personalName;
        this.personalQQ = personalQQ;
        this.personalPhoneNum = personalPhoneNum;
        this.personalEmail = personalEmail;
        this.personalBriefing = personalBriefing;
    }

    @Override
    public String toString() {
        // A null field appears as 'null' inside quotes, which cannot be told apart from the
        // literal text null.
        return "Information_OF_Person_Appoint_Prosecutor{" +
                "personalName='" + personalName + '\'' +
                ", personalQQ='" + personalQQ + '\'' +
                ", personalPhoneNum='" + personalPhoneNum + '\'' +
                ", personalEmail='" + personalEmail + '\'' +
                ", personalBriefing='" + personalBriefing + '\'' +
                '}';
    }

    public String getPersonalName() {
        return personalName;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    /**
     * QQ is kept as a string, so leading zeros and any other characters stay unchanged.
     */
    public String getPersonalQQ() {
        return personalQQ;
    }

    public void setPersonalQQ(String personalQQ) {
        this.personalQQ = personalQQ;
    }

    public String getPersonalPhoneNum() {
        return personalPhoneNum;
    }

    public void setPersonalPhoneNum(String personalPhoneNum) {
        this.personalPhoneNum = personalPhoneNum;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public String getPersonalBriefing() {
        return personalBriefing;
    }

    public void setPersonalBriefing(String personalBriefing) {
        this.personalBriefing = personalBriefing;
    }
}
