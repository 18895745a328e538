/*
 * Describes one task entry through four text fields and two boolean flags, each with a plain
 * accessor pair and no validation.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class IntegrationTaskInfo implements Serializable{

	private static final long serialVersionUID = 4569371959766933286L;
	private String desception;//内容
	private String  missionKey;//任务键
	/**
	 * Its getter is named isDisable, so bean-style tools see the property as disable.
	 */
	private boolean disable;//置灰
	/**
	 * Kept as a string, so any bounds it holds are neither parsed nor checked here.
	 */
	private String  pointRange ;//任务的范围
	/**
	 * Like disable, this primitive boolean is false until set.
	 */
	private boolean showMission;//是否显示签到圆点
	private String title;//标题
	public String getDesception() {
		return desception;
	}
	public void setDesception(String desception) {
		this.desception = desception;
	}
	public boolean isDisable() {
		return disable;
	}
	public void setDisable(boolean disable) {
		this.disable = disable;
	}
	public String getMissionKey() {
		return missionKey;
	}
	public void setMissionKey(String missionKey) {
		this.missionKey = missionKey;
	}
	public String getPointRange() {
		return pointRange;
	}
	public void setPointRange(String pointRange) {
		this.pointRange = pointRange;
	}
	public boolean isShowMission() {
		return showMission;
	}
	public void setShowMission(boolean showMission) {
		this.showMission = showMission;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
