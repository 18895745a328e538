/*
 * One gift card of the user: its ID, its total and remaining amounts, and valid-from and valid-to
 * dates, all kept as strings.
 */
package com.lanbelor.app.bean;


public class UserGiftCard {

	private String cardID;
	/**
	 * Amounts are text, so sums or comparisons need parsing first. Nothing here checks that
	 * leftAmount stays within totalAmount.
	 */
	private String totalAmount;
	private String leftAmount;
	private String validateFromDate;
	private String validateToDate;

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getLeftAmount() {
		return leftAmount;
	}

	public void setLeftAmount(String leftAmount) {
		this.leftAmount = leftAmount;
	}

	public String getValidateFromDate() {
		return validateFromDate;
	}

	public void setValidateFromDate(String validateFromDate) {
		this.validateFromDate = validateFromDate;
	}

	public String getValidateToDate() {
		return validateToDate;
	}

	public void setValidateToDate(String validateToDate) {
		this.validateToDate = validateToDate;
	}
}
