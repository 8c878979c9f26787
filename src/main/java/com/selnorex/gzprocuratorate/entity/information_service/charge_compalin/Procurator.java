/*
 * Procurator is a plain record that xUtils maps onto the Procurator table, each annotated field
 * becoming the column named in its attribute. The id is not generated by the database, so whatever
 * value the caller sets is the key written. The constructor and setters store values untouched,
 * and toString prints them all.
 */
package com.selnorex.gzprocuratorate.entity.information_service.charge_compalin;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "Procurator")
public class Procurator {

    /**
     * Because auto-increment is off, an object left at the default id of zero is saved under the
     * key 0. Every such object shares that key.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private long id;

    @Column(column = "name")
    private String name;

    @Column(column = "avator")
    private String avator;

    @Column(column = "deptId")
    private int deptId;

    /**
     * recordStatus is held as a String rather than a number, so any comparison against it must be
     * textual.
     */
    @Column(column = "recordStatus")
    private String recordStatus;

    @Column(column = "introduce")
    private String introduce;

    @Column(column = "post")
    private String post;

    @Column(column = "procuratorate")
    private String procuratorate;

    /**
     * xUtils turns stored rows into objects through this no-argument constructor before filling
     * their fields, so it must stay. Fields start at 0 or null.
     */
    public Procurator() {
    }

    public Procurator(long id, String name, String avator, int deptId, String recordStatus, String introduce, String post, String procuratorate) {
        this.id = id;
        this.name = name;
        this.avator = avator;
        this.deptId = deptId;
        this.recordStatus = recordStatus;
        this.introduce = introduce;
        this.post = post;
        this.procuratorate = procuratorate;
    }

    /**
     * For a fresh instance this yields Procurator{id=0, name='null', avator='null', deptId=0, and
     * so on, since Strings are quoted and numbers are not.
     */
    @Override
    public String toString() {
        return "Procurator{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", avator='" + avator + '\'' +
                ", deptId=" + deptId +
                ", recordStatus='" + recordStatus + '\'' +
                ", introduce='" + introduce + '\'' +
                ", post='" + post + '\'' +
                ", procuratorate='" + procuratorate + '\'' +
                '}';
    }

    public String getProcuratorate() {
        return procuratorate;
    }

    public void setProcuratorate(String procuratorate) {
        this.procuratorate = procuratorate;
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

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
