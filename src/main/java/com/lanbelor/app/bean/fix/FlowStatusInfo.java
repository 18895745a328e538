/*
 * One step of a process log: a date string and its log text, with plain accessors.
 */
package com.lanbelor.app.bean.fix;


public class FlowStatusInfo {

	private String date;
	private String log;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}
}
