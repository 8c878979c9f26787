/*
 * Stores QueryCase records and finds stored ones that resemble a given record, through an xUtils
 * DbUtils handle that the constructor takes from a new MyDbUtilsHelper. The write methods turn on
 * transaction mode and then call save, saveAll or deleteAll. A stored record counts as a match
 * when at least three of its four fields (lawyerName, lawCarNum, N_XYRID, nature) equal those of
 * the candidate. query returns one such match, queryAllFromMoreCondition returns every match, and
 * checkIsAll_Delete turns that list into a yes/no answer. Every method prints a DbException and
 * swallows it, so callers see a failure only as a null result or as nothing written.
 */
package com.selnorex.gzprocuratorate.db.dao;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.QueryCase;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class QueryCaseDao {
    private static final String TAG = QueryCaseDao.class.getSimpleName();
    /**
     * Created per instance in the constructor, which is the only place the DbUtils handle below is
     * assigned.
     */
    private MyDbUtilsHelper myDbUtilsHelper;
    private DbUtils mDbUtils;

    public QueryCaseDao() {
        if (myDbUtilsHelper == null)
            myDbUtilsHelper = new MyDbUtilsHelper();
        if (mDbUtils == null)
            mDbUtils = myDbUtilsHelper.getDbUtils();
    }

    /**
     * 添加一条查询记录
     */
    public void add(QueryCase mQueryCase) {
        try {
            // Transaction mode is set on the handle before each write, so xUtils runs the save
            // inside a transaction.
            mDbUtils.configAllowTransaction(true);
            mDbUtils.save(mQueryCase);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量添加查询记录
     */
    public void addMore(List<QueryCase> mQueryCaseList) {
        try {
            mDbUtils.configAllowTransaction(true);
            // saveAll inserts every element of the list; with transactions allowed, the batch is
            // written in one transaction.
            mDbUtils.saveAll(mQueryCaseList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有记录
     */
    public List<QueryCase> queryAll() {
        List<QueryCase> queryCaseList = null;
        try {
            queryCaseList = new ArrayList<QueryCase>();
            // The empty list made above is replaced by findAll's result, so the emptiness check
            // below decides the return value.
            queryCaseList = mDbUtils.findAll(QueryCase.class);
            if (queryCaseList != null && queryCaseList.size() > 0)
                return queryCaseList;
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Reached for an empty table and for a DbException alike, so callers cannot tell the two
        // apart and must handle null.
        return null;
    }

    /**
     * 查询满足条件的记录 --至少三个条件相同
     */
    public QueryCase query(QueryCase newQueryCase) {
        try {
            // Blocks the calling thread for 2000 ms before the lookup; an interrupt only prints a
            // stack trace and the query still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        List<QueryCase> queryCaseList = new ArrayList<QueryCase>();
        QueryCase firstQueryCase = null;
        try {
            Selector selector = Selector.from(QueryCase.class);
            // Four OR'd groups, each ANDing a different three of the four fields, so a row matches
            // when any three agree; e.g. the same lawyerName, lawCarNum and nature with a
            // different N_XYRID match through the second group. The true flag asks xUtils to sort
            // lastQueryTime in descending order.
            selector.where(WhereBuilder.b("lawyerName", "=", newQueryCase.getLawyerName()).and("lawCarNum", "=", newQueryCase.getLawCarNum()).and("N_XYRID", "=", newQueryCase.getN_XYRID()))
                    .or(WhereBuilder.b("lawyerName", "=", newQueryCase.getLawyerName()).and("lawCarNum", "=", newQueryCase.getLawCarNum()).and("nature", "=", newQueryCase.getNature()))
                    .or(WhereBuilder.b("lawyerName", "=", newQueryCase.getLawyerName()).and("N_XYRID", "=", newQueryCase.getN_XYRID()).and("nature", "=", newQueryCase.getNature()))
                    .or(WhereBuilder.b("lawCarNum", "=", newQueryCase.getLawCarNum()).and("N_XYRID", "=", newQueryCase.getN_XYRID()).and("nature", "=", newQueryCase.getNature()))
                    .orderBy("lastQueryTime", true);
            queryCaseList = mDbUtils.findAll(selector);
            if (queryCaseList != null && queryCaseList.size() > 0) {
                // Because of the descending sort, index 0 is the match with the largest
                // lastQueryTime.
                firstQueryCase = queryCaseList.get(0);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null when nothing matches or the query threw.
        return firstQueryCase;
    }

    /**
     * 查询满足条件的记录 --至少三个条件相同
     */
    public List<QueryCase> queryAllFromMoreCondition(QueryCase newQueryCase) {
        List<QueryCase> queryCaseList = new ArrayList<QueryCase>();
        try {
            Selector selector = Selector.from(QueryCase.class);
            // Same three-of-four condition as query, but the false flag sorts lastQueryTime in
            // ascending order and the whole list is returned.
            selector.where(WhereBuilder.b("lawyerName", "=", newQueryCase.getLawyerName()).and("lawCarNum", "=", newQueryCase.getLawCarNum()).and("N_XYRID", "=", newQueryCase.getN_XYRID()))
                    .or(WhereBuilder.b("lawyerName", "=", newQueryCase.getLawyerName()).and("lawCarNum", "=", newQueryCase.getLawCarNum()).and("nature", "=", newQueryCase.getNature()))
                    .or(WhereBuilder.b("lawyerName", "=", newQueryCase.getLawyerName()).and("N_XYRID", "=", newQueryCase.getN_XYRID()).and("nature", "=", newQueryCase.getNature()))
                    .or(WhereBuilder.b("lawCarNum", "=", newQueryCase.getLawCarNum()).and("N_XYRID", "=", newQueryCase.getN_XYRID()).and("nature", "=", newQueryCase.getNature()))
                    .orderBy("lastQueryTime", false);
            queryCaseList = mDbUtils.findAll(selector);
            if (queryCaseList!=null&&queryCaseList.size() > 0) {
                return queryCaseList;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null rather than an empty list when nothing matches; checkIsAll_Delete depends on that.
        return null;
    }

    /**
     * 批量删除查询记录
     */
    public void delete(List<QueryCase> mQueryCaseList) {
        try {
            mDbUtils.configAllowTransaction(true);
            // Deletes exactly the entities passed in, not rows chosen by a condition.
            mDbUtils.deleteAll(mQueryCaseList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否完全不一样
     *
     * @return 不同返回true
     */
    public boolean checkIsAll_Delete(QueryCase newQueryCase) {
        List<QueryCase> queryCaseList = new ArrayList<QueryCase>();
        // True means no stored record shares three fields with the candidate; a DbException inside
        // the query also produces null here and so also gives true.
        queryCaseList = queryAllFromMoreCondition(newQueryCase);
        if (queryCaseList == null || queryCaseList.size() <= 0)
            return true;
        return false;
    }
}
