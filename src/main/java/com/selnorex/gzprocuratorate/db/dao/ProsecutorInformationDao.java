/*
 * Caches ProsecutorInformation records through the xUtils DbUtils from MyDbUtilsHelper, with
 * single and bulk saves, a read of every row and a delete of the whole table. Each call enables
 * transactions first and prints any DbException instead of throwing.
 */
package com.selnorex.gzprocuratorate.db.dao;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception.ProsecutorInformation;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ProsecutorInformationDao {
    private MyDbUtilsHelper helper;
    private DbUtils mDbUtils;

    public ProsecutorInformationDao() {
        if (helper == null) {
            helper = new MyDbUtilsHelper();
        }
        if (mDbUtils == null) {
            mDbUtils = helper.getDbUtils();
        }
    }

    public void add(ProsecutorInformation prosecutorInformation) {
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.save(prosecutorInformation);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public void addMore(List<ProsecutorInformation> prosecutorInformations) {
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.saveAll(prosecutorInformations);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<ProsecutorInformation> queryAll() {
        List<ProsecutorInformation> prosecutorInformations = null;
        try {
            mDbUtils.configAllowTransaction(true);
            List<ProsecutorInformation> mprosecutorInformations = mDbUtils.findAll(ProsecutorInformation.class);
            // An empty table is reported as null, the same as a failed query, so callers need only
            // a null check.
            if (mprosecutorInformations != null && mprosecutorInformations.size() > 0) {
                prosecutorInformations = mprosecutorInformations;
            } else {
                prosecutorInformations = null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return prosecutorInformations;
    }

    /**
     * Removes every ProsecutorInformation row, not a single record.
     */
    public void delete() {
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.deleteAll(ProsecutorInformation.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
