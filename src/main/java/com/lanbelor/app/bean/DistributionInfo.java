/*
 * Serializable delivery option: a display name, a value string and an isSelected flag kept as text
 * rather than a boolean.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class DistributionInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String distributionName;
	private String value;
	/**
	 * The flag is text and is null when never set, so check for null before comparing its content.
	 */
	private String isSelected;

	public String getDistributionName() {
		return distributionName;
	}

	public void setDistributionName(String distributionName) {
		this.distributionName = distributionName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}
}
