/*
 * Edits the pickup address, contact name and phone for an after-sales request and returns them to
 * the caller as an activity result. initData prefills the three fields from intent extras. The
 * "done" text in the title bar sends back the same three extra keys with RESULT_OK, but only when
 * RulesUtils.checkPhone accepts the phone. The left button and system back both end with
 * RESULT_CANCELED.
 */
package com.lanbelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.util.RulesUtils;

public class ReceiveRmaInfoActivity extends BasicActivity {
    private EditText edit_address, edit_contact_name, edit_contact_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_receive);
    }

    @Override
    protected void initComp() {
        super.initComp();

        commentTitle.hidden();
        navigationBar.displayLeftButton();
        navigationBar.displayRightText();
        navigationBar.setTitle("取货信息");
        navigationBar.rightText.setText("完成");

        edit_address = (EditText) findViewById(R.id.edit_address);
        edit_contact_name = (EditText) findViewById(R.id.edit_contact_name);
        edit_contact_phone = (EditText) findViewById(R.id.edit_contact_phone);

    }

    @Override
    protected void initListener() {
        navigationBar.leftBtn.setOnClickListener(this);
        navigationBar.rightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Each field is filled only when its extra is non-empty, so a missing extra keeps the
        // layout's default text.
        if (edit_address != null) {
            String address = intent.getStringExtra("ReceiveAddress");
            if (!TextUtils.isEmpty(address)) {
                edit_address.setText(address);
            }
        }
        if (edit_contact_name != null) {
            String name = intent.getStringExtra("ReceiveContactName");
            if (!TextUtils.isEmpty(name)) {
                edit_contact_name.setText(name);
            }
        }
        if (edit_contact_phone != null) {
            String phone = intent.getStringExtra("ReceiveContactPhone");
            if (!TextUtils.isEmpty(phone)) {
                edit_contact_phone.setText(phone);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_frame_title_txt_right:
                String phone = edit_contact_phone.getText().toString();

                // Only the phone is validated; address and name are returned as typed, even when
                // empty. On rejection a toast appears and the screen stays open.
                if (RulesUtils.checkPhone(phone)) {
                    Intent i = new Intent();
                    i.putExtra("ReceiveAddress", edit_address.getText().toString());
                    i.putExtra("ReceiveContactName", edit_contact_name.getText().toString());
                    i.putExtra("ReceiveContactPhone", phone);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                } else {
                    toast("联系方法格式不对。");
                }

                break;
            case R.id.activity_frame_title_btn_left:
                // Routed through onBackPressed so the left button also reports RESULT_CANCELED.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // this result.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

}
