/*
 * ORMLite table row for one search: an auto id, the query text, and the query's time as text.
 */
package com.lanbelor.app.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史 (local table, newest id first) and hot search word (only query is sent).
 */
@DatabaseTable
public class SearchInfos {

	/**
	 * generatedId makes the database assign the id on insert, so a new object's id stays 0 until
	 * it is created.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	@DatabaseField(columnName = "query")
	private String query;
	/**
	 * The time is stored as a string, so sorting on this column orders by text, not by time value.
	 */
	@DatabaseField(columnName = "queryTime")
	private String queryTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}
}
