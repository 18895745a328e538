/*
 * ORMLite entity for one row of AreaTable, carrying province, city and district numbers and names
 * plus a parent id. The districts and citys lists have no @DatabaseField, so they live only in
 * memory. Their setters append to lazily created lists, and their getters hand out fresh copies.
 */
package com.lanbelor.app.bean;

import com.lanbelor.app.util.CollectionUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName="AreaTable")
public class AreaInfo implements Serializable {
	private static final long serialVersionUID = 7679218382322119425L;
	/**
	 * Left at 0 so ORMLite generates the id when the row is inserted.
	 */
	@DatabaseField(columnName = "id",generatedId = true)
	private int id = 0;
	@DatabaseField(columnName = "sysno")
	private int sysno;//省区ID
	@DatabaseField(columnName = "district_name")
	private String districtname;//省区名称
	/**
	 * The column is spelled "city_syso"; renaming it would stop reading rows already stored under
	 * that name.
	 */
	@DatabaseField(columnName = "city_syso")
	private int citySyso;//市ID
	@DatabaseField(columnName = "city_name")
	private String cityName;//市名称
	@DatabaseField(columnName = "province_sysno")
	private int provinceSysno;
	@DatabaseField(columnName = "province_name")
	private String provinceName;
	/**
	 * Stored as a String defaulting to "", unlike the int number fields.
	 */
	@DatabaseField(columnName = "parent_id")
	private String parentId="";
	private List<AreaInfo> districts;
	private List<AreaInfo> citys;
	public int getProvinceSysno() {
		return provinceSysno;
	}

	public void setProvinceSysno(int provinceSysno) {
		this.provinceSysno = provinceSysno;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * Returns a new list on each call, so adding to or removing from it leaves citys unchanged; a
	 * null or empty citys gives an empty list.
	 */
	public List<AreaInfo> getCitys() {
		List<AreaInfo> list = new ArrayList<AreaInfo>();
		if(!CollectionUtils.isEmpty(citys)){
			list.addAll(citys);
		}
		return list;
	}

	/**
	 * Appends rather than replaces: setCitys([a]) then setCitys([b]) leaves [a, b]. A null or
	 * empty argument only creates the empty list.
	 */
	public void setCitys(List<AreaInfo> citys) {
		if(this.citys == null){
			this.citys = new ArrayList<AreaInfo>();
		}
		if(!CollectionUtils.isEmpty(citys)){
			this.citys.addAll(citys);
		}
	}

	public int getCitySyso() {
		return citySyso;
	}

	public void setCitySyso(int citySyso) {
		this.citySyso = citySyso;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	

	public List<AreaInfo> getDistricts() {
		List<AreaInfo> list = new ArrayList<AreaInfo>();
		if(!CollectionUtils.isEmpty(districts)){
			list.addAll(districts);
		}
		return list;
	}

	/**
	 * Same append rule as setCitys, applied to districts.
	 */
	public void setDistricts(List<AreaInfo> districts) {
		if(this.districts == null){
			this.districts = new ArrayList<AreaInfo>();
		}
		if(!CollectionUtils.isEmpty(districts)){
			this.districts.addAll(districts);
		}
	}

	public int getSysno() {
		return sysno;
	}

	public void setSysno(int sysno) {
		this.sysno = sysno;
	}

	public String getDistrictname() {
		return districtname;
	}

	public void setDistrictname(String districtname) {
		this.districtname = districtname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	

}
