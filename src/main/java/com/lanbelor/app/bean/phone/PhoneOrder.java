/*
 * Holds one phone order: cell phone, an int SysNo, SOID, and two String amounts, ShowAmnout and
 * Amnount. Fields start null apart from SysNo, which starts at 0, and no accessor converts them.
 */
package com.lanbelor.app.bean.phone;

public class PhoneOrder
{

    private String CellPhone;

    private int SysNo;

    private String SOID;
    private String ShowAmnout;
    private String Amnount;

    public String getShowAmnout()
    {
        return ShowAmnout;
    }

    public void setShowAmnout(String showAmnout)
    {
        ShowAmnout = showAmnout;
    }

    public String getCellPhone()
    {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone)
    {
        CellPhone = cellPhone;
    }

    public int getSysNo()
    {
        return SysNo;
    }

    public void setSysNo(int sysNo)
    {
        SysNo = sysNo;
    }

    public String getSOID()
    {
        return SOID;
    }

    public void setSOID(String sOID)
    {
        SOID = sOID;
    }

    public String getAmnount()
    {
        return Amnount;
    }

    public void setAmnount(String amnount)
    {
        Amnount = amnount;
    }

}
