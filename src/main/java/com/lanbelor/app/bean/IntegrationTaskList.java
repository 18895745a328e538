/*
 * Wraps a list of task entries so the whole set can travel as one Serializable object.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class IntegrationTaskList implements Serializable{

	private static final long serialVersionUID = -8447411878670200601L;
	
	/**
	 * Stored as given, so it stays null until set.
	 */
	private List<IntegrationTaskInfo> pointMissionList;

	public List<IntegrationTaskInfo> getPointMissionList() {
		return pointMissionList;
	}

	public void setPointMissionList(List<IntegrationTaskInfo> pointMissionList) {
		this.pointMissionList = pointMissionList;
	}


	
	
}
