/*
 * Holds one order: its SOID, order date, a return flag and the list of FixProductInfo lines in it.
 * isReturn starts as "0" and productList starts empty, so a fresh instance is never null on these.
 */
package com.lanbelor.app.bean.fix;

import java.util.ArrayList;
import java.util.List;

public class FixSoInfo
{

    private String SOID = "";
    private String orderDate = "";
    private String isReturn = "0";
    private List<FixProductInfo> productList = new ArrayList<FixProductInfo>();

    public String getSOID()
    {
        return SOID;
    }

    public void setSOID(String sOID)
    {
        SOID = sOID;
    }

    public String getOrderDate()
    {
        return orderDate;
    }

    public void setOrderDate(String orderDate)
    {
        this.orderDate = orderDate;
    }

    public List<FixProductInfo> getProductList()
    {
        return productList;
    }

    public void setProductList(List<FixProductInfo> productList)
    {
        // Replaces the list reference, so a later null argument leaves getProductList returning
        // null.
        this.productList = productList;
    }

    public String getIsReturn()
    {
        return isReturn;
    }

    public void setIsReturn(String isReturn)
    {
        this.isReturn = isReturn;
    }

}
