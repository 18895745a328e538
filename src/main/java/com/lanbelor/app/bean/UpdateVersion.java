/*
 * Holds a version string and a download URL for an app update; no comparison or check happens
 * here.
 */
package com.lanbelor.app.bean;


public class UpdateVersion {

	private String version;
	private String downloadURL;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}
}
