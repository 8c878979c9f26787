// Stand-in for the xUtils 2 library (not served by any registry): a WHERE clause whose values go to the query as bind parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<Object> args = new ArrayList<Object>();

	private WhereBuilder() {
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().and(columnName, op, value);
	}

	/** A null value with op exactly "=" gives IS NULL; with any other op (e.g. " = ") it binds NULL, which never matches. */
	public WhereBuilder and(String columnName, String op, Object value) {
		if (sql.length() > 0) {
			sql.append(" AND ");
		}
		sql.append('"').append(columnName).append('"');
		if (value == null && "=".equals(op)) {
			sql.append(" IS NULL");
		} else {
			sql.append(' ').append(op).append(" ?");
			args.add(value);
		}
		return this;
	}

	WhereBuilder or(WhereBuilder where) {
		sql.append(" OR (").append(where.sql).append(')');
		args.addAll(where.args);
		return this;
	}

	/** Appends the clause to sql and its values to args. */
	public void appendTo(StringBuilder out, List<Object> outArgs) {
		out.append(sql);
		outArgs.addAll(args);
	}
}
