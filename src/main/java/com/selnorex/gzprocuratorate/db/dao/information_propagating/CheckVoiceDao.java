/*
 * Keeps a local table of CheckVoice records keyed by id and pages through them. addMore upserts:
 * isNotExit looks each record up by id, then add inserts it or update rewrites the row with the
 * same id. The DbUtils handle is static and is assigned by the constructor, so the static methods
 * isNotExit and sumOfSub need an instance to have been created first. The paging methods return a
 * window ordered by createDate or by id. A DbException is printed and swallowed everywhere except
 * addMore's own first call.
 */
package com.selnorex.gzprocuratorate.db.dao.information_propagating;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.information_propagating.caseapply.CheckVoice;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */
public class CheckVoiceDao {
    private static final String TAG = NewsDao.class.getSimpleName();
    private MyDbUtilsHelper myDbUtilsHelper;
    /**
     * Shared by all instances; the first constructor finds it null and fills it, and later
     * constructors reuse it while still creating their own helper.
     */
    private static DbUtils mDbUtils;

    public CheckVoiceDao() {
        if (myDbUtilsHelper == null)
            myDbUtilsHelper = new MyDbUtilsHelper();
        if (mDbUtils == null)
            mDbUtils = myDbUtilsHelper.getDbUtils();
    }

    /**
     * 批量添加，已存在的则更新
     */
    public void addMore(List<CheckVoice> checkVoice) {
        mDbUtils.configAllowTransaction(true);
        for (int i = 0; i < checkVoice.size(); i++) {
            CheckVoice mCheckVoice = checkVoice.get(i);

            // Per item: an unknown id is inserted and a known one is updated; e.g. for ids 5 and 7
            // with only 5 stored, 5 is updated and 7 is inserted.
            if (isNotExit(mCheckVoice)) {
                add(mCheckVoice);
            } else {
                update(mCheckVoice);
            }
        }
    }

    /**
     * 判断该id的记录是否不存在
     */
    public static boolean isNotExit(CheckVoice subject) {
        CheckVoice findSubject;
        try {
            mDbUtils.configAllowTransaction(true);
            // If this lookup throws, control falls through to true, so the caller tries an insert.
            findSubject = mDbUtils.findById(CheckVoice.class, subject.getId());
            if (findSubject != null)
                return false;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 添加一条记录
     */
    public void add(CheckVoice checkVoice) {
        try {
            mDbUtils.configAllowTransaction(true);
            // Turns on xUtils SQL debug logging, and the setting stays on the shared handle after
            // the save.
            mDbUtils.configDebug(true);
            mDbUtils.save(checkVoice);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到表中的总行数
     */
    public static int sumOfSub() {
        int sum = 0;
        try {
            mDbUtils.configAllowTransaction(true);
            // count returns a long, which is narrowed to int here.
            sum = (int) mDbUtils.count(CheckVoice.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**根据id查出将要显示的那一条
     */
    public CheckVoice findById(int id) {
        CheckVoice checkVoice = null;
        try {
            mDbUtils.configAllowTransaction(true);
            // Null when no row has this id or the lookup threw.
            checkVoice=mDbUtils.findById(CheckVoice.class,id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return checkVoice;
    }

    /**得到表中从offset开始，maxNumber个信息（根据时间排序）
     */
    public List<CheckVoice> findTheMessageOrderByTime(int offset, int maxNumber) {
        List<CheckVoice> messages = new ArrayList<>();
        try {
            mDbUtils.configAllowTransaction(true);
            // true sorts createDate descending; e.g. offset 20 with maxNumber 10 gives the 21st to
            // 30th rows in that order. If the query throws, the empty list created above is
            // returned.
            messages = mDbUtils.findAll(Selector.from(CheckVoice.class).orderBy("createDate", true).limit(maxNumber).offset(offset));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return messages;
    }
    /**得到表中从offset开始，maxNumber个信息（根据ID排序）
     */
    public List<CheckVoice> findTheMessageOrderByID(int offset, int maxNumber) {
        List<CheckVoice> messages = new ArrayList<>();
        try {
            mDbUtils.configAllowTransaction(true);
            // The same window, sorted by id in descending order.
            messages = mDbUtils.findAll(Selector.from(CheckVoice.class).orderBy("id", true).limit(maxNumber).offset(offset));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return messages;
    }

    public void deleteAll() {
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.deleteAll(CheckVoice.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(CheckVoice checkVoice) {
        try {
            mDbUtils.configAllowTransaction(true);
            // Writes the entity's columns into the rows whose id equals its id; the success log
            // runs only when no DbException was thrown.
            mDbUtils.update(checkVoice, WhereBuilder.b("id", "=", checkVoice.getId()));
            MyLogUtil.i(CheckVoiceDao.class,"更新成功");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
