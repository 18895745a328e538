/*
 * ORMLite helper over one database file, where each DBHelper instance serves one entity class.
 * getClassifyDataDao creates that class's table on first use and then caches its DAO. Because
 * tables are made there, onCreate and onUpgrade do nothing.
 */
package com.lanbelor.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库, 每个实体类(clz)一张表, 共用一个库文件
 */
public class DBHelper<T> extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "lanbelor.db";
	/**
	 * onUpgrade is empty, so raising this number leaves existing tables as they are.
	 */
	private static final int DATABASE_VERSION = 1;

	private Class<T> clz;
	private RuntimeExceptionDao<T, String> classifyDataDao = null;

	public DBHelper(Context context, Class<T> clz) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.clz = clz;
	}

	/**
	 * 表在getClassifyDataDao中按实体类创建
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	/**
	 * clz对应的dao, 表不存在时先建表
	 */
	public RuntimeExceptionDao<T, String> getClassifyDataDao() {
		if (classifyDataDao == null) {
			try {
				// The table is created only if it does not exist, so a table already made by
				// another helper for the same class is kept.
				TableUtils.createTableIfNotExists(getConnectionSource(), clz);
			} catch (SQLException e) {
				// The SQLException is wrapped as unchecked, matching RuntimeExceptionDao, which
				// also throws RuntimeException.
				throw new RuntimeException(e);
			}
			classifyDataDao = getRuntimeExceptionDao(clz);
		}
		return classifyDataDao;
	}
}
