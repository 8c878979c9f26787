/*
 * Stores and queries Procurator rows in the local SQLite database through the xUtils DbUtils
 * handle. The constructor fills a static DbUtils field that every static method reads, so an
 * instance must exist before any static call, or that call dereferences null. addList saves a
 * batch as an upsert by id: each item is looked up, then inserted or updated. Counts and lists
 * filter on the procuratorate column, and some overloads also filter on deptId. DbException is
 * printed and swallowed, so callers get 0, null or true instead of an exception.
 */
package com.selnorex.gzprocuratorate.db.dao.information_service.civil;

import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.Procurator;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ProcuratorDao {

	/**
	 * Shared by all instances and static methods. Only the constructor sets it, and nothing here
	 * clears it.
	 */
	private static DbUtils mDbUtils;
	private MyDbUtilsHelper myDbUtilsHelper;

	public ProcuratorDao() {
		if (myDbUtilsHelper == null) {
			myDbUtilsHelper = new MyDbUtilsHelper();
		}
		// The null check keeps the first handle, so later instances reuse it instead of replacing
		// it.
		if (mDbUtils == null) {
			mDbUtils = myDbUtilsHelper.getDbUtils();
		}
	}

	/**
	 * 保存一个检察人员
	 */
	public static void add(Procurator subject) {
		try {
			// Each method sets the transaction flag on the shared handle before it touches the
			// table.
			mDbUtils.configAllowTransaction(true);
			mDbUtils.save(subject);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存一个列表的检察人员数据
	 */
	public static void addList(List<Procurator> tempList) {
		// There is no try here, so a null list fails straight to the caller. Per-item database
		// errors are swallowed inside isNotExit, add and update.
		mDbUtils.configAllowTransaction(true);
		for (int i = 0; i < tempList.size(); i++) {
			Procurator procurator = tempList.get(i);
			// A failed lookup still makes isNotExit return true, so that item is inserted rather
			// than updated.
			if (isNotExit(procurator)) {
				add(procurator);
			} else {
				update(procurator);
			}

			// This is logged for every item, even one whose add or update failed, because those
			// errors are swallowed.
			MyLogUtil.i(ProcuratorDao.class, "数据成功被添加到数据库中");

		}
	}

	/**
	 * 判断对象是否存在
	 * 
	 */
	public static boolean isNotExit(Procurator procurator) {

		Procurator procurator2 = null;
		// It starts as true, so a missing row and a failed lookup both read as "does not exist".
		boolean is_not_exit = true;
		try {
			mDbUtils.configAllowTransaction(true);
			procurator2 = mDbUtils.findById(Procurator.class,
					procurator.getId());
			if (procurator2 != null) {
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
	public static int sumOfSub(String condition) {
		int count = 0;
		try {
			mDbUtils.configAllowTransaction(true);
			MyLogUtil.i(ProcuratorDao.class, "当前的条件是：" + condition);

			// count returns a long, which is narrowed to int here.
			count = (int) mDbUtils.count(Selector.from(Procurator.class).where(
					"procuratorate", "=", condition));

		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * 统计指定部门指定list库中的内容数量
	 * 
	 * @return count
	 */
	public static int sumOfSub(String condition, int deptId) {
		int count = 0;
		try {
			mDbUtils.configAllowTransaction(true);
			MyLogUtil.i(ProcuratorDao.class, "当前的条件是：" + condition);

			// The two filters are joined with AND. For example, condition "A" with deptId 3 counts
			// only rows that match both.
			count = (int) mDbUtils.count(Selector
					.from(Procurator.class)
					.where("procuratorate", "=", condition).and("deptId", "=", deptId));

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
			// Counts the whole table with no filter.
			count = (int) mDbUtils.count(Procurator.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	public static List<Procurator> findSubjectsOrderByFenyuan(int page,
			int maxNum, String condition) {
		List<Procurator> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// page goes to offset unchanged, as a number of rows to skip. With page 20 and maxNum
			// 10, rows 21 to 30 come back. There is no orderBy, so rows come in the database's own
			// order.
			subjectsList = mDbUtils.findAll(Selector
					.from(Procurator.class)
					.where("procuratorate", "=", condition)
					.limit(maxNum).offset(page));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	public static List<Procurator> findAllOrderByFenyuan(String condition) {
		List<Procurator> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			// Sorts by id ascending with no limit, so every matching row is returned.
			subjectsList = mDbUtils
					.findAll(Selector
							.from(Procurator.class)
							.where("procuratorate", "=", condition)
							.orderBy("id"));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}
	
	public static List<Procurator> findAllOrderByFenyuan(String condition, int deptId) {
		List<Procurator> subjectsList = null;

		try {
			mDbUtils.configAllowTransaction(true);
			subjectsList = mDbUtils
					.findAll(Selector
							.from(Procurator.class)
							.where("procuratorate", "=", condition)
							.and("deptId", "=", deptId)
							.orderBy("id"));
		} catch (DbException e) {
			e.printStackTrace();

		}
		return subjectsList;
	}

	/**
	 * 删除数据库
	 * 
	 */
	public static void delete() {
		try {
			mDbUtils.configAllowTransaction(true);
			// Removes every Procurator row, not only those of one procuratorate.
			mDbUtils.deleteAll(Procurator.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void deleteOne(Procurator subjects) {
		try {
			mDbUtils.configAllowTransaction(true);
			// Deletes the row that matches the entity's id. On error the row stays and only a
			// stack trace is printed.
			mDbUtils.delete(subjects);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新一个检察人员
	 * 
	 * @param subject
	 */
	public static void update(Procurator subject) {
		try {
			mDbUtils.configAllowTransaction(true);
			// Only the row whose id equals the entity's id is rewritten. If no such row exists,
			// nothing changes and nothing is inserted.
			mDbUtils.update(subject,
					WhereBuilder.b("id", "=", subject.getId()));
			MyLogUtil.i(ProcuratorDao.class, "更新成功");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
