/*
 * Saves, upserts by id, counts, pages, deletes and looks up TwoSuggest records through a static
 * xUtils DbUtils handle that the first TwoSuggestDao constructor sets and later calls share. The
 * static methods read the handle directly, so an instance must be constructed before they are
 * used. DbException is caught inside each method, printed, and the method's starting value is
 * returned.
 */
package com.selnorex.gzprocuratorate.db.dao.my_jianwu;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoMsg;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoSuggest;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * “我的意见” 回复
 * 
 */
public class TwoSuggestDao {
  /**
   * Rebuilt per instance; it only matters while the static handle is unset.
   */
  private MyDbUtilsHelper myDbUtilsHelper;
  private static DbUtils mDbUtils;

  public TwoSuggestDao() {
    if (myDbUtilsHelper == null) {
      myDbUtilsHelper = new MyDbUtilsHelper();
    }
    if (mDbUtils == null) {
      mDbUtils = myDbUtilsHelper.getDbUtils();
    }
  }

  /**
   * @category 添加 我的意见 回复
   * @param TwoSuggest
   */
  public static void add(TwoSuggest TwoSuggest) {
    try {
      mDbUtils.configAllowTransaction(true);
      // Inserts without checking for an existing id; addList is the path for records that may
      // already be stored.
      mDbUtils.save(TwoSuggest);
    } catch (DbException e) {
      e.printStackTrace();
    }
  }

  /**
   * @category 添加 我的意见 回复 列表，已存在的则更新
   * @param twoSuggestList
   */
  public static void addList(List<TwoSuggest> twoSuggestList) {
    // A null list throws here because the loop is outside any try.
    mDbUtils.configAllowTransaction(true);
    for (int i = 0; i < twoSuggestList.size(); i++) {
      TwoSuggest twoSuggest = twoSuggestList.get(i);
      // The existence probe decides per record: a new id is saved, a known id is overwritten.
      if (isNotExit(twoSuggest)) {
        TwoSuggestDao.add(twoSuggest);
      } else {
        TwoSuggestDao.update(twoSuggest);
      }
    }
  }

  /**
   * @category 是否不存在 我的意见 回复
   * @param twoSuggest
   */
  public static boolean isNotExit(TwoSuggest twoSuggest) {
    boolean isNotExit = true;
    try {
      mDbUtils.configAllowTransaction(true);
      // Looks up by primary key; a failed lookup leaves true, which leads addList to save.
      TwoSuggest subjectReturn = mDbUtils.findById(TwoSuggest.class, twoSuggest.getId());
      if (subjectReturn == null) {
        isNotExit = true;
      } else {
        isNotExit = false;
      }
    } catch (DbException e) {
      e.printStackTrace();
    }
    return isNotExit;
  }

  /**
   * @category 获取 记录总数
   * @return int
   */
  public static int sumOfSub() {
    int subjectSum = 0;
    try {
      mDbUtils.configAllowTransaction(true);
      // The long count is narrowed to int.
      subjectSum = (int) mDbUtils.count(TwoSuggest.class);
    } catch (DbException e) {
      e.printStackTrace();
    }
    return subjectSum;
  }

  /**
   * @category 获取 所有记录 分页 并按时间排序 安卓数据库
   * @param numFrom
   * @param numTo
   * @return List<TwoSuggest>
   */
  public List<TwoSuggest> findSubjectsOrderByTime(int numFrom, int numTo) {
    List<TwoSuggest> subjectList = null;
    try {
      // Skips numFrom rows and keeps at most numTo, newest createDate first: numFrom 0 and numTo 5
      // give the five newest.
      mDbUtils.configAllowTransaction(true);
      // 第一个参数指定根据什么字段排序，第二个参数为true时降序
      subjectList =
          mDbUtils.findAll(Selector.from(TwoSuggest.class).orderBy("createDate", true).limit(numTo).offset(numFrom));
    } catch (DbException e) {
      e.printStackTrace();
    }
    return subjectList;
  }

  /**
   * @category 获取 最近的一条数据
   * @return TwoMsg
   */
  public static TwoMsg findTimeLately() {
    TwoMsg subject = null;
    try {
      mDbUtils.configAllowTransaction(true);
      // 第一个参数指定根据什么字段排序，第二个参数为true时降序
      subject = mDbUtils.findFirst(Selector.from(TwoSuggest.class).orderBy("createDate", true));
    } catch (DbException e) {
      e.printStackTrace();
    }
    return subject;
  }

  /**
   * @category 删除方法
   */
  public static void delete() {
    try {
      mDbUtils.configAllowTransaction(true);
      // Removes every TwoSuggest row.
      mDbUtils.deleteAll(TwoSuggest.class);
    } catch (DbException e) {
      e.printStackTrace();
    }
  }

  /**
   * 
   * @category 更新方法
   * @param TwoSuggest
   * 
   */
  public static void update(TwoSuggest TwoSuggest) {
    try {
      mDbUtils.configAllowTransaction(true);
      // Rewrites the stored row whose id equals the record's id; the success log follows any call
      // that does not throw.
      mDbUtils.update(TwoSuggest, WhereBuilder.b("id", "=", TwoSuggest.getId()));
      MyLogUtil.i(TwoSuggestDao.class, "更新成功");
    } catch (DbException e) {
      e.printStackTrace();
    }
  }

  /**
   * @category 获取 按id降序的第一条记录的id
   * @return int
   */
  public static int findLatestId() {
    int id = 0;
    try {
      mDbUtils.configAllowTransaction(true);
      // Gives the highest id by descending sort, or 0 when the table is empty or the query fails.
      TwoSuggest subject = mDbUtils.findFirst(Selector.from(TwoSuggest.class).orderBy("id", true));
      if (subject != null) {
        id = (int) subject.getId();
      }
    } catch (DbException e) {
      e.printStackTrace();
    }
    return id;
  }
}
