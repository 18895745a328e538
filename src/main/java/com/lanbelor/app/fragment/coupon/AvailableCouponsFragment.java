/*
 * Shows the user's usable coupons in a list and opens a product list for the tapped coupon. Each
 * time the fragment resumes it sends a GetCouponList request with status "1" under the key
 * "UserAvailableCouponList". parse picks out that response by the same key, stores the parsed
 * coupons in couponList and switches between the list and the empty-state layout. The item-click
 * listener reads that same couponList field, so taps resolve against the most recent successful
 * response.
 */
package com.lanbelor.app.fragment.coupon;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.adapter.AvailableCouponListAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CouponInfo;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AvailableCouponsFragment extends BasicFragment implements View.OnClickListener {

    private ListView mAvailableCouponsList;
    private LinearLayout mLlWithoutCoupon;
    private List<CouponInfo> couponList;
    /**
     * Paging values are sent as strings. Nothing here changes them, so every request asks for
     * offset 0 and at most 20 coupons.
     */
    protected String offset = "0";//偏移量
    protected String limit = "20";//每页数量
    /**
     * Status code that selects usable coupons. The expired and used fragments send "2" and "3" to
     * the same endpoint.
     */
    protected String availableStatus = "1";//优惠券状态：可用

    @Override
    protected int create() {
        return R.layout.fragment_available_coupons;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void initComp() {
        mLlWithoutCoupon = (LinearLayout) findViewById(R.id.ll_available_coupon);
        mAvailableCouponsList = (ListView) findViewById(R.id.lv_available_coupons);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The footer is inflated with no parent and added below the rows, so it takes one extra
        // adapter position after the last coupon.
        LinearLayout footViewLayout = (LinearLayout) inflater
                .inflate(R.layout.fragment_not_more, null);
        mAvailableCouponsList.addFooterView(footViewLayout);

    }

    /**
     * 页面显示的时候再次刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // The last argument is the request key that parse matches on. The request is re-sent on
        // every resume, so the list refreshes when the user comes back from another screen.
        executeNetDeal(getActivity(), mHandler, "IUserHome/GetCouponList", requireParam(), "UserAvailableCouponList");
    }

    /**
     * 请求参数
     */
    private JSONObject requireParam() {
        JSONObject param = new JSONObject();
        try {
            param.put("offset", offset);
            param.put("limit", limit);
            param.put("status", availableStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    @Override
    public void parse(Basebean bean) {
        super.parse(bean);
        // Only the response tagged with this fragment's key is handled. If checkResult fails or
        // the data is empty, both views keep their previous state.
        if (bean.getRequestKey().equals("UserAvailableCouponList")) {
            if (checkResult(bean)) {
                if (StringFunction.isNotNull(bean.getData())) {
                    // This replaces the list the click listener reads. A fresh adapter is built
                    // for each response rather than updating the old one.
                    couponList = JsonUtil.parseArray(bean.getData(), "couponList", CouponInfo.class);
                    if (couponList != null && couponList.size() > 0) {
                        String mNumber = couponList.get(0).getSysNo();
                        AvailableCouponListAdapter availableCouponListAdapter = new AvailableCouponListAdapter(getActivity(), couponList);
                        mAvailableCouponsList.setAdapter(availableCouponListAdapter);
                        mLlWithoutCoupon.setVisibility(View.GONE);
                        mAvailableCouponsList.setVisibility(View.VISIBLE);
                    } else {
                        mLlWithoutCoupon.setVisibility(View.VISIBLE);
                        mAvailableCouponsList.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        mAvailableCouponsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // the footer view has no coupon behind it
                if (couponList != null && position < couponList.size()) {
                    String mNumber = couponList.get(position).getSysNo();
                    Intent intent = new Intent(getActivity(), PrdListAty.class);
                    // The product list screen receives the coupon's sysNo plus an "isavailable"
                    // marker extra.
                    intent.putExtra("sysNo", mNumber);
                    intent.putExtra("isavailable", "isavailable");
                    startActivity(intent);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }


}
