/*
 * Saves, lists and deletes To_Apply_For_Appointment records through an xUtils DbUtils handle that
 * the constructor takes from a new MyDbUtilsHelper. A conditional lookup matches rows only when
 * lawyerName, lawyerPracticeCertificateNum and suspectName all equal the example record's values.
 * queryTheFirstAccordingToTheCondition and deleteAllAccordingToTheCondition both build on that
 * lookup: the first takes the head of the list, the second deletes the whole list. A DbException
 * is printed and swallowed in each method.
 */
package com.selnorex.gzprocuratorate.db.dao;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.To_Apply_For_Appointment;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ToApplyForAppointmentDao {
    private DbUtils mDbutils;
    private MyDbUtilsHelper helper;

    public ToApplyForAppointmentDao() {
        if (helper == null) {
            helper = new MyDbUtilsHelper();
        }
        if (mDbutils == null) {
            mDbutils = helper.getDbUtils();
        }
    }

    public void add(To_Apply_For_Appointment informationAppointment) {
        try {
            // Transaction mode is enabled on the handle before the insert.
            mDbutils.configAllowTransaction(true);
            mDbutils.save(informationAppointment);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<To_Apply_For_Appointment> queryAll() {
        List<To_Apply_For_Appointment> appointmentList = null;
        try {
            mDbutils.configAllowTransaction(true);
            // Returns every stored row; if findAll throws, the method returns the initial null.
            appointmentList = mDbutils.findAll(To_Apply_For_Appointment.class);
            if (appointmentList == null || appointmentList.size() < 0)
                return null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return appointmentList;
    }

    /**
     * Head of the conditional list, or null when that list is null or empty.
     */
    public To_Apply_For_Appointment queryTheFirstAccordingToTheCondition(To_Apply_For_Appointment informationAppointment) {
        To_Apply_For_Appointment mInformationAppointment = null;
        List<To_Apply_For_Appointment> appointmentList = new ArrayList<To_Apply_For_Appointment>();
        appointmentList = queryAllAccordingToTheCondition(informationAppointment);
        if (appointmentList != null && appointmentList.size() > 0)
            mInformationAppointment = appointmentList.get(0);
        return mInformationAppointment;
    }

    public List<To_Apply_For_Appointment> queryAllAccordingToTheCondition(To_Apply_For_Appointment informationAppointment) {
        List<To_Apply_For_Appointment> appointmentList = null;
        try {
            Selector selector = Selector.from(To_Apply_For_Appointment.class);
            // All three fields must match exactly. The true flag sorts queryTime in descending
            // order, so index 0 is the row with the largest queryTime.
            selector.where(WhereBuilder.b("lawyerName", "=", informationAppointment.getLawyerName()).and("lawyerPracticeCertificateNum", "=", informationAppointment.getLawyerPracticeCertificateNum()).and("suspectName", "=", informationAppointment.getSuspectName()))
                    .orderBy("queryTime", true);

            appointmentList = mDbutils.findAll(selector);
            if (appointmentList == null || appointmentList.size() < 0)
                return null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null when findAll threw, because the variable keeps its initial value.
        return appointmentList;
    }

    public void deleteAll() {
        try {
            mDbutils.configAllowTransaction(true);
            // Passing the class clears the whole table instead of deleting chosen rows.
            mDbutils.deleteAll(To_Apply_For_Appointment.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public boolean deleteAllAccordingToTheCondition(To_Apply_For_Appointment informationAppointment) {
        List<To_Apply_For_Appointment> appointmentList = new ArrayList<To_Apply_For_Appointment>();
        appointmentList = queryAllAccordingToTheCondition(informationAppointment);
        // Null comes from a failed lookup and is reported as false; an empty list means there was
        // nothing to delete and counts as success.
        if(appointmentList==null)
            return false;
        if(appointmentList.size()<=0)
            return true;
        try {
            mDbutils.configAllowTransaction(true);
            mDbutils.deleteAll(appointmentList);
        } catch (DbException e) {
            e.printStackTrace();
            // A delete failure is the only other false result.
            return false;
        }
        return true;
    }
}
