/*
 * CivilReservation is a serializable holder for one reservation tied to a case number. It holds
 * the reserving person's contact details, a profile text, the procuratorate, a reply status with
 * message content, and a creator id. It has no database annotations and no behaviour beyond
 * storing values: the constructor and setters keep what they are given and the getters return it.
 * Unlike AccuseReservation it has no id field and leads with organizationId, and it carries
 * caseNumber where that class has identity card and address.
 */
package com.selnorex.gzprocuratorate.entity.information_service.civil_reservation;

import java.io.Serializable;

public class CivilReservation implements Serializable{

    /**
     * organizationId is the first field and the first constructor argument. Nothing in this class
     * treats it as a unique key.
     */
    private int organizationId;
    private int leaderID;
    private String reservationName;
    private String reservationQQ;
    private String reservationMobile;
    private String reservationEmail;
    private String profileContent;
    /**
     * caseNumber is free text, and no format is checked.
     */
    private String caseNumber;
    private String procuratorate;
    private int replyStatus;
    private String msgContent;
    private long createId;

    /**
     * Built this way, the int fields and createId start at zero and every String starts at null.
     */
    public CivilReservation() {
    }

    /**
     * Seven Strings follow the two leading ints before replyStatus, so argument order must match
     * the fields exactly. A swap between them still compiles.
     */
    public CivilReservation(int organizationId, int leaderID, String reservationName, String reservationQQ, String reservationMobile, String reservationEmail, String profileContent, String caseNumber, String procuratorate, int replyStatus, String msgContent, long createId) {
        this.organizationId = organizationId;
        this.leaderID = leaderID;
        this.reservationName = reservationName;
        this.reservationQQ = reservationQQ;
        this.reservationMobile = reservationMobile;
        this.reservationEmail = reservationEmail;
        this.profileContent = profileContent;
        this.caseNumber = caseNumber;
        this.procuratorate = procuratorate;
        this.replyStatus = replyStatus;
        this.msgContent = msgContent;
        this.createId = createId;
    }

    /**
     * With default values the output starts CivilReservation{organizationId=0, leaderID=0,
     * reservationName='null', because Strings are quoted and numbers are not. Contact values
     * appear in full.
     */
    @Override
    public String toString() {
        return "CivilReservation{" +
                "organizationId=" + organizationId +
                ", leaderID=" + leaderID +
                ", reservationName='" + reservationName + '\'' +
                ", reservationQQ='" + reservationQQ + '\'' +
                ", reservationMobile='" + reservationMobile + '\'' +
                ", reservationEmail='" + reservationEmail + '\'' +
                ", profileContent='" + profileContent + '\'' +
                ", caseNumber='" + caseNumber + '\'' +
                ", procuratorate='" + procuratorate + '\'' +
                ", replyStatus=" + replyStatus +
                ", msgContent='" + msgContent + '\'' +
                ", createId=" + createId +
                '}';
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
     * replyStatus defaults to zero and accepts any int. msgContent is set on its own and is not
     * kept in step with it.
     */
    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public String getProcuratorate() {
        return procuratorate;
    }

    public void setProcuratorate(String procuratorate) {
        this.procuratorate = procuratorate;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getLeaderID() {
        return leaderID;
    }

    public void setLeaderID(int leaderID) {
        this.leaderID = leaderID;
    }

    public String getReservationName() {
        return reservationName;
    }

    public void setReservationName(String reservationName) {
        this.reservationName = reservationName;
    }

    public String getReservationQQ() {
        return reservationQQ;
    }

    public void setReservationQQ(String reservationQQ) {
        this.reservationQQ = reservationQQ;
    }

    public String getReservationMobile() {
        return reservationMobile;
    }

    public void setReservationMobile(String reservationMobile) {
        this.reservationMobile = reservationMobile;
    }

    public String getReservationEmail() {
        return reservationEmail;
    }

    public void setReservationEmail(String reservationEmail) {
        this.reservationEmail = reservationEmail;
    }

    public String getProfileContent() {
        return profileContent;
    }

    public void setProfileContent(String profileContent) {
        this.profileContent = profileContent;
    }
}
