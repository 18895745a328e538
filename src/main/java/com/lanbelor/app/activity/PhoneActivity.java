/*
 * Runs a phone top-up screen. initData first asks for the login state; parse then either sends the
 * user to the login screen or requests the top-up data. The top-up reply fills initPhoneInfo and
 * builds the card grid. After that, the number field's watcher, the grid's item click and the
 * submit button all read initPhoneInfo and the adapter's selected index. They do nothing, or show
 * a toast, while either is still null. Submit validates the typed number against the server's
 * checker patterns and the chosen card, then posts a recharge request.
 */
package com.lanbelor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.phone.CardInfo;
import com.lanbelor.app.bean.phone.InitPhoneInfo;
import com.lanbelor.app.bean.phone.NumCheckerInfo;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.util.CollectionUtils;
import com.lanbelor.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述:手机充值界面
 */
public class PhoneActivity extends BasicActivity {
	private final static String baseGiftCardUrl="https://interface.shop.example/";
	/**
	 * Stays null until an "init" reply is parsed, so each listener checks it before use.
	 */
	private InitPhoneInfo initPhoneInfo=null;
	private GridView phone_card_grid=null;
	private TextView sub_txttotalAmt=null;
	private EditText login_username_input_txt=null;
	private ImageView icon_phone=null;
	private TextView phonetype=null;
	private Button sub_btnSub1=null;
	/**
	 * Created on the first successful "init" reply; its selectIdx marks the chosen card and is -1
	 * while none is chosen.
	 */
	private CardAdapter adapter=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);
		navigationBar.display();
		commentTitle.hidden();
	}
	@Override
	protected void initComp() {
		setTitle("充值中心");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);
		navigationBar.rightText.setVisibility(View.GONE);
		phone_card_grid=(GridView)findViewById(R.id.phone_card_grid);
		sub_txttotalAmt=(TextView)findViewById(R.id.sub_txttotalAmt);
		login_username_input_txt=(EditText)findViewById(R.id.login_username_input_txt);
		icon_phone=(ImageView)findViewById(R.id.icon_phone);
		phonetype=(TextView)findViewById(R.id.phonetype);
		sub_btnSub1=(Button)findViewById(R.id.sub_btnSub1);
		
	}
	@Override
	protected void initListener() {
		navigationBar.leftBtn.setOnClickListener(this);//返回按钮
		phone_card_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Bounds check against the card list before both highlighting the cell and reading
				// the amount.
				if(initPhoneInfo!=null&&!CollectionUtils.isEmpty(initPhoneInfo.getCardList())&&position<initPhoneInfo.getCardList().size()){
					if(adapter!=null){
						adapter.setSelectIdx(position);
					}
					// If getAmt gives 50, the total label reads ￥50.
					sub_txttotalAmt.setText("￥"+initPhoneInfo.getCardList().get(position).getAmt());
				}
				
			}
		});
		login_username_input_txt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Re-matches on every change. String.matches compares against the whole text, so a
				// partly typed number shows a name only if some pattern fits it entirely;
				// otherwise the label is hidden.
				if(initPhoneInfo!=null&&!CollectionUtils.isEmpty(initPhoneInfo.getNumChecker())){
					String matchName=matchNumber(s.toString(),initPhoneInfo.getNumChecker());
					if(!TextUtils.isEmpty(matchName)){
						phonetype.setText("("+matchName+")");
						phonetype.setVisibility(View.VISIBLE);
					}else{
						phonetype.setVisibility(View.GONE);
					}
					
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
		sub_btnSub1.setOnClickListener(this);
	}
	@Override
	protected void initData() {
		super.initData(); 	
		// Only the login check is sent here; the top-up data is requested from parse once that
		// reply succeeds, so the grid stays empty until both replies arrive.
		requetLoginState();
	}
	
	/**
	 * 请求页面初始化数据
	 */
	private void requestInit(){
		JSONObject param=new JSONObject();
		executeNetDealURL(this, mHandler, baseGiftCardUrl + "IGiftCard/InitRecharge", param, "init",true);
	}
	
	@Override
	public void parse(Basebean base) {
		// Replies are told apart by the request key passed to executeNetDealURL.
		if(base.getRequestKey().equals("init")){//初始化数据
			if(checkResult(base)){
				try {
					JSONObject dataJson=new JSONObject(base.getData());
					initPhoneInfo=JsonUtil.parseObject(base.getData(), InitPhoneInfo.class);
					JSONObject cardObj=dataJson.getJSONObject("Cards").getJSONObject("7");
					initPhoneInfo.setTypeName(cardObj.getString("TypeName"));
					initPhoneInfo.setTypeSysNo(cardObj.getString("TypeSysNo"));
					initPhoneInfo.setCardList(JsonUtil.parseArray(cardObj.getJSONArray("list").toString(), CardInfo.class));
					updateView();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}else if(base.getRequestKey().equals("createRecharge")){//充值后创建订单
			// A recharge reply only goes through checkResult; nothing else on this screen changes.
			checkResult(base);
		}else if(base.getRequestKey().equals("IUserHome/index")){//获取用户信息
			// Error "100" opens the login screen with atyFrom "Homepage", stores isLoginFlag "0"
			// and closes this screen.
			if("100".equals(base.getError())){// 没有登录或者失效
				Intent intent=new Intent(getActivity(),LoginAty.class);
				intent.putExtra("atyFrom", "Homepage");
				getActivity().startActivity(intent);
				CacheUtil.saveString("isLoginFlag", "0");
				finish();
			}else if(checkResult(base)){
				// Top-up data is requested only while a customerSysno is cached; without one,
				// nothing loads.
				if(!TextUtils.isEmpty(CacheUtil.getString("customerSysno"))){//已登录
					requestInit();
				}
			}
		}
	}
	
	/**
	 * 更新UI
	 */
	private void updateView(){
		// The adapter is built once from the card list at that moment; later calls only ask the
		// grid to redraw.
		if(adapter==null){
			adapter=new CardAdapter(this, initPhoneInfo.getCardList());
			phone_card_grid.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left://返回按钮
			finish();
			break;
		case R.id.sub_btnSub1:
			// Checks run in order: checkers present, a card chosen, the number matches a checker,
			// and the index is within the card list. The first check that fails shows its toast
			// and nothing is sent.
			if(initPhoneInfo!=null&&!CollectionUtils.isEmpty(initPhoneInfo.getNumChecker())){
				String matchName=matchNumber(login_username_input_txt.getText().toString(),initPhoneInfo.getNumChecker());
				if(adapter!=null&&adapter.getSelectIdx()!=-1){//用户已经选择了充值金额
					if(!TextUtils.isEmpty(matchName)){
						if(!CollectionUtils.isEmpty(initPhoneInfo.getCardList())&&adapter.getSelectIdx()!=-1&&adapter.getSelectIdx()<initPhoneInfo.getCardList().size()){
							// Sends the number as typed together with the chosen card's SysNo.
							requestPay(login_username_input_txt.getText().toString(), initPhoneInfo.getCardList().get(adapter.getSelectIdx()).getSysNo());
						}else{
							toast("暂无充值信息");
						}
					}else{
						toast("请输入合法手机号");
					}
					
				}else{
					toast("请选择充值金额");
				}
			}else{
				toast("暂无充值信息");
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 请求登录状态信息
	 */
	private void requetLoginState(){
		JSONObject param=new JSONObject();
		executeNetDealURL(this, mHandler, baseGiftCardUrl + "IUserHome/index", param, "IUserHome/index",true);
		
	}
	
	/**
	 * 发起支付请求
	 * @param LotSysNo
	 */
	private void requestPay(String CellPhone,String LotSysNo){
		JSONObject param=new JSONObject();
		try {
			// A JSONException here is only printed; the request is still sent.
			param.put("CellPhone", CellPhone);
			param.put("LotSysNo", LotSysNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		executeNetDealURL(this, mHandler, baseGiftCardUrl + "IGiftCard/CreateRecharge", param, "createRecharge",true);
	}
	
	/**
	 * 匹配是哪个运营商的号码
	 * @param number
	 * @param checkerInfos
	 * @return
	 */
	private String matchNumber(String number,List<NumCheckerInfo> checkerInfos){
		// Returns "" when no checker matches, which every caller treats as an invalid number.
		String matchShowName="";
		for(NumCheckerInfo numCheckerInfo:checkerInfos){
			String checkStr=numCheckerInfo.getCheckStr();
			// Patterns may arrive wrapped in slashes; one leading and one trailing slash are
			// removed, so "/^1\d{10}$/" becomes "^1\d{10}$".
			if(checkStr.startsWith("/")){
				checkStr=checkStr.substring(1);
			}
			if(checkStr.endsWith("/")){
				checkStr=checkStr.substring(0, checkStr.length()-1);
			}
			// The first matching checker wins, so the list order decides between overlapping
			// patterns.
			if(number.matches(checkStr)){
				matchShowName=numCheckerInfo.getShowName();
				break;
			}
		}
		return matchShowName;
	}
	/**
	 * Grid adapter over its own copy of the card list, with at most one highlighted cell.
	 */
	class CardAdapter extends BaseAdapter{
		private int selectIdx=-1;
		private List<CardInfo> cardInfos=new ArrayList<>();
		private Context context=null;
		private LayoutInflater inflater=null;
		public CardAdapter(Context context,List<CardInfo> mcardInfos){
			this.context=context;
			if(cardInfos==null){
				cardInfos = new ArrayList<CardInfo>(); 
		      }
			// Copies the given cards into its own list; a null or empty list gives an empty grid.
			cardInfos.clear();
			if(!CollectionUtils.isEmpty(mcardInfos)){
				cardInfos.addAll(mcardInfos);
			}
			inflater=LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return CollectionUtils.isEmpty(cardInfos)?0:cardInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the CardInfo.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Redraws all cells so the previous highlight is cleared.
		 */
		public void setSelectIdx(int selectIndex){
			this.selectIdx=selectIndex;
			notifyDataSetChanged();
		}
		
		public int getSelectIdx()
		{
			return selectIdx;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=null;
			ViewHolder viewHolder=null;
			// Positions at or beyond getCount return a null view.
			if(position<getCount()){
				if(convertView==null){
					convertView=inflater.inflate(R.layout.phone_card_view, parent,false);
					viewHolder=new ViewHolder();
					viewHolder.tv_phone_card=(TextView) convertView.findViewById(R.id.tv_phone_card);
					convertView.setTag(viewHolder);
				}else{
					viewHolder=(ViewHolder) convertView.getTag();
				}
				// The cell's tag carries the card SysNo; its text is the display amount.
				viewHolder.tv_phone_card.setTag(cardInfos.get(position).getSysNo());
				viewHolder.tv_phone_card.setText(cardInfos.get(position).getShowAmt());
				// The chosen cell gets the selected background and white text; every other cell
				// gets the unselected background and gray text.
				if(position==selectIdx){
					viewHolder.tv_phone_card.setBackgroundResource(R.drawable.phone_btn_selcet);
					viewHolder.tv_phone_card.setTextColor(context.getResources().getColor(R.color.white));
				}else{
					viewHolder.tv_phone_card.setBackgroundResource(R.drawable.phone_btn_unselcet);
					viewHolder.tv_phone_card.setTextColor(context.getResources().getColor(R.color.bl_color_gray));
				}
				view=convertView;
			}
			
			return view;
		}
		
		private class ViewHolder{
			TextView tv_phone_card=null;
		}
	}
}
