/*
 * Carries one product line as six String fields and makes it Parcelable so it can travel through
 * an Android Parcel. writeToParcel writes the six values in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field must change both methods together, or values land in the wrong fields.
 */
package com.lanbelor.app.bean.fix;

import android.os.Parcel;
import android.os.Parcelable;

public class FixProductInfo implements Parcelable
{

    /**
     * All fields start as empty strings rather than null.
     */
    private String isGift = "";
    private String productLink = "";
    private String productName = "";
    private String productSmPSrc = "";
    private String productSysNo = "";
    private String quantity = "";

    
    public FixProductInfo()
    {

    }

    public String getIsGift()
    {
        return isGift;
    }

    public void setIsGift(String isGift)
    {
        this.isGift = isGift;
    }

    public String getProductLink()
    {
        return productLink;
    }

    public void setProductLink(String productLink)
    {
        this.productLink = productLink;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getProductSmPSrc()
    {
        return productSmPSrc;
    }

    public void setProductSmPSrc(String productSmPSrc)
    {
        this.productSmPSrc = productSmPSrc;
    }

    public String getProductSysNo()
    {
        return productSysNo;
    }

    public void setProductSysNo(String productSysNo)
    {
        this.productSysNo = productSysNo;
    }

    public String getQuantity()
    {
        return quantity;
    }

    public void setQuantity(String quantity)
    {
        this.quantity = quantity;
    }

    @Override
    public int describeContents()
    {
        // Returns 0, meaning the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // With a null Parcel nothing is written and no exception is raised.
        if (dest != null)
        {
            dest.writeString(getIsGift());
            dest.writeString(getProductLink());
            dest.writeString(getProductName());
            dest.writeString(getProductSmPSrc());
            dest.writeString(getProductSysNo());
            dest.writeString(getQuantity());
        }
    }
    
    public static final Parcelable.Creator<FixProductInfo> CREATOR=new Creator<FixProductInfo>()
    {
        @Override
        public FixProductInfo[] newArray(int size)
        {
            return new FixProductInfo[size];
        }

        @Override
        public FixProductInfo createFromParcel(Parcel source)
        {
            FixProductInfo fixinfo = null;
            if (source != null)
            {
                fixinfo = new FixProductInfo();
                fixinfo.setIsGift(source.readString());
                fixinfo.setProductLink(source.readString());
                fixinfo.setProductName(source.readString());
                fixinfo.setProductSmPSrc(source.readString());
                fixinfo.setProductSysNo(source.readString());
                fixinfo.setQuantity(source.readString());
            }
            return fixinfo;
        }
    };
}
