// Stand-in for the xUtils 2 library (not served by any registry): maps annotated entities onto an Android SQLite database.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables are created by save/saveAll only. On a missing table findAll returns null, findById/findFirst null, count 0,
 * and update/delete do nothing. Fields are read and written directly (the entities' getters and setters are plain).
 */
public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
	private static final Map<Class<?>, Info> INFOS = new HashMap<Class<?>, Info>();

	private final String dbName;
	private final int dbVersion;
	private final DbUpgradeListener listener;
	private Context context;
	private SQLiteDatabase database;
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(String dbName, int dbVersion, DbUpgradeListener listener) {
		this.dbName = dbName;
		this.dbVersion = dbVersion;
		this.listener = listener;
	}

	/** One instance per database name. */
	public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		DbUtils db = INSTANCES.get(dbName);
		if (db == null) {
			db = new DbUtils(dbName, dbVersion, listener);
			INSTANCES.put(dbName, db);
		}
		db.context = context;
		// A context whose database lives elsewhere (a new app under test) moves the shared instance there.
		if (db.database != null && !db.database.getPath().equals(context.getDatabasePath(dbName).getPath())) {
			db.database.close();
			db.database = null;
		}
		return db;
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public void save(final Object entity) throws DbException {
		run(true, new Op<Void>() {
			public Void run() throws Exception {
				insert(entity);
				return null;
			}
		});
	}

	public void saveAll(final List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		run(true, new Op<Void>() {
			public Void run() throws Exception {
				for (Object entity : entities) {
					insert(entity);
				}
				return null;
			}
		});
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	public <T> List<T> findAll(final Selector selector) throws DbException {
		return run(false, new Op<List<T>>() {
			@SuppressWarnings("unchecked")
			public List<T> run() throws Exception {
				Info info = info(selector.getEntityType());
				if (!exists(info)) {
					return null;
				}
				List<Object> args = new ArrayList<Object>();
				String sql = selector.toSql("SELECT * FROM \"" + info.table + "\"", args);
				return rows((Class<T>) selector.getEntityType(), info, query(sql, args));
			}
		});
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = findAll(selector.limit(1));
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public <T> T findById(final Class<T> entityType, final Object idValue) throws DbException {
		return run(false, new Op<T>() {
			public T run() throws Exception {
				Info info = info(entityType);
				if (!exists(info)) {
					return null;
				}
				String sql = "SELECT * FROM \"" + info.table + "\" WHERE \"" + idColumn(info) + "\"=? LIMIT 1";
				List<T> list = rows(entityType, info, query(sql, Collections.singletonList(idValue)));
				return list.isEmpty() ? null : list.get(0);
			}
		});
	}

	public long count(Class<?> entityType) throws DbException {
		return count(Selector.from(entityType));
	}

	public long count(final Selector selector) throws DbException {
		return run(false, new Op<Long>() {
			public Long run() throws Exception {
				Info info = info(selector.getEntityType());
				if (!exists(info)) {
					return 0L;
				}
				List<Object> args = new ArrayList<Object>();
				String what = info.id == null ? "*" : "\"" + info.idColumn + "\"";
				return longOf(query(selector.toSql("SELECT count(" + what + ") FROM \"" + info.table + "\"", args), args));
			}
		});
	}

	/** Sets the named columns (all columns when none are named; unknown names are ignored) of the row with the entity's id. */
	public void update(final Object entity, final String... updateColumnNames) throws DbException {
		run(true, new Op<Void>() {
			public Void run() throws Exception {
				Info info = info(entity.getClass());
				if (exists(info)) {
					Object id = idValue(info, entity);
					List<Object> args = new ArrayList<Object>();
					String set = set(info, entity, updateColumnNames, args);
					args.add(id);
					if (set != null) {
						exec("UPDATE \"" + info.table + "\" SET " + set + " WHERE \"" + info.idColumn + "\"=?", args);
					}
				}
				return null;
			}
		});
	}

	public void update(final Object entity, final WhereBuilder where, final String... updateColumnNames) throws DbException {
		run(true, new Op<Void>() {
			public Void run() throws Exception {
				Info info = info(entity.getClass());
				List<Object> args = new ArrayList<Object>();
				String set = exists(info) ? set(info, entity, updateColumnNames, args) : null;
				if (set != null) {
					StringBuilder sql = new StringBuilder("UPDATE \"").append(info.table).append("\" SET ").append(set);
					if (where != null) {
						where.appendTo(sql.append(" WHERE "), args);
					}
					exec(sql.toString(), args);
				}
				return null;
			}
		});
	}

	public void delete(final Object entity) throws DbException {
		run(true, new Op<Void>() {
			public Void run() throws Exception {
				deleteById(entity);
				return null;
			}
		});
	}

	public void deleteAll(final List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		run(true, new Op<Void>() {
			public Void run() throws Exception {
				for (Object entity : entities) {
					deleteById(entity);
				}
				return null;
			}
		});
	}

	public void deleteAll(final Class<?> entityType) throws DbException {
		run(true, new Op<Void>() {
			public Void run() throws Exception {
				Info info = info(entityType);
				if (exists(info)) {
					exec("DELETE FROM \"" + info.table + "\"", Collections.emptyList());
				}
				return null;
			}
		});
	}

	// ---- internals ----

	private interface Op<R> {
		R run() throws Exception;
	}

	/** Mapping of one entity class: the id field and the other columns by name. */
	private static final class Info {
		String table;
		Field id;
		String idColumn;
		boolean autoIncrement;
		final Map<String, Field> columns = new LinkedHashMap<String, Field>();
	}

	private synchronized SQLiteDatabase db() {
		if (database == null || !database.isOpen()) {
			database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			int oldVersion = database.getVersion();
			if (oldVersion != dbVersion) {
				// When the stored version differs from the requested one and no listener was
				// given, xUtils drops every table before setting the new version; this stub keeps
				// the tables and data, and only sets the version at the next step.
				if (oldVersion != 0 && listener != null) {
					listener.onUpgrade(this, oldVersion, dbVersion);
				}
				database.setVersion(dbVersion);
			}
		}
		return database;
	}

	private <R> R run(boolean write, Op<R> op) throws DbException {
		SQLiteDatabase db;
		try {
			db = db();
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
		boolean transaction = write && allowTransaction;
		if (transaction) {
			db.beginTransaction();
		}
		try {
			R result = op.run();
			if (transaction) {
				db.setTransactionSuccessful();
			}
			return result;
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (transaction) {
				db.endTransaction();
			}
		}
	}

	private static synchronized Info info(Class<?> type) {
		Info info = INFOS.get(type);
		if (info != null) {
			return info;
		}
		info = new Info();
		Table table = type.getAnnotation(Table.class);
		info.table = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
		for (Class<?> c = type; c != null && c != Object.class && info.id == null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(Id.class)) {
					info.id = f;
					break;
				}
				if (info.id == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
					info.id = f;
				}
			}
		}
		if (info.id != null) {
			info.id.setAccessible(true);
			info.idColumn = columnName(info.id);
			Class<?> k = info.id.getType();
			info.autoIncrement = !info.id.isAnnotationPresent(NoAutoIncrement.class)
					&& (k == int.class || k == Integer.class || k == long.class || k == Long.class);
		}
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				String name = columnName(f);
				if (f.equals(info.id) || Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || sqlType(f.getType()) == null
						|| name.equals(info.idColumn) || info.columns.containsKey(name)) {
					continue;
				}
				f.setAccessible(true);
				info.columns.put(name, f);
			}
		}
		INFOS.put(type, info);
		return info;
	}

	private static String columnName(Field f) {
		Column column = f.getAnnotation(Column.class);
		return column != null && column.column().length() > 0 ? column.column() : f.getName();
	}

	/** int, long, short, byte, boolean, char and Date as INTEGER, float and double as REAL, String as TEXT, byte[] as BLOB. */
	private static String sqlType(Class<?> k) {
		if (k == String.class) {
			return "TEXT";
		}
		if (k == float.class || k == Float.class || k == double.class || k == Double.class) {
			return "REAL";
		}
		if (k == byte[].class) {
			return "BLOB";
		}
		if (k.isPrimitive() || k == Integer.class || k == Long.class || k == Short.class || k == Byte.class
				|| k == Boolean.class || k == Character.class || k == Date.class) {
			return "INTEGER";
		}
		return null;
	}

	private static Object toDb(Object v) {
		if (v instanceof Boolean) {
			return (Boolean) v ? 1L : 0L;
		}
		if (v instanceof Character) {
			return (long) (Character) v;
		}
		if (v instanceof Date) {
			return ((Date) v).getTime();
		}
		if (v instanceof Float || v instanceof Double) {
			return ((Number) v).doubleValue();
		}
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		return v == null || v instanceof byte[] ? v : v.toString();
	}

	private static Object fromDb(Class<?> k, Cursor cursor, int i) {
		if (k == String.class) {
			return cursor.getString(i);
		}
		if (k == byte[].class) {
			return cursor.getBlob(i);
		}
		if (k == double.class || k == Double.class) {
			return cursor.getDouble(i);
		}
		if (k == float.class || k == Float.class) {
			return (float) cursor.getDouble(i);
		}
		long n = cursor.getLong(i);
		if (k == int.class || k == Integer.class) {
			return (int) n;
		}
		if (k == short.class || k == Short.class) {
			return (short) n;
		}
		if (k == byte.class || k == Byte.class) {
			return (byte) n;
		}
		if (k == boolean.class || k == Boolean.class) {
			return n == 1;
		}
		if (k == char.class || k == Character.class) {
			return (char) n;
		}
		return k == Date.class ? new Date(n) : n;
	}

	private static void bind(SQLiteProgram program, List<?> args) {
		for (int i = 0; i < args.size(); i++) {
			Object v = toDb(args.get(i));
			if (v == null) {
				program.bindNull(i + 1);
			} else if (v instanceof Long) {
				program.bindLong(i + 1, (Long) v);
			} else if (v instanceof Double) {
				program.bindDouble(i + 1, (Double) v);
			} else if (v instanceof byte[]) {
				program.bindBlob(i + 1, (byte[]) v);
			} else {
				program.bindString(i + 1, (String) v);
			}
		}
	}

	private void log(String sql, List<?> args) {
		if (debug) {
			Log.d("DbUtils", sql + " " + args);
		}
	}

	private void exec(String sql, List<?> args) {
		log(sql, args);
		SQLiteStatement statement = db().compileStatement(sql);
		try {
			bind(statement, args);
			statement.execute();
		} finally {
			statement.close();
		}
	}

	private Cursor query(String sql, final List<?> args) {
		log(sql, args);
		return db().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
			public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
				bind(query, args);
				return new SQLiteCursor(driver, editTable, query);
			}
		}, sql, null, null);
	}

	private static long longOf(Cursor cursor) {
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	private boolean exists(Info info) {
		return longOf(query("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?",
				Collections.singletonList(info.table))) > 0;
	}

	private static String idColumn(Info info) throws DbException {
		if (info.id == null) {
			throw new DbException("no id column in table " + info.table);
		}
		return info.idColumn;
	}

	/** The entity's id; an auto-increment id of 0 counts as unset. */
	private static Object idValue(Info info, Object entity) throws Exception {
		idColumn(info);
		Object id = info.id.get(entity);
		if (id == null || info.autoIncrement && ((Number) id).longValue() == 0) {
			throw new DbException(entity.getClass().getSimpleName() + " has no id set");
		}
		return id;
	}

	private void createTable(Info info) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(info.table).append("\" (");
		String sep = "";
		if (info.id != null) {
			sql.append('"').append(info.idColumn).append('"');
			sql.append(info.autoIncrement ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(info.id.getType()) + " PRIMARY KEY");
			sep = ", ";
		}
		for (Map.Entry<String, Field> column : info.columns.entrySet()) {
			sql.append(sep).append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
			if (column.getValue().isAnnotationPresent(NotNull.class)) {
				sql.append(" NOT NULL");
			}
			sep = ", ";
		}
		exec(sql.append(')').toString(), Collections.emptyList());
	}

	private void insert(Object entity) throws Exception {
		Info info = info(entity.getClass());
		createTable(info);
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		if (info.id != null && !info.autoIncrement) {
			names.append('"').append(info.idColumn).append('"');
			marks.append('?');
			args.add(info.id.get(entity));
		}
		for (Map.Entry<String, Field> column : info.columns.entrySet()) {
			names.append(names.length() == 0 ? "\"" : ", \"").append(column.getKey()).append('"');
			marks.append(marks.length() == 0 ? "?" : ", ?");
			args.add(column.getValue().get(entity));
		}
		exec("INSERT INTO \"" + info.table + "\" (" + names + ") VALUES (" + marks + ")", args);
	}

	private static String set(Info info, Object entity, String[] names, List<Object> args) throws Exception {
		StringBuilder set = new StringBuilder();
		for (Map.Entry<String, Field> column : info.columns.entrySet()) {
			boolean wanted = names == null || names.length == 0;
			for (int i = 0; !wanted && i < names.length; i++) {
				wanted = column.getKey().equals(names[i]);
			}
			if (wanted) {
				set.append(set.length() == 0 ? "\"" : ", \"").append(column.getKey()).append("\"=?");
				args.add(column.getValue().get(entity));
			}
		}
		return set.length() == 0 ? null : set.toString();
	}

	private void deleteById(Object entity) throws Exception {
		Info info = info(entity.getClass());
		if (exists(info)) {
			exec("DELETE FROM \"" + info.table + "\" WHERE \"" + info.idColumn + "\"=?",
					Collections.singletonList(idValue(info, entity)));
		}
	}

	private <T> List<T> rows(Class<T> type, Info info, Cursor cursor) throws Exception {
		List<T> list = new ArrayList<T>();
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					String name = cursor.getColumnName(i);
					Field f = name.equals(info.idColumn) ? info.id : info.columns.get(name);
					if (f != null && !(cursor.isNull(i) && f.getType().isPrimitive())) {
						f.set(entity, cursor.isNull(i) ? null : fromDb(f.getType(), cursor, i));
					}
				}
				list.add(entity);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
