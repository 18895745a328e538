/*
 * Describes a shopping-cart bundle promotion as a serializable object. Rule-level data sits beside
 * the items list of SaleRuleItemInfo that belong to the rule: its id, name, total discount,
 * original and current price sums, and stock flag. The same class also carries product-level
 * fields (link, name, image source, price, quantity) and a nested appProduct list of SaleRuleInfo.
 * One type can therefore serve both as a rule and as an entry inside another rule. Every accessor
 * stores or returns its field unchanged, and no totals are derived from the items.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车套装
 *
 */

public class SaleRuleInfo implements Serializable
{

    /**
     * Serialization version id; serializing an instance also writes the items and appProduct lists
     * along with it.
     */
    private static final long serialVersionUID = -6162500498686169523L;
    //活动id
    private int saleRuleSysNo;
    //活动名称
    private String saleRuleName;
    //促销的金额
    private BigDecimal totalDiscount;
    //描述
    private String desc;
    //商品原价的总和
    private BigDecimal countPriceAct;
    //现价总和
    private BigDecimal countprice;
    /**
     * Numeric flag kept as int; an unset value reads as 0 and cannot be told apart from a supplied
     * 0.
     */
    private int isHasQty;
    //活动的所有商品列表
    private List<SaleRuleItemInfo> items;
    /**
     * sysNo is text while saleRuleSysNo is an int; they are separate fields and nothing keeps them
     * equal.
     */
    private String sysNo;
    private String title;
    private String value;
    private String saleCountlist;
    /**
     * selectedSum, selectedOldSum and selectedBetter are strings, not BigDecimal like countprice
     * and countPriceAct. They are not computed from the items and must be parsed before any
     * arithmetic.
     */
    private String selectedSum;
    private String selectedOldSum;
    private String selectedBetter;
    /**
     * Self-typed list: each element is a full SaleRuleInfo, so product entries can reuse the
     * product-level fields below; this class puts no limit on nesting depth.
     */
    private List<SaleRuleInfo> appProduct;

    private String productLink;
    private String productName;
    private String promotionWord;
    private String productBigPSrc;
    /**
     * price is text and is separate from the BigDecimal countprice sum.
     */
    private String price;
    //数量
    private String quantity;

    public int getSaleRuleSysNo()
    {
        return saleRuleSysNo;
    }

    public void setSaleRuleSysNo(int saleRuleSysNo)
    {
        this.saleRuleSysNo = saleRuleSysNo;
    }

    public String getSaleRuleName()
    {
        return saleRuleName;
    }

    public void setSaleRuleName(String saleRuleName)
    {
        this.saleRuleName = saleRuleName;
    }

    public BigDecimal getTotalDiscount()
    {
        return totalDiscount;
    }

    public void setTotalDiscount(BigDecimal totalDiscount)
    {
        this.totalDiscount = totalDiscount;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public BigDecimal getCountPriceAct()
    {
        return countPriceAct;
    }

    public void setCountPriceAct(BigDecimal countPriceAct)
    {
        this.countPriceAct = countPriceAct;
    }

    public BigDecimal getCountprice()
    {
        return countprice;
    }

    public void setCountprice(BigDecimal countprice)
    {
        this.countprice = countprice;
    }

    public int getIsHasQty()
    {
        return isHasQty;
    }

    public void setIsHasQty(int isHasQty)
    {
        this.isHasQty = isHasQty;
    }

    public List<SaleRuleItemInfo> getItems()
    {
        return items;
    }

    public void setItems(List<SaleRuleItemInfo> items)
    {
        // Keeps the caller's list reference, so later changes to that list show up through
        // getItems.
        this.items = items;
    }

    public String getSysNo()
    {
        return sysNo;
    }

    public void setSysNo(String sysNo)
    {
        this.sysNo = sysNo;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getSaleCountlist()
    {
        return saleCountlist;
    }

    public void setSaleCountlist(String saleCountlist)
    {
        this.saleCountlist = saleCountlist;
    }

    public String getSelectedSum()
    {
        return selectedSum;
    }

    public void setSelectedSum(String selectedSum)
    {
        this.selectedSum = selectedSum;
    }

    public String getSelectedOldSum()
    {
        return selectedOldSum;
    }

    public void setSelectedOldSum(String selectedOldSum)
    {
        this.selectedOldSum = selectedOldSum;
    }

    public String getSelectedBetter()
    {
        return selectedBetter;
    }

    public void setSelectedBetter(String selectedBetter)
    {
        this.selectedBetter = selectedBetter;
    }

    public List<SaleRuleInfo> getAppProduct()
    {
        return appProduct;
    }

    public void setAppProduct(List<SaleRuleInfo> appProduct)
    {
        this.appProduct = appProduct;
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

    public String getPromotionWord()
    {
        return promotionWord;
    }

    public void setPromotionWord(String promotionWord)
    {
        this.promotionWord = promotionWord;
    }

    public String getProductBigPSrc()
    {
        return productBigPSrc;
    }

    public void setProductBigPSrc(String productBigPSrc)
    {
        this.productBigPSrc = productBigPSrc;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public String getQuantity()
    {
        return quantity;
    }

    public void setQuantity(String quantity)
    {
        this.quantity = quantity;
    }
}
