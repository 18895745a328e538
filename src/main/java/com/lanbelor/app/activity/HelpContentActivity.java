/*
 * Shows one help answer. initData reads the "help" Bundle that HelpActivity puts in its intent,
 * then sets the navigation title to the question and the body text to the answer.
 */
package com.lanbelor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;

public class HelpContentActivity extends BasicActivity {

	private TextView txt_content;
	private String content, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpcontent);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		txt_content = (TextView) findViewById(R.id.txt_content);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		if (getIntent() != null) {
			Bundle bundle = new Bundle();
			bundle = getIntent().getBundleExtra("help");
			content = bundle.getString("content");
			title = bundle.getString("title");
			// With an empty or missing answer, neither the title nor the text is set, so the
			// screen stays blank.
			if (!TextUtils.isEmpty(content)) {
				navigationBar.setTitle(title);
				txt_content.setText(content);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			// The left title button behaves like the system back key and returns to the previous
			// screen.
			this.onBackPressed();
			break;
		}

	}

}
