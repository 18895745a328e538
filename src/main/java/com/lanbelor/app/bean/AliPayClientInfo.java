/*
 * Holds three strings for an Alipay client payment: the payment info text, an out trade number and
 * a URL. It has plain getters and setters and no checks.
 */
package com.lanbelor.app.bean;


public class AliPayClientInfo {

	private String aliPayInfo;
	private String outtradeno;
	private String url;

	public String getAliPayInfo() {
		return aliPayInfo;
	}

	public void setAliPayInfo(String aliPayInfo) {
		this.aliPayInfo = aliPayInfo;
	}

	public String getOuttradeno() {
		return outtradeno;
	}

	public void setOuttradeno(String outtradeno) {
		this.outtradeno = outtradeno;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
