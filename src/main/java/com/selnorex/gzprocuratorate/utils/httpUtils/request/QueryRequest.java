/*
 * Carries a paged query as write-only fields: an offset, a page size, a query string and a map of
 * extra parameters.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.request;

import java.util.Map;

/**
 * 分页查询请求：起始位置、条数、查询条件及参数
 */
public class QueryRequest {
	private int start;
	private int limit;
	private String query;
	private Map<String, Object> params;

	public void setStart(int start) {
		this.start = start;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
