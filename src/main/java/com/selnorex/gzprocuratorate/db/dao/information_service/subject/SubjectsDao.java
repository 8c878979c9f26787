/*
 * Keeps Subjects records in the local SQLite database via xUtils DbUtils, behind a static handle
 * that the constructor sets and every method reads. The static methods work only after one
 * instance has been built. addList upserts each item by id through isNotExit, add and update.
 * Overloaded count and page queries filter on isApproved, replyStatus or authorID. Java picks
 * among them by argument type, so a char and an int with the same digit query different columns.
 * DbException is printed and swallowed, leaving 0, null or true as results.
 */
package com.selnorex.gzprocuratorate.db.dao.information_service.subject;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SubjectsDao {

	/**
	 * It is static and only a constructor fills it. A static method called before any SubjectsDao
	 * exists would dereference null.
	 */
	private static DbUtils mDbUtils; // 获取数据库连接工具类的对象
	private MyDbUtilsHelper myDbUtilsHelper; // 构造方法并且获得对象

	// 构造方法，获得DbUtils对象，连接数据库
	public SubjectsDao() {
		if (myDbUtilsHelper == null) {
			myDbUtilsHelper = new MyDbUtilsHelper();
		}
		if (mDbUtils == null) {
			// An existing handle is kept, so all instances share one.
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
	}

	/**
	 * 保存一个议题
	 * 
	 * @param subjects
	 */
	public static void add(Subjects subjects) {
		try {
			mDbUtils.configAllowTransaction(true);
			mDbUtils.save(subjects);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存一个列表的议题数据
	 * 
	 * @param tempList
	 */
	public static void addList(List<Subjects> tempList) {
		// There is no try here, so a null list fails straight to the caller.
		mDbUtils.configAllowTransaction(true);
		for (int i = 0; i < tempList.size(); i++) {
			Subjects subjects = tempList.get(i);
			// An item whose lookup throws is treated as missing and is inserted.
			if (isNotExit(subjects)) {
				add(subjects);
			} else {
				update(subjects);
			}

			// This is logged for each item, including ones whose add or update failed silently.
			MyLogUtil.i(SubjectsDao.class, "数据成功被添加到数据库中");

		}
	}

	/**
	 * 判断对象是否存在
	 * 
	 */
	public static boolean isNotExit(Subjects temp) {

		Subjects subjects = null;
		boolean is_not_exit = true;
		try {
			mDbUtils.configAllowTransaction(true);
			// Presence is decided by primary key alone.
			subjects = mDbUtils.findById(Subjects.class, temp.getId());
			if (subjects != null) {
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
			MyLogUtil.i(SubjectsDao.class, "当前的条件是：" + isApproved);

			// This is the char overload. sumOfSub('1') counts by isApproved, while sumOfSub(1)
			// resolves to the int overload and counts by authorID.
			count = (int) mDbUtils.count(Selector.from(Subjects.class).where(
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
	public static int sumOfSub1(int isApply) {
		int count = 0;
		try {
			mDbUtils.configAllowTransaction(true);
			MyLogUtil.i(SubjectsDao.class, "当前的条件是：" + isApply);

			// Counts by replyStatus. It needs its own name because an int parameter would clash
			// with sumOfSub(int userid).
			count = (int) mDbUtils.count(Selector.from(Subjects.class).where(
					"replyStatus", "=", isApply));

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
			count = (int) mDbUtils.count(Subjects.class);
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
	public static int sumOfSub(int userid) {
		int count = 0;
		try {
			mDbUtils.configAllowTransaction(true);
			// Counts rows whose authorID equals userid, the same column findSubjectsOrderByTime1
			// filters on.
			count = (int) mDbUtils.count(Selector.from(Subjects.class).where(
					"authorID", "=", userid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 按时间查询议题，已通过都
	 * 
	 * @return list
	 */
	public static List<Subjects> findSubjectsOrderByTime(int page, int maxNum,
			char isApproved) {
		List<Subjects> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// Passing a char picks this isApproved overload. Rows are sorted by createDate
			// descending, newest first, and page is the raw number of rows skipped.
			subjectsList = mDbUtils
					.findAll(Selector.from(Subjects.class)
							.where("isApproved", "=", isApproved)
							.orderBy("createDate", true).limit(maxNum)
							.offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}
	
	/**
	 * 按时间查询议题，已回复未回复
	 * 
	 * @return list
	 */
	public static List<Subjects> findSubjectsOrderByTime(int page, int maxNum,
			int replyStatus) {
		List<Subjects> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// Passing an int picks this replyStatus overload. For example, page 10 with maxNum 10
			// skips 10 rows and returns up to the next 10 newest rows with that status.
			subjectsList = mDbUtils
					.findAll(Selector.from(Subjects.class)
							.where("replyStatus", "=", replyStatus)
							.orderBy("createDate", true).limit(maxNum)
							.offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	/**
	 * 按时间查询议题
	 * 
	 * @return list
	 */
	public List<Subjects> findSubjectsOrderByTime(int page, int maxNum) {
		List<Subjects> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// Pages newest-first over the whole table with no filter.
			subjectsList = mDbUtils.findAll(Selector.from(Subjects.class)
					.orderBy("createDate", true).limit(maxNum).offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	/**
	 * 按时间查询与用户相关的议题
	 * 
	 * @return list
	 */
	public List<Subjects> findSubjectsOrderByTime1(int page, int maxNum,
			int authorID) {
		List<Subjects> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// Filters on authorID, the same column sumOfSub(int) counts, so the two can drive
			// paging together.
			subjectsList = mDbUtils
					.findAll(Selector.from(Subjects.class)
							.where("authorID", "=", authorID)
							.orderBy("createDate", true).limit(maxNum)
							.offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	/**
	 * findTimeLately：获取最新创建的议题
	 */
	public static Subjects findTimeLately() {
		Subjects subjects = null;
		try {
			mDbUtils.configAllowTransaction(true);
			// Returns the newest row by createDate, or null when the table is empty or the query
			// fails.
			subjects = mDbUtils.findFirst(Selector.from(Subjects.class)
					.orderBy("createDate", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return subjects;
	}

	/**
	 * 删除数据库
	 * 
	 */
	public static void delete() {
		try {
			mDbUtils.configAllowTransaction(true);
			// Clears every Subjects row.
			mDbUtils.deleteAll(Subjects.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按主键删除此entity
	 * 
	 */
	public static void deleteOne(Subjects subjects) {
		try {
			mDbUtils.configAllowTransaction(true);
			mDbUtils.delete(subjects);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新此entity
	 * 
	 * @param subjects
	 */
	public static void update(Subjects subjects) {
		try {
			mDbUtils.configAllowTransaction(true);
			// Only the row with a matching id changes. Nothing is inserted if it is missing.
			mDbUtils.update(subjects,
					WhereBuilder.b("id", "=", subjects.getId()));
			MyLogUtil.i(SubjectsDao.class, "更新成功");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * findLatestId：获取最大的id
	 */
	public static int findLatestId() {
		Subjects subjects = null;
		int id = 0;

		try {
			mDbUtils.configAllowTransaction(true);
			// The largest id comes first under descending order. 0 means either an empty table or
			// a failed query.
			subjects = mDbUtils.findFirst(Selector.from(Subjects.class)
					.orderBy("id", true));
			if (subjects != null) {
				// No cast is needed here, so getId already returns an int.
				id = subjects.getId();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return id;
	}
}
