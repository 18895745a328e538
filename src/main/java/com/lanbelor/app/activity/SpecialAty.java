/*
 * Shows one subject page as a header image above a paged product list, loaded from
 * "IHome/GetAppSubject" for the SysNo passed in the launching intent. Every request goes through
 * executeNetDeal with the current offset and limit, and each response returns to parse, which
 * branches on the request key. A "GetAppSubject" response replaces the list and rebuilds the
 * adapter. An "atyPrdList_addMore" response appends to the list, or rolls offset back when nothing
 * usable arrives. The pull-to-refresh view starts both kinds of load, and its NOMore flag decides
 * whether footer pulls fetch more. A no-network image replaces the list when a load fails with
 * error "300" before any items were loaded, and tapping it reloads from offset zero.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.fragment.newproduct.NewPrtGridAdapter;
import com.lanbelor.app.tool.SharedSdkTool;
import com.lanbelor.app.ui.CommenScrollview;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.ui.ScrollViewInterface;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题页Aty
 */
public class SpecialAty extends BasicActivity implements ScrollViewInterface {

    /**
     * Built by a full load, or lazily by the first load-more if none has happened yet. Load-more
     * only appends to listPro and notifies it, while a full load replaces it.
     */
    private NewPrtGridAdapter newProductAdapter;

    private PullToRefreshView refreshView;
    private ListView newproduct_grid;
    private ImageView special_no_network;

    // 头部 topImg 的view
    private ImageView newproduct_top_img;

    /**
     * Page size sent as "limit". It is also the step by which offset moves forward and back.
     */
    private int limit = 20;//分页，每页记录数
    /**
     * Start index sent as "offset". It is reset to 0 on refresh, advanced by limit before a footer
     * load, and stepped back when that load yields nothing; for example 20 goes to 40 on a pull
     * and back to 20 if the page is empty.
     */
    private int offset = 0;//分页起始位置

    /**
     * First element of the last parsed response. It supplies the header image, the background
     * colour and the share title.
     */
    private ProductInfoByList productInfoByList;
    /**
     * Rows handed to the adapter. A full load points this at the response's own item list, and
     * load-more appends to whatever list that is.
     */
    private List<ProductInfoByList> listPro;

    /**
     * Item list from the most recent parsed response. Whether it is non-empty decides if an error
     * "300" keeps the list visible.
     */
    private List<ProductInfoByList> tempList;


    /**
     * Subject id taken from the intent extra "SysNo". It stays empty when the extra is absent and
     * is sent with every request and share.
     */
    private String SysNo = "";


    // 广告图参数
    private DisplayImageOptions options = null;

    //头部
    private LinearLayout newprd_header;


    private ImageView shareBn;
    private ImageView backBn;

    /**
     * Created in initData, so share taps and share-URL responses rely on initData having run.
     */
    private SharedSdkTool shareTool;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://错误提示
                    toast(msg.obj + "");
                    break;

                case 1:
                    toast("分享成功！");
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_aty);
        // 加载图片时显示的底图
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_def_bg) // resource or drawable
                .showImageOnFail(R.drawable.pic_def_bg) // resource or drawable
                .build();

    }

    /**
     * Hides the base cart icon, navigation bar and title, then wires up the list, the refresh
     * view, the no-network image and the share and back buttons. The share button starts hidden.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void initComp() {


        super.initComp();

        cartIcon.hidden();
        cartIcon.hiddenImgSrc();
        cartIcon.setImgSrc(R.drawable.hcart);

        navigationBar.hidden();
        commentTitle.hidden();

        newprd_header = (LinearLayout)
                LayoutInflater.from(getActivity()).inflate(R.layout.seckill_header, null);
        newproduct_top_img = (ImageView) newprd_header.findViewById(R.id.seckill_top_img);

        newproduct_grid = (ListView) findViewById(R.id.newproduct_grid);
        refreshView = (PullToRefreshView) findViewById(R.id.newprd_pull_refresh_view);
        special_no_network = (ImageView) findViewById(R.id.special_no_network);
        LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) special_no_network.getLayoutParams();
        // Places the no-network image 5/12 of the way down the screen; with SCREEN_HEIGHT 1920 the
        // top margin is 800 px.
        par.setMargins(10, (int) (SCREEN_HEIGHT * 5.0F / 12.0F), 10, 0);
        special_no_network.setLayoutParams(par);

        shareBn = (ImageView) findViewById(R.id.special_shareBn);
        shareBn.setVisibility(View.GONE);
        backBn = (ImageView) findViewById(R.id.special_backBn);

        refreshView.halfAddMore = true;

        // The header is attached here, before parse sets any adapter on the list.
        newproduct_grid.addHeaderView(newprd_header);


    }

    @Override
    protected void initListener() {
        super.initListener();
        special_no_network.setOnClickListener(this);
        shareBn.setOnClickListener(this);
        backBn.setOnClickListener(this);


        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Refresh always restarts at the first page, and the "GetAppSubject" key makes
                // parse replace the list rather than append to it.
                offset = 0;

                //执行网络请求
                executeNetDeal(SpecialAty.this, mHandler, "IHome/GetAppSubject", prepareData(), "GetAppSubject");
                // Clears the end-of-data flag so footer pulls can load pages again after a
                // refresh.
                refreshView.NOMore = false;

            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {

            }
        });

        //分页获取专题

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Once NOMore is set, footer pulls do nothing until a header refresh clears it.
                // Otherwise offset is advanced before prepareData reads it, so the request asks
                // for the next page under the load-more key.
                if (!refreshView.NOMore) {
                    offset += limit;
                    executeNetDeal(SpecialAty.this, mHandler, "IHome/GetAppSubject", prepareData(), "atyPrdList_addMore", false);
                }
            }
        });

        newproduct_grid.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }


            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem, int arg2, int arg3) {

            }
        });
    }

    @Override
    protected void initData() {

        // Without the extra, SysNo keeps its empty default rather than becoming null.
        if (getIntent().getStringExtra("SysNo") != null) {
            SysNo = getIntent().getStringExtra("SysNo");
        }

        // listPro must exist before the first response, because load-more appends to it.
        listPro = new ArrayList<ProductInfoByList>();

        networkRequest();
        shareTool = new SharedSdkTool(mHandler, handler, this, "commen");
    }


    //执行网络请求
    private void networkRequest() {
        executeNetDeal(SpecialAty.this, mHandler, "IHome/GetAppSubject", prepareData(), "GetAppSubject");
    }

    //执行网络请求 带cart请求
    private void networkRequestOfAll() {
        executeNetDeal(SpecialAty.this, mHandler, "IHome/GetAppSubject", prepareData(), "GetAppSubject");
        CartUtil.getCartCount(SpecialAty.this, mHandler, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart count each time the activity returns to the foreground.
        CartUtil.getCartCount(SpecialAty.this, mHandler, false);
    }


    /**
     * 准备网络参数
     *
     * @return
     */
    private JSONObject prepareData() {
        // Reads SysNo, offset and limit at call time, so callers must adjust offset before
        // building the body.
        JSONObject obj = new JSONObject();
        try {
            obj.put("SysNo", SysNo);
            obj.put("offset", offset);
            obj.put("limit", limit);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void parse(Basebean base) {

        // 加购物车
        Object[] obj = CartUtil.parseCart(this, mHandler, base, cartIcon.cartNum, cartIcon.car_rl);
        Object[] obj1 = CartUtil.parseCartCount(this, mHandler, base, cartIcon.cartNum, cartIcon.car_rl);
        if ("atyPrdList_add2cart".equals(obj[0]) || base.getRequestKey().equals(obj1[0])) {
            return;
        }

        if ("ITeamShopping/GetFenXiangUrl".equals(base.getRequestKey())) {//活动分享地址
            if (StringFunction.isNotNull(base)) {
                // Error codes "0" and "100" with non-empty data open the share UI with the
                // returned address. Every other case opens it in failure mode with an empty
                // string.
                if ("0".equals(base.getError()) || "100".equals(base.getError())) {
                    if (StringFunction.isNotNull(base.getData())) {
                        shareTool.showShareUI(true, base.getData());
                    } else {
                        shareTool.showShareUI(false, "");

                    }
                } else {
                    shareTool.showShareUI(false, "");
                }

            } else {
                shareTool.showShareUI(false, "");
            }

        } else if ("atyPrdList_addMore".equals(base.getRequestKey())) {

            // A successful load-more with data hides the no-network image. Only the first parsed
            // element's item list is appended.
            if (checkResult(base) && StringFunction.isNotNull(base.getData())) {

                special_no_network.setVisibility(View.GONE);
                newproduct_grid.setVisibility(View.VISIBLE);

                List<ProductInfoByList> list = JsonUtil.parseArray(base.getData(), ProductInfoByList.class);
                if (list != null && list.size() > 0) {
                    productInfoByList = JsonUtil.parseArray(base.getData(), ProductInfoByList.class).get(0);
                    tempList = productInfoByList.getItemList();
                    if (tempList != null && tempList.size() != 0) {
                        int size = tempList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                listPro.add(tempList.get(i));
                            }
                            // Covers a load-more response that arrives before any full load has
                            // built the adapter.
                            if (newProductAdapter == null) {
                                newProductAdapter = new NewPrtGridAdapter(this, listPro, mHandler, "SpecialAty");
                                newproduct_grid.setAdapter(newProductAdapter);
                            }
                            newProductAdapter.currentNOTchange = true;
                            // The adapter receives the list's last visible position before it is
                            // notified of the appended rows.
                            newProductAdapter.currentPos = newproduct_grid.getLastVisiblePosition();
                            newProductAdapter.notifyDataSetChanged();
                            refreshView.NOMore = false;
                        } else {
                            // In each empty case offset is rolled back, so 40 returns to 20.
                            // NOMore is also set, which stops further footer loads until a
                            // refresh.
                            offset -= limit;
                            refreshView.NOMore = true;
                        }
                    } else {
                        offset -= limit;
                        refreshView.NOMore = true;
                    }
                } else {
                    offset -= limit;
                    refreshView.NOMore = true;
                }

            } else {
                // On failure the page request is undone. On error "300" the list stays visible
                // only if an earlier response left items in tempList.
                offset -= limit;
                if (base.getError().equals("300")) {
                    if (tempList != null && tempList.size() > 0) {
                        special_no_network.setVisibility(View.GONE);
                        newproduct_grid.setVisibility(View.VISIBLE);
                    } else {
                        special_no_network.setVisibility(View.VISIBLE);
                        newproduct_grid.setVisibility(View.GONE);
                    }
                }
            }


        } else if ("GetAppSubject".equals(base.getRequestKey())) {

            if (checkResult(base)) {
                special_no_network.setVisibility(View.GONE);
                newproduct_grid.setVisibility(View.VISIBLE);

                List<ProductInfoByList> list = JsonUtil.parseArray(base.getData(), ProductInfoByList.class);
                if (list != null && list.size() > 0) {
                    productInfoByList = JsonUtil.parseArray(base.getData(), ProductInfoByList.class).get(0);
                    tempList = productInfoByList.getItemList();
                    if (tempList != null) {
                        // The old list object is emptied before listPro is pointed at the new
                        // items. When the response carries no item list, both steps are skipped
                        // and the old rows are kept.
                        if (listPro != null) {
                            listPro.clear();
                        }
                        listPro = tempList;
                    }
                    // A fresh adapter is built on each full load, so later load-more responses
                    // append to this response's list.
                    newProductAdapter = new NewPrtGridAdapter(this, listPro, mHandler, "SpecialAty");
                    newproduct_grid.setAdapter(newProductAdapter);

                    // The header image loads with the placeholder options built in onCreate, which
                    // are shown while loading and on failure.
                    ImageLoader.getInstance().displayImage(productInfoByList.getHeaderImg(), newproduct_top_img, options);

                    // Color.parseColor throws on a string it cannot parse, so an unusable colour
                    // leaves the default background.
                    try {
                        int adr = Color.parseColor(productInfoByList.getBackGroundColor());
                        refreshView.setBackgroundColor(adr);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                }


            } else if (base.getError().equals("300")) {
                if (tempList != null && tempList.size() > 0) {
                    special_no_network.setVisibility(View.GONE);
                    newproduct_grid.setVisibility(View.VISIBLE);
                } else {
                    special_no_network.setVisibility(View.VISIBLE);
                    newproduct_grid.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onScrollChanged(CommenScrollview scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.prd_cart_img:
                Intent intent = new Intent(SpecialAty.this, Cart4PromotionAty.class);
                startActivity(intent);
                break;

            case R.id.special_no_network:
                // Retrying from the no-network image restarts at the first page and also refreshes
                // the cart count.
                offset = 0;
                networkRequestOfAll();
                break;
            case R.id.special_backBn:
                finish();
                break;
            case R.id.special_shareBn: {
                String cityPY = getAppCookieOfCityPY();
                // The share title comes from the last parsed response, with "专题页" used when that
                // title is empty.
                if (StringFunction.isNotNull(productInfoByList.getAppTitle())) {
                    shareTool.initShareUI(productInfoByList.getAppTitle(), 5, cityPY, SysNo + "");
                } else {
                    shareTool.initShareUI("专题页", 5, cityPY, SysNo + "");
                }
            }
            break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
