/*
 * Holds one set of feedback answers as a plain Serializable bean: who gave it (name, phone,
 * party), when, on what matter (nature, applyType, room), ten integer scores and a free-text
 * message. Unlike CaseApply in the same package it carries no xUtils table or column annotations,
 * so nothing in it ties it to a database table. Values go in through the full constructor or the
 * setters and come out through the getters, with no checks in between.
 */
package com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and forms serialized before the change can then no longer be read
 * back.
 */
public class Feedback implements Serializable {
    private long id;
    private String name;
    private String phone;
    private Date createDate;
    private String party;
    private String nature;
    private String applyType;
    private String room;

//反馈
    private int pctListened;
    /**
     * These ints, together with pctListened above, are stored with no range check; 0 is both the
     * default and a storable value, so an unset score and a score of 0 look the same.
     */
    private int pctCulture;
    private int pctCareful;
    private int pctHonest;
    private int pctStatement;
    /**
     * The five mag fields come after the five pct fields, in this order, and the constructor takes
     * them in the same order, so callers must pass the five pct values first and then the five mag
     * values.
     */
    private int magWorked;
    private int magService;
    private int magReceive;
    private int magEnviroment;
    private int magDevice;
    /**
     * Free text that the constructor takes as its last parameter, after all ten scores.
     */
    private String msgContent;

    /**
     * Leaves every String field and createDate null and all ten scores at 0, for setters to fill
     * afterwards.
     */
    public Feedback() {

    }

    /**
     * Takes all nineteen fields in declaration order. Seven are Strings and ten are ints, so a
     * swapped pair still compiles: passing magService where magWorked belongs stores each value in
     * the other's field with no error.
     */
    public Feedback(long id, String name, String phone, Date createDate, String party, String nature, String applyType, String room, int pctListened, int pctCulture, int pctCareful, int pctHonest, int pctStatement, int magWorked, int magService, int magReceive, int magEnviroment, int magDevice, String msgContent) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.createDate = createDate;
        this.party = party;
        this.nature = nature;
        this.applyType = applyType;
        this.room = room;

        this.pctListened = pctListened;
        this.pctCulture = pctCulture;
        this.pctCareful = pctCareful;
        this.pctHonest = pctHonest;
        this.pctStatement = pctStatement;
        this.magWorked = magWorked;
        this.magService = magService;
        this.magReceive = magReceive;
        this.magEnviroment = magEnviroment;
        this.magDevice = magDevice;
        this.msgContent = msgContent;

    }

    @Override
    public String toString() {
        // Prints every field in declaration order, scores as numbers and unset references as null.
        return "Feedback{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", createDate=" + createDate +
                ", party='" + party + '\'' +
                ", nature='" + nature + '\'' +
                ", applyType='" + applyType + '\'' +
                ", room='" + room + '\'' +
                ", pctListened=" + pctListened +
                ", pctCulture=" + pctCulture +
                ", pctCareful=" + pctCareful +
                ", pctHonest=" + pctHonest +
                ", pctStatement=" + pctStatement +
                ", magWorked=" + magWorked +
                ", magService=" + magService +
                ", magReceive=" + magReceive +
                ", magEnviroment=" + magEnviroment +
                ", magDevice=" + magDevice +
                ", msgContent='" + msgContent + '\'' +
                '}';
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored Date itself, not a copy; changing it changes this object.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * Returns the score exactly as stored, with no scaling and no default other than the int
     * default 0.
     */
    public int getPctListened() {
        return pctListened;
    }

    public void setPctListened(int pctListened) {
        this.pctListened = pctListened;
    }

    public int getPctCulture() {
        return pctCulture;
    }

    public void setPctCulture(int pctCulture) {
        this.pctCulture = pctCulture;
    }

    public int getPctCareful() {
        return pctCareful;
    }

    public void setPctCareful(int pctCareful) {
        this.pctCareful = pctCareful;
    }

    public int getPctHonest() {
        return pctHonest;
    }

    public void setPctHonest(int pctHonest) {
        this.pctHonest = pctHonest;
    }

    public int getPctStatement() {
        return pctStatement;
    }

    public void setPctStatement(int pctStatement) {
        this.pctStatement = pctStatement;
    }

    public int getMagWorked() {
        return magWorked;
    }

    public void setMagWorked(int magWorked) {
        this.magWorked = magWorked;
    }

    public int getMagService() {
        return magService;
    }

    public void setMagService(int magService) {
        this.magService = magService;
    }

    public int getMagReceive() {
        return magReceive;
    }

    public void setMagReceive(int magReceive) {
        this.magReceive = magReceive;
    }

    public int getMagEnviroment() {
        return magEnviroment;
    }

    public void setMagEnviroment(int magEnviroment) {
        this.magEnviroment = magEnviroment;
    }

    public int getMagDevice() {
        return magDevice;
    }

    /**
     * Accepts any int, negative values included; nothing here limits the score.
     */
    public void setMagDevice(int magDevice) {
        this.magDevice = magDevice;
    }
}
