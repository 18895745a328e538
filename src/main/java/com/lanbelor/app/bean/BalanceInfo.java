/*
 * Serializable holder for an account balance: the usable and the total amounts as doubles, plus a
 * message string.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class BalanceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Doubles store amounts in binary floating point, so a value such as 0.1 is not exact and
	 * should be formatted before it is shown.
	 */
	private double canUseBalance;
	private double totalBalance;
	private String message;

	public double getCanUseBalance() {
		return canUseBalance;
	}

	public void setCanUseBalance(double canUseBalance) {
		this.canUseBalance = canUseBalance;
	}

	public double getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(double totalBalance) {
		this.totalBalance = totalBalance;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
