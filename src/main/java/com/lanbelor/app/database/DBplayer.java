/*
 * Wraps an ORMLite RuntimeExceptionDao keyed by String, giving one entity type insert, existence
 * checks, filtered, matched or ordered queries, deletes, table clearing and update. The DAO is
 * either passed in directly or, when built from a class, taken from a new DBHelper made by
 * getHelper1. Map-based lookups turn each entry into an equality condition joined with AND. The
 * read methods print failures and return false, null or an empty list instead of throwing.
 */
package com.lanbelor.app.database;

import android.content.Context;

import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.StringFunction;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DBplayer<T> extends OrmLiteBaseActivity<OrmLiteSqliteOpenHelper> {

	private Context context;
	RuntimeExceptionDao<T, String> mDAO;
	public DBHelper<T> dbHelper = null;
	private Class<T> clz;

	public DBplayer(Context context, RuntimeExceptionDao<T, String> mDAO) {
		this.context = context;
		this.mDAO = mDAO;
	}

	@SuppressWarnings("unchecked")
	public DBplayer(Context context, Class<T> clz) {
		this.context = context;
		this.clz = clz;
		// The DAO is taken from the helper built for clz.
		if (mDAO == null)
			mDAO = getHelper1().getClassifyDataDao();
	}

	/**
	 * Builds a fresh DBHelper on every call and replaces the stored dbHelper.
	 */
	public DBHelper<T> getHelper1() {
		dbHelper = new DBHelper<T>(context, clz);
		return dbHelper;
	}

	@SuppressWarnings("unchecked")
	public void insert(T bean) {
		// A bean whose id already has a row is left unchanged and not written again.
		mDAO.createIfNotExists(bean);
	}

	public void insertAll(final List<T> beans) {
		// All creates run as one batch. A failing bean is only printed, so the rest are still
		// created and the result is always true.
		mDAO.callBatchTasks(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				for (T t : beans) {
					try {
						mDAO.create(t);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		});
	}

	public boolean isExists(String jsonString) {
		try {
			List<T> b = mDAO.queryBuilder().where()
					.eq("jsonString", jsonString).query();
			if (b != null && b.size() > 0)
				return true;
		} catch (SQLException e) {
			Lg.print("DBplayer-isExists", e);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Each entry adds key = value.toString(), with and() placed only between entries. For example,
	 * {a=1, b=2} queries a = '1' AND b = '2'. A null or empty map returns false, and a null value
	 * makes toString throw, which is caught and yields false.
	 */
	public boolean isExists(Map<String, Object> param) {
		if (param != null && !param.isEmpty()) {
			try {
				Iterator<Map.Entry<String, Object>> iterator = param.entrySet()
						.iterator();
				Where<T, String> where = mDAO.queryBuilder().where();
				while (iterator.hasNext()) {
					Map.Entry<String, Object> entry = iterator.next();
					String key = entry.getKey().toString();
					String value = entry.getValue().toString();
					where.eq(key, value);
					if (iterator.hasNext())
						where.and();
				}
				List<T> beans = where.query();
				if (beans != null && beans.size() > 0)
					return true;
			} catch (Exception e) {
				Lg.print("DBplayer-isExists", e);
				e.printStackTrace();
			}
		}
		return false;
	}

	public List<T> query(Map<String, Object> param) {

		List<T> beans = null;
		try {
			// A null map returns every row. Failures leave beans null.
			if (param == null)
				beans = mDAO.queryForAll();
			else {
				Iterator<Map.Entry<String, Object>> iterator = param.entrySet()
						.iterator();
				Where<T, String> where = mDAO.queryBuilder().where();
				while (iterator.hasNext()) {
					Map.Entry<String, Object> entry = iterator.next();
					String key = entry.getKey().toString();
					String value = entry.getValue().toString();
					where.eq(key, value);
					if (iterator.hasNext())
						where.and();
				}
				beans = where.query();
			}
		} catch (Exception e) {
			Lg.print("DBplayer-query", e);
			e.printStackTrace();
		}

		return beans;
	}

	public List<T> queryAll() {
		List<T> beans = new ArrayList<T>();
		try {
			// On failure the empty list created above is returned.
			beans = mDAO.queryForAll();
		} catch (Exception e) {	}
		return beans;

	}
	/**
	 * 获得降序的数据
	 * @param param  属性名
	 */
	@SuppressWarnings({ "unchecked" })
	public List<T> queryAllDesc(List<String> param) {

		List<T> beans = null;
		try {
			if (param == null || param.isEmpty())
				beans = mDAO.queryForAll();
			else {
				QueryBuilder<T, String> queryBuilder = mDAO.queryBuilder();
				// Each non-blank name adds a descending sort key in list order. For example,
				// ["date", "id"] sorts by date DESC and then id DESC.
				for (String columnName : param) {
					if (StringFunction.isNotNull(columnName)) {
						queryBuilder.orderBy(columnName, false);
					}
				}
				beans = queryBuilder.query();
			}
		} catch (Exception e) {
			Lg.print("DBplayer-query", e);
			e.printStackTrace();
		}

		return beans;
	}

	public List<T> queryCity(String cityname) {

		List<T> beans = null;
		try {
			// The wildcards on both sides match the name anywhere inside city_name.
			beans = mDAO.queryBuilder().where()
					.like("city_name", "%" + cityname + "%").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return beans;
	}

	public List<T> queryDis(String citysyso) {

		List<T> beans = null;
		try {
			beans = mDAO.queryBuilder().where().eq("city_syso", citysyso)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return beans;
	}

	public void deleteAll() {
		mDAO.delete(queryAll());
	}

	public void delete(Map<String, Object> param) {
		// Removes exactly the rows that query(param) matches, so a null map deletes every row.
		mDAO.delete(query(param));
	}
	
	public void clearTable(Class<T> clazz){
		try {
			if(clazz != null && mDAO != null){
				// Does nothing if clazz or the DAO is null.
				TableUtils.clearTable(mDAO.getConnectionSource(), clazz);
			}
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void update(T bean) {
		// Inserts the bean when no row has its id, and otherwise updates that row.
		mDAO.createOrUpdate(bean);
	}
}
