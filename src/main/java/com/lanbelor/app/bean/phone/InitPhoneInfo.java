/*
 * Groups a type name and number with its card options and number checkers. Both lists are guarded
 * the same way: each getter hands back a fresh copy, and each setter appends to the held list
 * instead of replacing it.
 */
package com.lanbelor.app.bean.phone;

import com.lanbelor.app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class InitPhoneInfo{
    private List<CardInfo> cardList = new ArrayList<CardInfo>();
    private String  TypeName = "";
    private String TypeSysNo = "";
    private List<NumCheckerInfo> NumChecker = new ArrayList<NumCheckerInfo>();
    
    /**
     * Builds a new ArrayList, so a caller that adds to or clears the result never changes the held
     * cardList.
     */
    public List<CardInfo> getCardList()
    {
        List<CardInfo> result = new ArrayList<CardInfo>();
        if (!CollectionUtils.isEmpty(cardList))
        {
            result.addAll(cardList);
        }
        return result;
    }
    /**
     * Appends: setCardList([a]) then setCardList([b]) leaves [a, b]. An argument that
     * CollectionUtils.isEmpty reports empty leaves the list unchanged.
     */
    public void setCardList(List<CardInfo> cardList)
    {
        if(this.cardList == null)
        {
            this.cardList = new ArrayList<CardInfo>();
        }
        if(!CollectionUtils.isEmpty(cardList))
        {
            this.cardList.addAll(cardList);
        }
    }
    public String getTypeName()
    {
        return TypeName;
    }
    public void setTypeName(String typeName)
    {
        TypeName = typeName;
    }
    public String getTypeSysNo()
    {
        return TypeSysNo;
    }
    public void setTypeSysNo(String typeSysNo)
    {
        TypeSysNo = typeSysNo;
    }
    public List<NumCheckerInfo> getNumChecker()
    {
        List<NumCheckerInfo> result = new ArrayList<NumCheckerInfo>();
        if (!CollectionUtils.isEmpty(NumChecker))
        {
            result.addAll(NumChecker);
        }
        return result;
    }
    /**
     * Same append rule as setCardList; there is no way here to remove or reset checkers.
     */
    public void setNumChecker(List<NumCheckerInfo> numChecker)
    {
        if(NumChecker == null)
        {
            NumChecker = new ArrayList<NumCheckerInfo>();
        }
        if(!CollectionUtils.isEmpty(numChecker))
        {
            NumChecker.addAll(numChecker);
        }
    }  
}
