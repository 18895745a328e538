/*
 * Shows the basic-information page of a product detail screen hosted by ProductDetailAty. Product
 * data comes either from the copy cached on the host (onStart) or from an "IProduct/ProductDetail"
 * request. Each response reaches parse under its request key, and showPrdInfo then fills the
 * banner, prices, countdown, spec options, tips, promotions, wish state and the host's add-to-cart
 * button. The delivery area list is read from the cache or requested, picked in a popup and sent
 * with "IAccount/SetDistribution"; when the server accepts it, the choice is cached and the
 * product is reloaded. An upward swipe on the scroll view while it is at the bottom switches the
 * host to page 2, and a countdown runnable reposts itself every second while prdInfo is non-null.
 */
package com.lanbelor.app.fragment.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.PromotionPrdsAty;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ProductAssociateInfo;
import com.lanbelor.app.bean.ProductDetailInfo;
import com.lanbelor.app.bean.PromotionInfo;
import com.lanbelor.app.fragment.home.MyScrollView;
import com.lanbelor.app.fragment.home.MyScrollView.OnScrollToBottomListener;
import com.lanbelor.app.fragment.home.ProductDetailHotView;
import com.lanbelor.app.popup.AreaPopupWindow;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.CollectionUtils;
import com.lanbelor.app.util.DataCompareUtil;
import com.lanbelor.app.util.GlideImageLoader;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情-基本信息
 */
@SuppressLint("InflateParams")
public class FragDetailPage1 extends BasicFragment implements OnTouchListener {
    /**
     * Looked up and wired in initListener rather than initComp; clicking it opens the host's share
     * dialog.
     */
    private View imageView;// 分享按钮

    /**
     * Its touch events drive the swipe to page 2, and its bottom callback keeps isBottomSV
     * current.
     */
    private MyScrollView myscrollview;

    /**
     * Set from the host's cached copy in onStart or from an "atyPrdetail" response; the countdown
     * runnable reads it on every tick.
     */
    ProductDetailInfo prdInfo;
    private LinearLayout points;
    /**
     * Hidden in initComp and shown only once product data has been displayed; a click switches the
     * host to page 2.
     */
    private View viewMoreLayout;
    private LinearLayout countDownLayout;
    private boolean checkeds;
    /**
     * Hidden at the start of every showPrdInfo and made visible only when the product has
     * promotions.
     */
    private ViewStub couponStub;
    private LinearLayout viewPagerLinear;
    /**
     * Combined-offer row, shown only when IsPromotionSaleRule is "1".
     */
    private View mixView;
    private TextView prdetail_baseInfo_description;

    /**
     * Host activity, cast in initComp; a host of any other type throws ClassCastException there.
     */
    ProductDetailAty fContext;
    private ViewPager vPager;
    private TextView prdetail_pro_model;
    /**
     * The wish icon im and its label tv belong to the host activity and are looked up in onAttach,
     * and showPrdInfo writes to both.
     */
    private ImageView im;
    private TextView tv;
    /**
     * Starts true, so a swipe that comes before any scroll callback can already switch pages.
     */
    private boolean isBottomSV = true;// 是否在底部
    private ProductDetailHotView hotView;

    /**
     * Built anew on each showSelectArea; selectArea reads the chosen positions back from it.
     */
    private AreaPopupWindow areaWindow;
    /**
     * Province → city → district tree; the loops in initData and parse back-fill parent sysnos
     * into each child node.
     */
    private List<AreaInfo> areaList;
    private Banner banner;

    @Override
    protected int create() {
        return R.layout.prdetail_basic;
    }

    @Override
    protected void initComp() {
        // Hides the base class's navigation bar and title, because this page sits inside the
        // host's own chrome.
        navigationBar.hidden();
        commentTitle.hidden();
        fContext = (ProductDetailAty) activity;

        banner = (Banner) findViewById(R.id.banner_detail_pager);
        myscrollview = (MyScrollView) findViewById(R.id.aty_detail_scrollview);

        prdetail_pro_model = (TextView) findViewById(R.id.prdetail_pro_model);
        couponStub = (ViewStub) findViewById(R.id.prdetail_coupon1);
        mixView = findViewById(R.id.detail_mix);

        prdetail_baseInfo_description = (TextView) findViewById(R.id.prdetail_baseInfo_description);
        countDownLayout = (LinearLayout) findViewById(R.id.prdetail_countDown_board);

        viewMoreLayout = findViewById(R.id.prdetail_viewMore_layout);
        viewMoreLayout.setVisibility(View.GONE);

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void initListener() {
        // onTouch returns false, so the scroll view still scrolls normally while swipes are being
        // measured.
        myscrollview.setOnTouchListener(this);
        myscrollview
                .setOnScrollToBottomListener(new OnScrollToBottomListener() {
                    @Override
                    public void onScrollToBottomListener(boolean isBottom) {
                        isBottomSV = isBottom;
                    }
                });
        // Opens the full detail page by switching the host's page and recording 2 as its current
        // page.
        viewMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到详情页
                fContext.changePage(2);
                fContext.setCurrentPage(2);
            }
        });
        findViewById(R.id.rl_songhuodizhi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectArea();
            }
        });

        imageView = findViewById(R.id.detail_shareBn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a cached customerid the title uses the cached nickname and the link carries
                // GTYID=customerid; without one a generic title and plain link are used.
                // productSysNo stays "" until a product is loaded.
                if (CacheUtil.getString("customerid") != null && !"".equals(CacheUtil.getString("customerid"))) {
                    activity.showShareDialog(CacheUtil.getString("nickname") + "为你推荐一款神器", "http://m.shop.example/product/detail.htm?productSysNo=" + productSysNo + "&GTYID=" + CacheUtil.getString("customerid"), CacheUtil.getString("appproductname"), CacheUtil.getString("appsysnophoto"));

                } else {
                    activity.showShareDialog("小富为你推荐一款神器", "http://m.shop.example/product/detail.htm?productSysNo=" + productSysNo, CacheUtil.getString("appproductname"), CacheUtil.getString("appsysnophoto"));

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Commas are removed from the cached site before it is shown, e.g. "A,B" becomes "AB"; a
        // blank result leaves the label untouched.
        String sendSite = CacheUtil.getString("selectSite").replace(",", "");
        if (!"".equals(sendSite.trim())) {
            setCity(sendSite);
        }
        String siteListJson = CacheUtil.getString("siteListJson");
        // If the cached list parses to nothing, it is requested from the server and the reply
        // comes back in parse under "areaList".
        areaList = JsonUtil.parseArray(siteListJson, AreaInfo.class);
        if (CollectionUtils.isEmpty(areaList)) {
            try {
                JSONObject param = new JSONObject();
                // isFromShopping is reset to "0" whenever StringFunction.isNotNull rejects it,
                // before it is sent.
                if (!StringFunction.isNotNull(isFromShopping))
                    isFromShopping = "0";
                param.put("isFromShopping", isFromShopping);
                executeNetDeal(getActivity(), mHandler, "IUserHome/AreaInfo", param, "areaList");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Copies the province sysno into each city, then province and city sysnos into each
            // district, so that selectArea can read the full path from the leaf nodes.
            for (AreaInfo info : areaList) {
                List<AreaInfo> citys = info.getCitys();
                for (AreaInfo info2 : citys) {
                    info2.setProvinceSysno(info.getProvinceSysno());
                    List<AreaInfo> districts = info2.getDistricts();
                    for (AreaInfo info3 : districts) {
                        info3.setProvinceSysno(info2.getProvinceSysno());
                        info3.setCitySyso(info2.getCitySyso());
                    }
                }

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prefers the product already cached on the host, which lets a recreated fragment skip the
        // network. If the host has neither a product nor a sysNo, nothing is shown.
        if (fContext.getPrdInfo() != null) {
            prdInfo = fContext.getPrdInfo();
            productSysNo = prdInfo.getProductSysNo();
            showPrdInfo();
            viewMoreLayout.setVisibility(View.VISIBLE);
        } else if (fContext.getSysNo() != null) {
            executeNetDeal(fContext, mHandler, "IProduct/ProductDetail",
                    prdParam(), "atyPrdetail");
        }

    }

    @Override
    public void parse(Basebean base) {
        super.parse(base);
        if (checkResultNoCheckError(base)) {
            // Requests are told apart only by the key string passed to executeNetDeal.
            if ("atyPrdetail".equals(base.getRequestKey())) {
                if (checkResult(base)) {
                    // The product is cached on the host for reuse by later onStart calls. Its
                    // sysno and name are saved under "appsysno" and "appproductname", and the
                    // share button reads that name back.
                    prdInfo = JsonUtil.parseObject(base.getData(), ProductDetailInfo.class);
                    if (prdInfo != null) {
                        fContext.setPrdInfo(prdInfo);// 得到信息放缓存
                        showPrdInfo();
                        productSysNo = prdInfo.getProductSysNo();
                        CacheUtil.saveString("appsysno", productSysNo);
                        CacheUtil.saveString("appproductname", prdInfo.getProductName());
                        viewMoreLayout.setVisibility(View.VISIBLE);
                        // The host's bottom bar is shown only after a product has been fetched and
                        // parsed here.
                        fContext.bottomView.setVisibility(View.VISIBLE);
                    }
                } else if ("300".equals(base.getError())) {
                }
            } else if ("areaList".equals(base.getRequestKey())) {
                // Only the "areaInfo" array is parsed, and its raw string is cached as
                // siteListJson so the next initData can skip the request.
                areaList = JsonUtil.parseArray(base.getData(), "areaInfo", AreaInfo.class);
                if (!CollectionUtils.isEmpty(areaList)) {
                    try {
                        CacheUtil.saveString("siteListJson", NBSJSONObjectInstrumentation.init(base.getData()).optString(
                                "areaInfo"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (AreaInfo info : areaList) {
                        List<AreaInfo> citys = info.getCitys();
                        for (AreaInfo info2 : citys) {
                            info2.setProvinceSysno(info.getProvinceSysno());
                            List<AreaInfo> districts = info2.getDistricts();
                            for (AreaInfo info3 : districts) {
                                info3.setProvinceSysno(info2.getProvinceSysno());
                                info3.setCitySyso(info2.getCitySyso());
                            }
                        }
                    }
                }
            } else if (base.getRequestKey().equals("IAccount_SetDistribution")) {
                if (base.getError().equals("0")) {
                    if (!TextUtils.isEmpty(selectSite) && selectCitySysno != 0 && selectDistrictSysno != 0) {
                        CacheUtil.saveInt("selectCityCode", selectCitySysno);
                        CacheUtil.saveInt("selectDistrictCode", selectDistrictSysno);
                        CacheUtil.saveInt("selectProvinceCode", selectProvinceSysno);
                        CacheUtil.saveString("selectSite", selectSite);
                        TextView siteTextView = (TextView) findViewById(R.id.songhuo);
                        siteTextView.setText(selectSite);
                        executeNetDeal(fContext, mHandler, "IProduct/ProductDetail",
                                prdParam(), "atyPrdetail");

                    }
                }
            }

        }

    }

    /**
     * The popup is anchored to the bottom of the host's address_relativeMenu view. areaList may
     * still be null if the area request has not returned, in which case selectArea does nothing.
     */
    public void showSelectArea() {
        areaWindow = new AreaPopupWindow(getActivity(), itemsOnClick, areaList);
        areaWindow.showAtLocation((View) getActivity().findViewById(R.id.address_relativeMenu),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Every click dismisses the popup, and only the confirm button goes on to selectArea, which
     * reads the popup's positions after the dismissal.
     */
    private OnClickListener itemsOnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            areaWindow.dismiss();
            switch (v.getId()) {
                case R.id.area_btnSure:
                    selectArea();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Pending area choice: written by selectArea before the request and committed to the cache
     * only when IAccount_SetDistribution succeeds.
     */
    private String selectSite = "";
    private int selectProvinceSysno = 0;
    private int selectCitySysno = 0;
    private int selectDistrictSysno = 0;
    private String isFromShopping = "0";
    /**
     * -1 means the option list is collapsed and 1 means it is expanded; the arrow listener in
     * associateInfo toggles it.
     */
    private int assArrowFlag = -1;
    /**
     * Starts at 0 and is read through getNetTime.
     */
    long netTime = 0;

    @SuppressWarnings("deprecation")
    private void selectArea() {

        // Nothing is sent while the area list is null or empty.
        if (areaList == null || areaList.size() < 1)
            return;
        // The popup's province, city and county positions index the tree level by level; the
        // province sysno is read from the city node that initData or parse back-filled.
        AreaInfo provinceArea = areaList.get(areaWindow.getProvincePosition());
        AreaInfo cityArea = provinceArea.getCitys().get(areaWindow.getCityPosition());
        AreaInfo districtArea = cityArea.getDistricts().get(areaWindow.getCountyPosition());
        // Display text is the city name followed by the district name, e.g. "X" and "Y" give "XY",
        // with no separator.
        selectSite = cityArea.getCityName() + districtArea.getDistrictname();
        selectCitySysno = cityArea.getCitySyso();
        selectDistrictSysno = districtArea.getSysno();
        selectProvinceSysno = cityArea.getProvinceSysno();
        JSONObject param = new JSONObject();
        try {
            // Only the district sysno goes to the server; the other selected values wait in fields
            // until the reply arrives.
            param.put("distributionSysNo", districtArea.getSysno());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeNetDeal(fContext, mHandler, "IAccount/SetDistribution", param,
                "IAccount_SetDistribution");
    }

    /**
     * Starts empty and is set from the loaded product; both share links append it.
     */
    private String productSysNo = "";

    /**
     * 显示商品详情
     */
    private void showPrdInfo() {

        // Needs prdInfo to be non-null and im and tv to have been set in onAttach. Each section
        // resets its own views, so a reload after switching options redraws in place.
        rollPics();
        basicInfo();
        promotionTime();
        // The model line appears only for text longer than one character, e.g. "A" stays hidden
        // while "AB" is shown; associateInfo may hide it again.
        if (prdInfo.getProductModel() != null
                && prdInfo.getProductModel().length() > 1) {
            prdetail_pro_model
                    .setVisibility(View.VISIBLE);
            prdetail_pro_model.setText("规格: " + prdInfo.getProductModel().trim());
        } else
            prdetail_pro_model.setVisibility(View.GONE);

        // The associate section is shown only when the product has option groups.
        if (prdInfo.getAssociate() != null && prdInfo.getAssociate().size() > 0) {
            View view = findViewById(R.id.prdetail_associate_infos);
            view.setVisibility(View.VISIBLE);
            associateInfo(prdInfo.getAssociate());
        }
        if (prdInfo.getTip() != null) {
            // Both tip views start hidden. A non-empty tip shows the collapsed title, and clicks
            // then toggle between title and full text; both hold the same text in their child
            // tagged "text".
            String tips = prdInfo.getTip().getTipContent().trim();

            final View tipTitle = findViewById(R.id.prddetail_tip_title);
            final View tipText = findViewById(R.id.prddetail_tip_text);
            tipTitle.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            if (tips.length() > 0) {

                tipTitle.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                TextView txt = (TextView) tipTitle.findViewWithTag("text");
                txt.setText(tips);
                txt = (TextView) tipText.findViewWithTag("text");
                txt.setText(tips);
                tipTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipTitle.setVisibility(View.GONE);
                        tipText.setVisibility(View.VISIBLE);
                    }
                });
                tipText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipTitle.setVisibility(View.VISIBLE);
                        tipText.setVisibility(View.GONE);
                    }
                });
            }
        }
        // The phone-only badge is shown only when ApplyRangeType is "1".
        if ("1".equals(prdInfo.getApplyRangeType())) {
            findViewById(R.id.phonenjoy_img).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.phonenjoy_img).setVisibility(View.GONE);
        }
        couponStub.setVisibility(View.GONE);
        // Each promotion is routed by its type code to one row; several promotions of the same
        // type write the same row, and the last one wins.
        if (prdInfo.getPromotionList() != null && prdInfo.getPromotionList().size() > 0) {
            couponStub.setVisibility(View.VISIBLE);
            for (int i = 0; i < prdInfo.getPromotionList().size(); i++) {
                PromotionInfo promotInfo = prdInfo.getPromotionList().get(i);
                judgePromotionsType(promotInfo);
            }
        }
        // Hidden first, so that a reload of a product without the rule hides the row again.
        mixView.setVisibility(View.GONE);
        if ("1".equals(prdInfo.getIsPromotionSaleRule())) {
            ((TextView) mixView.findViewById(R.id.content)).setText("特惠组合: 点击查看更多优惠");
            mixView.setVisibility(View.VISIBLE);
            mixView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PromotionPrdsAty.class);// 跳转属于该商品的所有特惠列表
                    Bundle bundle = new Bundle();
                    bundle.putString("intentFlag", "DetailPromotionRule");// 标示
                    bundle.putString("sysNo", prdInfo.getProductSysNo());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        // 是否已经在收藏中
        if (prdInfo.getIsWish()) {// 取消-----prouductdetails_collection
            im.setImageResource(R.drawable.tabbar_prouductdetails_collection);
            tv.setText("取消收藏");
            // The host also learns the wish state, so its own wish button starts from the same
            // state.
            fContext.setWishBnDone(true);
        } else {// 收藏--------icon_collection
            im.setImageResource(R.drawable.icon_collection);
            tv.setText("收藏");
            fContext.setWishBnDone(false);
        }
        // Items are buyable only with stock above 0, IsCanDelivery "1" and type 1.
        // Integer.parseInt throws NumberFormatException if OnlineQty is not numeric.
        if (Integer.parseInt(prdInfo.getOnlineQty()) > 0 &&
                prdInfo.getIsCanDelivery().equals("1") &&
                prdInfo.getType() == 1) {
            fContext.add2cart.setText("  加入购物车  ");
        } else {
            // In this branch the checks run in order and later texts override earlier ones: stock
            // 0 with no delivery shows "无法送达", and type 0 or -1 overrides both.
            fContext.add2cart.setBackgroundResource(R.color.bl_color_gray);
            if (Integer.parseInt(prdInfo.getOnlineQty()) <= 0)
                fContext.add2cart.setText(" 暂时缺货 ");
            if (!"1".equals(prdInfo.getIsCanDelivery()))
                fContext.add2cart.setText(" 无法送达 ");
            if ("0".equals(prdInfo.getType()) || prdInfo.getType() == 0) {
                fContext.add2cart.setText(" 商品已下架 ");
            } else if ("-1".equals(prdInfo.getType())
                    || prdInfo.getType() == -1) {
                fContext.add2cart.setText(" 商品已作废 ");
            }
        }

    }

    /**
     * @Description: 商品轮播图片
     */
    private void rollPics() {
        // Glide loads the images; autoplay is off, so the user swipes through them by hand, and
        // start applies the new image list.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(prdInfo.getImageUrls());
        banner.isAutoPlay(false);
        banner.start();

    }

    // 基础信息
    private void basicInfo() {
        TextView label = (TextView) findViewById(R.id.prdetail_baseInfo_name);
        label.setText(prdInfo.getProductName());

        // 说明
        String promotionWord = prdInfo.getPromotionWord();
        // The promotion word is shown only when it contains non-blank text.
        if (promotionWord != null && promotionWord.trim().length() > 0) {
            prdetail_baseInfo_description.setText(prdInfo.getPromotionWord());
            prdetail_baseInfo_description.setVisibility(View.VISIBLE);
        } else {
            prdetail_baseInfo_description.setVisibility(View.GONE);
        }

        // 会员价
        TextView priceView = (TextView) findViewById(R.id.prdetail_baseInfo_price);
        TextView rmbView = (TextView) findViewById(R.id.prdetail_baseInfo_price_text);
        // The price label shows the price name next to the numeric price.
        priceView.setText(prdInfo.getPrice().getPriceName());
        rmbView.setText(prdInfo.getPrice().getPrice() + "");

        // 原价
        if (!prdInfo.getPrice().getHasOrigPrice().equals("0")) {
            String priceStr = prdInfo.getPrice().getOrigPriceName() + ": ￥"
                    + prdInfo.getPrice().getOrigPrice();
            TextView view = (TextView) findViewById(R.id.prdetail_baseInfo_origPrice);
            view.setText(priceStr);
            // setFlags replaces the paint's whole flag set with strike-through alone.
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            TextView view = (TextView) findViewById(R.id.prdetail_baseInfo_origPrice);
            view.setText("");
            view.setVisibility(View.GONE);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // The wish icon and label are looked up on the host activity rather than in the fragment's
        // view, and only when the host is ProductDetailAty.
        super.onAttach(activity);
        if (activity instanceof ProductDetailAty) {
            ProductDetailAty aty = (ProductDetailAty) activity;
            tv = (TextView) aty.findViewById(R.id.txt_shoucang);
            im = (ImageView) aty.findViewById(R.id.shoucang_img);

        }

    }

    private BigDecimal zeroDecimal;
    /**
     * Holds the current runnable so that the next promotionTime call can cancel it before posting
     * a new one.
     */
    private final Handler countDownHandler = new Handler();
    private Runnable countDownRunnable;

    /**
     * Each call replaces the earlier runnable with one that reposts itself every 1000 ms. It keeps running only while
     * prdInfo is non-null, and onDestroy clearing prdInfo is what ends the loop.
     */
    private void promotionTime() {
        if (zeroDecimal == null) {
            zeroDecimal = new BigDecimal(0);
        }
        final TextView prdetail_countDown_timer = (TextView) findViewById(R.id.prdetail_countDown_timer);
        final Handler handler = countDownHandler;
        // Cancels the earlier loop so that reloading a product does not leave two timers updating
        // the same text.
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        Runnable runnable = new Runnable() {
            public void run() {
                if (prdInfo != null) {
                    BigDecimal startTime = prdInfo.getStartTime();
                    BigDecimal endTime = prdInfo.getEndTime();
                    long sysT = System.currentTimeMillis();
                    float startSecond = 0;
                    float endSecond = 0;
                    if (startTime != null) {
                        startSecond = startTime.floatValue();
                    }
                    if (endTime != null) {
                        endSecond = endTime.floatValue();
                    }
                    // Whole seconds since the epoch, compared against start and end times in the
                    // same unit. For start 100, end 200 and now 150, the remaining-time branch
                    // counts down to the end.
                    float nowSecond = System.currentTimeMillis() / 1000;
                    setNetTime();
                    // Hidden on every tick and shown again only inside an active window, so the
                    // board disappears once the end passes. When start is not before end (both 0
                    // when missing), no countdown shows.
                    countDownLayout.setVisibility(View.GONE);
                    if (startSecond < endSecond) {
                        if (nowSecond < startSecond) {
                            DataCompareUtil util = new DataCompareUtil();
                            String text = "距离开始:  "
                                    + util.returnTime(
                                    StringFunction.timeStampDate(startTime
                                            + "", "yyyy-MM-dd HH:mm:ss "), sysT);
                            prdetail_countDown_timer.setText(text);
                            countDownLayout.setVisibility(View.VISIBLE);
                        } else if (nowSecond < endSecond) {
                            DataCompareUtil util = new DataCompareUtil();
                            String text = "剩余时间:  "
                                    + util.returnTime(
                                    StringFunction.timeStampDate(endTime + "",
                                            "yyyy-MM-dd HH:mm:ss "), sysT);
                            prdetail_countDown_timer.setText(text);
                            countDownLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // 每秒刷新倒计时
                    handler.postDelayed(this, 1000);
                }
            }
        };
        countDownRunnable = runnable;
        // The first tick runs one second after the call, not immediately.
        handler.postDelayed(runnable, 1000);
    }

    public long getNetTime() {
        return netTime;
    }

    public void setNetTime() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return "";
            }
        }.execute();
    }

    /**
     * 规格属性存在时隐藏规格文本
     */
    private void hideProModelIfNeed(ProductAssociateInfo info) {
        // Called for each option group after showPrdInfo has shown the model line; a group named
        // "规格" hides it, so the spec is not shown twice.
        if (info.getAssociateName().trim().equals("规格")) {
            prdetail_pro_model.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the option rows from scratch. The summary joins groups with "-" and appends each
     * option whose isSelect is not "0", e.g. groups 颜色 (红 selected) and 尺寸 (L selected) give
     * "颜色：红-尺寸：L".
     */
    private void associateInfo(List<ProductAssociateInfo> data) {
        int totalChildNum = 0;
        final ImageView arrowButton = (ImageView) findViewById(R.id.detail_flex_norms_arrow);
        final TextView detail_flex_normsTxt01 = (TextView) findViewById(R.id.detail_flex_normsTxt01);
        final TextView txtView0 = (TextView) findViewById(R.id.detail_flex_normsTxt11);
        String assoString = "";
        final LinearLayout assolayout = (LinearLayout) findViewById(R.id.detail_associateLayout);
        // Old rows are cleared, so a product reloaded after an option click does not stack rows.
        assolayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ProductAssociateInfo info = data.get(i);
            hideProModelIfNeed(info);
            final String associateName = info.getAssociateName() + "：";
            assoString += (i == 0 ? "" : "-") + associateName;
            final List<ProductAssociateInfo> childrens = info
                    .getAssociateContent();// 规格 版本 套餐 内存
            totalChildNum += childrens.size();

            for (int j = 0; j < childrens.size(); j++) {// 规格的类型
                ProductAssociateInfo children = childrens.get(j);
                if (!children.getIsSelect().equals("0")) {
                    assoString += children.getOptionName();// 选中样式的文本
                }
            }
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(fContext).inflate(
                    R.layout.flexview_associate_item, null);
            // The tag lets the last row be found again after the loop.
            view.setTag("item" + i);
            TextView textView = (TextView) view
                    .findViewById(R.id.detail_associateItem_name);
            RelativeLayout childLayout = (RelativeLayout) view
                    .findViewById(R.id.detail_associateItem_content);
            textView.setText(associateName);
            setAssoChildrenLayout1(childLayout, childrens);// 添加子类布局
            assolayout.addView(view);
        }

        // data is non-empty here, because showPrdInfo calls this only for a non-empty list, so the
        // last row's tag exists and its separator is hidden.
        final View view = assolayout.findViewWithTag("item" + (data.size() - 1));
        view.findViewById(R.id.sep_line).setVisibility(View.GONE);
        arrowButton.setVisibility(totalChildNum > data.size() ? View.VISIBLE
                : View.GONE);
        detail_flex_normsTxt01.setText(assoString.trim());
        // After this step the arrow, the summary text and the collapsed views are hidden, and the
        // full option list is visible.
        arrowButton.setVisibility(View.GONE);

        txtView0.setVisibility(View.GONE);
        assolayout.setVisibility(View.VISIBLE);
        detail_flex_normsTxt01.setVisibility(View.GONE);
        final View detail_flex_norms01 = findViewById(R.id.detail_flex_norms01);
        detail_flex_norms01.setVisibility(View.GONE);
        // Toggles the list between shown and hidden and flips assArrowFlag; the summary views stay
        // hidden in both states.
        arrowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assArrowFlag == -1) { // 展开
                    assArrowFlag = 1;
                    arrowButton
                            .setImageResource(R.drawable.category_down);
                    txtView0.setVisibility(View.GONE);
                    assolayout.setVisibility(View.VISIBLE);
                    detail_flex_normsTxt01.setVisibility(View.GONE);
                    detail_flex_norms01.setVisibility(View.GONE);
                } else { // 关闭
                    arrowButton.setImageResource(R.drawable.arrorw_right);
                    assArrowFlag = -1;
                    assolayout.setVisibility(View.GONE);
                    detail_flex_norms01.setVisibility(View.GONE);
                    detail_flex_normsTxt01.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * <p>
     * Method: setAssoChildrenLayout1
     * </p>
     * 按行排列规格选项标签
     */
    private void setAssoChildrenLayout1(RelativeLayout labelPanel,
                                        final List<ProductAssociateInfo> associateContent) {
        // lineTextLength counts the characters placed on the current row; row and col give the
        // grid position of the next label.
        int lineTextLength = 0;
        int row = 0;
        int col = 0;

        int gapW = (int) getResources().getDimension(R.dimen.dp30);
        int gapH = (int) getActivity().getResources().getDimension(R.dimen.dp15);
        for (int i = 0; i < associateContent.size(); i++) {
            ProductAssociateInfo childInfo = associateContent.get(i);
            String labelText = childInfo.getOptionName().trim();
            View item = LayoutInflater.from(fContext).inflate(
                    R.layout.prd_det_child_text, null);
            TextView view = (TextView) item.findViewById(R.id.childText);
            view.setText(labelText);

            // Styles: isSelect "1" is the selected look, otherwise isAbled "1" is the selectable
            // look, and anything else is greyed.
            if (childInfo.getIsSelect().equals("1")) {// 选中样式
                view.setBackgroundResource(R.drawable.castsmall2);
                view.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else if (childInfo.getIsAbled().equals("1")) {// 取消选中样式
                view.setBackgroundResource(R.drawable.catsmall1);
                view.setTextColor(getActivity().getResources().getColor(R.color.sort_color_green));
            } else {// 灰色样式
                view.setBackgroundResource(R.drawable.umeng_socialize_oauth_check_off);
            }
            // Layout params are read after addView, once the label is in the RelativeLayout, so
            // they can be cast to RelativeLayout.LayoutParams.
            labelPanel.addView(view);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view
                    .getLayoutParams();
            lineTextLength += labelText.length();
            // A row wraps when its characters reach 18 or it already holds 3 labels. Labels of 8,
            // 8 and 4 characters give 8, 16, then 20, so the third starts row 1 with a count of 4.
            if (lineTextLength >= 18 || col >= 3) {// 更换行
                row++;
                col = 0;
                lineTextLength = labelText.length();
            }
            // The id encodes position as 2200 + row*10 + col, e.g. row 1 col 2 gives 2212. A row's
            // first label (2200 + row*10) anchors the next row's BELOW rule, and RIGHT_OF points
            // at id-1; the three-per-row cap keeps col under 10.
            int id = row * 10 + 2200 + col;
            int left = gapW;
            int top = 0;
            if (row > 0) {
                // The label has not been laid out yet, so getHeight returns 0 and every lower row
                // gets a top margin of gapH.
                top = gapH + (row - 1) * view.getHeight();
                lp.addRule(RelativeLayout.BELOW, (row - 1) * 10 + 2200);
            }
            if (col > 0) {
                lp.addRule(RelativeLayout.RIGHT_OF, id - 1);
            }
            view.setId(id);
            lp.setMargins(left, top, 0, 0);
            view.setLayoutParams(lp);

            col++;
            final int pos = i;
            view.setOnClickListener(new OnClickListener() {// 不灰色可点击，灰色不可点击
                @Override
                public void onClick(View v) {
                    final String sysNo = associateContent.get(pos)
                            .getProductSysNo();
                    // Only options with a sysNo and isAbled "1" react. setSysNo must come before
                    // prdParam, which reads the host's sysNo; the reply redraws this page through
                    // parse.
                    if (sysNo != null
                            && associateContent.get(pos).getIsAbled()
                            .equals("1")) {
                        fContext.setSysNo(sysNo);
                        fContext.setSysNoChanged(true);
                        executeNetDeal(fContext, mHandler,
                                "IProduct/ProductDetail", prdParam(),
                                "atyPrdetail");
                        // ======收藏和分享所需参数====================
                        fContext.setShareUrl("https://interface.shop.example/item-" + sysNo + ".html");
                    }
                }
            });
        }
    }

    /**
     * Type codes map to rows: 1/6 to detail_mz and 2/7 to detail_hg, both opening the promotion
     * list and both skipped without a condition list. 4/9/10 go to detail_zk and 3/8 to detail_mj,
     * neither clickable. Any other code is ignored.
     */
    @SuppressWarnings("unused")
    private void judgePromotionsType(final PromotionInfo promotInfo) {
        String promotionsType = promotInfo.getPromotionsType();
        if ("1".equals(promotionsType) || "6".equals(promotionsType)) {
            if (promotInfo.getAppConditionList() == null)
                return;
            showPromotion(promotInfo, R.id.detail_mz, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PromotionPrdsAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("intentFlag", "MZorHG-Detail");// MZorHG标示
                    bundle.putSerializable("AppConditionList", promotInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else if ("2".equals(promotionsType) || "7".equals(promotionsType)) {
            if (promotInfo.getAppConditionList() == null)
                return;
            showPromotion(promotInfo, R.id.detail_hg, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PromotionPrdsAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("intentFlag", "MZorHG-Detail");// MZorHG-Detail标示
                    bundle.putSerializable("AppConditionList", promotInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else if ("4".equals(promotionsType) || "9".equals(promotionsType)
                || "10".equals(promotionsType)) {
            showPromotion(promotInfo, R.id.detail_zk, null);
        }
        else if ("3".equals(promotionsType) || "8".equals(promotionsType)) {
            showPromotion(promotInfo, R.id.detail_mj, null);

        }
    }

    private void showPromotion(final PromotionInfo promotInfo, int view_id,
                               OnClickListener listener) {
        // The row text is the type name in brackets followed by the promotional text, e.g. name
        // "A" and language "B" give "[A] B".
        String text = String.format("[%s] %s",
                promotInfo.getPromotionTypeName(),
                promotInfo.getPromotionalLanguage());
        View view = findViewById(view_id);
        view.setVisibility(View.VISIBLE);

        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(text);
        // Without a listener the row gets no click handler and its arrow, if it has one, is hidden.
        if (listener == null) {
            if (view.findViewById(R.id.arrow) != null) {
                view.findViewById(R.id.arrow).setVisibility(View.GONE);
            }
        } else {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private JSONObject prdParam() {
        // Asks for the host's current sysNo with promotions included; every product request in
        // this class builds its parameters here.
        JSONObject obj = new JSONObject();
        try {
            obj.put("productSysNo", fContext.getSysNo());// Fragment 刷新用
            obj.put("IsPromotions", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records the y position on down and up. On each move, a finger more than a fifth of the
        // screen height above its start point switches to page 2 while the scroll view is at the
        // bottom; with SCREEN_HEIGHT 1920 the threshold is 384.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 当屏幕检测到第一个触点按下之后就会触发到这个事件。
                fContext.yStart = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                fContext.yEnd = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:// 当触点在屏幕上移动时触发到这个事件。

                fContext.yEnd = event.getY();
                if (fContext.yStart - fContext.yEnd > fContext.SCREEN_HEIGHT / 5.0F) {
                    if (isBottomSV) {
                        fContext.changePage(2);
                        fContext.setCurrentPage(2);
                    }
                }
                break;
            default:
                break;
        }
        return false;// 继续往下传递事件
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Glide request is only made on the main thread, which Glide's with(Fragment)
        // requires.
        if (Util.isOnMainThread()) {
            Glide.with(this).pauseRequests();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelProgress();
        Lg.print("detail-fragment", "page11 - onDestroy");
        prdInfo = null;
    }

    /**
     * Requires the fragment's view to exist, because it looks up the songhuo label directly.
     */
    public void setCity(String city) {
        ((TextView) findViewById(R.id.songhuo)).setText(city);
    }
}
