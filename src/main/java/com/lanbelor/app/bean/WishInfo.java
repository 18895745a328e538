/*
 * Holds one wish-list entry as plain get/set state: an e-mail, product fields, an inventory count,
 * delivery and notify flags, two further e-mails, counters and four int type fields. Because
 * wisheList is a List of WishInfo, one instance can also act as the container that carries a whole
 * list of entries alongside totals such as totalWishNum and hasWish. No method checks or changes a
 * value; each getter returns the stored field and each setter overwrites it.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class WishInfo
{
    private String Email;

    /**
     * Nested entries of the same type; null until setWisheList is called, so callers must
     * null-check before iterating.
     */
    private List<WishInfo> wisheList;

    private String productySyno;

    private String productName;

    private String imageUrl;

    /**
     * Kept as a String, so no arithmetic or formatting is applied here.
     */
    private String price;

    private int Invotory;

    /**
     * Boolean fields named with an Is prefix get accessors such as isIsCanDelivery and
     * setIsCanDelivery below.
     */
    private boolean IsCanDelivery;

    private boolean IsNotifyType1;

    private boolean IsNotifyType2;

    private String Email1;
    
    private String Email2;
    
    /**
     * Starts false, so the notify state is off until setNotifyShow(true) is called.
     */
    private boolean notifyShow = false;
    
    private int totalWishNum;
    
    private String hasWish;
   
    /**
     * The four type fields start at 0 and are independent: setting type does not touch type_,
     * type1 or type1_.
     */
    private int status;
    private int type = 0;
    private int type1 = 0;
    private int type_ = 0;
    private int type1_ = 0;
    
    public int getType_()
    {
        return type_;
    }

    public void setType_(int type_)
    {
        this.type_ = type_;
    }

    public int getType1_()
    {
        return type1_;
    }

    public void setType1_(int type1_)
    {
        this.type1_ = type1_;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType1()
    {
        return type1;
    }

    public void setType1(int type1)
    {
        this.type1 = type1;
    }

    public boolean isNotifyShow()
    {
        return notifyShow;
    }

    public void setNotifyShow(boolean notifyShow)
    {
        this.notifyShow = notifyShow;
    }

    public int getTotalWishNum()
    {
        return totalWishNum;
    }

    public void setTotalWishNum(int totalWishNum)
    {
        this.totalWishNum = totalWishNum;
    }

    public String getHasWish()
    {
        return hasWish;
    }

    public void setHasWish(String hasWish)
    {
        this.hasWish = hasWish;
    }

    public String getEmail()
    {
        return Email;
    }

    /**
     * The field name differs from the parameter only by case, so no this qualifier is needed here.
     */
    public void setEmail(String email)
    {
        Email = email;
    }

    public List<WishInfo> getWisheList()
    {
        return wisheList;
    }

    public void setWisheList(List<WishInfo> wisheList)
    {
        this.wisheList = wisheList;
    }

    public String getProductySyno()
    {
        return productySyno;
    }

    public void setProductySyno(String productySyno)
    {
        this.productySyno = productySyno;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public int getInvotory()
    {
        return Invotory;
    }

    public void setInvotory(int invotory)
    {
        Invotory = invotory;
    }

    public boolean isIsCanDelivery()
    {
        return IsCanDelivery;
    }

    public void setIsCanDelivery(boolean isCanDelivery)
    {
        IsCanDelivery = isCanDelivery;
    }

    public boolean isIsNotifyType1()
    {
        return IsNotifyType1;
    }

    public void setIsNotifyType1(boolean isNotifyType1)
    {
        IsNotifyType1 = isNotifyType1;
    }

    public boolean isIsNotifyType2()
    {
        return IsNotifyType2;
    }

    public void setIsNotifyType2(boolean isNotifyType2)
    {
        IsNotifyType2 = isNotifyType2;
    }

    public String getEmail1()
    {
        return Email1;
    }

    public void setEmail1(String email1)
    {
        Email1 = email1;
    }

    public String getEmail2()
    {
        return Email2;
    }

    public void setEmail2(String email2)
    {
        Email2 = email2;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
