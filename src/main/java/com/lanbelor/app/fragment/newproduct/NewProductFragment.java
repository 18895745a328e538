/*
 * Shows a paged list of new products from "IProductList/NewAppProducts", with a header image and a
 * background colour taken from the reply. The loaded reply object is cached on MainActivity
 * through getNewProducts/setNewProducts, so a recreated fragment can redraw from the cache unless
 * the activity's states-changed flag forces a refetch. First-page loads use the key "NewProducts"
 * and replace the list. Pull-up loads use "atyPrdList_addMore" and append; on an empty or failed
 * reply they roll offset back and set NOMore. parse also passes every reply to CartUtil first and
 * handles share-URL replies by opening SharedSdkTool's share UI.
 */
package com.lanbelor.app.fragment.newproduct;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.tool.SharedSdkTool;
import com.lanbelor.app.ui.CommenScrollview;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.ui.ScrollViewInterface;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class NewProductFragment extends BasicFragment implements ScrollViewInterface, View.OnClickListener {
    /**
     * Set in initData. The footer listener dereferences it, so initData must run before any
     * pull-up.
     */
    private MainActivity aty;
    private NewPrtGridAdapter newProductAdapter;
    private ListView newproduct_grid;
    private RelativeLayout new_parent_layout;

    /**
     * The same list object is given to the adapter, so appends change it in place and only need
     * notifyDataSetChanged.
     */
    private List<ProductInfoByList> listPro;
    private int limit = 20;
    /**
     * Index of the first row of the page last requested. It is advanced by limit before an append
     * request and moved back by limit when that request brings nothing.
     */
    private int offset = 0;
    private ProductInfoByList productInfoByList;
    private ImageView newproduct_top_img;

    private SharedSdkTool sharedTool;
    LinearLayout newprd_header;

    private PullToRefreshView refreshView;
    private ImageView newpro_no_network;

    /**
     * Passed to SharedSdkTool in initData. what 0 toasts the failure text carried in obj, what 1
     * toasts a success message, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 响应消息
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 分享失败
                    toast("" + msg.obj);
                    break;
                case 1:
                    // 分享成功
                    toast("分享成功！");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * @see com.lanbelor.app.basic.BasicFragment#create()
     */
    @Override
    protected int create() {
        return R.layout.fragment_newproduct;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initComp() {
        setTitle("新品");
        navigationBar.leftBtn.setVisibility(View.GONE);
        navigationBar.hidden();
        commentTitle.hidden();

        // The header is inflated without a parent and added as a list header below. Being row 0,
        // it shifts every product row's list position by one.
        newprd_header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.seckill_header, null);
        newproduct_top_img = (ImageView) newprd_header.findViewById(R.id.seckill_top_img);
        newproduct_grid = (ListView) findViewById(R.id.newproduct_grid);
        new_parent_layout = (RelativeLayout) findViewById(R.id.new_parent_layout);
        newpro_no_network = (ImageView) findViewById(R.id.newpro_no_network);

        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) newpro_no_network.getLayoutParams();
        // This places the no-network image a fixed share of the screen down; with screenHeight
        // 1920 the top margin is 800 px.
        par.setMargins(10, (int) (screenHeight * 5f / 12f), 10, 0);
        newpro_no_network.setLayoutParams(par);
        refreshView = (PullToRefreshView) findViewById(R.id.newprd_pull_refresh_view);

        // The header is added before any setAdapter call, which older Android versions require for
        // list headers.
        newproduct_grid.addHeaderView(newprd_header);
        refreshView.halfAddMore = true;
        // NOMore starts false so that pull-up loading is allowed; the append branch of parse sets
        // it to true when a page comes back empty.
        refreshView.NOMore = false;

    }

    @Override
    protected void initListener() {
        newproduct_top_img.setOnClickListener(this);
        newpro_no_network.setOnClickListener(this);

        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(final PullToRefreshView view) {
                // A pull-down reloads from offset 0 under the "NewProducts" key, so parse replaces
                // the list rather than appending.
                offset = 0;

                executeNetDeal(getActivity(), mHandler, "IProductList/NewAppProducts", prepareData(), "NewProducts");
                // 获取购物车数量
                CartUtil.getCartCount(getActivity(), mHandler, false);

            }

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
            }
        });

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            public void onFooterRefresh(final PullToRefreshView view) {

                // If nothing has been loaded yet, a pull-up fetches the first page instead of
                // appending. While NOMore is true, a pull-up sends no request.
                if (newProductAdapter == null || aty.getNewProducts() == null) {
                    offset = 0;
                    networkRequest();
                } else if (!refreshView.NOMore) {
                    // Example: with offset 20 this asks for rows 40 to 59; an empty reply moves
                    // offset back to 20.
                    offset = offset + limit;
                    executeNetDeal(getActivity(), mHandler, "IProductList/NewAppProducts", prepareData(),
                            "atyPrdList_addMore", false);
                }
            }
        });
        newproduct_grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                    final int totalItemCount) {

            }
        });

    }

    @Override
    protected void initData() {
        // A fresh list is made before the cache check, so a fetch always fills a new list while a
        // cache hit replaces it below.
        listPro = new ArrayList<ProductInfoByList>();
        offset = 0;
        aty = (MainActivity) activity;
        // When the activity reports a state change, the cache is ignored, a fetch is started, and
        // both the cache and the flag are cleared.
        if (!aty.isStatesChanged()) {
            // A missing reply, a missing item list or an empty item list each fall through to a
            // fresh first-page request.
            if (aty.getNewProducts() == null) {
                networkRequest();
            } else if (aty.getNewProducts().getItemList() == null) {
                networkRequest();
            } else if (aty.getNewProducts().getItemList().size() < 1) {
                networkRequest();
            } else {
                productInfoByList = aty.getNewProducts();
                // listPro becomes the cached item list itself, so later appends also grow the
                // cached object.
                listPro = productInfoByList.getItemList();
                // This puts offset one page behind the cached rows so the next append starts right
                // after them. With 60 cached rows offset becomes 40, and a pull-up asks for offset
                // 60.
                offset = listPro.size() - limit;

                newProductAdapter = new NewPrtGridAdapter(getActivity(), listPro, this.mHandler, "MainActivity");
                newproduct_grid.setAdapter(newProductAdapter);
                // Any exception raised while starting the image load is ignored, so the background
                // colour below is still applied.
                try {
                    Glide.with(getActivity())//
                            .load(productInfoByList.getHeaderImg())//
                            .asBitmap()//
                            .placeholder(R.drawable.pic_def_bg)//
                            .error(R.drawable.pic_def_bg)//
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//
                            .into(newproduct_top_img);
                } catch (Exception e) {

                }
                // The colour string must be in a form Color.parseColor accepts, such as "#FF0000"
                // for opaque red.
                final int adr = Color.parseColor(productInfoByList.getBackGroundColor());
                new_parent_layout.setBackgroundColor(adr);
            }
        } else {
            networkRequest();
            aty.setNewProducts(null);
            aty.setStatesChanged(false);
        }

        // The share tool gets both handlers: mHandler carries network replies into parse, and
        // handler receives share results.
        sharedTool = new SharedSdkTool(mHandler, handler, getActivity(), this, "commen");

    }

    /**
     * The caller sets offset first; initData and the footer path both set it to 0 before calling
     * this.
     */
    private void networkRequest() {
        executeNetDeal(getActivity(), mHandler, "IProductList/NewAppProducts", prepareData(), "NewProducts");
    }

    /**
     * Used by the no-network retry, which also refreshes the cart badge count.
     */
    private void networkRequestOfAll() {
        executeNetDeal(getActivity(), mHandler, "IProductList/NewAppProducts", prepareData(), "NewProducts");
        // 获取购物车数量
        CartUtil.getCartCount(getActivity(), mHandler, false);
    }

    /**
     * Builds the paging body, for example {"sort":0,"offset":40,"limit":20} after two appends.
     */
    private JSONObject prepareData() {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("sort", 0);
            obj.put("offset", offset);
            obj.put("limit", limit);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    };

    @Override
    public void parse(final Basebean bean) {
        // Every reply goes to both cart helpers before anything else. Their first returned element
        // tells whether the reply was a cart reply, in which case the remaining branches are
        // skipped.
        final Object obj[] = CartUtil.parseCart(activity, mHandler, bean,
                ((BasicActivity) getActivity()).cartIcon.cartNum,
                ((BasicActivity) getActivity()).cartIcon.car_rl);
        final Object obj1[] = CartUtil.parseCartCount(activity, mHandler, bean,
                ((BasicActivity) getActivity()).cartIcon.cartNum,
                ((BasicActivity) getActivity()).cartIcon.car_rl);
        if ("atyPrdList_add2cart".equals(obj[0])) {
        } else if (bean.getRequestKey().equals(obj1[0])) {
        } else if ("ITeamShopping/GetFenXiangUrl".equals(bean.getRequestKey())) {
            if (StringFunction.isNotNull(bean)) {
                // Error codes "0" and "100" both count as success, and the share UI opens with the
                // returned URL only when data is present; every other outcome opens it in failure
                // mode.
                if ("0".equals(bean.getError()) || "100".equals(bean.getError())) {
                    // 成功
                    if (StringFunction.isNotNull(bean.getData())) {
                        sharedTool.showShareUI(true, bean.getData());
                    } else {
                        sharedTool.showShareUI(false, "");
                    }
                } else {// 失败
                    sharedTool.showShareUI(false, "");
                }
            } else {
                sharedTool.showShareUI(false, "");
            }
        } else if ("atyPrdList_addMore".equals(bean.getRequestKey())) {
            // An append counts as a hit only when checkResult passes and data is neither null nor
            // the literal "[]".
            if (checkResult(bean) && bean.getData() != null && !bean.getData().equals("[]")) {
                newpro_no_network.setVisibility(View.GONE);

                List<ProductInfoByList> list = JsonUtil.parseArray(bean.getData(), ProductInfoByList.class);
                if ((list != null) && (list.size() > 0)) {
                    // The data is a JSON array whose first element carries the product block, and
                    // its itemList holds the new page.
                    productInfoByList = JsonUtil.parseArray(bean.getData(), ProductInfoByList.class).get(0);
                    tempList = productInfoByList.getItemList();
                    if (tempList == null || tempList.size() == 0) {
                        // An empty page undoes the offset advance and sets NOMore, so pull-ups
                        // stop until a first-page reply resets the flag.
                        offset = offset - limit;
                        this.refreshView.NOMore = true;
                    } else {
                        final int size = tempList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                listPro.add(tempList.get(i));
                            }
                            // These adapter fields are set before the notify call; the position
                            // passed is the last visible list row, with the header counted.
                            newProductAdapter.currentNOTchange = true;
                            newProductAdapter.currentPos = newproduct_grid.getLastVisiblePosition();
                            newProductAdapter.notifyDataSetChanged();
                            // The grown list is written back to the activity cache, so a recreated
                            // fragment shows every appended page.
                            ProductInfoByList productInfoByList1 = aty.getNewProducts();
                            productInfoByList1.setItemList(listPro);
                            aty.setNewProducts(productInfoByList1);
                            this.refreshView.NOMore = false;
                        } else {
                            offset = offset - limit;
                            this.refreshView.NOMore = true;
                        }
                    }
                } else {
                    this.toast("没有更多了");
                    offset = offset - limit;
                    this.refreshView.NOMore = true;
                }
            } else {
                // A failed append also undoes the offset advance. Error "300" shows the no-network
                // image only when nothing has been loaded yet.
                offset = offset - limit;
                if (bean.getError().equals("300")) {
                    if (productInfoByList == null || productInfoByList.getItemList() == null
                            || productInfoByList.getItemList().size() <= 0) {
                        newpro_no_network.setVisibility(View.VISIBLE);
                    } else {
                        newpro_no_network.setVisibility(View.GONE);
                    }

                }
            }
        } else if ("NewProducts".equals(bean.getRequestKey())) {
            // On a first-page hit, listPro is cleared and refilled in place rather than replaced.
            // If the reply has no item list, the previous rows stay.
            if (checkResult(bean) && !bean.getData().equals("[]")) {
                newpro_no_network.setVisibility(View.GONE);
                productInfoByList = JsonUtil.parseArray(bean.getData(), ProductInfoByList.class).get(0);
                tempList = productInfoByList.getItemList();
                if (tempList != null) {
                    if (listPro.size() > 0) {
                        listPro.clear();
                    }

                    for (ProductInfoByList prd : tempList) {
                        listPro.add(prd);
                    }
                }
                newProductAdapter = new NewPrtGridAdapter(getActivity(), listPro, this.mHandler, "MainActivity");
                newproduct_grid.setAdapter(newProductAdapter);
                Glide.with(getActivity())//
                        .load(productInfoByList.getHeaderImg())//
                        .asBitmap()//
                        .placeholder(R.drawable.pic_def_bg)//
                        .error(R.drawable.pic_def_bg)//
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//
                        .into(newproduct_top_img);
                final int adr = Color.parseColor(productInfoByList.getBackGroundColor());
                new_parent_layout.setBackgroundColor(adr);
                // The whole reply is cached on the activity, and NOMore is cleared so that paging
                // can resume.
                aty.setNewProducts(productInfoByList);
                this.refreshView.NOMore = false;

            } else {
                // The same "300" rule applies as for appends: the retry image appears only over an
                // empty list.
                if (bean.getError().equals("300")) {
                    if (productInfoByList == null || productInfoByList.getItemList() == null
                            || productInfoByList.getItemList().size() <= 0) {
                        newpro_no_network.setVisibility(View.VISIBLE);
                    } else {
                        newpro_no_network.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * Holds the page just parsed; it is read only inside parse.
     */
    private List<ProductInfoByList> tempList;

    @Override
    public void onScrollChanged(final CommenScrollview scrollView, final int x, final int y, final int oldx,
            final int oldy) {
    }

    /**
     * Tapping the no-network image reloads from offset 0 together with the cart count. Clicks on
     * the header image reach the default case and do nothing.
     */
    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.newpro_no_network:
                offset = 0;
                networkRequestOfAll();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
