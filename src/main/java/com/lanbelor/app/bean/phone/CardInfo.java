/*
 * Holds one card option as four String fields, each starting as an empty string. Amt and ShowAmt
 * are kept separately, and neither accessor converts or derives one value from the other.
 */
package com.lanbelor.app.bean.phone;

public class CardInfo
{
    private String Amt = "";
    private String ShowAmt = "";
    private String SysNo = "";
    private String type = "";

    public String getAmt()
    {
        return Amt;
    }
    public void setAmt(String amt)
    {
        Amt = amt;
    }
    public String getShowAmt()
    {
        return ShowAmt;
    }
    public void setShowAmt(String showAmt)
    {
        ShowAmt = showAmt;
    }
    public String getSysNo()
    {
        return SysNo;
    }
    public void setSysNo(String sysNo)
    {
        SysNo = sysNo;
    }
    public String getType()
    {
        return type;
    }
    public void setType(String type)
    {
        this.type = type;
    }
}
