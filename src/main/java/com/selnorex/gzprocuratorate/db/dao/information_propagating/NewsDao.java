/*
 * Keeps a local table of News records keyed by id and grouped by typeId. addMore upserts each item
 * by checking its id with isNotExit, then calling add or update. The static DbUtils handle is
 * assigned by the constructor, so the static methods isNotExit and sumOfSub rely on an instance
 * having been created first. Reads page through one type ordered by createDate, and deletes can
 * clear the whole table or a single type. A DbException is printed and swallowed in each method
 * except addMore.
 */
package com.selnorex.gzprocuratorate.db.dao.information_propagating;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.information_propagating.news.News;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 数据库操作类
 */
public class NewsDao {
    private static final String TAG = NewsDao.class.getSimpleName();
    private MyDbUtilsHelper myDbUtilsHelper;
    /**
     * Static, so every NewsDao shares the handle the first constructor stored.
     */
    private static DbUtils mDbUtils;

    public NewsDao() {
        if (myDbUtilsHelper == null)
            myDbUtilsHelper = new MyDbUtilsHelper();
        if (mDbUtils == null)
            mDbUtils = myDbUtilsHelper.getDbUtils();
    }

    /**
     * 批量添加，已存在的则更新
     */
    public void addMore(List<News> newses) {
        mDbUtils.configAllowTransaction(true);
        for (int i = 0; i < newses.size(); i++) {
            News news = newses.get(i);

            // Missing id gives an insert, existing id gives an update; a failed lookup in
            // isNotExit also leads to an insert.
            if (isNotExit(news)) {
                add(news);
            } else {
                update(news);
            }
        }
    }

    /**
     * 判断该id的记录是否不存在
     */
    public static boolean isNotExit(News news) {
        News subject;
        try {
            mDbUtils.configAllowTransaction(true);
            subject = mDbUtils.findById(News.class, news.getId());
            if (subject != null)
                return false;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 添加一条记录
     */
    public void add(News news) {
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.configDebug(true);
            mDbUtils.save(news);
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
            // Counts rows of every typeId, not just one type; the long count is narrowed to int.
            sum = (int) mDbUtils.count(Selector.from(News.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**根据id查出将要显示的那一条
     */
    public News findById(int id) {
        News news = null;
        try {
            mDbUtils.configAllowTransaction(true);
            news =mDbUtils.findById(News.class,id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return news;
    }

    /**得到表中该类型从offset开始，maxNumber个信息（根据时间排序），没有则返回null
     */
    public List<News> findTheMessageOrderByTime(int offset, int maxNumber,int typeId) {
        List<News> replies = null;
        try {
            mDbUtils.configAllowTransaction(true);
            // Only rows of the given typeId, sorted by createDate descending, then limited and
            // offset; e.g. offset 0 with maxNumber 10 gives that type's 10 newest rows.
            replies = mDbUtils.findAll(Selector.from(News.class).where(WhereBuilder.b("typeId","=",typeId)).orderBy("createDate", true).limit(maxNumber).offset(offset));
            if (replies == null || replies.size() <= 0) {
                return null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null both for an empty page and when the query threw, since the variable starts as null.
        return replies;
    }

    public void deleteAll() {
        try {
            mDbUtils.configAllowTransaction(true);
            mDbUtils.deleteAll(News.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**删除该类型的所有新闻，其他类型的不动*/
    public void deleteAll(int typeId) {
        try {
            mDbUtils.configAllowTransaction(true);
            // Loads the rows of this typeId, then deletes exactly those entities, so rows of other
            // types stay.
            mDbUtils.deleteAll(mDbUtils.findAll(Selector.from(News.class).where("typeId", "=", typeId)));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(News news) {
        try {
            mDbUtils.configAllowTransaction(true);
            // Overwrites the row whose id equals the entity's id; the log line runs only after the
            // update returns without a DbException.
            mDbUtils.update(news, WhereBuilder.b("id", "=", news.getId()));
            MyLogUtil.i(NewsDao.class,"更新成功");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
