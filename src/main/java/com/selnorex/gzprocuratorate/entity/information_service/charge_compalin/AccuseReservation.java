/*
 * AccuseReservation is a serializable holder for one reservation record. It holds the reserving
 * person's contact details, a profile text, an identity card, an address, the target
 * procuratorate, a reply status with message content, and a creator id. It carries no database
 * annotations and no logic: the constructor and setters store values as given and the getters hand
 * them back unchanged. toString lists every field for inspection.
 */
package com.selnorex.gzprocuratorate.entity.information_service.charge_compalin;

import java.io.Serializable;

public class AccuseReservation implements Serializable{

    /**
     * The id here is an int, whereas createId below is a long.
     */
    private int id;
    private int leaderID;
    private String reservationName;
    private String reservationQQ;
    private String reservationMobile;
    private String reservationEmail;
    private String profileContent;
    private String identityCard;
    private String address;
    private String procuratorate;
    /**
     * replyStatus is an int with no range check and a default of zero. msgContent is a separate
     * field, and nothing ties their values together.
     */
    private int replyStatus;
    private String msgContent;
    private long createId;

    /**
     * The empty constructor leaves id, leaderID and replyStatus at zero, createId at 0L and every
     * String at null. A bean filled piecemeal through setters starts from those values.
     */
    public AccuseReservation() {
    }

    /**
     * Eight String parameters sit between the two leading ints and replyStatus, so a swapped
     * argument compiles silently. Pass them in field order.
     */
    public AccuseReservation(int id, int leaderID, String reservationName, String reservationQQ, String reservationMobile, String reservationEmail, String profileContent, String identityCard, String address, String procuratorate, int replyStatus, String msgContent, long createId) {
        this.id = id;
        this.leaderID = leaderID;
        this.reservationName = reservationName;
        this.reservationQQ = reservationQQ;
        this.reservationMobile = reservationMobile;
        this.reservationEmail = reservationEmail;
        this.profileContent = profileContent;
        this.identityCard = identityCard;
        this.address = address;
        this.procuratorate = procuratorate;
        this.replyStatus = replyStatus;
        this.msgContent = msgContent;
        this.createId = createId;
    }

    /**
     * Strings are quoted and ints are not, so new AccuseReservation().toString() begins
     * AccuseReservation{id=0, leaderID=0, reservationName='null'. The identity card, address and
     * contact values all appear in the output.
     */
    @Override
    public String toString() {
        return "AccuseReservation{" +
                "id=" + id +
                ", leaderID=" + leaderID +
                ", reservationName='" + reservationName + '\'' +
                ", reservationQQ='" + reservationQQ + '\'' +
                ", reservationMobile='" + reservationMobile + '\'' +
                ", reservationEmail='" + reservationEmail + '\'' +
                ", profileContent='" + profileContent + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", address='" + address + '\'' +
                ", procuratorate='" + procuratorate + '\'' +
                ", replyStatus=" + replyStatus +
                ", msgContent='" + msgContent + '\'' +
                ", createId=" + createId +
                '}';
    }

    /**
     * The accessors below follow a different order from the fields but map one to one onto them.
     */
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProcuratorate() {
        return procuratorate;
    }

    public void setProcuratorate(String procuratorate) {
        this.procuratorate = procuratorate;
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

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
