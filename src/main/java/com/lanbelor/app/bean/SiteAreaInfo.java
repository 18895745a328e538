/*
 * Serializable area that groups cities: an area name and its list of CityInfo, both null until
 * set.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class SiteAreaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String areaName;
	/**
	 * CityInfo is Serializable too, so an area serializes together with its cities when the list
	 * itself is serializable.
	 */
	private List<CityInfo> city;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<CityInfo> getCity() {
		return city;
	}

	public void setCity(List<CityInfo> city) {
		this.city = city;
	}
}
