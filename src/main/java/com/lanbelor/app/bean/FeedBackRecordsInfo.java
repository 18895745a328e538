/*
 * Holds one feedback record as four string fields with plain getters and setters and no checks, so
 * any field stays null until it is set.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class FeedBackRecordsInfo implements Serializable{
	
   /**
    * The fixed serialVersionUID keeps serialized instances readable for as long as it is left
    * unchanged.
    */
   private static final long serialVersionUID = 4774720230035544181L;
   
   private String sysNo;
   private String desception; //反馈内容
   private String createTime;
   private String replyStatus;
public String getSysNo() {
	return sysNo;
}
public void setSysNo(String sysNo) {
	this.sysNo = sysNo;
}
public String getDesception() {
	return desception;
}
public void setDesception(String desception) {
	this.desception = desception;
}
public String getCreateTime() {
	return createTime;
}
public void setCreateTime(String createTime) {
	this.createTime = createTime;
}
public String getReplyStatus() {
	return replyStatus;
}
public void setReplyStatus(String replyStatus) {
	this.replyStatus = replyStatus;
}
   
   
}
