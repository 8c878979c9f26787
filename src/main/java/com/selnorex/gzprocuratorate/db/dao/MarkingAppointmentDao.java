/*
 * Keeps a lawyer's local appointment records through the xUtils DbUtils from MyDbUtilsHelper.
 * Records are matched on lawyer name, practice certificate number and suspect name together,
 * newest queryTime first. queryTheFirstAccordingToTheCondition and
 * deleteAllAccordingToTheCondition both build on queryAllAccordingToTheCondition. DbException is
 * printed rather than thrown, and null from a query marks a failure.
 */
package com.selnorex.gzprocuratorate.db.dao;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.Marking_Appointment;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class MarkingAppointmentDao {
    private MyDbUtilsHelper helper;
    private DbUtils mDbutils;

    public MarkingAppointmentDao() {
        if (helper == null) {
            helper = new MyDbUtilsHelper();
        }
        if (mDbutils == null) {
            mDbutils = helper.getDbUtils();
        }
    }

    /**
     * 向数据库中添加律师的预约信息
     *
     * @param informationAppointment
     */
    public void add(Marking_Appointment informationAppointment) {
        try {
            mDbutils.configAllowTransaction(true);
            mDbutils.save(informationAppointment);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 查询出数据库中所有的律师本地预约记录
     */
    public List<Marking_Appointment> queryAll() {
        List<Marking_Appointment> informationAppointments = null;
        try {
            mDbutils.configAllowTransaction(true);
            List<Marking_Appointment> informationAppointmentlists = mDbutils.findAll(Marking_Appointment.class);
            // The size check holds for any non-null list, so this returns whatever findAll gave,
            // including an empty list, and null only on failure or a null result.
            if (informationAppointmentlists != null && informationAppointmentlists.size() >= 0) {
                informationAppointments = informationAppointmentlists;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return informationAppointments;
    }

    /**
     * 按照参数的条件去匹配得到第一条对应的律师的预约记录（并非是数据的唯一id）
     *
     * @param informationAppointment 本地的律师的姓名，职业证号，嫌疑人姓名
     * @return 返回的是最近一次预约记录，如果为空 则代表数据库中不存在正在预约的记录
     */
    public Marking_Appointment queryTheFirstAccordingToTheCondition(Marking_Appointment informationAppointment) {
        Marking_Appointment mInformationAppointment;
        List<Marking_Appointment> lInformationAppointments = new ArrayList<>();
        lInformationAppointments = queryAllAccordingToTheCondition(informationAppointment);
        // Because the list is sorted by queryTime descending, element 0 is the latest matching
        // appointment; no match and a failed query both give null.
        if (lInformationAppointments != null && lInformationAppointments.size() > 0) {
            mInformationAppointment = lInformationAppointments.get(0);
        } else {
            mInformationAppointment = null;
        }
        return mInformationAppointment;
    }

    /**
     * 按照参数的条件去匹配得到对应的律师的预约记录（并非是数据的唯一id），按照记录的查询时间降序排列
     *
     * @param informationAppointment 本地的律师的姓名，职业证号，嫌疑人姓名
     * @return 返回的是全部匹配的预约记录，出错时为null
     */
    public List<Marking_Appointment> queryAllAccordingToTheCondition(Marking_Appointment informationAppointment) {
        List<Marking_Appointment> lInformationAppointments = null;
        List<Marking_Appointment> mInformationAppointments = null;
        try {
            // Unlike the other methods, this query does not turn on transactions first.
            Selector mSelector = Selector.from(Marking_Appointment.class);
            // All three fields must be equal for a row to match; true in orderBy sorts by
            // queryTime descending.
            mSelector.where(WhereBuilder.b("lawyerName", "=", informationAppointment.getLawyerName()).and("lawyerPracticeCertificateNum", "=", informationAppointment.getLawyerPracticeCertificateNum()).and("suspectName", "=", informationAppointment.getSuspectName())).orderBy("queryTime", true);
            lInformationAppointments = mDbutils.findAll(mSelector);
            if (lInformationAppointments != null && lInformationAppointments.size() >= 0) {
                mInformationAppointments = lInformationAppointments;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mInformationAppointments;
    }

    /**
     * 删除表中的所有预约记录
     */
    public void deleteAll() {
        try {
            mDbutils.configAllowTransaction(true);
            mDbutils.deleteAll(Marking_Appointment.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在数据库中的预约信息记录中找到全部匹配的预约信息记录，删除它们
     *
     * @param informationAppointment 匹配预约信息记录所用的参数条件
     */
    public boolean deleteAllAccordingToTheCondition(Marking_Appointment informationAppointment) {
        // Returns true when matching rows were deleted or none matched, and false when the lookup
        // returned null or the delete threw. Example: two matches are removed in one deleteAll
        // call and the result is true.
        boolean isSuccess = true;
        List<Marking_Appointment> lInformationAppointments = new ArrayList<>();
        lInformationAppointments = queryAllAccordingToTheCondition(informationAppointment);
        // Null from the query means a failure, so it is reported as unsuccessful rather than as
        // nothing to delete.
        if (lInformationAppointments != null) {
            if (lInformationAppointments.size() > 0) {
                try {
                    mDbutils.configAllowTransaction(true);
                    mDbutils.deleteAll(lInformationAppointments);
                } catch (DbException e) {
                    e.printStackTrace();
                    isSuccess = false;
                }
            }
        } else {
            isSuccess = false; //存在错误
        }
        return isSuccess;
    }
}
