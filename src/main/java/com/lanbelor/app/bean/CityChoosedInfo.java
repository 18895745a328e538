/*
 * Holds one city entry with its delivery and website numbers, all kept as Strings with no parsing
 * or validation. Unlike CustomerInfo it does not implement Serializable, so it cannot be written
 * with ObjectOutputStream.
 */
package com.lanbelor.app.bean;

public class CityChoosedInfo {
	private String City;
	/**
	 * Kept as a String, so comparing it with int SysNo fields elsewhere needs an explicit
	 * conversion.
	 */
	private String DeliverySysNo;
	private String FirstPinYin;
	private String Recommendation;
	private String WebSiteSysNo;

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getDeliverySysNo() {
		return DeliverySysNo;
	}

	public void setDeliverySysNo(String deliverySysNo) {
		DeliverySysNo = deliverySysNo;
	}

	public String getFirstPinYin() {
		return FirstPinYin;
	}

	public void setFirstPinYin(String firstPinYin) {
		FirstPinYin = firstPinYin;
	}

	public String getRecommendation() {
		return Recommendation;
	}

	public void setRecommendation(String recommendation) {
		Recommendation = recommendation;
	}

	public String getWebSiteSysNo() {
		return WebSiteSysNo;
	}

	public void setWebSiteSysNo(String webSiteSysNo) {
		WebSiteSysNo = webSiteSysNo;
	}

}
