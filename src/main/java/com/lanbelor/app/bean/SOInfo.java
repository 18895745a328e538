/*
 * Holds one order's data as a plain serializable object, filled through setters and read back
 * unchanged by getters, with one exception: the order date. getOrderDate is the only derived
 * value. When StringFunction.isNotNull accepts the stored text, it returns
 * StringFunction.timeStampDate(orderDate, "yyyy-MM-dd"); otherwise it returns the stored value as
 * is. Money comes in two shapes: BigDecimal amounts such as soAmt and needPay, and text amounts
 * such as totalAmt and nOrderAmt. Nothing here converts between the two shapes or checks that the
 * parts add up.
 */
package com.lanbelor.app.bean;

import com.lanbelor.app.util.StringFunction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单信息
 *
 */

public class SOInfo implements Serializable
{

    /**
     * Fixed version id for Java serialization; changing it makes earlier serialized SOInfo streams
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5551522868194065616L;
    /**
     * Primitive int fields such as nOrder, SysNo, status, gpSysNo and totalQty read as 0 when
     * never set, so a real 0 cannot be told apart from a missing value.
     */
    private int nOrder;
    private String type;
    private String nOrderAmt;
    /**
     * Capitalized fields (SysNo, SOID, Recommender, SalesClerk, BuyerMessage, RequestInvoiceType,
     * ReceiveName) differ from their setter parameters only in case, which is why those setters
     * assign without this.
     */
    private int SysNo;
    private String SOID;
    private String Recommender;
    private String SalesClerk;
    /**
     * BigDecimal amounts stay null until set, and no getter supplies a zero default, so any
     * arithmetic on them must check for null first.
     */
    private BigDecimal balancePayAmt;
    private String memo;
    private String payTypeID;
    private String payTypeName;
    private int status;
    private String statusName;
    private String totalAmt;
    private BigDecimal soAmt;
    private BigDecimal shipPrice;
    private BigDecimal discountAmt;
    private BigDecimal pointPay;
    private BigDecimal couponAmt;
    private BigDecimal giftCardPay;
    /**
     * needPay is stored as given and is never recomputed from soAmt, shipPrice, discountAmt,
     * pointPay, couponAmt, giftCardPay or balancePayAmt.
     */
    private BigDecimal needPay;
    private String receiveContact;
    private String receiveCellPhone;
    private String receiveAddress;
    private String distributionRequire;
    private String shipTypeName;
    private String imageUrl;
    /**
     * productList and soinfo are independent lists of the same element type; setting one leaves
     * the other untouched.
     */
    private List<ProductInfo> productList;
    private int gpSysNo;
    private int totalQty;
    /**
     * The flags isNeedPay, isCancelOrder, isCanBuy and canAbondon are raw strings whose accepted
     * values are not checked here, so callers must compare them against the exact text they were
     * given.
     */
    private String isNeedPay;
    private String isCancelOrder;
    private String isCanBuy;
    //订单列表--------------------
    private String canAbondon;
    //订单详情----------------------
    private List<ProductInfo> soinfo;
    private List<OrderDetailBean.OrderTrackBean> orderTrack;
    /**
     * track has the same element type as orderTrack, but nothing copies between them, so filling
     * only one leaves the other null.
     */
    private List<OrderDetailBean.OrderTrackBean> track;
    /**
     * Holds the raw order date; the formatted form exists only through getOrderDate.
     */
    private String orderDate;
    private String BuyerMessage;
    private String RequestInvoiceType;
    private String ReceiveName;

    public String getBuyerMessage()
    {
        return BuyerMessage;
    }

    public void setBuyerMessage(String buyerMessage)
    {
        BuyerMessage = buyerMessage;
    }

    public String getRecommender()
    {
        return Recommender;
    }

    public void setRecommender(String recommender)
    {
        Recommender = recommender;
    }

    public String getSalesClerk()
    {
        return SalesClerk;
    }

    public void setSalesClerk(String salesClerk)
    {
        SalesClerk = salesClerk;
    }

    public int getnOrder()
    {
        return nOrder;
    }

    public void setnOrder(int nOrder)
    {
        this.nOrder = nOrder;
    }

    public String getnOrderAmt()
    {
        return nOrderAmt;
    }

    public void setnOrderAmt(String nOrderAmt)
    {
        this.nOrderAmt = nOrderAmt;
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

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getStatusName()
    {
        return statusName;
    }

    public void setStatusName(String statusName)
    {
        this.statusName = statusName;
    }

    public BigDecimal getSoAmt()
    {
        return soAmt;
    }

    public void setSoAmt(BigDecimal soAmt)
    {
        this.soAmt = soAmt;
    }

    public BigDecimal getShipPrice()
    {
        return shipPrice;
    }

    public void setShipPrice(BigDecimal shipPrice)
    {
        this.shipPrice = shipPrice;
    }

    public BigDecimal getBalancePayAmt()
    {
        return balancePayAmt;
    }

    public void setBalancePayAmt(BigDecimal balancePayAmt)
    {
        this.balancePayAmt = balancePayAmt;
    }

    public BigDecimal getPointPay()
    {
        return pointPay;
    }

    public void setPointPay(BigDecimal pointPay)
    {
        this.pointPay = pointPay;
    }

    public BigDecimal getCouponAmt()
    {
        return couponAmt;
    }

    public void setCouponAmt(BigDecimal couponAmt)
    {
        this.couponAmt = couponAmt;
    }

    public BigDecimal getGiftCardPay()
    {
        return giftCardPay;
    }

    public void setGiftCardPay(BigDecimal giftCardPay)
    {
        this.giftCardPay = giftCardPay;
    }

    /**
     * totalAmt is text, unlike the BigDecimal soAmt, so it is kept exactly as supplied with no
     * parsing or rounding.
     */
    public void setTotalAmt(String totalAmt)
    {
        this.totalAmt = totalAmt;
    }

    public String getTotalAmt()
    {
        return totalAmt;
    }

    public BigDecimal getDiscountAmt()
    {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt)
    {
        this.discountAmt = discountAmt;
    }

    public BigDecimal getNeedPay()
    {
        return needPay;
    }

    public void setNeedPay(BigDecimal needPay)
    {
        this.needPay = needPay;
    }

    public String getReceiveContact()
    {
        return receiveContact;
    }

    public void setReceiveContact(String receiveContact)
    {
        this.receiveContact = receiveContact;
    }

    public String getReceiveCellPhone()
    {
        return receiveCellPhone;
    }

    public void setReceiveCellPhone(String receiveCellPhone)
    {
        this.receiveCellPhone = receiveCellPhone;
    }

    public String getReceiveAddress()
    {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress)
    {
        this.receiveAddress = receiveAddress;
    }

    public String getCanAbondon()
    {
        return canAbondon;
    }

    public void setCanAbondon(String canAbondon)
    {
        this.canAbondon = canAbondon;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getMemo()
    {
        return memo;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public String getPayTypeID()
    {
        return payTypeID;
    }

    public void setPayTypeID(String payTypeID)
    {
        this.payTypeID = payTypeID;
    }

    public String getPayTypeName()
    {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName)
    {
        this.payTypeName = payTypeName;
    }

    public String getShipTypeName()
    {
        return shipTypeName;
    }

    public void setShipTypeName(String shipTypeName)
    {
        this.shipTypeName = shipTypeName;
    }

    public String getDistributionRequire()
    {
        return distributionRequire;
    }

    public void setDistributionRequire(String distributionRequire)
    {
        this.distributionRequire = distributionRequire;
    }

    public List<ProductInfo> getSoinfo()
    {
        return soinfo;
    }

    public void setSoinfo(List<ProductInfo> soinfo)
    {
        this.soinfo = soinfo;
    }

    public List<OrderDetailBean.OrderTrackBean> getOrderTrack()
    {
        return orderTrack;
    }

    public void setOrderTrack(List<OrderDetailBean.OrderTrackBean> orderTrack)
    {
        this.orderTrack = orderTrack;
    }

    public String getOrderDate()
    {
        // Formats on every call rather than once; a value that isNotNull rejects, such as a
        // missing date, is passed back untouched.
        return StringFunction.isNotNull(orderDate) ? StringFunction.timeStampDate(orderDate, "yyyy-MM-dd") : orderDate;
    }

    public void setOrderDate(String orderDate)
    {
        // Stores the raw text; because the getter reformats it, setOrderDate(x) followed by
        // getOrderDate() need not return x.
        this.orderDate = orderDate;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public int getTotalQty()
    {
        return totalQty;
    }

    public void setTotalQty(int totalQty)
    {
        this.totalQty = totalQty;
    }

    public List<ProductInfo> getProductList()
    {
        return productList;
    }

    public void setProductList(List<ProductInfo> productList)
    {
        // Keeps the caller's list reference, so later changes to that list, or to the one returned
        // by getProductList, show up in this order.
        this.productList = productList;
    }

    public String getIsNeedPay()
    {
        return isNeedPay;
    }

    public void setIsNeedPay(String isNeedPay)
    {
        this.isNeedPay = isNeedPay;
    }

    public int getGpSysNo()
    {
        return gpSysNo;
    }

    public void setGpSysNo(int gpSysNo)
    {
        this.gpSysNo = gpSysNo;
    }

    public String getIsCancelOrder()
    {
        return isCancelOrder;
    }

    public void setIsCancelOrder(String isCancelOrder)
    {
        this.isCancelOrder = isCancelOrder;
    }

    public String getIsCanBuy()
    {
        return isCanBuy;
    }

    public void setIsCanBuy(String isCanBuy)
    {
        this.isCanBuy = isCanBuy;
    }


    public List<OrderDetailBean.OrderTrackBean> getTrack()
    {
        return track;
    }

    public void setTrack(List<OrderDetailBean.OrderTrackBean> track)
    {
        this.track = track;
    }

    public String getRequestInvoiceType()
    {
        return RequestInvoiceType;
    }

    public void setRequestInvoiceType(String requestInvoiceType)
    {
        RequestInvoiceType = requestInvoiceType;
    }

    public String getReceiveName()
    {
        return ReceiveName;
    }

    public void setReceiveName(String receiveName)
    {
        ReceiveName = receiveName;
    }
}
