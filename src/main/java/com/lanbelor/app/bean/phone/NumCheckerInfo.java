/*
 * Holds one number-check entry as three String fields, each starting empty, with plain getters and
 * setters.
 */
package com.lanbelor.app.bean.phone;

public class NumCheckerInfo
{
    private String CheckStr = "";
    private String Type = "";
    private String ShowName = "";

    public String getCheckStr()
    {
        return CheckStr;
    }

    public void setCheckStr(String checkStr)
    {
        CheckStr = checkStr;
    }

    public String getType()
    {
        return Type;
    }

    public void setType(String type)
    {
        Type = type;
    }

    public String getShowName()
    {
        return ShowName;
    }

    public void setShowName(String showName)
    {
        ShowName = showName;
    }
}
