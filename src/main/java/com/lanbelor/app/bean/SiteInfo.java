package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class SiteInfo implements Serializable {
	private static final long serialVersionUID = -4276886841215331346L;
	/**
	 * These fields have package access, so code in com.lanbelor.app.bean can read or replace them
	 * without the setters.
	 */
	List<SiteAreaInfo> areaInfos;
	List<CityInfo> hotCityInfos;
			
	public List<SiteAreaInfo> getAreaInfos() {
		return areaInfos;
	}

	public void setAreaInfos(List<SiteAreaInfo> areaInfos) {
		this.areaInfos = areaInfos;
	}

	public List<CityInfo> getHotCityInfos() {
		return hotCityInfos;
	}

	public void setHotCityInfos(List<CityInfo> hotCityInfos) {
		this.hotCityInfos = hotCityInfos;
	}	
}
