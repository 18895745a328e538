/*
 * Shows the user's used coupons. Each resume sends GetCouponList with status "3" and the key
 * "UserUsedCouponList". parse accepts only that key, stores the parsed list and its adapter in
 * fields, and switches between the list and the empty-state layout. No click handling is set up.
 */
package com.lanbelor.app.fragment.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.UsedCouponListAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.phone.UsedCouponInfo;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UsedCouponsFragment extends BasicFragment {

    private ListView mUsedCouponsList;
    private LinearLayout mLlUsedCoupon;
    /**
     * Both couponList and usedCouponListAdapter are replaced on each successful response, not
     * updated in place.
     */
    private List<UsedCouponInfo> couponList;
    /**
     * The first page is always requested: offset 0 and at most 20 coupons.
     */
    protected String offset = "0";//偏移量
    protected String limit = "20";//每页数量
    protected String usedStatus = "3";//优惠券状态：已使用
    private UsedCouponListAdapter usedCouponListAdapter;

    @Override
    protected int create() {
        return R.layout.fragment_used_coupons;
    }

    @Override
    protected void initComp() {
        mLlUsedCoupon = (LinearLayout) findViewById(R.id.ll_used_coupon);
        mUsedCouponsList = (ListView) findViewById(R.id.lv_used_coupons);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout footViewLayout = (LinearLayout) inflater
                .inflate(R.layout.fragment_not_more, null);
        // The footer occupies one extra position after the last used coupon.
        mUsedCouponsList.addFooterView(footViewLayout);

    }

    /**
     * 页面显示的时候再次刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // The key must equal the one checked in parse. Because the request runs on every resume,
        // the list is reloaded whenever the fragment returns to view.
        executeNetDeal(getActivity(), mHandler, "IUserHome/GetCouponList", requireParam(), "UserUsedCouponList");
    }

    /**
     * 请求参数
     */
    private JSONObject requireParam() {
        JSONObject param = new JSONObject();
        try {
            param.put("offset", offset);
            param.put("limit", limit);
            param.put("status", usedStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    @Override
    public void parse(Basebean bean) {
        super.parse(bean);
        // Other keys pass through untouched. A failed checkResult or null data keeps whatever the
        // views showed before.
        if (bean.getRequestKey().equals("UserUsedCouponList")) {
            if (checkResult(bean)) {
                if (StringFunction.isNotNull(bean.getData())) {
                    couponList = JsonUtil.parseArray(bean.getData(), "couponList", UsedCouponInfo.class);
                    if (couponList != null && couponList.size() > 0) {
                        usedCouponListAdapter = new UsedCouponListAdapter(getActivity(), couponList);
                        mUsedCouponsList.setAdapter(usedCouponListAdapter);
                        mLlUsedCoupon.setVisibility(View.GONE);
                        mUsedCouponsList.setVisibility(View.VISIBLE);
                    } else {
                        // On a null or empty list, the empty layout is shown and the list is
                        // hidden.
                        mLlUsedCoupon.setVisibility(View.VISIBLE);
                        mUsedCouponsList.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * No listeners are registered, so tapping a used coupon does nothing.
     */
    @Override
    protected void initListener() {

    }

}
