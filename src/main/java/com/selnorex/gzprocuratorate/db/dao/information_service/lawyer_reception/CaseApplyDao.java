/*
 * Caches CaseApply records in the local SQLite database through xUtils DbUtils. The constructor
 * sets a static DbUtils handle that all methods share, so the static methods rely on an instance
 * having been built first. addList upserts by id using isNotExit, add and update. Queries count or
 * page rows by approval flag or createId, newest createDate first, and two lookups return the
 * newest record or the largest id. DbException is printed and swallowed, so failures show up as 0,
 * null or true.
 */
package com.selnorex.gzprocuratorate.db.dao.information_service.lawyer_reception;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CaseApplyDao {

	/**
	 * It is static, so the handle obtained by the first constructor serves every later instance
	 * and every static method.
	 */
	private static DbUtils mDbUtils; // 获取数据库连接工具类的对象
	private MyDbUtilsHelper myDbUtilsHelper; // 构造方法并且获得对象

	// 构造方法，获得DbUtils对象，连接数据库
	public CaseApplyDao() {
		if (myDbUtilsHelper == null) {
			myDbUtilsHelper = new MyDbUtilsHelper();
		}
		if (mDbUtils == null) {
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
	}

	/**
	 * 保存一个案例
	 */
	public static void add(CaseApply caseApply) {
		try {
			mDbUtils.configAllowTransaction(true);
			mDbUtils.save(caseApply);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存一个列表的案例数据
	 */
	public void addList(List<CaseApply> tempList) {
		// Repeats the constructor's lazy setup, so this batch path gets a handle even if the
		// shared field is still null here.
		if (mDbUtils == null) {
			if (myDbUtilsHelper == null) {
				myDbUtilsHelper = new MyDbUtilsHelper();
			}
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
		// There is no try around the loop, so a null list fails straight to the caller.
		mDbUtils.configAllowTransaction(true);
		for (int i = 0; i < tempList.size(); i++) {
			CaseApply caseApply = tempList.get(i);
			// A lookup error makes isNotExit return true, so the item goes to add rather than
			// update.
			if (isNotExit(caseApply)) {
				add(caseApply);
			} else {
				update(caseApply);
			}
		}
	}

	/**
	 * 判断对象是否存在
	 * 
	 */
	public static boolean isNotExit(CaseApply temp) {

		CaseApply caseApply = null;
		boolean is_not_exit = true;
		try {
			mDbUtils.configAllowTransaction(true);
			// Existence is decided by primary key alone; the other fields of temp play no part.
			caseApply = mDbUtils.findById(CaseApply.class, temp.getId());
			if (caseApply != null) {
				is_not_exit = false;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return is_not_exit;
	}

	/**
	 * 统计指定list库中的内容数量
	 * 
	 * @return count
	 */
	public static int sumOfSub(char isApproved) {
		int count = 0;
		try {
			mDbUtils.configAllowTransaction(true);
			MyLogUtil.i(CaseApplyDao.class, "当前的条件是：" + isApproved);
			// The char is compared with the isApproved column, and the long count is narrowed to
			// int.
			count = (int) mDbUtils.count(Selector.from(CaseApply.class).where(
					"isApproved", "=", isApproved));

		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 统计指定list库中的内容数量
	 * 
	 * @return count
	 */
	public static int sumOfSub() {
		int count = 0;
		try {
			mDbUtils.configAllowTransaction(true);
			count = (int) mDbUtils.count(CaseApply.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 统计指定list库中的内容数量
	 * 
	 * @return count
	 */
	public static int sumOfSubWithId(int id) {
		int count = 0;
		try {
			mDbUtils.configAllowTransaction(true);
			// Counts rows whose createId equals id. findSubjectsOrderByTimeWithUserID pages
			// through the same filter.
			count = (int) mDbUtils
					.count(Selector.from(CaseApply.class).where("createId",
							"=", id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 按时间查询案例，已通过都
	 * 
	 * @return list
	 */
	public List<CaseApply> findSubjectsOrderByTime(int page, int maxNum,
			char isApproved) {
		List<CaseApply> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// true makes the createDate order descending, newest first. page is a raw row offset,
			// so page 0 with maxNum 10 gives the 10 newest rows with the given isApproved value.
			subjectsList = mDbUtils
					.findAll(Selector.from(CaseApply.class).where("isApproved", "=", isApproved)
							.orderBy("createDate", true).limit(maxNum)
							.offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	/**
	 * 按时间查询案例
	 * 
	 * @return list
	 */
	public List<CaseApply> findSubjectsOrderByTime(int page, int maxNum) {
		List<CaseApply> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// Uses the same newest-first paging with no approval filter.
			subjectsList = mDbUtils.findAll(Selector.from(CaseApply.class)
					.orderBy("createDate", true).limit(maxNum).offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	/**
	 * 按时间查询与用户相关的案例
	 * 
	 * @return list
	 */
	public List<CaseApply> findSubjectsOrderByTimeWithUserID(int page,
			int maxNum, int authorID) {
		List<CaseApply> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// Filters on createId. Pair it with sumOfSubWithId to know how many rows are available
			// for paging.
			subjectsList = mDbUtils
					.findAll(Selector.from(CaseApply.class)
							.where("createId", "=", authorID)
							.orderBy("createDate", true).limit(maxNum)
							.offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	/**
	 * findTimeLately：获取最新创建的案例
	 */
	public static CaseApply findTimeLately() {
		CaseApply careaApply = null;
		try {
			mDbUtils.configAllowTransaction(true);
			// findFirst over a descending createDate order gives the newest record. It returns
			// null when the table is empty or the query fails.
			careaApply = mDbUtils.findFirst(Selector.from(CaseApply.class)
					.orderBy("createDate", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return careaApply;
	}

	/**
	 * 删除数据库
	 * 
	 */
	public static void delete() {
		try {
			mDbUtils.configAllowTransaction(true);
			// Clears the whole CaseApply table.
			mDbUtils.deleteAll(CaseApply.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新此entity
	 * 
	 * @param caseApply
	 */
	public static void update(CaseApply caseApply) {
		try {
			mDbUtils.configAllowTransaction(true);
			// Rewrites the row with the same id. No row is inserted if that id is absent.
			mDbUtils.update(caseApply,
					WhereBuilder.b("id", "=", caseApply.getId()));
			MyLogUtil.i(CaseApplyDao.class, "更新成功");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * findLatestId：获取最大的id
	 */
	public static int findLatestId() {
		CaseApply careaApply = null;
		int id = 0;

		try {
			mDbUtils.configAllowTransaction(true);
			// Descending id order puts the largest id first. 0 is returned for both an empty table
			// and a failed query, so the value alone cannot tell them apart.
			careaApply = mDbUtils.findFirst(Selector.from(CaseApply.class)
					.orderBy("id", true));
			if (careaApply != null) {
				// getId's value is narrowed to int here.
				id = (int) careaApply.getId();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return id;
	}
}
