/*
 * Lists the user's gift cards, each row showing card number, validity range, face value and
 * balance. getView calls initgiftCardView, which leaves the current row's holder in the
 * giftCardItemView field. setgiftCardData then fills that holder, so the two calls share state and
 * must run in that order.
 */
package com.lanbelor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.UserGiftCard;

import java.util.List;

public class GiftCardsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<UserGiftCard> giftCardlist;
	private GiftCardItemView giftCardItemView;
	
	public GiftCardsAdapter(Context context, List<UserGiftCard> list) {
		this.context = context;
		this.giftCardlist = list;
		listContainer = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		return (giftCardlist != null) ? giftCardlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = initgiftCardView(position, convertView);
		setgiftCardData(position);
		return convertView;
	}
	
	
	/**
	 * A new row is inflated and given a fresh holder by initGiftCardItem. In either case the
	 * holder is then read back from the row's tag into the field.
	 */
	private View initgiftCardView(int position, View convertView) {
		giftCardItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.giftcard_listitem,null);
			initGiftCardItem(convertView);
			convertView.setTag(giftCardItemView);
		}
		giftCardItemView = (GiftCardItemView) convertView.getTag();
		return convertView;
	}
	
	private static class GiftCardItemView {
		TextView  cardID;
		TextView  validate;
		TextView  totalAccount;
		TextView  leftAccount;
		LinearLayout layout;
	}

	 private void initGiftCardItem(View v){
		 giftCardItemView = new GiftCardItemView();
		 giftCardItemView.cardID =  (TextView)v.findViewById(R.id.giftcart_item_cardID);
		 giftCardItemView.leftAccount =  (TextView)v.findViewById(R.id.giftcart_item_leftAccount);
		 giftCardItemView.totalAccount =  (TextView)v.findViewById(R.id.giftcart_item_totalAccount);
		 giftCardItemView.validate =  (TextView)v.findViewById(R.id.giftcart_item_validate);
		 giftCardItemView.layout = (LinearLayout)v.findViewById(R.id.giftcart_item_totalayout);
		 // The card area's height is set from the screen width at a 27:8 ratio; for example, a
		 // width of 1080 gives 1080 × 8 / 27 = 320. The context must be a BasicActivity for the
		 // cast to succeed.
		 ViewGroup.LayoutParams params = giftCardItemView.layout.getLayoutParams();
		 params.height = (int) (((BasicActivity) context).SCREEN_WIDTH * 8.0F / 27.0F);
		 giftCardItemView.layout.setLayoutParams(params);
	 } 
	 
	 /**
	  * Builds each line from a label and the card's values. The validity line joins the from and
	  * to dates with 至 between them.
	  */
	 private void setgiftCardData(int position){
		giftCardItemView.cardID.setText("卡号： "
				+ giftCardlist.get(position).getCardID());
		giftCardItemView.validate.setText("有效期：  "
				+ giftCardlist.get(position).getValidateFromDate() + " 至 "
				+ giftCardlist.get(position).getValidateToDate());
		giftCardItemView.totalAccount.setText("面值：￥"+giftCardlist.get(position).getTotalAmount());
		giftCardItemView.leftAccount.setText("余额：￥"+giftCardlist.get(position).getLeftAmount());
	 }
	
}
