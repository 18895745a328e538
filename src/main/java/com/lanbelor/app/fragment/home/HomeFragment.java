/*
 * Builds the store home screen: a pull-to-refresh list whose header holds a banner and shortcut
 * tiles, plus an app-version check. initData starts loading, and initUpAds fetches the banner
 * group on a background thread. It posts the result to topHandler, which fills the banner and then
 * requests the lower ad list. That list comes back through parse under the key "HDOWN", and on the
 * host activity's first load parse also requests the default search keyword. parse, adsDeal and
 * onClick turn server replies, ad taps and tile taps into activity launches, storing state in
 * CacheUtil and in flags on the host MainActivity.
 */
package com.lanbelor.app.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.HotSaleAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.MyOrderAty;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.activity.PrdSearchAty;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.SpecialAty;
import com.lanbelor.app.activity.UserManageAty;
import com.lanbelor.app.activity.WebViewAty;
import com.lanbelor.app.activity.WeekDiscountAty;
import com.lanbelor.app.adapter.HomeListAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.AdvertiseBean;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.DataAd;
import com.lanbelor.app.bean.HomeDownAds;
import com.lanbelor.app.bean.HomeUpAds;
import com.lanbelor.app.bean.UpdateVersion;
import com.lanbelor.app.database.DBplayer;
import com.lanbelor.app.http.BasicRequest;
import com.lanbelor.app.http.HttpServerURI;
import com.lanbelor.app.fragment.newproduct.NewProductFragment;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.tool.VersionUpdateUtil;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.GlideImageLoader;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zf.myzxing.CaptureActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HomeFragment extends BasicFragment implements View.OnClickListener, INavigationBar {
    private HomeListAdapter mAdapter;
    private Context mContext;
    private ListView listView;
    private View headForListView;
    private RelativeLayout sea_search_txt, home_hot_list_txt, home_phone_txt, home_f_txt, home_group_txt, home_week_preference_txt, home_fruit_type_txt, home_order_flow_txt;
    /**
     * Replaced each time a reply arrives, first by the banner reply in topHandler and then by the
     * "HDOWN" reply in parse, so it ends up holding whichever of the two parsed last.
     */
    private List<DataAd> dataAdList;
    private Banner banner;
    private RefreshLayout refreshLayout;
    private final int CHANGE_TIME = 5000;
    /**
     * The host activity, cast in initComp; its isFirstOp and updateCheck flags make some requests
     * run once per activity rather than once per fragment.
     */
    private MainActivity aty;
    private UpdateVersion updateVersion;
    /**
     * Result of getVersionDiff (installed value minus server value); only a negative number,
     * meaning the server version is higher, leads to an update prompt.
     */
    private int versionCompare = 0;
    private String oldVersionName = "", newVersionName = "";
    DBplayer<HomeUpAds> daoUP;
    DBplayer<HomeDownAds> daoDown;
    /**
     * Image URLs for the banner, rebuilt from the first ad group on every successful banner reply.
     */
    private List<String> imageUrl;

    @Override
    protected int create() {
        // The context is captured here so that initComp and the handlers can use it later; the
        // returned id is the layout the base class inflates.
        mContext = getActivity();
        return R.layout.test_fragment;
    }

    @Override
    protected void initComp() {
        // This cast means the fragment may only be hosted by MainActivity.
        aty = (MainActivity) activity;
        navigationBar.hidden();
        navigationBar.leftBtn.setVisibility(View.VISIBLE);
        //首页不用顶部条
        commentTitle.hidden();
        // The header is inflated without a parent because the ListView adopts it as a header view,
        // and all shortcut tiles and the banner are looked up inside it rather than in the
        // fragment layout.
        headForListView = LayoutInflater.from(mContext).inflate(R.layout.head_for_listview, null);
        home_hot_list_txt = (RelativeLayout) headForListView.findViewById(R.id.home_hot_list_txt);
        home_week_preference_txt = (RelativeLayout) headForListView.findViewById(R.id.home_week_preference_txt);
        home_fruit_type_txt = (RelativeLayout) headForListView.findViewById(R.id.home_fruit_type_txt);
        home_order_flow_txt = (RelativeLayout) headForListView.findViewById(R.id.home_order_flow_txt);
        sea_search_txt = (RelativeLayout) headForListView.findViewById(R.id.sea_search_txt);
        home_f_txt = (RelativeLayout) headForListView.findViewById(R.id.home_f_txt);
        home_phone_txt = (RelativeLayout) headForListView.findViewById(R.id.home_phone_txt);
        home_group_txt = (RelativeLayout) headForListView.findViewById(R.id.home_group_txt);
        banner = (Banner) headForListView.findViewById(R.id.banner);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.home_list);
        // The header is added before any adapter is set, which older ListView versions require;
        // the null adapter lets the header show while the ad list is still loading.
        listView.addHeaderView(headForListView);
        listView.setAdapter(null);
    }

    @Override
    protected void initListener() {
        this.findViewById(R.id.search_all_prd_edt).setOnClickListener(this);
        this.findViewById(R.id.sao).setOnClickListener(this);
        home_hot_list_txt.setOnClickListener(this);
        home_week_preference_txt.setOnClickListener(this);
        home_fruit_type_txt.setOnClickListener(this);
        home_order_flow_txt.setOnClickListener(this);
        sea_search_txt.setOnClickListener(this);
        home_f_txt.setOnClickListener(this);
        home_phone_txt.setOnClickListener(this);
        home_group_txt.setOnClickListener(this);
        // The base title bar is hidden in initComp, yet its search icon and listener are still
        // wired here, so its clicks also arrive in onClick and navigationBarClickHandler.
        commentTitle.commen_serch_img.setOnClickListener(this);
        commentTitle.addListener(this);
        final ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refreshLayout.setPrimaryColorsId(R.color.titleBarTextWhite);
        // Only pull-down refresh is used, because the home list is fetched in one piece and has no
        // paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline, only a toast is shown and nothing is refetched.
                if (isNetworkAvailable() != true) {
                    toast("网络连接异常");
                } else {
                    renewal();
                }
                // The header is closed after a fixed delay whatever the network result, because
                // renewal runs asynchronously and reports back through topHandler rather than to
                // this listener.
                refreshlayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A refresh restarts the whole chain from the banner request, since topHandler then triggers
     * the lower ad list.
     */
    public void renewal() {
        initUpAds();
    }

    @Override
    protected void initData() {
        daoUP = new DBplayer<HomeUpAds>(getActivity(), HomeUpAds.class);
        daoDown = new DBplayer<HomeDownAds>(getActivity(), HomeDownAds.class);

        // The version check may download a package, so it runs only once storage write permission
        // is held; otherwise it waits for onRequestPermissionsResult, which matches the request
        // code 110 used here.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    110);
        } else {
            initVersionCheck();
        }
        // The ad chain starts whether or not permission was granted, so the home content never
        // waits on the update flow.
        initUpAds();
    }

    @Override
    public void parse(Basebean bean) {
        // Replies are routed by the request key that was passed to executeNetDeal, and each branch
        // checks its own result again before using the data.
        if (checkResultNoCheckError(bean)) {
            if ("Cartlist".equals(bean.getRequestKey())) {

            }
            if (bean.getRequestKey().equals("HTOP")) {
                if (checkResult(bean)) {
                    if (bean.getData() != null && !bean.getData().equals("[]")) {

                    }
                }
            } else if (bean.getRequestKey().equals("HDOWN")) {
                if (checkResult(bean)) {
                    if (bean.getData() != null && !bean.getData().equals("[]")) {
                        // The raw JSON is given to the adapter along with the parsed list so that
                        // the rows can pass it on to adsDeal through adOnclick.
                        dataAdList = JsonUtil.parseArray(bean.getData(), DataAd.class);
                        mAdapter = new HomeListAdapter(dataAdList, mContext, bean.getData());
                        listView.setAdapter(mAdapter);
                        //自放在数据下载完成后去获取
                        if (aty.isFirstOp) {
                            aty.isFirstOp = false;
                            initDefaultKey();
                        }
                    }
                }
            } else if (bean.getRequestKey().equals("IProduct/GetDefaultKeyWorld")) {
                // A usable reply is cached and shown as the title; on failure or an empty "[]"
                // reply, the last cached keyword is shown if one exists.
                if (checkResult(bean) && bean.getData() != null && !bean.getData().equals("[]")) {
                    //保存数据
                    CacheUtil.saveString("IProduct/GetDefaultKeyWorld", bean.getData());
                    commentTitle.setTitle(bean.getData());
                } else {
                    if (CacheUtil.getString("IProduct/GetDefaultKeyWorld") != null) {
                        commentTitle.setTitle(CacheUtil.getString("IProduct/GetDefaultKeyWorld"));
                    }
                }
            } else if (bean.getRequestKey().equals("IUserHome/index")) {
                // Error code "100" sends the user to login and records the cached flag
                // "isLoginFlag" as "0"; a successful result opens user management and records "1".
                if ("100".equals(bean.getError())) {
                    Intent intent = new Intent(getActivity(), LoginAty.class);
                    intent.putExtra("atyFrom", "Homepage");
                    getActivity().startActivity(intent);
                    CacheUtil.saveString("isLoginFlag", "0");
                } else if (checkResult(bean)) {
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(), UserManageAty.class);
                        startActivity(intent1);
                        CacheUtil.saveString("isLoginFlag", "1");
                } else if ("300".equals(bean.getError())) {

                }
            } else if (bean.getRequestKey().equals("IHome/GetVersion")) {
                // The "check_update_key" cache entry is cleared on every version reply, before the
                // error code is inspected.
                CacheUtil.saveBoolean("check_update_key", false);
                if (bean.getError().equals("300")) {
                    toast("网络不稳定，请稍后再试");
                } else {
                    // Clearing updateCheck stops initVersionCheck from asking again while this
                    // activity lives, but only when the reply is not error "300".
                    aty.updateCheck = false;
                    //IHome/GetVersion
                    if (StringFunction.isNotNull(bean.getData())) {
                        updateVersion = JsonUtil.parseObject(bean.getData(), UpdateVersion.class);
                        // The installed version name comes from getVersionName and is trimmed so
                        // that it splits cleanly in getVersionDiff.
                        oldVersionName = getVersionName().trim();
                        //2.判断服务器是否要强制更新
                        if (updateVersion.getVersion() != null) {
                            newVersionName = updateVersion.getVersion();
                                        // If the server sends no version, versionCompare keeps its
                                        // earlier value, which starts at 0 and then prompts
                                        // nothing.
                                        versionCompare = getVersionDiff(newVersionName, oldVersionName);
                        }

                        // The URL given to the constructor serves as the default package location;
                        // the same default is passed again below whenever the server's download
                        // URL is null or blank.
                        VersionUpdateUtil versionUpdate = new VersionUpdateUtil(getActivity(), "https://image.shop.example/Android/app.apk");
                        // Error "2" marks the update as mandatory and error "0" as optional; any
                        // other code shows no prompt, and in both cases a prompt appears only when
                        // the server version is higher.
                        if (bean.getError().equals("2")) {
                            if (versionCompare < 0) {
                                if (updateVersion.getDownloadURL() != null && !updateVersion.getDownloadURL().trim().equals("")) {
                                    versionUpdate.mandatoryUpdate(updateVersion.getDownloadURL().trim(), oldVersionName, newVersionName, getActivity());
                                } else {
                                    versionUpdate.mandatoryUpdate("https://image.shop.example/Android/app.apk", oldVersionName, newVersionName, getActivity());
                                }
                            }
                        } else if (bean.getError().equals("0")) {
                            //2.非强制更新/判断服务器是否有新版本
                            if (versionCompare < 0) {
                                if (updateVersion.getDownloadURL() != null && !updateVersion.getDownloadURL().trim().equals("")) {
                                    versionUpdate.doNewVersionUpdate(updateVersion.getDownloadURL().trim(), oldVersionName, newVersionName, getActivity());
                                } else {
                                    versionUpdate.doNewVersionUpdate("https://image.shop.example/Android/app.apk", oldVersionName, newVersionName, getActivity());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the first three dot-separated parts of each name into a number, using base 100 per
     * part, and returns old minus new. For example, new "2.3.10" gives (2*100+3)*100+10 = 20310
     * and old "2.3.9" gives 20309, so the result is -1 and an update is offered.
     */
    private int getVersionDiff(String newName, String oldName) {
        int newValue = 0;
        int oldValue = 0;
        int retValue = 0;
        String newStr[] = newName.split("\\.");
        String oldStr[] = oldName.split("\\.");
        try {
            // A name with fewer than three parts, or with a part that is not a number, throws
            // here; the catch then returns 0, which counts as equal versions, so no prompt
            // appears.
            for (int i = 0; i < 3; i++) {

                newValue = newValue * 100 + Integer.parseInt(newStr[i]);
                oldValue = oldValue * 100 + Integer.parseInt(oldStr[i]);
            }
            retValue = oldValue - newValue;
        } catch (Exception e) {
            e.printStackTrace();
            retValue = 0;
        }
        return retValue;
    }

    private void initUpAds() {
        // The banner request uses a plain HttpURLConnection on a new thread instead of
        // executeNetDeal, so its result must be sent to topHandler to reach the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                StringBuilder buffer = new StringBuilder();
                try {
                    // lotType "1" selects the banner group, while initDownAds asks for lotType "2"
                    // from the same endpoint.
                    String urlStr = composeUrl("IHome/GetAPPHomePage", prepareData("1"));
                    URL url = new URL(urlStr);
                    connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setUseCaches(true);
                    connection.connect();
                    // Any status other than 200 is reported the same way as an exception, as
                    // REQUEST_ERROR.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        InputStreamReader isr = new InputStreamReader(in, "utf-8");
                        BufferedReader br = new BufferedReader(isr);
                        String str;
                        // readLine drops line breaks, which JSON parsing tolerates.
                        while ((str = br.readLine()) != null) {
                            buffer.append(str);
                        }
                        br.close();
                        isr.close();
                        in.close();
                        final String res = buffer.toString();
                        // Only the "data" member is forwarded, as a string, and topHandler parses
                        // it again into DataAd objects; a reply without "data" throws and ends up
                        // in the catch as REQUEST_ERROR.
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(res);
                        Message msg = new Message();
                        msg.what = SysContents.REQUEST_SUCCESS;
                        msg.obj = jsonObject.getString("data");
                        topHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = SysContents.REQUEST_ERROR;
                        topHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = SysContents.REQUEST_ERROR;
                    topHandler.sendMessage(msg);
                } finally {
                    // The connection is released on every path; the reader and streams are closed
                    // explicitly only on the success path.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void initDownAds() {
        // The lower ad list reply comes back through mHandler to parse, under the key "HDOWN".
        executeNetDeal(getActivity(), mHandler, "IHome/GetAPPHomePage", prepareData("2"), "HDOWN");
    }

    private void initDefaultKey() {
        // The request key equals the endpoint name, which is what parse matches against.
        executeNetDeal(getActivity(), mHandler, "IProduct/GetDefaultKeyWorld", "IProduct/GetDefaultKeyWorld", false);
    }

    private void initCartNum() {
        CartUtil.getCartCount(getActivity(), mHandler, false);
    }

    /**
     * Builds the body for the home page endpoint; a JSONException on put is only logged, and the
     * object is still returned.
     */
    private JSONObject prepareData(String lotType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("lotType", lotType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return obj;
    }

    private void initVersionCheck() {
        // Only one version request is made per MainActivity, because parse clears updateCheck
        // after a reply that is not error "300".
        if (aty.updateCheck) {
            JSONObject obj = new JSONObject();
            try {
                // The installed version name is sent so that the server can judge whether this
                // build needs a forced update.
                obj.put("forceUpdatingVersion", getVersionName().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            executeNetDeal(getActivity(), mHandler, "IHome/GetVersion", obj, "IHome/GetVersion", false);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; banner views are touched only here, and never on the worker thread.
     */
    private Handler topHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SysContents.REQUEST_SUCCESS) {
                final String content = msg.obj.toString();
                dataAdList = JsonUtil.parseArray(content, DataAd.class);
                // An empty reply leaves the banner unchanged, but the lower list is still
                // requested below.
                if (dataAdList.size() > 0) {
                    imageUrl = new ArrayList<String>();
                    // Only the first group feeds the banner, which is why adsDeal looks up
                    // positions below 100 in group 0.
                    for (int i = 0; i < dataAdList.get(0).getList().size(); i++) {
                        imageUrl.add(dataAdList.get(0).getList().get(i).getImg());
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(imageUrl);
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The raw content string is captured so that adsDeal can parse it
                            // again on each tap and find the tapped ad by its banner position.
                            adsDeal(mContext, content, 0, 0, position);
                        }
                    });
                }
                // The lower list is requested only after the banner succeeds, so a banner failure
                // leaves the list from the last successful load in place.
                initDownAds();
            } else {
                // On failure, the thread only shows a toast; the user must pull to refresh to
                // retry.
                toast("网络不稳定，请稍后再试");
            }
        }
    };

    /**
     * The ad image's id is row * 10 + slot (ui.HomeType*), handed to adsDeal as in HomeListAdapter.
     */
    public static void adOnclick(ImageView img, final Activity context, final String dataAdList) {
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 101 makes adsDeal use the row and slot instead of a banner index; for
                // example, an image id of 23 opens the ad at group 2, item 3.
                adsDeal(context, dataAdList, v.getId() / 10, v.getId() % 10, 101);
            }
        });
    }

    private String composeUrl(String serverName, JSONObject param) {
        // The endpoint name is appended to the app domain, and BasicRequest adds the parameter
        // object to the URL for the GET request.
        return new BasicRequest().composeUrl(HttpServerURI.APP_DOMAIN + serverName, param);
    }

    /**
     * Parses the ad JSON again on every call; a position below 100 indexes group 0 (banner taps),
     * while any higher value uses position1 as the group and position2 as the item (list tiles).
     * The ad's type then picks the screen to launch, and types not handled in the switch open
     * nothing.
     */
    public static void adsDeal(Context context, String content, int position1, int position2, int position) {
        Intent intent = new Intent();
        List<DataAd> dataAdList = JsonUtil.parseArray(content, DataAd.class);
        AdvertiseBean advertise = null;
        if (position < 100) {
            advertise = dataAdList.get(0).getList().get(position);
        } else {
            advertise = dataAdList.get(position1).getList().get(position2);
        }
        Bundle bundle;
        // 1.商品详情 2.商品列表 3.专区 4.明日新品 6.点击触发h5页面 7.商品列表
        switch (advertise.getType()) {
            case 1:
                // 商品sysno传递
                intent.setClass(context, ProductDetailAty.class);
                intent.putExtra("sysNo", advertise.getValue());
                context.startActivity(intent);
                break;
            case 2:
                // 商品sysno，类型传递
                intent.setClass(context, PrdListAty.class);
                bundle = new Bundle();
                bundle.putString("name", "商品列表");
                // The value must have the form "cx_SysNo". For example, "5_123" passes cx "5" and
                // SysNo "123"; a value without an underscore makes temp[1] throw.
                String[] temp = advertise.getValue().split("_");
                bundle.putString("cx", temp[0]);
                bundle.putString("SysNo", temp[1]);
                bundle.putString("url", "");
                bundle.putString("intentFlag", "HomeHotView");
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case 3:
                intent.setClass(context, SpecialAty.class);
                intent.putExtra("SysNo", advertise.getValue());
                context.startActivity(intent);
                break;
            case 4:
                // For type 4 the value picks the target: "1" and "4" open the same product list,
                // "2" swaps in the new-product tab, and "3" does nothing.
                if ("1".equals(advertise.getValue())) {
                    intent.setClass(context, PrdListAty.class);
                    bundle = new Bundle();
                    bundle.putString("name", "手机");
                    bundle.putString("url", "https://interface.shop.example/IProductList/List?extCode=2&c1SysNo=1&c2SysNo=9");
                    bundle.putString("intentFlag", "MainActivityFruit");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("2".equals(advertise.getValue())) {
                    // Switching tabs casts the context to MainActivity, so ads of type 4 with
                    // value "2" work only when adsDeal receives that activity.
                    NewProductFragment fragment = new NewProductFragment();
                    ((MainActivity) context).select(fragment);
                } else if ("3".equals(advertise.getValue())) {

                } else if ("4".equals(advertise.getValue())) {
                    intent.setClass(context, PrdListAty.class);
                    bundle = new Bundle();
                    bundle.putString("name", "手机");
                    bundle.putString("url", "https://interface.shop.example/IProductList/List?extCode=2&c1SysNo=1&c2SysNo=9");
                    bundle.putString("intentFlag", "MainActivityFruit");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case 6:
                // A null or blank URL opens nothing; otherwise "?app=android" is appended, which
                // assumes the URL does not already carry a query string.
                if (StringFunction.isNotNull(advertise.getValue())) {
                    intent.setClass(context, WebViewAty.class);
                    intent.putExtra("url", advertise.getValue() + "?app=android");
                    intent.putExtra("title", advertise.getTitle());
                    context.startActivity(intent);
                }
                break;
            case 7:
                intent.setClass(context, PrdListAty.class);
                bundle = new Bundle();
                bundle.putString("name", "手机");
                bundle.putString("url", "https://interface.shop.example/IProductList/List?extCode=2&c1SysNo=1&c2SysNo=9");
                bundle.putString("intentFlag", "MainActivityFruit");
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        //Trace埋点
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // One Intent and Bundle are prepared up front and filled by the matching case; ids without
        // a case launch nothing.
        Intent intent = new Intent();
        Bundle bundle;
        switch (v.getId()) {
            case R.id.search_all_prd_edt:
                intent.setClass(getActivity(), PrdSearchAty.class);
                startActivity(intent);
                break;
            case R.id.sao:
                // 扫一扫
                intent.setClass(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.home_hot_list_txt:
                intent.setClass(getActivity(), HotSaleAty.class);
                bundle = new Bundle();
                bundle.putString("url", "https://interface.shop.example/IProductList/HotProductsList?");
                bundle.putString("intentFlag", "MainActivityFruit\t");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.home_week_preference_txt:
                intent.setClass(getActivity(), WeekDiscountAty.class);
                bundle = new Bundle();
                bundle.putString("url", "https://interface.shop.example/IProductList/OffsaleList?");
                bundle.putString("intentFlag", "MainActivityFruit\t");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.home_fruit_type_txt:
                intent.setClass(getActivity(), PrdListAty.class);
                bundle = new Bundle();
                bundle.putString("name", "手机");
                bundle.putString("url", "https://interface.shop.example/IProductList/List?extCode=1&c1SysNo=1&c2SysNo=2");
                bundle.putString("intentFlag", "MainActivityFruit\t");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.home_order_flow_txt:
                intent.setClass(getActivity(), MyOrderAty.class);
                intent.putExtra("selectNum", "2");
                startActivity(intent);
                break;
            case R.id.sea_search_txt:
                // The user-centre tile does not open a screen directly: it calls IUserHome/index,
                // and parse decides between login and user management from the reply.
                executeNetDeal(getActivity(), mHandler, "IUserHome/index", "IUserHome/index");
                break;
            case R.id.home_f_txt:
                intent.setClass(getActivity(), WebViewAty.class);
                intent.putExtra("url", "https://bbs.shop.example/");
                intent.putExtra("title", "smile俱乐部");
                getActivity().startActivity(intent);
                break;
            case R.id.home_phone_txt:
                intent.setClass(getActivity(), PrdListAty.class);
                bundle = new Bundle();
                bundle.putString("name", "电视专区");
                bundle.putString("url", "https://interface.shop.example/IProductList/List?extCode=3&c1SysNo=107&c2SysNo=108&c3SysNo=109");
                bundle.putString("intentFlag", "MainActivityFruit\t");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.home_group_txt:
                intent.setClass(getActivity(), WebViewAty.class);
                intent.putExtra("url", "http://sale.shop.example/act/qytgzc/");
                intent.putExtra("title", "企业团购");
                getActivity().startActivity(intent);
                break;
        }
        //Trace埋点
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void navigationBarClickHandler(int viewId) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Glide image loads are paused when the view is torn down, and the call is made only on
        // the main thread, as the guard checks.
        if (Util.isOnMainThread()) {
            Glide.with(this).pauseRequests();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results come back to this fragment because initData called the fragment's own
        // requestPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时两个数组可能为空
        if (requestCode == 110 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Only when permission is granted does the version check that initData deferred now
            // run; on denial, a toast is shown and no update check happens this session.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initVersionCheck();
            } else {
                toast("优选商城没有存储权限，无法正常更新");
            }
        }
    }

    @Override
    public void navigationBarClickHandler(View v) {

    }
}
