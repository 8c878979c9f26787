// Stand-in for the xUtils 2 library (not served by any registry): a query on one entity's table (where, order, limit, offset).
package com.lidroid.xutils.db.sqlite;

import java.util.List;

public class Selector {

	private final Class<?> entityType;
	private WhereBuilder where;
	private final StringBuilder orderBy = new StringBuilder();
	private int limit;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public Selector where(WhereBuilder where) {
		this.where = where;
		return this;
	}

	public Selector where(String columnName, String op, Object value) {
		return where(WhereBuilder.b(columnName, op, value));
	}

	public Selector and(String columnName, String op, Object value) {
		if (where == null) {
			return where(columnName, op, value);
		}
		where.and(columnName, op, value);
		return this;
	}

	public Selector or(WhereBuilder other) {
		if (where == null) {
			return where(other);
		}
		where.or(other);
		return this;
	}

	public Selector orderBy(String columnName) {
		return orderBy(columnName, false);
	}

	public Selector orderBy(String columnName, boolean desc) {
		orderBy.append(orderBy.length() == 0 ? " ORDER BY \"" : ", \"").append(columnName).append(desc ? "\" DESC" : "\" ASC");
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	/** head (e.g. SELECT * FROM "t") followed by this query's clauses; the WHERE, LIMIT and OFFSET values are added to args. */
	public String toSql(String head, List<Object> args) {
		StringBuilder sql = new StringBuilder(head);
		if (where != null) {
			where.appendTo(sql.append(" WHERE "), args);
		}
		sql.append(orderBy);
		if (limit > 0) {
			sql.append(" LIMIT ? OFFSET ?");
			args.add(limit);
			args.add(offset);
		}
		return sql.toString();
	}
}
