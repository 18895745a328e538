/*
 * Serializable city entry: a name, a city number kept as text, an int newCity marker and a
 * recommendation string.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class CityInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cityName;
	private String cityNo;
	/**
	 * This is an int, so it reads 0 when it was never set, unlike the string fields, which read
	 * null.
	 */
	private int newCity;
	private String newRecommendation;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityNo() {
		return cityNo;
	}

	public void setCityNo(String cityNo) {
		this.cityNo = cityNo;
	}

	public int getNewCity() {
		return newCity;
	}

	public void setNewCity(int newCity) {
		this.newCity = newCity;
	}

	public String getNewRecommendation() {
		return newRecommendation;
	}

	public void setNewRecommendation(String newRecommendation) {
		this.newRecommendation = newRecommendation;
	}
}
