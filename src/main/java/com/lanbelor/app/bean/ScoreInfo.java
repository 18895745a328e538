/*
 * Serializable points summary: usable points, the total, the maximum and a message string.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class ScoreInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * All three counts are ints, so each reads 0 when never set. None is checked against the
	 * others, so canUseScore may exceed maxScore.
	 */
	private int canUseScore;
	private int total;
	private int maxScore;
	private String message;

	public int getCanUseScore() {
		return canUseScore;
	}

	public void setCanUseScore(int canUseScore) {
		this.canUseScore = canUseScore;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
