/*
 * Mirrors an order detail as a tree of plain beans: order-level fields, then lists of product
 * lines (SoinfoBean), tracking events (OrderTrackBean), forwarder entries (ForwarderInfoBean) and
 * invoice link strings. Every accessor only stores or returns its field, so the lists are held by
 * reference, none is created here, and each stays null until its setter runs. Primitive int fields
 * read 0 when absent, which cannot be told from an explicit 0. Several fields share a name with
 * OrderDetailInfo but not its type, so copying between the two beans needs conversions.
 */
package com.lanbelor.app.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Order detail whose amounts come in mixed types. soAmt, shipPrice, totalAmt and nOrderAmt are
 * text, while balancePayAmt, pointPay, couponAmt, giftCardPay and discountAmt are BigDecimal.
 * Parse the text amounts before combining them with the decimals. Of this bean and its nested
 * beans only OrderTrackBean is Serializable, as the track of a Serializable SOInfo.
 */
public class OrderDetailBean {

    /**
     * Numeric key kept apart from the text SOID; nothing here ties the two together.
     */
    private int sysNo;
    private String SOID;
    /**
     * status and statusName are set separately; no method derives the name from the status.
     */
    private String status;
    private String statusName;
    /**
     * A text amount such as "12.50" needs new BigDecimal(soAmt) before arithmetic; that
     * constructor throws on null or on text that is not a number, such as one carrying a currency
     * sign.
     */
    private String soAmt;
    /**
     * Primitive, so an absent quantity reads as 0.
     */
    private int totalQty;
    private String shipPrice;
    /**
     * Null when absent, so calling add on it, or passing it to another BigDecimal's add, throws
     * NullPointerException unless checked first.
     */
    private BigDecimal balancePayAmt;
    private BigDecimal pointPay;
    private BigDecimal couponAmt;
    private BigDecimal giftCardPay;
    private String totalAmt;
    private BigDecimal discountAmt;
    /**
     * Recipient details are plain text stored unchanged; nothing here validates the phone number
     * or address format.
     */
    private String receiveContact;
    private String receiveCellPhone;
    private String receiveAddress;
    private String canAbondon;
    /**
     * int here but String in OrderDetailInfo, so moving the flag across needs String.valueOf one
     * way and Integer.parseInt the other.
     */
    private int isNeedPay;
    /**
     * Capitalised fields such as InvoiceType are assigned in their setters without this, since
     * each parameter name differs from its field in case.
     */
    private int InvoiceType;
    private String InvoiceNote;
    private int RequestInvoiceType;
    private String ReceiveName;
    private String type;
    private String memo;
    /**
     * payTypeID and payTypeName are set independently; no lookup maps the id to the name.
     */
    private String payTypeID;
    private String payTypeName;
    private String shipTypeName;
    private String distributionRequire;
    /**
     * Stored as given, whereas OrderDetailInfo runs its order date through
     * StringFunction.timeStampDate in its setter.
     */
    private String orderDate;
    /**
     * int in both this bean and OrderDetailInfo, so it can be copied across without conversion.
     */
    private int GpSysNo;
    private int isCancelOrder;
    /**
     * isCancelOrder is int in both beans, but isCanBuy is int here and String in OrderDetailInfo.
     */
    private int isCanBuy;
    private String SalesClerk;
    private String BuyerMessage;
    private String Recommender;
    /**
     * The accessors are named getNOrder and setNOrder, so JavaBeans introspection sees a property
     * called NOrder rather than nOrder; tools that bind by property name and tools that bind by
     * field name use different keys.
     */
    private int nOrder;
    private String nOrderAmt;
    /**
     * Typed Object, so whatever value was supplied (string, map or null) is held as is; check its
     * runtime type before casting.
     */
    private Object cbecAlipayUrl;
    private List<SoinfoBean> soinfo;
    private List<OrderTrackBean> orderTrack;
    private List<ForwarderInfoBean> forwarderInfo;
    private List<String> invoiceUrls;

    public int getSysNo() {
        return sysNo;
    }

    public void setSysNo(int sysNo) {
        this.sysNo = sysNo;
    }

    public String getSOID() {
        return SOID;
    }

    public void setSOID(String SOID) {
        this.SOID = SOID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSoAmt() {
        return soAmt;
    }

    public void setSoAmt(String soAmt) {
        this.soAmt = soAmt;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public String getShipPrice() {
        return shipPrice;
    }

    public void setShipPrice(String shipPrice) {
        this.shipPrice = shipPrice;
    }

    public BigDecimal getBalancePayAmt() {
        return balancePayAmt;
    }

    public void setBalancePayAmt(BigDecimal balancePayAmt) {
        this.balancePayAmt = balancePayAmt;
    }

    public BigDecimal getPointPay() {
        return pointPay;
    }

    public void setPointPay(BigDecimal pointPay) {
        this.pointPay = pointPay;
    }

    public BigDecimal getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(BigDecimal couponAmt) {
        this.couponAmt = couponAmt;
    }

    public BigDecimal getGiftCardPay() {
        return giftCardPay;
    }

    public void setGiftCardPay(BigDecimal giftCardPay) {
        this.giftCardPay = giftCardPay;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getReceiveContact() {
        return receiveContact;
    }

    public void setReceiveContact(String receiveContact) {
        this.receiveContact = receiveContact;
    }

    public String getReceiveCellPhone() {
        return receiveCellPhone;
    }

    public void setReceiveCellPhone(String receiveCellPhone) {
        this.receiveCellPhone = receiveCellPhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getCanAbondon() {
        return canAbondon;
    }

    public void setCanAbondon(String canAbondon) {
        this.canAbondon = canAbondon;
    }

    public int getIsNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(int isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }

    public String getInvoiceNote() {
        return InvoiceNote;
    }

    public void setInvoiceNote(String invoiceNote) {
        InvoiceNote = invoiceNote;
    }

    public int getRequestInvoiceType() {
        return RequestInvoiceType;
    }

    public void setRequestInvoiceType(int requestInvoiceType) {
        RequestInvoiceType = requestInvoiceType;
    }

    public String getReceiveName() {
        return ReceiveName;
    }

    public void setReceiveName(String receiveName) {
        ReceiveName = receiveName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPayTypeID() {
        return payTypeID;
    }

    public void setPayTypeID(String payTypeID) {
        this.payTypeID = payTypeID;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getShipTypeName() {
        return shipTypeName;
    }

    public void setShipTypeName(String shipTypeName) {
        this.shipTypeName = shipTypeName;
    }

    public String getDistributionRequire() {
        return distributionRequire;
    }

    public void setDistributionRequire(String distributionRequire) {
        this.distributionRequire = distributionRequire;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getGpSysNo() {
        return GpSysNo;
    }

    public void setGpSysNo(int gpSysNo) {
        GpSysNo = gpSysNo;
    }

    public int getIsCancelOrder() {
        return isCancelOrder;
    }

    public void setIsCancelOrder(int isCancelOrder) {
        this.isCancelOrder = isCancelOrder;
    }

    public int getIsCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(int isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    public String getSalesClerk() {
        return SalesClerk;
    }

    public void setSalesClerk(String salesClerk) {
        SalesClerk = salesClerk;
    }

    public String getBuyerMessage() {
        return BuyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        BuyerMessage = buyerMessage;
    }

    public String getRecommender() {
        return Recommender;
    }

    public void setRecommender(String recommender) {
        Recommender = recommender;
    }

    public int getNOrder() {
        return nOrder;
    }

    public void setNOrder(int nOrder) {
        this.nOrder = nOrder;
    }

    public String getNOrderAmt() {
        return nOrderAmt;
    }

    public void setNOrderAmt(String nOrderAmt) {
        this.nOrderAmt = nOrderAmt;
    }

    public Object getCbecAlipayUrl() {
        return cbecAlipayUrl;
    }

    public void setCbecAlipayUrl(Object cbecAlipayUrl) {
        this.cbecAlipayUrl = cbecAlipayUrl;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this bean.
     */
    public List<SoinfoBean> getSoinfo() {
        return soinfo;
    }

    public void setSoinfo(List<SoinfoBean> soinfo) {
        this.soinfo = soinfo;
    }

    public List<OrderTrackBean> getOrderTrack() {
        return orderTrack;
    }

    public void setOrderTrack(List<OrderTrackBean> orderTrack) {
        this.orderTrack = orderTrack;
    }

    public List<ForwarderInfoBean> getForwarderInfo() {
        return forwarderInfo;
    }

    public void setForwarderInfo(List<ForwarderInfoBean> forwarderInfo) {
        this.forwarderInfo = forwarderInfo;
    }

    /**
     * May be null rather than empty, since no initialiser supplies a default.
     */
    public List<String> getInvoiceUrls() {
        return invoiceUrls;
    }

    public void setInvoiceUrls(List<String> invoiceUrls) {
        this.invoiceUrls = invoiceUrls;
    }

    /**
     * One product line; price and quantity are text while productSysno and the flags are int,
     * which read 0 when absent.
     */
    public static class SoinfoBean {

        private int productSysno;
        private String productName;
        private String price;
        private String quantity;
        private String imageUrl;
        private String productLink;
        /**
         * isCanDelivery, isArrivalDay and isInventory are int here but Integer in MyReview, where
         * an unset flag is null instead of 0.
         */
        private int isCanDelivery;
        private int isArrivalDay;
        private int isInventory;
        private int isGift;
        /**
         * int here while the outer bean's type is String, so the two cannot be compared directly.
         */
        private int type;

        public int getProductSysno() {
            return productSysno;
        }

        public void setProductSysno(int productSysno) {
            this.productSysno = productSysno;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getProductLink() {
            return productLink;
        }

        public void setProductLink(String productLink) {
            this.productLink = productLink;
        }

        public int getIsCanDelivery() {
            return isCanDelivery;
        }

        public void setIsCanDelivery(int isCanDelivery) {
            this.isCanDelivery = isCanDelivery;
        }

        public int getIsArrivalDay() {
            return isArrivalDay;
        }

        public void setIsArrivalDay(int isArrivalDay) {
            this.isArrivalDay = isArrivalDay;
        }

        public int getIsInventory() {
            return isInventory;
        }

        public void setIsInventory(int isInventory) {
            this.isInventory = isInventory;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM derives one from the class
     * shape; adding, removing or renaming members changes it and makes earlier serialized tracks
     * unreadable.
     */
    public static class OrderTrackBean implements java.io.Serializable {

        /**
         * Primitive, so an event without a version reads as version 0.
         */
        private int version;
        /**
         * Time is text, so sorting events by it follows string order, which matches time order
         * only when every value uses the same fixed-width format.
         */
        private String time;
        private String message;
        /**
         * Named like DOID in ForwarderInfoBean, but the beans hold no reference to each other; any
         * link between them can only come from comparing these strings.
         */
        private String doid;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDoid() {
            return doid;
        }

        public void setDoid(String doid) {
            this.doid = doid;
        }
    }


    /**
     * Not Serializable, unlike OrderTrackBean; all four fields are text, including ETA, which is
     * stored unparsed.
     */
    public static class ForwarderInfoBean {

        private String DOID;
        private String Forwarder;
        private String ETA;
        private String PackageNo;

        public String getDOID() {
            return DOID;
        }

        /**
         * Setters here reuse the capitalised field names as parameters, so this is needed to reach
         * the field; without it the assignment would only write the parameter.
         */
        public void setDOID(String DOID) {
            this.DOID = DOID;
        }

        public String getForwarder() {
            return Forwarder;
        }

        public void setForwarder(String Forwarder) {
            this.Forwarder = Forwarder;
        }

        public String getETA() {
            return ETA;
        }

        public void setETA(String ETA) {
            this.ETA = ETA;
        }

        public String getPackageNo() {
            return PackageNo;
        }

        public void setPackageNo(String PackageNo) {
            this.PackageNo = PackageNo;
        }
    }
}
