/*
 * Shows a static about page. onCreate sets the about layout, and initComp configures the
 * navigation bar and appends a string resource to the address view. initListener routes clicks to
 * this activity and initData fills the version label. In onClick, the address view opens a web
 * page and the left navigation button closes the screen.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;

/**
 * 关于我们
 */
public class AboutAty extends BasicActivity {
    /**
     * These views are looked up in initComp, which finds them only because onCreate has already
     * set the about layout.
     */
    private TextView about_bl_adr, about_bl_version, about_bl_call_us;
    private SpannableString span;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_aty);
    }

    @Override
    protected void initComp() {
        super.initComp();
        commentTitle.hidden();// 隐藏标题栏
        navigationBar.displayLeftButton();
        navigationBar.setTitle("示例商城");
        about_bl_adr = (TextView) findViewById(R.id.about_bl_adr);
        about_bl_version = (TextView) findViewById(R.id.about_bl_version);
        about_bl_call_us = (TextView) findViewById(R.id.about_bl_call_us);
        // The content string is appended, so any text the layout already gives this view stays in
        // front of it.
        span = new SpannableString(getResources().getString(
                R.string.usercenter_about_content1_string));
        about_bl_adr.append(span);
    }

    @Override
    protected void initListener() {
        super.initListener();
        about_bl_adr.setOnClickListener(this);
        navigationBar.leftBtn.setOnClickListener(this);
        about_bl_call_us.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The label and the version are joined with no separator, so "Version" runs straight into
        // what getVersionName returns.
        about_bl_version.setText("Version" + getVersionName());//版本号
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.about_bl_adr:
                // An ACTION_VIEW intent with an http URI lets the system choose an app, normally a
                // browser, to show the page.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.shop.example/");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.activity_frame_title_btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
