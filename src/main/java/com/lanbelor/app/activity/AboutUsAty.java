/*
 * Shows an about screen with the app version and a customer service number. initComp sets up the
 * navigation bar and the version text. initListener routes taps on the number and on the back
 * button to onClick, which either closes the screen or asks for confirmation before dialling.
 */
package com.lanbelor.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;

/**
 * 关于
 */
public class AboutUsAty extends BasicActivity {

    private TextView servicenumber, version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerservice);
    }

    @Override
    protected void initComp() {
        super.initComp();
        commentTitle.hidden();
        navigationBar.displayLeftButton();
        navigationBar.setTitle("关于");
        version = (TextView) findViewById(R.id.version);
        // The version text is replaced only when getVersionName returns something non-blank;
        // otherwise the text from the layout stays.
        if (getVersionName() != null && !"".equals(getVersionName().trim())) {
            version.setText(getVersionName() + "");
        }
        servicenumber = (TextView) findViewById(R.id.servicenumber);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Routing this view to the activity's onClick is what makes the number tappable.
        servicenumber.setOnClickListener(this);
        navigationBar.leftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_frame_title_btn_left:
                finish();
                break;
            case R.id.servicenumber:
                // Tapping the number opens a confirmation dialog. Only the positive listener
                // starts the call; the negative listener is empty, so that choice just dismisses
                // the dialog.
                showDialog("是否拨打电话", "4001234567",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                getActivity().startPhoneCall("4001234567");
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }, true);
                break;
            default:
                break;
        }
    }
}
