/*
 * Shows the products or rules behind a promotion, picking one of five display modes from the
 * "intentFlag" extra. initComp finds both list views and hides the flat one. initData then reads
 * the flag and title and passes the bundle to dealWithBundle, so both views must already exist by
 * then. Four modes deserialize a bean from the bundle and fill a list at once. The
 * "DetailPromotionRule" mode sends a request instead and builds the expandable list in parse when
 * the response arrives.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.PromotionHitListAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CartFullProm;
import com.lanbelor.app.bean.CartMutilPrds;
import com.lanbelor.app.bean.CartSinglePrd;
import com.lanbelor.app.bean.CartappHitbases;
import com.lanbelor.app.bean.CartappProduct;
import com.lanbelor.app.bean.PromotionInfo;
import com.lanbelor.app.bean.PromotionSaleRuleInfo;
import com.lanbelor.app.fragment.sort.adapter.ExpandableAdapter;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.util.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionPrdsAty extends BasicActivity {

    /**
     * Selects the display mode; when the extra is absent it stays null and nothing is loaded.
     */
    String intentFlag;
    PromotionInfo appotionInfo;
    public CartFullProm cartFullProm;
    public CartSinglePrd cartSinglePrd;
    public CartMutilPrds cartMutilProm;
    /**
     * Index into the hit base list chosen by the caller; Bundle.getInt yields 0 when
     * "posInhitList" is missing, so the first entry is used then.
     */
    public int hitPos;

    ExpandableListView expandListView;
    ListView prdListView;

    ExpandableAdapter mAdapter;
    PromotionHitListAdapter mlistAdapter;
    List<CartappProduct> hitlist;
    List<PromotionSaleRuleInfo> saleRulelist;

    /**
     * Caller-supplied title, used only by the single and multi cart modes; the other modes take
     * their title from the bean or a fixed string.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_prds);


        commentTitle.hidden();
        navigationBar.display();
        navigationBar.leftBtn.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initComp() {
        expandListView = (ExpandableListView) findViewById(R.id.promotion_expandableView);
        prdListView = (ListView) findViewById(R.id.aty_prd_list);
        // Hidden here so each mode branch decides which list appears; the rule mode never changes
        // visibility, so it keeps this state.
        prdListView.setVisibility(View.GONE);
        super.initComp();
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        intentFlag = bundle.getString("intentFlag");
        title = bundle.getString("TitleName");

        if (intentFlag != null) {
            dealWithBundle(bundle);
        }
    }

    private void dealWithBundle(Bundle bundle) {
        // The detail mode uses only the first condition, both for the title and for the adapter,
        // so the condition list must hold at least one entry.
        if (intentFlag.equals("MZorHG-Detail")) {
            prdListView.setVisibility(View.GONE);
            expandListView.setVisibility(View.VISIBLE);

            appotionInfo = (PromotionInfo) bundle.getSerializable("AppConditionList");
            navigationBar.setTitle("" + appotionInfo.getAppConditionList().get(0).getCondititonName());
            setExpandAdapter();

        } else if (intentFlag.equals("HGCartFull") || intentFlag.equals("MZ0CartFull")) {
            expandListView.setVisibility(View.GONE);
            prdListView.setVisibility(View.VISIBLE);

            // Both full-cart flags read the "appGift" key as a CartFullProm; without a gift or its
            // product list, the flat list is left without an adapter.
            cartFullProm = (CartFullProm) bundle.getSerializable("appGift");
            if (cartFullProm.getAppGift() != null) {
                navigationBar.setTitle("" + cartFullProm.getAppGift().getGiftTypeName());
            }
            if (cartFullProm.getAppGift() != null && cartFullProm.getAppGift().getGiftProductList() != null) {
                List<CartappProduct> cartlist = cartFullProm.getAppGift().getGiftProductList();
                setListAdapter(cartlist);
            }

        } else if (intentFlag.equals("MZ0CartSingle") || intentFlag.equals("HGCartSingle")) {
            expandListView.setVisibility(View.GONE);
            prdListView.setVisibility(View.VISIBLE);

            cartSinglePrd = (CartSinglePrd) bundle.getSerializable("appGift");
            // For example, with posInhitList 2 the third hit base entry supplies the rows; the
            // index must be within the list's size.
            hitPos = bundle.getInt("posInhitList");

            if (!TextUtils.isEmpty(title)) {
                navigationBar.setTitle(title);
            } else {
                navigationBar.setTitle("查看明细");
            }

            if (cartSinglePrd.getAppHitBaseList().get(hitPos).getAppHitBaseDescList() != null) {
                hitlist = cartSinglePrd.getAppHitBaseList().get(hitPos).getAppHitBaseDescList();

                setListAdapterSingle(hitlist);

            }

        } else if ("MZCartmutil".equals(intentFlag) || "HGCartmutil".equals(intentFlag)) {
            expandListView.setVisibility(View.GONE);
            prdListView.setVisibility(View.VISIBLE);

            cartMutilProm = (CartMutilPrds) bundle.getSerializable("appGift");
            hitPos = bundle.getInt("posInhitList");
            if (!TextUtils.isEmpty(title)) {
                navigationBar.setTitle(title);
            } else {
                navigationBar.setTitle("查看明细");
            }

            if (cartMutilProm.getAppHitBaseList().get(hitPos).getAppHitBaseDescList() != null) {
                List<CartappProduct> cartlist = cartMutilProm.getAppHitBaseList().get(hitPos).getAppHitBaseDescList();
                Lg.print(intentFlag + " " + this, cartlist.size() + "\n" + cartlist);

                setListAdapter(cartlist);
            }

        } else if ("DetailPromotionRule".equals(intentFlag)) {
            navigationBar.setTitle("特惠组合");
            // The request key equals the method path so that parse can recognise this response by
            // getRequestKey; the paging values go out as the strings "0" and "20".
            String sysNo = bundle.getString("sysNo");
            JSONObject param = new JSONObject();
            try {
                param.put("SysNo", sysNo);
                param.put("offset", "0");
                param.put("limit", "20");
                executeNetDeal(getActivity(), mHandler, "IProduct/GetPromotionSaleRule",
                        param, "IProduct/GetPromotionSaleRule");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //单个商品
    private void setListAdapterSingle(List<CartappProduct> hitlist) {
        // The boolean argument picks a different PromotionHitListAdapter constructor from the char
        // one in setListAdapter; only the single-product mode comes through here.
        mlistAdapter = new PromotionHitListAdapter(this, hitlist, intentFlag, true);
        prdListView.setAdapter(mlistAdapter);
    }

    private void setListAdapter(List<CartappProduct> cartlist) {
        mlistAdapter = new PromotionHitListAdapter(this, cartlist, intentFlag, ' ');
        prdListView.setAdapter(mlistAdapter);
    }

    private void setExpandAdapter() {
        if (intentFlag.equals("MZorHG-Detail")) {
            mAdapter = new ExpandableAdapter(getActivity(), appotionInfo.getAppConditionList().get(0), intentFlag);
            expandListView.setAdapter(mAdapter);
            // The first group is expanded only when the condition has options, so an empty option
            // list stays collapsed.
            if (appotionInfo.getAppConditionList().get(0).getAppOtionList().size() > 0) {
                expandListView.expandGroup(0);
            }

        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        navigationBar.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromotionPrdsAty.this.finish();
            }
        });

    }

    @Override
    public void parse(Basebean base) {
        super.parse(base);
        // Every response is logged and its message shown as a toast before the result is checked,
        // successful or not.
        Lg.print(base.getRequestKey() + ".", base.getData() + ".");
        toast(base.getMessage() + ".");
        if (checkResult(base)) {
            // A response keyed "ICartSelectGift" closes the screen only if it passes checkResult
            // and its error is the string "0".
            if ("0".equals(base.getError()) && "ICartSelectGift".equals(base.getRequestKey())) {
                finish();
            } else if ("IProduct/GetPromotionSaleRule".equals(base.getRequestKey())) {
                // Rules come from the "SaleRule" array of the data; a null or empty result leaves
                // the expandable list without an adapter.
                saleRulelist = JsonUtil.parseArray(base.getData(), "SaleRule", PromotionSaleRuleInfo.class);
                if (saleRulelist != null && saleRulelist.size() > 0) {
                    setRuleExpandLv();
                }
            }
        }
    }

    private void setRuleExpandLv() {
        // The char argument selects the ExpandableAdapter constructor taking a rule list, unlike
        // setExpandAdapter, which passes a single condition.
        mAdapter = new ExpandableAdapter(getActivity(), saleRulelist, intentFlag, ' ');
        expandListView.setAdapter(mAdapter);
        if (saleRulelist.size() > 0) {
            expandListView.expandGroup(0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hitlist is assigned only in the single-product mode, so every other mode skips this.
        if (hitlist != null) {
            hitlist.clear();
        }
    }
}
