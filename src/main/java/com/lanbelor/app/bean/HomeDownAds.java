package com.lanbelor.app.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页下部广告, kept in the local database as the JSON text of the ads (DBplayer.isExists
 * looks rows up by jsonString).
 */
@DatabaseTable
public class HomeDownAds {

	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	@DatabaseField(columnName = "jsonString")
	private String jsonString;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}
}
