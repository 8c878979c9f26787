/*
 * Describes a queried case row that xUtils' DbUtils maps to the case_of_query table, with the id
 * held in EntityBase. Each @Column field maps to a column of the same name. @NotNull marks
 * lawyerName, lawCarNum, N_XYRID, nature and lastQueryTime. The three filling constructors cover
 * different subsets: two take lawFirms and phone but not lastQueryTime, and the five-argument one
 * takes lastQueryTime but not lawFirms or phone.
 */
package com.selnorex.gzprocuratorate.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

/**
 * function：查询的案件
 */
@Table(name = "case_of_query")
public class QueryCase extends EntityBase {

    @Column(column = "lawyerName")
    @NotNull
    private String lawyerName;

    @Column(column = "lawCarNum")
    @NotNull
    private String lawCarNum;

    private String lawFirms;

    private String phone;

    @Column(column = "N_XYRID")
    @NotNull
    private String N_XYRID;

    @Column(column = "nature")
    @NotNull
    private String nature;

    @Column(column = "lastQueryTime")
    @NotNull
    private String lastQueryTime;
    /**
     * Leaves every field null, so all values come from the setters.
     */
    public QueryCase() {}

    public QueryCase(String lawyerName, String lawCarNum, String lawFirms, String phone, String n_XYRID, String nature) {
        this.lawyerName = lawyerName;
        this.lawCarNum = lawCarNum;
        this.lawFirms = lawFirms;
        this.phone = phone;
        N_XYRID = n_XYRID;
        this.nature = nature;
    }

    @Override
    public String toString() {
        // Prints the inherited id and the five @NotNull fields; lawFirms and phone are omitted.
        return "QueryCase{" +
                "id='" + id + '\'' +
                "lawyerName='" + lawyerName + '\'' +
                ", lawCarNum='" + lawCarNum + '\'' +
                ", N_XYRID='" + N_XYRID + '\'' +
                ", nature='" + nature + '\'' +
                ", lastQueryTime='" + lastQueryTime + '\'' +
                '}';
    }

    /**
     * Works like the six-argument constructor, but first passes id to the EntityBase constructor
     * so the object carries that id.
     */
    public QueryCase(int id, String lawyerName, String lawCarNum, String lawFirms, String phone, String n_XYRID, String nature) {
        super(id);
        this.lawyerName = lawyerName;
        this.lawCarNum = lawCarNum;
        this.lawFirms = lawFirms;
        this.phone = phone;
        N_XYRID = n_XYRID;
        this.nature = nature;
    }


    /**
     * Uses a different argument order from the other constructors: n_XYRID comes third and
     * lastQueryTime last. Because every argument is a String, a swapped pair still compiles.
     */
    public QueryCase(String lawyerName, String lawCarNum, String n_XYRID, String nature, String lastQueryTime) {
        this.lawyerName = lawyerName;
        this.lawCarNum = lawCarNum;
        N_XYRID = n_XYRID;
        this.nature = nature;
        this.lastQueryTime = lastQueryTime;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getLawCarNum() {
        return lawCarNum;
    }

    public void setLawCarNum(String lawCarNum) {
        this.lawCarNum = lawCarNum;
    }

    public String getLawFirms() {
        return lawFirms;
    }

    public void setLawFirms(String lawFirms) {
        this.lawFirms = lawFirms;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getN_XYRID() {
        return N_XYRID;
    }

    public void setN_XYRID(String n_XYRID) {
        N_XYRID = n_XYRID;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getLastQueryTime() {
        return lastQueryTime;
    }

    public void setLastQueryTime(String lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }
}
