/*
 * Checks the three password fields locally and sends the old and new passwords to the server only
 * when all checks pass; a successful reply closes the screen.
 */
package com.lanbelor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码: old password, new password (6-16 characters) twice, sent to IUserHome/UpdatePwd.
 */
public class UpdatePasswordAty extends BasicActivity {
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private View submitBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_pwd_aty);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle(getString(R.string.update_pwd_title));
		oldPwdEdit = (EditText) findViewById(R.id.update_pwd_old);
		newPwdEdit = (EditText) findViewById(R.id.update_pwd_new);
		confirmPwdEdit = (EditText) findViewById(R.id.update_pwd_confirm);
		submitBtn = findViewById(R.id.update_pwd_submit);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		case R.id.update_pwd_submit:
			String oldPwd = oldPwdEdit.getText().toString();
			String newPwd = newPwdEdit.getText().toString();
			// Checks run in order and stop at the first failure with one toast: empty old
			// password, then new length, then mismatch. The old password is not trimmed, so a
			// single space counts as filled.
			if (oldPwd.length() == 0) {
				toast(getString(R.string.update_pwd_no_old));
			} else if (newPwd.length() < 6 || newPwd.length() > 16) {
				toast(getString(R.string.update_pwd_length));
			} else if (!newPwd.equals(confirmPwdEdit.getText().toString())) {
				toast(getString(R.string.update_pwd_mismatch));
			} else {
				JSONObject obj = new JSONObject();
				try {
					obj.put("OldPwd", oldPwd);
					obj.put("NewPwd", newPwd);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Offline, executeNetDeal calls parse with error "300", which checkResult rejects,
				// so the screen stays open.
				executeNetDeal(this, mHandler, "IUserHome/UpdatePwd", obj, "IUserHome/UpdatePwd");
			}
			break;
		}
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		// Error replies are shown by checkResult's toast, and the screen stays open for another
		// try.
		if ("IUserHome/UpdatePwd".equals(base.getRequestKey()) && checkResult(base)) {
			toast(getString(R.string.update_pwd_success));
			finish();
		}
	}
}
