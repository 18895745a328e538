/*
 * Shows the user's expired coupons as a list. On each resume it requests GetCouponList with status
 * "2" under the key "UserExpiredCouponList". parse accepts only that key, builds a new adapter
 * from the parsed coupons and toggles between the list and the empty-state layout. Unlike the
 * available-coupon fragment, it keeps no coupon field and registers no item clicks.
 */
package com.lanbelor.app.fragment.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.ExpiredCouponListAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.phone.UsedCouponInfo;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpiredCouponsFragment extends BasicFragment {

    private ListView mExpiredCouponsList;
    private LinearLayout mLlExpiredCoupon;
    /**
     * Fixed first page: offset 0 and up to 20 coupons. Nothing here changes these strings.
     */
    protected String offset = "0";//偏移量
    protected String limit = "20";//每页数量
    protected String expiredStatus = "2";//优惠券状态：已过期

    @Override
    protected int create() {
        return R.layout.fragment_expired_coupons;
    }

    @Override
    protected void initComp() {
        /*
        已过期优惠券相关布局
         */
        mLlExpiredCoupon = (LinearLayout) findViewById(R.id.ll_expired_coupon);
        mExpiredCouponsList = (ListView) findViewById(R.id.lv_expired_coupons);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The footer view is inflated without a parent and appears below the last expired coupon.
        LinearLayout footViewLayout = (LinearLayout) inflater
                .inflate(R.layout.fragment_not_more, null);
        mExpiredCouponsList.addFooterView(footViewLayout);

    }

    /**
     * 页面显示的时候再次刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // This key must match the one parse compares, or the response is never shown. The request
        // is re-sent on every resume.
        executeNetDeal(getActivity(), mHandler, "IUserHome/GetCouponList", requireParam(), "UserExpiredCouponList");
    }

    /**
     * 请求参数
     */
    private JSONObject requireParam() {
        JSONObject param = new JSONObject();
        try {
            param.put("offset", offset);
            param.put("limit", limit);
            param.put("status", expiredStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    @Override
    public void parse(Basebean bean) {
        super.parse(bean);
        // Responses with other keys are ignored after super.parse. A failed checkResult or empty
        // data leaves both views as they were.
        if (bean.getRequestKey().equals("UserExpiredCouponList")) {
            if (checkResult(bean)) {
                if (StringFunction.isNotNull(bean.getData())) {
                    // Expired coupons are parsed into UsedCouponInfo, the same type the
                    // used-coupon list uses. They are held only in this local variable.
                    List<UsedCouponInfo> couponList = JsonUtil.parseArray(bean.getData(), "couponList", UsedCouponInfo.class);
                    if (couponList != null && couponList.size() > 0) {
                        ExpiredCouponListAdapter expiredCouponListAdapter = new ExpiredCouponListAdapter(getActivity(), couponList);
                        mExpiredCouponsList.setAdapter(expiredCouponListAdapter);
                        mLlExpiredCoupon.setVisibility(View.GONE);
                        mExpiredCouponsList.setVisibility(View.VISIBLE);
                    } else {
                        // On a null or empty result, the empty layout is shown and the list is
                        // hidden.
                        mLlExpiredCoupon.setVisibility(View.VISIBLE);
                        mExpiredCouponsList.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Left empty, so rows have no click handling.
     */
    @Override
    protected void initListener() {

    }

}
