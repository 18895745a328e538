/*
 * Hosts two tab fragments in one container and loads invitation code info from the server. The
 * exchange fragment exists from the start. The share fragment is created only when the reply
 * brings the code, which it is given as an argument. select shows one fragment and hides the
 * other, and shareSelected lets a late share fragment follow the tab already chosen.
 */
package com.lanbelor.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.InvitationCodeInfo;
import com.lanbelor.app.fragment.center.ExchangeCodeFragment;
import com.lanbelor.app.fragment.center.ShareCodeFragment;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

/**
 * 邀请码: loads the user's invitation code and shows it (ShareCodeFragment) or redeems another
 * one (ExchangeCodeFragment), one tab each.
 */
public class UserShareCodeAty extends BasicActivity {
	private TextView tabShare;
	private TextView tabExchange;
	private TextView countText;
	private ShareCodeFragment shareFragment;
	private ExchangeCodeFragment exchangeFragment;
	private boolean shareSelected = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_code_aty);
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.setTitle(getString(R.string.share_code_title));
		tabShare = (TextView) findViewById(R.id.share_code_tab_share);
		tabExchange = (TextView) findViewById(R.id.share_code_tab_exchange);
		countText = (TextView) findViewById(R.id.share_code_count);
		// Tag lookups reuse fragments the fragment manager restored after recreation, so the add
		// below runs only when none exists.
		shareFragment = (ShareCodeFragment) getSupportFragmentManager().findFragmentByTag("share");
		exchangeFragment = (ExchangeCodeFragment) getSupportFragmentManager().findFragmentByTag("exchange");
		if (exchangeFragment == null) {
			exchangeFragment = new ExchangeCodeFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.share_code_container, exchangeFragment, "exchange").commit();
		}
		select(true);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
		tabShare.setOnClickListener(this);
		tabExchange.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		executeNetDeal(this, mHandler, "IUserHome/GetInvitationCodeInfo", null,
				"IUserHome/GetInvitationCodeInfo");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		case R.id.share_code_tab_share:
			select(true);
			break;
		case R.id.share_code_tab_exchange:
			select(false);
			break;
		}
	}

	/**
	 * shareFragment may still be null before the reply arrives; then only the exchange fragment is
	 * toggled.
	 */
	private void select(boolean share) {
		shareSelected = share;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (shareFragment != null) {
			if (share) {
				ft.show(shareFragment);
			} else {
				ft.hide(shareFragment);
			}
		}
		if (share) {
			ft.hide(exchangeFragment);
		} else {
			ft.show(exchangeFragment);
		}
		ft.commit();
		tabShare.setTextColor(Color.parseColor(share ? "#0082f0" : "#878787"));
		tabExchange.setTextColor(Color.parseColor(share ? "#878787" : "#0082f0"));
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		// Other request keys, failed replies and empty data leave the screen unchanged;
		// checkResult has already shown any error.
		if (!"IUserHome/GetInvitationCodeInfo".equals(base.getRequestKey()) || !checkResult(base)
				|| !StringFunction.isNotNull(base.getData())) {
			return;
		}
		InvitationCodeInfo info = JsonUtil.parseObject(base.getData(), InvitationCodeInfo.class);
		if (info == null) {
			return;
		}
		// Fills the count text with the two numbers from the reply; this runs on every successful
		// load.
		countText.setText(getString(R.string.share_code_count, info.getCountInvitationCode(),
				info.getMaxInvitationCodeCount()));
		// An existing share fragment, such as one restored by tag, is kept and is not given the
		// new code.
		if (shareFragment != null) {
			return;
		}
		shareFragment = new ShareCodeFragment();
		Bundle args = new Bundle();
		args.putString("shareCode", info.getInvitationCode());
		shareFragment.setArguments(args);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
				.add(R.id.share_code_container, shareFragment, "share");
		// If the user moved to the exchange tab before the reply, the new fragment is added
		// hidden.
		if (!shareSelected) {
			ft.hide(shareFragment);
		}
		ft.commit();
	}
}
