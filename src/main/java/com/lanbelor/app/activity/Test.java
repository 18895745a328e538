/*
 * Sets the flexview_associate layout and builds a text view holding the screen's display metrics
 * and the device model and device names, which are also logged through Lg. The other methods look
 * up a product grid once and make it visible, swap an arrow image on each call, and build a fixed
 * JSON request body.
 */
package com.lanbelor.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.PrdListModel;
import com.lanbelor.app.bean.ProductInfoByList;
import com.lanbelor.app.fragment.home.MyScrollView;
import com.lanbelor.app.fragment.sort.adapter.SortAdapter;
import com.lanbelor.app.http.BasicRequest;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.ui.PullToRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Test extends BasicActivity {
    /**
     * -1 means the arrow shows array_rightx and 0 means it shows arrow02; showOrhide moves between
     * the two.
     */
    int showFlag = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flexview_associate);

        textView = new TextView(getApplication());

        //获取屏幕相关属性
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        textView.setText(dm.toString());

        // MODEL and DEVICE are static fields of Build, so reading them through this instance gives
        // the same values as Build.MODEL and Build.DEVICE.
        Build build = new Build();

        Lg.print(build.MODEL + " , " + build.DEVICE, dm+"");

        textView.append("\n\n" + build.MODEL + " , " + build.DEVICE);
    }

    TextView textView;

    PullToRefreshView pullgridView;
    PrdListModel netModel;
    BasicRequest mRequest;
    List<ProductInfoByList> productList;
    MyScrollView myScrollView;
    ScrollView scrollView;
    GridView gridView;
    SortAdapter mSortAdapter;

    private void showGridPrd() {
        // The grid is looked up only once and then cached. pullgridView is not looked up here, so
        // it must already be set before this method runs, or the next line throws.
        if(gridView == null)
            gridView = (GridView) findViewById(R.id.aty_prd_grid);

        pullgridView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * The View argument is not read, so any click source can trigger the toggle; each call swaps
     * both the drawable and showFlag.
     */
    public void showOrhide(View view) {
        if(showFlag == -1) {
            findViewById(R.id.detail_flex_norms_arrow).setBackgroundResource(R.drawable.arrow02);
            showFlag = 0;
        } else {
            findViewById(R.id.detail_flex_norms_arrow).setBackgroundResource(R.drawable.array_rightx);
            showFlag = -1;
        }
    }

    private JSONObject prepareParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sort", 8);
            jsonObject.put("limit", 20);
            jsonObject.put("offset", 0);
            jsonObject.put("version", "1.5");
            jsonObject.put("systemVersion", "7.1");
            jsonObject.put("phoneModel", "iPhone%20Simulator");
            jsonObject.put("source", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
