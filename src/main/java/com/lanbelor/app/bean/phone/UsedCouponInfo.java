/*
 * Holds a coupon's number, code, name, amounts, validity window and type, and is Serializable. The
 * validity getters format their stored values through StringFunction, so they return a different
 * form than their setters take.
 */
package com.lanbelor.app.bean.phone;

import com.lanbelor.app.util.StringFunction;

import java.io.Serializable;

public class UsedCouponInfo implements Serializable
{
    /**
     * Fixed so serialized instances stay readable; changing it makes Java serialization reject
     * previously stored objects.
     */
    private static final long serialVersionUID = 7045517776409114389L;
    private int sysNo;
    private String couponCode;
    private String couponName;
    private String couponAmt;
    private String saleAmt;
    private String validTimeFrom;
    private String validTimeTo;
	private String couponType;

    public int getSysNo()
    {
        return sysNo;
    }
    public void setSysNo(int sysNo)
    {
        this.sysNo = sysNo;
    }
    public String getCouponCode()
    {
        return couponCode;
    }
    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }
    public String getCouponName()
    {
        return couponName;
    }
    public void setCouponName(String couponName)
    {
        this.couponName = couponName;
    }
    public String getCouponAmt()
    {
        return couponAmt;
    }
    public void setCouponAmt(String couponAmt)
    {
        this.couponAmt = couponAmt;
    }
    public String getSaleAmt()
    {
        return saleAmt;
    }
    public void setSaleAmt(String saleAmt)
    {
        this.saleAmt = saleAmt;
    }
    public String getValidTimeFrom()
    {
        // When StringFunction.isNotNull accepts the stored value, passes it with the "yyyy-MM-dd"
        // pattern to StringFunction.timeStampDate; otherwise returns "". Feeding this result back
        // into the setter stores the formatted text, not the original value.
        return StringFunction.isNotNull(validTimeFrom) ? StringFunction.timeStampDate(validTimeFrom, "yyyy-MM-dd") : "";
    }
    public void setValidTimeFrom(String validTimeFrom)
    {
        // Stores the raw value unformatted; formatting happens only on read.
        this.validTimeFrom = validTimeFrom;
    }
    public String getValidTimeTo()
    {
        // Formats exactly as getValidTimeFrom does, with the same "" fallback.
        return StringFunction.isNotNull(validTimeTo) ? StringFunction.timeStampDate(validTimeTo, "yyyy-MM-dd") : "";
    }
    public void setValidTimeTo(String validTimeTo)
    {
        this.validTimeTo = validTimeTo;
    }
	public String getCouponType()
	{
		return couponType;
	}
	public void setCouponType(String couponType)
	{
		this.couponType = couponType;
	}
}
