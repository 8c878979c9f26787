/*
 * Holds a reservation's application time and type as strings and its reply state as an int, and
 * inherits id from EntityBase, which toString prints first.
 */
package com.selnorex.gzprocuratorate.entity.my_reservation;

import com.selnorex.gzprocuratorate.entity.EntityBase;

public class My_Reservation extends EntityBase {

    /**
     * The time is kept as text, so no date parsing or formatting happens here and any string is
     * accepted.
     */
    private String appointmentTime;//申请时间
    private String appointmentType;//申请类型
    private int answerState;//回复状态

    public My_Reservation() {}

    /**
     * Sets only this class's three fields; the inherited id is not assigned here.
     */
    public My_Reservation(String appointmentTime, String appointmentType, int answerState) {
        this.appointmentTime = appointmentTime;
        this.appointmentType = appointmentType;
        this.answerState = answerState;
    }

    @Override
    public String toString() {
        return "My_Reservation{" +
                "id='" + id + '\'' +
                "appointmentTime='" + appointmentTime + '\'' +
                ", appointmentType='" + appointmentType + '\'' +
                ", answerState=" + answerState +
                '}';
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public int getAnswerState() {
        return answerState;
    }

    /**
     * answerState is an int code with no range check.
     */
    public void setAnswerState(int answerState) {
        this.answerState = answerState;
    }
}
