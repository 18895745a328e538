package com.lanbelor.app.bean;

/**
 * Reply envelope. data holds the reply's "data" value as JSON text (an object or array is kept as
 * its text), requestKey is put in by BasicRequest, obj carries the raw bytes of a byte request.
 */
public class Basebean {

	private String error;
	private String message;
	private String data;
	private String requestKey;
	private Object obj;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getRequestKey() {
		return requestKey;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
