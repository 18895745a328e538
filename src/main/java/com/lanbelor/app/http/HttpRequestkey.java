/*
 * Defines string constants only, with no state or methods. The values take a few shapes. Some are
 * paths of the form Area/Action, many identical to a constant in HttpServerURI. Some are such
 * paths with a suffix like /AddMore, _pullUp or /available, which keeps them distinct from the
 * bare path. The rest are short tags such as C1, HTOP or cartadd. Being compile-time constants,
 * the values are copied into each class that reads them, so a changed value reaches only classes
 * that are recompiled.
 */
package com.lanbelor.app.http;

public class HttpRequestkey {

	/**
	 * Written in capitals, so it does not equal HttpServerURI.ISHOPPING_SETRECOMMENDER, which ends
	 * in SetRecommender; SETSOMEMO below differs from its counterpart the same way, while
	 * SETSALESCLERK matches exactly, since string equality is case-sensitive.
	 */
	public static final String SETRECOMMENDER = "IShopping/SETRECOMMENDER";
	public static final String SETSALESCLERK = "IShopping/SetSalesClerk";
	public static final String SETSOMEMO = "IShopping/SETSOMEMO";
	/**
	 * From here through POINTMISSION every value is identical to an HttpServerURI constant, e.g.
	 * DAILYSHAKE and IPROMOTION_DAILYSHAKE both hold IPromotion/DailyShake, so an equality test
	 * cannot tell the key from the path.
	 */
	public static final String GETRUNNINGAPPPROMOTIONSYSNO = "IPromotion/GetRunningAppPromotionSysNo";
	public static final String GETINVITATIONCODEINFO = "IUserHome/GetInvitationCodeInfo";
	public static final String USEINVITATIONCODE = "IUserHome/UseInvitationCode";
	public static final String DAILYSHAKE="IPromotion/DailyShake";
	public static final String IPROMOTIONFIRSTLOGIN="IPromotion/FirstLogin";
	public static final String  GETDAILYSHAKEPOINTHISTORY="IPromotion/GetDailyShakePointHistory";
	public static final String POINTMISSION="IUserHome/GetPointMission";

	/**
	 * Short tags for the three category levels; they carry no area prefix, so none equals the
	 * ICategory paths in HttpServerURI such as ICategory/C1List.
	 */
	public static final String CATEGORY_C1="C1";
	public static final String CATEGORY_C2="C2";
	public static final String CATEGORY_C3="C3";
	public static final String HOME_TOP="HTOP";
	public static final String HOME_DOWN="HDOWN";   //下方图片列表
	public static final String HOME_SITELIST="HOMESITE";  //区域列表
	/**
	 * Shares its field name with HttpServerURI.IHome_SiteChanged, which holds IHome/SiteChanged
	 * instead of this tag, so a reference must name the class it means.
	 */
	public static final String IHome_SiteChanged="SITECHANGED";  //修改区域
	public static final String IHome_SiteSEARCH="SITESEARCH";  //搜索区域
	//置顶区域的key PRD分类列表区域的key 内容字段一般搜索请求 PRD详细页的key PRD分类列表区域的Pull key
	public static final String PRDLIST_ATY="IProductList/List";
	public static final String PRDLIST_ATY_Search="IProductList/List_Search";
	public static final String PRDLIST_ATY_filter="IProductList/List_filter";
	public static final String PRDetail="atyPrdetail";
	public static final String PRDetail_web="atyPrdetail_web";
	public static final String PRDetail_comm="atyPrdetail_comm";
	public static final String PRDetail_wish="atyPrdetail_wish";
	public static final String PRDadd2cart="atyPrdList_add2cart";
	public static final String PRDfilter="atyPrdList_filterFromC3";
	public static final String PRDfilter2="atyPrdList_filterFromSearch";
	public static final String PRDLIST_Pull_addMore="atyPrdList_addMore";

	/**
	 * Holds BindGiftCard, as does Shopping_BindGiftCard further down, so the two fields compare
	 * equal and cannot be told apart by value.
	 */
	public static final String UserHome_BindGiftCard = "BindGiftCard";   //绑定礼品卡
	public static final String GiftCard_SetRechargePayType = "IGiftCard/SetRechargePayType";
	
	public static final String UserHome_Addresses = "AddressesList";  //地址列表
	public static final String UserHome_AddressInfo = "AddressInfo";  //地址
	public static final String UserHome_UpdateAddress = "UpdateAddress";  //添加or更新地址
	
	
	public static final String UserHome_GetCouponList="UserCouponList";
	public static final String UserHome_GetAvailableCouponList="UserAvailableCouponList";
	public static final String UserHome_GetExpiredCouponList="UserExpiredCouponList";
	public static final String UserHome_GetUsedCouponList="UserUsedCouponList";

	//购物车
	public static final String CART_LIST="Cartlist";
	/**
	 * The cart tags differ in case, Cartlist against cartadd and the rest, and string equality is
	 * case-sensitive, so each must be kept exactly as written.
	 */
	public static final String CART_ADD="cartadd";
	public static final String CART_UPDATE="cartupdate";
	public static final String CART_REDUCES="cartreduces";
	public static final String CART_DEL="cartdel";
	public static final String CART_SelectProduct="ICartSetSelectProduct";

	//选择赠品
	public static final String Cart_SelectGift="ICartSelectGift";

	/**
	 * These three keys are the actions of HttpServerURI.IShopping_CheckValidate,
	 * IShopping_CheckOrder and IShopping_CreateOrder without the IShopping/ prefix.
	 */
	public static final String Shopping_CheckValidate ="CheckValidateNew";
	public static final String Shopping_CheckOrder = "CheckOrderNew";
	public static final String Shopping_CreateOrder = "CreateOrderNew";
	public static final String PayCheck = "PayCheck";
	public static final String Shopping_AliPayReqData = "AliPayReqData";// 阿里支付
	public static final String Shopping_AliPayReqDataV2 = "AliPayReqDataV2";// 阿里支付

	public static final String Shopping_GetAliPayReqData = "GetAlipayReqData";// 阿里支付
	public static final String Shopping_CreateDzOrder = "CreateDzOrder";// FLG下单
	public static final String Shopping_GetPayByType = "GetPayByType";

	public static final String Shopping_CreateNationWideOrder = "CreateNationWideOrder";//全国配下单
	public static final String Shopping_AliPaywapUrl = "AliPaywapUrl";// PC 下单页面
	public static final String Shopping_AlipayMergeWapUrl = "AlipayMergeWapUrl";// PC 购物车支付
	public static final String PayCheckWap = "PayCheckWap";// wap 购物车支付
	public static final String Shopping_UCGiftCardPay="ucGiftCardPay";//礼品卡支付
	public static final String Shopping_UCBalancePay="ucBalancePay";//余额支付
	public static final String Shopping_UCScorePay="ucScorePay";//积分支付

	public static final String Shopping_SelectAddress = "SelectAddress";//选择地址
	public static final String Shopping_UpdateAddressForOrder = "UpdateAddressForOrder";//订单修改地址
	public static final String Shopping_SelectPayType = "SelectPayType";//选择付款方式
	public static final String Shopping_SendPhone = "SendPhone";//发送手机验证码
	public static final String Shopping_CouponList = "CouponList";//优惠券列表
	public static final String Shopping_GiftCardList = "GiftCardList";//礼品卡列表
	public static final String Shopping_UseCoupon = "UseCoupon";//使用优惠券
	public static final String Shopping_UseCouponNew = "UseCouponNew";//使用优惠券
	public static final String Shopping_UseCheckCouponNew = "UseCheckCouponNew";//在线支付使用优惠券
	public static final String Shopping_CancelUseCoupon = "CancelUseCoupon";//取消使用优惠券

	
	public static final String Shopping_DelectAddress = "DeleteAddress";//删除地址

	public static final String UserHome_AreaList="areaList";	//地区列表
	
	public static final String FEEDBACK_TEXT="addcustomersuggestion";  //FEEDBACK文本内容
	public static final String FEEDBACK_IMAGE="imageplinking";   //FEEDBACK图片提交
	
	
	/**
	 * Unlike the other MYORDER tags, this value is a full relative path equal to
	 * HttpServerURI.IOrder_OrderTrack.
	 */
	public static final String MYORDER_FLOW="IOrder/OrderTrack";   // 订单跟踪
	public static final String MYORDER_UNPAY="order_unpay";   // 待付款
	public static final String MYORDER_CANCELED="order_canceled";   // 已取消
	public static final String MYORDER_FINISHED="order_finished";   // 已完成
	public static final String MYORDER_PAYWAY="order_payway";   // 订单支付列表
	public static final String MYORDER_FORMORE="order_formore";

    public static final String PRODUCTS_COMMENT_REFRESH = "products_comments_refresh";  // 刷新评论
    public static final String PRODUCTS_FEATURED = "productsFeatured";  // 特卖产品

    public static final String PROMOTION_POLICY = "IUserHome/GetPromotionPolicyMsg";

    public static final String NewProducts = "NewProducts";

    public static final String Search_Recommend = "SearchRecommend";
    public static final String Search_Prd = "SearchPrds";

    public static final String Available_Coupon_Prd="IProductList/List/available";

    public static final String Account_Aplipay_Login = "AplipayLogin";

    /**
     * Same value as AppSubject below; both hold GetAppSubject and compare equal.
     */
    public static final String GetAppSubject = "GetAppSubject";  //专辑

	public static final String HotSale = "HotSale";
	public static final String WeekDiscount = "WeekDiscount";

	//到货提醒
	public static final String Collection_AddProductNotify = "IProduct/AddProductNotify";
	public static final String Collection_AddNotify = "IProduct/AddNotify";
	public static final String Collection_Wish = "IUserHome/Wish";
	public static final String Collection_Wish_pullUp = "IUserHome/Wish_pullUp";
	public static final String Collection_AddWish = "IUserHome/AddWish";
	public static final String Collection_DelWish = "IUserHome/DelWish_";

	public static final String AppSubject = "GetAppSubject";
	public static final String UserHome_GetRmaListMoreKey = "IUserhome/GetRMAListByPage/Addmores";

	public static final String USERPHOTO_IMAGE="userphoto";//用户头像上传

	public static final String Account_GetVryImgGen = "GetVryImgGen";//图形验证码
	public static final String Account_GetVryImgGenS = "GetVryImgGenS";//图形验证码
	public static final String Account_GetVryImgGenSS = "GetVryImgGenSS";//图形验证码

	/**
	 * Equals HttpServerURI.IdCardCheckURI with PK appended, while MOBILEINFOPK below holds only
	 * the last path segment of HttpServerURI.MOBILEINFO; neither equals the value it is built
	 * from.
	 */
	public static final String IdCardCheckPK="IShopping/PromotionsCheckIDNumPK";//手机实名认证
	public static final String MOBILEINFOPK="mobinfo.do";//手机归属地查询
	public static final String Shopping_BindGiftCard="BindGiftCard";//绑定礼品卡接口
	public static final String IShopping_ReservationInfo = "IShopping/ReservationInfo";
	/**
	 * Uses an underscore where HttpServerURI.IAccount_SetDistribution has a slash, so the two
	 * same-named fields hold different strings; IShopping_selectInvoiceType below differs from its
	 * HttpServerURI namesake the same way.
	 */
	public static final String IAccount_SetDistribution = "IAccount_SetDistribution";

	public static final String IOrder_IccmsInstallmentLink = "IOrder/IccmsInstallmentLink";

    public static final String IShopping_selectInvoiceType = "IShopping_selectInvoiceType";
    /**
     * HttpServerURI.IAccount_RetrievePwd with /Email appended; the SendValidateWithValidatecode
     * key below extends its path the same way.
     */
    public static final String IAccount_RetrievePwd_EmailCode = "IAccount/RetrievePwd/Email";

	public static final String IAccount_SendValidateWithValidatecode_EmailCode = "IAccount/SendValidateWithValidatecode/Email";

	public static final String IProductList_GroupProductList = "IProductList/GroupProductList";
	public static final String IProductList_GroupProductAddMore = "IProductList/GroupProductList/AddMore";

	public static final String Promotions_CreateOrder = "CreateOrder";

	//意见反馈
	public static final String IACCOUNT_GETCUNSTOMESUGGESTIONLIST = "GetCustomerSuggestionList";//获取意见回复列表
	/**
	 * These feedback keys are the HttpServerURI paths of the same names without their IAccount/
	 * prefix.
	 */
	public static final String IACCOUNT_GETCUNSTOMESUGGESTIONDETAIL	= "GetCustomerSuggestionDetail";//获取回复内容
	public static final String IACCOUNT_GETCUNSTOMESUGGESTIONCOUNT	= "GetCustomerSuggestionCount";//获取回复数量
	public static final String AlipayRequest_Client = "alipayClient";//支付宝请求参数客户端类型
}
