/*
 * Defines server domains and request paths as public static final strings, with no state or
 * methods. The domain constants and a few other fields are complete addresses with a scheme. Most
 * of the rest are relative paths of the form Area/Action with no leading slash, which form an
 * address only after a domain. Several paths are held by more than one field, and several field
 * names recur in HttpRequestkey, sometimes with the same value and sometimes not, so references
 * must say which class they mean. As compile-time constants, the values are copied into each class
 * that reads them, so an edit reaches only recompiled classes.
 */
package com.lanbelor.app.http;

public class HttpServerURI {

	/**
	 * Bare values rather than paths, unlike nearly every other field here.
	 */
	public final static String Ad_up = "1";   //支付宝广告，升序
	public final static String Ad_down = "2";   //支付宝广告，降序
	public final static String Ad_method="lotType";

    /**
     * This and the next domain hold the identical string, and WEBVIEW_DOMAIN below does too, so
     * changing the server means editing each of the three.
     */
    public final static String baseUrl = "https://interface.shop.example/";      //图片用的
	/**
	 * Ends with a slash while the relative paths start without one, so concatenating it with
	 * IHome_App gives the domain followed by IHome/App with one slash between.
	 */
	public final static String APP_DOMAIN = "https://interface.shop.example/"; //正式服务器
	public final static String WEBVIEW_DOMAIN = "https://interface.shop.example/";

	public final static String WAP_DOMAIN = "http://m.shop.example/";  //wap服务器域名
	public final static String downloadApp="http://image.shop.example/Android/shopandroid.apk";//新app下载地址

	public final static String shareBaseUrl = "**** \u5206\u4eab\u65f6\u6240\u7528\u7684\u94fe\u63a5 ****";


	/**
	 * From here on most values are relative paths of the form Area/Action and only become
	 * addresses once joined to a domain.
	 */
	public final static String GetAppIndexImageUrl = "IHome/GetAppIndexImageUrl";

	public final static String IHOME_GETVERSION = "IHome/GetVersion";

	public final static String IHome_App="IHome/App"; //首页

	public final static String IHome_Module="IHome/Module";  //首页模块信息

	public final static String IHome_StableIcon="IHome/StableIcon";  //首页近期模块信息

	public final static String IHome_Bulletin="IHome/Bulletin";   //首页弹出框

	/**
	 * HttpRequestkey has a field of the same name holding the tag SITECHANGED, not this path.
	 */
	public final static String IHome_SiteChanged="IHome/SiteChanged"; //选定区域

	public final static String IHome_SiteList="IHome/SiteList";  //区域列表

	/**
	 * HttpRequestkey.GetAppSubject holds just the action GetAppSubject, without this IHome/ area.
	 */
	public final static String IHome_GetAppSubject="IHome/GetAppSubject";  //分类

	public final static String IHome_GetAPPHomePage="IHome/GetAPPHomePage";  //首页

	public final static String ICart_GetCartList="ICart/GetCartList";  //购物车

	public final static String ICart_AddShoppingCart="ICart/AddShoppingCart";  //添加购物车

	public final static String ICart_DeleteCart="ICart/DeleteCarts";   //删除购物车

	public final static String ICart_SelectProduct="ICart/SetSelectProduct";   //选择购物车

	/**
	 * Grouped with the cart paths but under the IShopping area rather than ICart.
	 */
	public final static String ICart_GetRecommandProductList="IShopping/GetRecommandProductList";   //可能喜欢
	
	public final static String ICart_SelectGift = "ICart/SetSelectGift";//选择赠品
	
	public final static String ICart_GetPromotionCart = "ICart/PromotionCart";//活动购物车
	public final static String ICart_GetPromotionCartCount = "ICart/GetPromotionCartCount";//活动购物车数量

	public final static String IProduct_ProductDetail="IProduct/ProductDetail";  //产品信息

	public final static String IProduct_ProductReviewsNew="IProduct/ProductReviewsNew";  //产品评论信息

	public final static String IProduct_Introduction="IProduct/Introduction";  //产品介绍
	
	public final static String IProductList_HotProducts="IProductList/HotProducts";  //热卖产品
	public final static String IProductList_Offsale="IProductList/Offsale";  //一件特价

	public final static String IProductList_GroupProductList="IProductList/GroupProductList";
	
	/**
	 * This and the next two are complete addresses with a scheme, so prefixing a domain to them
	 * would not give a usable address.
	 */
	public static final String IPRODUCT_CORPORATEBUY="http://sale.shop.example/act/qytgzc/";//企业团购专场
	
	public static final String IPRODUCT_INFOCUS="http://m.shop.example/product/list.htm?YzFTeXNObz0xMDcmYzJTeXNObz0xMDgmcXVlcnk95bmz5p2/55S16KeGJmMzU3lzTm89MTA5";//好货推荐
	
	public static final String IPRODUCT_SMILECLUB="https://bbs.shop.example/";//笑脸论坛
	
	/**
	 * This and the next path equal HttpRequestkey.IPROMOTIONFIRSTLOGIN and
	 * GETDAILYSHAKEPOINTHISTORY respectively.
	 */
	public static final String IPROMOTION_FIRSTLOGIN="IPromotion/FirstLogin";//用户首次登录是否有活动
	
	public static final String IPROMOTION_GETDAILYSHAKEPOINTHISTORY="IPromotion/GetDailyShakePointHistory";//用户摇的积分历史

	/**
	 * IProductList/List is held here, by ISearch_Prd and Available_Coupon_Prd below, and by
	 * HttpRequestkey.PRDLIST_ATY, so all four fields compare equal.
	 */
	public final static String IProduct_ProductList="IProductList/List";  //产品信息列表(分类)

	public static final String IProduct_Infilter="IProductList/GetCategoryOptions";  //分类过滤

	public static final String IProduct_Infilter_Search="IProductList/GetCategorys";   //搜索过滤

	public static final String ProductList_NewProducts = "IProductList/NewAppProducts";

	public static final String ISearch_Recommend = "IProductList/RecommendSearchKey";

	public static final String ISearch_Prd = "IProductList/List";

	/**
	 * The three category paths differ only in the level digit after C.
	 */
	public static final String ICategory_C1List="ICategory/C1List";  //C1类别

	public static final String ICategory_C2List="ICategory/C2List";  //C2类别

	public static final String ICategory_C3List="ICategory/C3List";  //C3类别

	public final static String IUserHome_Addresses="IUserHome/Addresses";  //收货地址

	public final static String IUserHome_AddressInfo="IUserHome/AddressInfo";  //收货地址

	public final static String IUserHome_UpdateAddress="IUserHome/UpdateAddress";  //地址更新

	public final static String IUserHomeUpdatePwd="IUserHome/UpdatePwd";  //修改密码

	public final static String IUserHomeSendValidate="IUserHome/SendValidate";  //修改密码

	public final static String IUserHomeUpdateGender="IUserHome/UpdateGender"; //修改性别

	public final static String IUserHomeUpdateCustomerName="IUserHome/UpdateCustomerName"; //实名认证

	public final static String IUserHomeUpdateNickName="IUserHome/UpdateNickName";  //修改昵称

	public final static String USERPHOTO="IUserHome/UpdateHeadPic";  //修改头像

	public final static String IUserHome_GetCouponList="IUserHome/GetCouponList";  //优惠券列表

	/**
	 * Written IUserhome with a lower-case h, like the other RMA paths and IHelp_HelpDetail;
	 * strings compare case-sensitively, so it does not equal a value spelled IUserHome.
	 */
	public final static String IUserHome_GetRmaList = "IUserhome/GetRMAListByPage";//我的RMA列表

	public final static String IUserHome_RMADETAILS = "IUserhome/GetRMAFlowStatus";//退换货详细信息

	public final static String IUserHome_AreaInfo="IUserHome/AreaInfo";  //地区信息（C1,C2,C3）

	public final static String IUserHome_AddRma="IUserhome/AddRMA";  //退货添加

	public final static String IUserHome_GiftCardList="IUserHome/GiftCardList";  //礼品卡列表

	public final static String IGiftCard_InitRecharge="IGiftCard/InitRecharge";  //礼品卡充值初始化
	public final static String IGiftCard_CreateRecharge="IGiftCard/CreateRecharge";  //礼品卡充值
	/**
	 * Same value as HttpRequestkey.GiftCard_SetRechargePayType.
	 */
	public final static String IGiftCard_SetRechargePayType="IGiftCard/SetRechargePayType";  //礼品卡充值支付方式

	public final static String IUserHomeBindSafeCellPhone = "IUserHome/BindSafeCellPhone";//绑定手机号

	public final static String IUserHomeCheckValidateCode = "IUserHome/CheckValidateCode";//校验短信验证码

	public final static String IUserHome_index="IUserHome/index"; // 个人页

	public final static String IUserHome_Mycomments="IUserHome/Mycomments";  //我的评论

	public final static String IUserHome_Wish="IUserHome/Wish";  // 我的收藏

	public final static String IUserHome_AddWish="IUserHome/AddWish";  // 添加收藏

	public final static String IUserHome_DelWish="IUserHome/DelWish";  // 删除收藏

	public final static String IUserHome_GETPOINTMISSION="IUserHome/GetPointMission"; //任务列表

	public final static String IUserHome_BindGiftCard="IUserHome/BindGiftCard";  // 绑定礼品卡

	public final static String IUserHome_GETPROMOTIONPOLICY="IUserHome/GetPromotionPolicyMsg";//声明

	/**
	 * The only value here ending in a question mark, so any text appended to it falls after the ?
	 * and forms the query string.
	 */
	public final static String IUserHome_GETPOINTHISTORTLIST="IUserHome/GetPointHistoryList?";//积分历史详细
	
	//分享链接请求
	public final static String ITeamShopping_GetFenXiangUrl="ITeamShopping/GetFenXiangUrl";

	/**
	 * This and the next value are identical to HttpRequestkey.GETINVITATIONCODEINFO and
	 * USEINVITATIONCODE.
	 */
	public final static String IUSERHOME_GETINVITATIONCODEINFO="IUserHome/GetInvitationCodeInfo"; //邀请码信息

	public final static String IUSERHOME_USEINVITATIONCODE="IUserHome/UseInvitationCode"; //使用邀请码

	/**
	 * The regular order paths; their promotion counterparts below use Promotions prefixes, and the
	 * create step there maps to PromotionsCreateSplitOrder rather than a CreateOrder action.
	 */
	public final static String IShopping_CheckOrder = "IShopping/CheckOrderNew";
	public final static String IShopping_CheckValidate = "IShopping/CheckValidateNew";
	public final static String IShopping_CreateOrder = "IShopping/CreateOrderNew";
	public final static String IOrder_AbandonOrderNew= "IOrder/AbandonOrderNew"; //取消商品

	public final static String Promotions_CheckOrder = "IShopping/PromotionsCheckOrder";
	public final static String Promotions_CheckValidate = "IShopping/PromotionsCheckValidate";
	public final static String Promotions_CreateOrder = "IShopping/PromotionsCreateSplitOrder";
	/**
	 * All lower case, like the two order list paths further down; since strings compare
	 * case-sensitively this value must be kept as written.
	 */
	public final static String IOrder_PromotionsAbandonOrder = "iorder/promotionsabandonorder"; //取消活动商品

	public final static String IShopping_CreateNationWideOrder = "IShopping/CreateNationWideOrder";	//创建全国配送订单
	public final static String IShopping_CreateDzOrder = "IShopping/CreateDzOrder";
	public final static String IShopping_GetAliPayReqData = "IShopping/GetAlipayReqData";
	public final static String IShopping_AliPayReqData = "IShopping/AliPayReqData";
	public final static String IShopping_AliPayReqDataV2 = "IShopping/AliPayReqDataV2";
	public final static String IShopping_AliPaywapUrl = "IShopping/AliPaywapUrl";
	public final static String IShopping_AlipayMergeWapUrl = "IShopping/AlipayMergeWapUrl";//AlipayMergeWapUrl

	public final static String IShopping_ReservationInfo = "IShopping/ReservationInfo";

	public final static String IShopping_UCGiftCardPay="IShopping/ucGiftCardPay";//PromotionsUCGiftCardPay
	/**
	 * The promotion counterparts of these three are Promotions_GiftCardPay, Promotions_BalancePay
	 * and Promotions_ScorePay below, which insert PromotionsUC before the action.
	 */
	public final static String IShopping_UCBalancePay="IShopping/ucBalancePay";
	public final static String IShopping_UCScorePay="IShopping/ucScorePay";//PromotionsUCScorePay

	public final static String IShopping_SelectAddress = "IShopping/SelectAddress";
	public final static String IShopping_UpdateAddressForOrder = "IShopping/UpdateAddressForOrder";
	public final static String IShopping_SelectPayType = "IShopping/SelectPayType";
	public final static String IShopping_SelectDistributeType = "IShopping/SelectDistributeType";//选择配送时间
	/**
	 * The field name says SendPhone but the path ends in CreateNum;
	 * HttpRequestkey.Shopping_SendPhone is the separate tag SendPhone.
	 */
	public final static String IShopping_SendPhone = "IShopping/CreateNum";
	public final static String IShopping_CouponList = "IShopping/CouponList";//优惠券列表
	public final static String IShopping_selectInvoiceType = "IShopping/selectInvoiceType";//选择发票类型

	/**
	 * Mixed case here, whereas HttpRequestkey holds IShopping/SETRECOMMENDER and
	 * IShopping/SETSOMEMO in capitals, so only the SetSalesClerk pair compares equal.
	 */
	public final static String ISHOPPING_SETRECOMMENDER = "IShopping/SetRecommender";
	public final static String ISHOPPING_SETSALESCLERK = "IShopping/SetSalesClerk";
	public final static String ISHOPPING_SETSOMEMO = "IShopping/SetSOMemo";

	/**
	 * Each Promotions_ path adds Promotions to an IShopping action, as PromotionsUseCouponPay does
	 * for UseCoupon, so every promotion path is a different string from its regular one.
	 */
	public final static String Promotions_ScorePay = "IShopping/PromotionsUCScorePay";
	public final static String Promotions_UseCoupon = "IShopping/PromotionsUseCouponPay";
	public final static String IShopping_UseCoupon = "IShopping/UseCoupon";
	public final static String IShopping_UseCouponNew = "IShopping/UseCouponNew";
	public final static String Promotions_SelectAddress = "IShopping/PromotionsSelectAddress";
	public final static String Promotions_GiftCardPay="IShopping/PromotionsUCGiftCardPay";
	public final static String Promotions_BalancePay="IShopping/PromotionsUCBalancePay";
	public final static String Promotions_CancelUseCoupon="IShopping/PromotionsCancelUseCoupon";
	public final static String IShopping_CancelUseCoupon = "IShopping/CancelUseCoupon";
	public final static String Promotions_UseCouponForPhone = "IShopping/PromotionsUseCouponForPhone";
	public final static String IShopping_PromotionsDistributeType ="IShopping/PromotionsDistributeType"; //选择总单配送时间
	public final static String IShopping_PromotionsPayType ="IShopping/PromotionsPayType"; //选择总单付款方式
	public final static String IShopping_PromotionsUpdateAddress ="IShopping/PromotionsUpdateAddress"; //总单修改地址

	/**
	 * Both order list fields hold iorder/orderlistnew and compare equal; editing one leaves the
	 * other unchanged.
	 */
	public final static String IOrder_OrderList="iorder/orderlistnew";
	public final static String IOrder_OrderList_Distribution="iorder/orderlistnew";  // 全部订单
	public final static String IOrder_OrderForRma="IOrder/OrderListNewForRma";
	public final static String IOrder_OrderDetails="IOrder/OrderDetailsNew";
	public final static String IOrder_AbandonOrder="IOrder/AbandonOrder";
	public final static String IOrder_PayCheck="IOrder/PayCheck";
	public final static String IOrder_PayCheckWap="IOrder/PayCheckWap";
	public final static String IOrder_OrderTrack="IOrder/OrderTrack";
	public final static String IOrder_GroupOrderDescription = "IOrder/GroupOrderDescription";

	public final static String IShopping_GetWXPay = "IShopping/WX_Pay";

	// 判断是否已经注册
	public static final String IAccount_checkuser = "IAccount/checkuser";
	/**
	 * HttpRequestkey.IAccount_RetrievePwd_EmailCode is this path with /Email appended, and
	 * HttpRequestkey extends IAccount_SendValidateWithValidatecode below in the same way.
	 */
	public static final String IAccount_RetrievePwd = "IAccount/RetrievePwd";
	// 第一步 发送短信
	public static final String IAccount_SendValidate = "IAccount/SendValidate";
	public static final String IAccount_SendValidateWithValidatecode = "IAccount/SendValidateWithValidatecode";
	public static final String IAccount_Login = "IAccount/Login";
	public static final String IAccount_RegisterForPhoneNum = "IAccount/RegisterForPhoneNum";
	public static final String IAccount_RegisterHelp = "IAccount/RegisterHelp";
	public static final String IAccount_Register = "IAccount/Register";
	public static final String IAccount_GetCustomer = "IAccount/GetCustomer";
	public static final String IAccount_Logout = "IAccount/Logout";
	public static final String IAccount_UnionLoginCallback = "IAccount/UnionLoginCallback";

	/**
	 * HttpRequestkey.IAccount_SetDistribution uses an underscore in place of this slash, so the
	 * same-named fields differ.
	 */
	public static final String IAccount_SetDistribution = "IAccount/SetDistribution";

	public static final String IAccount_GetDistribution = "IAccount/GetDistribution";

	public static final String IAccount_GetRecommendationCityInfo = "IAccount/GetRecommendationCityInfoNew";

	// 修改手机号 第二步 验证短信验证码
	public static final String IAccount_ValidataSMSCode="IAccount/ValidataSMSCode";
	// 注册时第二步发送短信验证码
	public static final String IAccount_GetRegisterSMSCodeWithValidatecode = "IAccount/GetRegSMSCodeWithValidatecode";

	public final static String IProduct_NoCommentProductList="IProductList/NoCommentProductListNew";  //未评论产品信息列表(分类)

	public final static String IProduct_CommentProductList="IProductList/CommentProductList";  //已评论产品信息列表(分类)

	public final static String IProduct_Commented="IProductList/AddCommentReviewReply";  // 用户评论

	public static final String IHelp_HelpDetail="IUserhome/GetAppQA"; //客户帮助

	public static final String IProduct_GetDefaultKeyWorld = "IProduct/GetDefaultKeyWorld";

	public static final String IProduct_GetHomePage = "IProduct/GetHomePage";

	public static final String IProduct_AddComment = "IProductList/AddProductComment";

	/**
	 * Differs from FEEDBACKIMAGEURI below only in the case of the area, IUserHome against
	 * iuserhome, so the two do not compare equal.
	 */
	public static final String IProduct_Image_Upload = "IUserHome/UploadFileAPP";

    /**
     * Holds the bare list path, while HttpRequestkey's field of the same name appends /available.
     */
    public static final String Available_Coupon_Prd="IProductList/List";

    /**
     * Same value as IProduct_ProductReviewsNew above.
     */
    public static final String IProduct_ProductDetail_Comm="IProduct/ProductReviewsNew";

    public static final String IProduct_AppProductDetails="Product/AppProductDetails";

    public static final String IProduct_SaleRule="IProduct/GetPromotionSaleRule";

    //到货提醒
    public static final String IProduct_AddProductNotify="IProduct/AddProductNotify";
    /**
     * Equal to HttpRequestkey.Collection_AddNotify, as the path above is to
     * Collection_AddProductNotify.
     */
    public static final String IProduct_AddNotify="IProduct/AddNotify";

    public static final String IOrder_OrderList_WatingPay="IOrder/OrderList_WatingPay";
    public static final String IOrder_OrderList_Cancel="IOrder/OrderList_Cancel";
    public static final String IOrder_OrderList_Finish="IOrder/OrderList_Finish";
    public static final String IOrder_GetWxPayOrderInfo = "IOrder/GetWxPayOrderInfo";
	/**
	 * Identical in name and value to the HttpRequestkey constant, as is IShopping_ReservationInfo
	 * above.
	 */
	public static final String IOrder_IccmsInstallmentLink = "IOrder/IccmsInstallmentLink";

	/**
	 * Lower-case iaccount area, shared with IShopping_DelectAddress below;
	 * HttpRequestkey.FEEDBACK_TEXT holds only the action addcustomersuggestion.
	 */
	public static final String FEEDBACKTEXTURI = "iaccount/addcustomersuggestion";//意见返回提交接口
	public static final String FEEDBACKIMAGEURI = "iuserhome/UploadFileAPP";//意见返回图片提交

	//意见反馈
	public static final String IACCOUNT_GETCUNSTOMESUGGESTIONLIST = "IAccount/GetCustomerSuggestionList";//获取意见回复列表
	/**
	 * These and the list path above are the HttpRequestkey values of the same names with IAccount/
	 * in front.
	 */
	public static final String IACCOUNT_GETCUNSTOMESUGGESTIONDETAIL = "IAccount/GetCustomerSuggestionDetail";//获取回复内容
	public static final String IACCOUNT_GETCUNSTOMESUGGESTIONCOUNT = "IAccount/GetCustomerSuggestionCount";//获取回复数量

	/**
	 * A complete address on another host rather than a relative path; HttpRequestkey.MOBILEINFOPK
	 * holds only its last segment.
	 */
	public static final String MOBILEINFO = "http://api2.ofpay.com/mobinfo.do";
	/**
	 * HttpRequestkey.IdCardCheckPK is this value with PK appended.
	 */
	public static final String IdCardCheckURI = "IShopping/PromotionsCheckIDNum";//实名验证接口
	/**
	 * Filed with the shopping names, but the path is iaccount/DeleteReceiver, not an IShopping
	 * action.
	 */
	public static final String IShopping_DelectAddress = "iaccount/DeleteReceiver";//删除地址
	public static final String IShopping_GetPayByType = "IShopping/GetPayByType";//wap支付接口
	public static final String IShopping_PromotionsBindGiftCard = "IShopping/PromotionsBindGiftCard";//礼品卡绑定接口

	public static final String IAccount_GetVryImgGen= "IAccount/GetVryImgGen" ;//验证码图片
	/**
	 * Differs from IAccount_GetVryImgGen only by Img versus Image in the action.
	 */
	public static final String IAccount_GetVryImageGen= "IAccount/GetVryImageGen" ;//验证码图片

	/**
	 * This and the next value equal HttpRequestkey.DAILYSHAKE and GETRUNNINGAPPPROMOTIONSYSNO
	 * respectively.
	 */
	public static final String IPROMOTION_DAILYSHAKE="IPromotion/DailyShake";//用户摇一摇功能入口申请
	public static final String PROMOTION_GETRUNNINGAPPPROMOTIONSYSNO="IPromotion/GetRunningAppPromotionSysNo";//用户摇一摇功能入口申请

	public static final String IHELPAPPINDEX="help/appindex";
}
