/*
 * Fetches the progress log of one after-sales order and lists each step's date and log text.
 * initData reads the order number from the "RmaSysno" extra and sends the request only when that
 * number is non-empty. parse turns the "flowStatus" array in the response into FlowStatusInfo
 * objects through parseInfos. It copies each into a date/log map and binds the maps to
 * rma_flow_item rows through a SimpleAdapter.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.fix.FlowStatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RmaFlowListActivity extends BasicActivity {
    /**
     * Stays empty when the extra is missing, and then no request is sent.
     */
    private String RMASysno = "";
    private List<FlowStatusInfo> list;
    private ListView rma_progress_list = null;
    private JSONObject param = new JSONObject();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rma_flow_activity);
    }

    @Override
    protected void initComp() {
        super.initComp();
        commentTitle.hidden();
        navigationBar.displayLeftButton();
        navigationBar.setTitle("查询详情");
        rma_progress_list = (ListView) findViewById(R.id.rma_progress_list);
    }

    @Override
    protected void initListener() {
        navigationBar.leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("RmaSysno"))) {
            RMASysno = intent.getStringExtra("RmaSysno");
            networkRequest();
        }
    }

    private void networkRequest() {
        JSONObject param = new JSONObject();
        try {
            param.put("id", RMASysno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeNetDealURL(this, mHandler, "http://interface.example/IUserhome/GetRMAFlowStatus", param, "", true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_frame_title_btn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void parse(Basebean bean) {
        // The list is reused across responses and emptied first, so each response replaces the
        // steps rather than appending to them.
        if (list == null) {
            list = new ArrayList<FlowStatusInfo>();
        }
        list.clear();


        // Data that is empty or the literal text "null" is handled like a failed check, and the
        // same not-yet-approved toast is shown.
        if (checkResult(bean) && !TextUtils.isEmpty(bean.getData()) && !bean.getData().equals("null")) {
            list.addAll(parseInfos(bean.getData()));
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("date", list.get(i).getDate());
                map.put("log", list.get(i).getLog());
                data.add(map);
            }
            if (adapter == null) {
                // The two arrays pair by position: "date" goes to tv_date and "log" to tv_log.
                adapter = new SimpleAdapter(this, data, R.layout.rma_flow_item, new String[]{"date", "log"},
                        new int[]{R.id.tv_date, R.id.tv_log});
                rma_progress_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            toast("该售后单还未审批");
        }

    }

    private List<FlowStatusInfo> parseInfos(String dataString) {
        List<FlowStatusInfo> result = new ArrayList<>();
        try {
            JSONObject dataJson = new JSONObject(dataString);
            // A missing "flowStatus" key throws JSONException and so yields an empty list.
            JSONArray flowStatusJsons = dataJson.getJSONArray("flowStatus");

            for (int i = 0; i < flowStatusJsons.length(); i++) {
                JSONObject flowStatusJson = flowStatusJsons.getJSONObject(i);
                FlowStatusInfo flowStatusInfo = new FlowStatusInfo();
                flowStatusInfo.setDate(flowStatusJson.getString("date"));
                flowStatusInfo.setLog(flowStatusJson.getString("log"));
                result.add(flowStatusInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // One malformed entry discards everything parsed so far. With three entries where the
            // second lacks "log", getString throws on it and the result is empty, not one step.
            result.clear();
        }
        return result;
    }
}
