/*
 * Holds an invitation code with two counts, a maximum and a current number; the setters store
 * values as given, so nothing here keeps the count at or below the maximum.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class InvitationCodeInfo implements Serializable{
	
  private static final long serialVersionUID = -6990733676482242848L;
  private String invitationCode;
  /**
   * Both counts are primitive ints, so a fresh instance reports zero for each until the setters
   * run.
   */
  private int maxInvitationCodeCount;
  private int countInvitationCode;
  public String getInvitationCode() {
	return invitationCode;
  }
  public void setInvitationCode(String invitationCode) {
	this.invitationCode = invitationCode;
  }
  public int getMaxInvitationCodeCount() {
	return maxInvitationCodeCount;
  }
  public void setMaxInvitationCodeCount(int maxInvitationCodeCount) {
	this.maxInvitationCodeCount = maxInvitationCodeCount;
  }
   public int getCountInvitationCode() {
	return countInvitationCode;
  }
  public void setCountInvitationCode(int countInvitationCode) {
	this.countInvitationCode = countInvitationCode;
  }

  
  
  

  
  
}
