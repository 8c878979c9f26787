/*
 * Stores SubjectType records in local SQLite through xUtils DbUtils. The constructor sets a static
 * handle that every method reads, so an instance must exist before the static methods are used.
 * addList upserts each item by id via isNotExit, add and update, and findById fetches one type by
 * key. Counts filter by isApproved or authorID, chosen by argument type. DbException is printed
 * and swallowed, so failures yield 0, null or true.
 */
package com.selnorex.gzprocuratorate.db.dao.information_service.subject;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.SubjectType;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SubjectsTypeDao {

	/**
	 * Shared across instances and static methods. Only the constructor or findById assigns it.
	 */
	private static DbUtils mDbUtils; // 获取数据库连接工具类的对象
	private MyDbUtilsHelper myDbUtilsHelper; // 构造方法并且获得对象

	// 构造方法，获得DbUtils对象，连接数据库
	public SubjectsTypeDao() {
		if (myDbUtilsHelper == null) {
			myDbUtilsHelper = new MyDbUtilsHelper();
		}
		if (mDbUtils == null) {
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
	}

	/**
	 * 保存一个议题类型
	 * 
	 * @param subjects
	 */
	public static void add(SubjectType subjects) {
		try {
			mDbUtils.configAllowTransaction(true);
			mDbUtils.save(subjects);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存一个列表的议题类型数据
	 * 
	 * @param tempList
	 */
	public static void addList(List<SubjectType> tempList) {
		// There is no try here, so a null list fails straight to the caller.
		mDbUtils.configAllowTransaction(true);
		for (int i = 0; i < tempList.size(); i++) {
			SubjectType subjects = tempList.get(i);
			// A failed lookup reads as missing, so that item is inserted.
			if (isNotExit(subjects)) {
				add(subjects);
			} else {
				update(subjects);
			}

			MyLogUtil.i(SubjectsTypeDao.class, "数据成功被添加到数据库中");

		}
	}

	/**
	 * 判断对象是否存在
	 * 
	 */
	public static boolean isNotExit(SubjectType temp) {

		SubjectType subjects = null;
		boolean is_not_exit = true;
		try {
			mDbUtils.configAllowTransaction(true);
			// Existence is checked by primary key alone.
			subjects = mDbUtils.findById(SubjectType.class, temp.getId());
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
			MyLogUtil.i(SubjectsTypeDao.class, "当前的条件是：" + isApproved);

			// This is the char overload and counts by isApproved. An int argument goes to
			// sumOfSub(int) and counts by authorID instead.
			count = (int) mDbUtils.count(Selector.from(SubjectType.class)
					.where("isApproved", "=", isApproved));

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
			count = (int) mDbUtils.count(SubjectType.class);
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
			// Counts rows whose authorID equals userid, narrowed from long to int.
			count = (int) mDbUtils.count(Selector.from(SubjectType.class)
					.where("authorID", "=", userid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 按主键查询议题类型
	 * 
	 * @return subjectType
	 */
	public SubjectType findById(int id) {
		SubjectType subjectType = null;

		// Rebuilds the shared handle if it is still null, so a lookup by id still gets a handle.
		if (mDbUtils == null) {
			if (myDbUtilsHelper == null) {
				myDbUtilsHelper = new MyDbUtilsHelper();
			}
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
		try {
			mDbUtils.configAllowTransaction(true);
			// Returns null when no row has this id or when the query fails.
			subjectType = mDbUtils.findById(SubjectType.class, id);
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectType;
	}

	/**
	 * 删除数据库
	 * 
	 */
	public static void delete() {
		try {
			mDbUtils.configAllowTransaction(true);
			// Clears every SubjectType row.
			mDbUtils.deleteAll(SubjectType.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按主键删除此entity
	 * 
	 */
	public static void deleteOne(SubjectType subjects) {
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
	public static void update(SubjectType subjects) {
		try {
			mDbUtils.configAllowTransaction(true);
			// Only the row with the same id changes. A missing id inserts nothing.
			mDbUtils.update(subjects,
					WhereBuilder.b("id", "=", subjects.getId()));
			MyLogUtil.i(SubjectsTypeDao.class, "更新成功");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
