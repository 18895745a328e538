/*
 * A single expandable-list adapter that serves four screens; the constructor used picks a mode
 * string, and every getter branches on it. In category mode each group has at most one child,
 * which is a nested ListView showing all third-level entries. Filter mode lists option rows from
 * one of two sources. Promotion modes show gift or add-on products per option, or one bundle rule
 * per group with an add-to-cart button. Child and group views are inflated fresh on every call,
 * and the two holder fields are overwritten each time a view is built.
 */
package com.lanbelor.app.fragment.sort.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.PrdListAty;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.activity.PromotionPrdsAty;
import com.lanbelor.app.bean.CartappProduct;
import com.lanbelor.app.bean.ClassifyC1;
import com.lanbelor.app.bean.ClassifyC2detail;
import com.lanbelor.app.bean.ClassifyC3detail;
import com.lanbelor.app.bean.PrdFilterInfo;
import com.lanbelor.app.bean.PromotionInfo;
import com.lanbelor.app.bean.PromotionSaleRuleInfo;
import com.lanbelor.app.bean.SearchCategoryInfo;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.CartUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * InflateParams is suppressed because every layout here is inflated with a null parent.
 */
@SuppressLint({ "ResourceAsColor", "InflateParams" })
public class ExpandableAdapter extends BaseExpandableListAdapter {

	// Mode key compared in every getter: "Classify", "filter", "MZorHG-Detail" or
	// "DetailPromotionRule"; any other value yields zero children and null views.
	private String type;
	private Context context;
	private ExpandableListView expandView ;
	private List<ClassifyC2detail> list;
	private List<PrdFilterInfo> filterlist;
	private List<SearchCategoryInfo> filterCatelist;
	private List<PromotionSaleRuleInfo> saleRulelist;
	// Shared holder reassigned for each product row being built, so it only describes the row most
	// recently inflated.
	private PromotionChildView promotionChild;
	// Shared holder for the rule child; initRuleHolder must set it before setData reads it.
	private PromotionSaleRule ruleChild;
	private PromotionInfo appConditionlist;
	private Resources resources;
	
	// Filter source: "C3" selects filterlist and "searchAty" selects filterCatelist; it stays null
	// outside filter mode.
	private String from;
	
	// Category mode reads the second-level list out of the given first-level bean.
	public ExpandableAdapter(Context context,ClassifyC1 list,ExpandableListView expandView_){
		this.context = context;
		this.list = list.getListC2();
		expandView=expandView_;
		type="Classify";
		if(resources == null){
			resources = context.getResources();
		} 
	}
	/***
	 * 赠品或活购的实现数据源
	 * @param context
	 * @param appConditionlist
	 * @param type
	 */
	public ExpandableAdapter(Context context,PromotionInfo appConditionlist,String type){
		// The caller supplies the mode; the getters only handle this data under "MZorHG-Detail".
		this.context = context;
		this.appConditionlist = appConditionlist;
		this.type = type;
	}
	// The unused char only tells this overload apart, since List<PromotionSaleRuleInfo> and
	// List<PrdFilterInfo> erase to the same constructor signature.
	public ExpandableAdapter(Context context,List<PromotionSaleRuleInfo> saleRulelist,String type, char f){
		this.context = context;
		this.saleRulelist = saleRulelist;
		this.type = type; 
	}
	// Product-filter mode; from is fixed to "C3" so the option list is used.
	public ExpandableAdapter(Context context,List<PrdFilterInfo> filterlist,String type){
		this.context = context;
		this.type = type;
		this.from="C3";
		this.filterlist = filterlist;
	} 
	// Search-filter mode; the getters only pick filterCatelist when searchAty equals "searchAty".
	public ExpandableAdapter(Context context,List<SearchCategoryInfo> filterlist,String type,String searchAty){
		this.context = context;
		this.type = type;
		this.from = searchAty;
		this.filterCatelist = filterlist;
	} 
 
	// In category mode this returns the whole third-level list rather than one item, because the
	// group's single child displays all of it.
	@Override
	public Object getChild(int groupPosition, int childPosition) { 
		return
				type.equals("Classify")?
				list.get(groupPosition).getListC3()
				:type.equals("filter")?
				   (from.equals("searchAty")?filterCatelist.get(groupPosition).getCategory3list():
					   filterlist.get(groupPosition).getOptList())
					   :type.equals("MZorHG-Detail")?appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList()
					:type.equals("DetailPromotionRule")?saleRulelist.get(groupPosition):list.get(groupPosition).getListC3();
	}

	// Ids are plain positions, which matches hasStableIds returning false.
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	// convertView is never reused; each mode builds a new view, and a null child list gives a null
	// view.
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = null;
		if(type.equals("Classify")){
			// getChildrenCount reports 0 children in this case, so normally this branch is not
			// reached.
			if(list.get(groupPosition).getListC3()==null){
				return  null;
			}
			int length = list.get(groupPosition).getListC3().size();
			view = getTheChildView(groupPosition,childPosition,length);
		}else if(type.equals("filter")){
			if(from.equals("searchAty")){
				if(filterCatelist.get(groupPosition).getCategory3list()==null){return  null;}
				int length = filterCatelist.get(groupPosition).getCategory3list().size();
				return filterChildView(groupPosition,childPosition,length);
			}else{
				if(filterlist.get(groupPosition).getOptList()==null){return  null;}
				int length = filterlist.get(groupPosition).getOptList().size();
				return filterChildView(groupPosition,childPosition,length);
			}
		}else if(type.equals("MZorHG-Detail")){
			
			if(appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList()==null){
				return  null;
			}
			int length = appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().size();
			view = promotionFromDetailChildView(groupPosition,childPosition,length);
		  
		}else if(type.equals("DetailPromotionRule")){
			// Rule mode has exactly one child per group, built from the group's own rule object.
			if(saleRulelist.get(groupPosition)==null){
				return  null;
			}
			view = ruleChildview(groupPosition,childPosition);
		}
		
		return view;
	}
	
	/**
	 * saleRuleChild 视图
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	private View ruleChildview(int groupPosition, int childPosition){
		// The holder has to be initialised before setData, because setData writes through the
		// ruleChild field.
		View v = LayoutInflater.from(context).inflate(R.layout.promotion_salerule, null);
		initRuleHolder(v);
		setData(groupPosition,childPosition,v);
		return v;
	}
	
	
	/**
	 * 设置数据
	 * @param groupPosition
	 * @param childPosition
	 * @param v
	 */
	private void setData(int groupPosition, int childPosition, View v) {
		
		// Product rows are only added when the rule carries a product list; otherwise the
		// container keeps what the layout defines.
		if(saleRulelist.get(groupPosition).getAppProduct()!=null){
			ruleAddview(ruleChild.prds_layout,saleRulelist.get(groupPosition).getAppProduct());
			
		}
		ruleChild.price.setText("搭配价："+saleRulelist.get(groupPosition).getSelectedSum());
		ruleChild.bl_price.setText("商城价："+saleRulelist.get(groupPosition).getSelectedOldSum());
		ruleChild.lessPrice.setText("已优惠："+saleRulelist.get(groupPosition).getSelectedBetter());
		// Quantity is fixed at one; for example, a rule with sysNo 57 sends "57,1" to the cart.
		final String sysno_qty = saleRulelist.get(groupPosition).getSysNo()+",1";
		ruleChild.add2cart.setOnClickListener(new View.OnClickListener() {//加入购物车
			@Override
			public void onClick(View v) {
				
				NBSEventTraceEngine.onClickEventEnter(v,this);
				
				// The click only works when the adapter's context is a PromotionPrdsAty, since its
				// handler is taken by cast.
				CartUtil.addCart(context,((PromotionPrdsAty)context).mHandler, sysno_qty, "2");
				
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	/**
	 * 将多个产品加入 layout中
	 * @param layout
	 * @param list
	 */
	private void ruleAddview(LinearLayout layout, List<CartappProduct> list){
		 // The container is cleared first, so building the child again does not duplicate product
		 // rows.
		 layout.removeAllViews();
		 int len = list.size();
		 for(int i=0;i<len;i++){
			 View v = LayoutInflater.from(context).inflate(R.layout.promotion_rule_item, null);
			 // The holder is rebuilt per row before setRulePrddata writes to it, so each row gets
			 // its own views.
			 initRulePrdsHolder(v);
			 setRulePrddata(list.get(i));
			 // The product sysNo is kept as the tag so the shared click listener can read which
			 // product was tapped.
			 v.setTag(list.get(i).getSysNo());
			 layout.addView(v);
			 // 点击产品进入详情页
			 v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view,this);
					Intent intent = new Intent(context,ProductDetailAty.class);
					intent.putExtra("sysNo", ""+view.getTag().toString());
					context.startActivity(intent);
					NBSEventTraceEngine.onClickEventExit();
				}
			 });
		 }
	}
	/**
	 * 设置产品的信息
	 * @param appCardlist
	 */
	private void setRulePrddata(CartappProduct appCardlist) {
		promotionChild.briefName.setText(" "+ appCardlist.getProductName());
		promotionChild.pricetxt.setText(" ￥"+ appCardlist.getPrice());
		promotionChild.sum.setText("x "+ appCardlist.getQuantity());
		
		// Images load only for URLs longer than five characters; shorter or null values leave the
		// layout's default image.
		if(appCardlist.getProductBigPSrc()!=null && appCardlist.getProductBigPSrc().length()>5){
			
			Glide.with(context)
			.load(appCardlist.getProductBigPSrc().trim())
			.asBitmap()
			.placeholder(R.drawable.pic_def_bg)
			.error(R.drawable.pic_def_bg)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(promotionChild.image);
		}
	}
	
	/**
	 * 初始化产品holder
	 * @param v
	 */
	private void initRulePrdsHolder(View v){
		// A new holder replaces the previous one, so earlier rows are no longer referenced here.
		promotionChild = new PromotionChildView();
		
		promotionChild.image = (ImageView) v.findViewById(R.id.cart_imgpro);
		promotionChild.briefName = (TextView)  v.findViewById(R.id.cart_txtproName);
		promotionChild.pricetxt = (TextView) v.findViewById(R.id.cart_txtprice);
		promotionChild.sum = (Button) v.findViewById(R.id.cart_btnqty);
	}
	
	/**
	 * 初始化holder
	 * @param v
	 */
	private void initRuleHolder(View v){
		ruleChild = new PromotionSaleRule();
		ruleChild.prds_layout = (LinearLayout) v.findViewById(R.id.rule_prds_layout);
		ruleChild.add2cart = (Button) v.findViewById(R.id.rule_info_add2cartBtn);
		ruleChild.bl_price = (TextView) v.findViewById(R.id.rule_info_bl_price);
		ruleChild.lessPrice = (TextView) v.findViewById(R.id.rule_info_less_price);
		ruleChild.price = (TextView) v.findViewById(R.id.rule_info_price);
		// The mall price is drawn struck through by adding the strike flag to the paint's existing
		// flags.
		ruleChild.bl_price.getPaint().setFlags(ruleChild.bl_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
	}
	
	/**
	 * 赠品活购子视图 在此处实现
	 * @param groupPosition
	 * @param childPosition
	 * @param length
	 * @return
	 */
	private View promotionFromDetailChildView(int groupPosition, int childPosition,int length){
	 
		// The holder is filled here and then read by setPromotionChildData, so the two calls must
		// stay in this order.
		View v =  LayoutInflater.from(context).inflate(R.layout.promotion_list_item, null);
		promotionChild = new PromotionChildView(); 
		promotionChild.briefName = (TextView)  v.findViewById(R.id.briefName);
		promotionChild.candelivery = (ImageView) v.findViewById(R.id.candelivery);
		promotionChild.undercarriage_txt = (TextView) v.findViewById(R.id.prd_undercarriage_txt);
		promotionChild.image = (ImageView) v.findViewById(R.id.image);
		promotionChild.origPrice = (TextView) v.findViewById(R.id.origPrice);
		promotionChild.origPricetxt = (TextView) v.findViewById(R.id.origPricetxt);
		promotionChild.price = (TextView) v.findViewById(R.id.price);
		promotionChild.pricetxt = (TextView) v.findViewById(R.id.pricetxt);
		
		// length is passed along but not used when setting the data.
		setPromotionChildData(groupPosition,childPosition,length);
		
		return v;
	}
	
	private void setPromotionChildData(int groupPosition, int childPosition,int groupLength) {
		// Every value is read again from the nested lists by group and child position, which
		// assumes both indexes are valid for the option list.
		if(appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().get(childPosition).getProductBigPSrc()!=null
				&& appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().get(childPosition).getProductBigPSrc().length()>5){
			Glide.with(context)
			.load(appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().get(childPosition).getProductBigPSrc().trim())
			.asBitmap()
			.placeholder(R.drawable.pic_def_bg)
			.error(R.drawable.pic_def_bg)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(promotionChild.image);
		}
		promotionChild.briefName.setText(appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().get(childPosition).getBriefNameNotPromotionWord()+"");
		// The price row is shown only when the price is non-null and not blank after trimming; for
		// example, "  " hides it and "9.9" shows "￥9.9".
		if(appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().get(childPosition).getContentPrice()!=null){
			if(appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().get(childPosition).getContentPrice().trim().length()>0){
				promotionChild.pricetxt.setText("￥"+appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().get(childPosition).getContentPrice()+"");
			}else{
				promotionChild.pricetxt.setVisibility(View.GONE);
			}
		}else{
			promotionChild.pricetxt.setVisibility(View.GONE);
		}
		// The original price and off-shelf labels are always hidden in this mode.
		promotionChild.origPricetxt.setVisibility(View.GONE);
		promotionChild.undercarriage_txt.setVisibility(View.GONE);
	}
	
	
	/**
	 * 筛选子项视图
	 * @param groupPosition
	 * @param childPosition
	 * @param groupLength
	 * @return
	 */
	private View filterChildView(int groupPosition, int childPosition,int groupLength){
		// A new row is inflated per call, and black text is set as the default before any
		// highlighting.
		View v =  LayoutInflater.from(context).inflate(R.layout.prd_filter_expand_child_item, null);
		TextView txt= (TextView)v.findViewById(R.id.filter_childtxt);
		ImageView img = (ImageView) v.findViewById(R.id.gou);
		txt.setTextColor(context.getResources().getColor(R.color.bl_color_black));
		if(from.equals("searchAty")){
			txt.setText(filterCatelist.get(groupPosition).getCategory3list().get(childPosition).getC3name()+" ");
			// Search mode highlights only the entry whose group and child positions equal the two
			// stored values in SELSCTED_search; for example, {1,2} turns group 1's third entry
			// green.
			if(SysContents.SELSCTED_search[0] ==groupPosition&&SysContents.SELSCTED_search[1] ==childPosition ){
				 txt.setTextColor(context.getResources().getColor(R.color.bl_color_green));
			}else{
				txt.setTextColor(context.getResources().getColor(R.color.bl_color_black));
			}
			
		}else if(from.equals("C3")){
			txt.setText(filterlist.get(groupPosition).getOptList().get(childPosition).getAttribute2OptionName()+" ");
			// Product-filter mode shows a tick or an empty box from the option's own selected
			// flag, not from the text colour.
			if(filterlist.get(groupPosition).getOptList().get(childPosition).isIselected()){
				img.setBackgroundResource(R.drawable.shaixuan_gou);
			}else{
				img.setBackgroundResource(R.drawable.shaixuan_gou_no);
			}
		}

		return v;
	}
	/**
	 * C2
	 * @param groupPosition
	 * @param childPosition
	 * @param groupLength
	 * @return
	 */
	private View getTheChildView(final int groupPosition, int childPosition, int groupLength){
		// The child holds a nested ListView whose adapter lists every third-level entry of this
		// group.
		View view = LayoutInflater.from(context).inflate(R.layout.classify_expandable_child, null);
		final ListView children =(ListView) view.findViewById(R.id.list);
		ListChildAdapter listChild = new ListChildAdapter(list.get(groupPosition).getListC3());
		children.setAdapter(listChild);
		// This has to run after setAdapter, because the helper measures rows through the list's
		// adapter.
		fixListViewHeight(children);
		children.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(itemView,position,this);
				// Navigation happens only for entries whose type is "2" and whose param has a URL;
				// other taps do nothing.
				if(list.get(groupPosition).getListC3().get(position).getType().equals("2")
						&& list.get(groupPosition).getListC3().get(position).getParam().getUrl() != null){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("intentFlag", "C3");
					bundle.putString("name", list.get(groupPosition).getListC3().get(position).getC3Name());
					bundle.putString("url", list.get(groupPosition).getListC3().get(position).getParam().getUrl());
					bundle.putString("c1SysNo", list.get(groupPosition).getListC3().get(position).getParam().getC1SysNo());
					bundle.putString("c2SysNo", list.get(groupPosition).getListC3().get(position).getParam().getC2SysNo());
					bundle.putString("c3SysNo", list.get(groupPosition).getListC3().get(position).getParam().getC3SysNo());
					intent.putExtras(bundle); 
		            intent.setClass(context, PrdListAty.class); 
		            context.startActivity(intent); 
				}
				NBSEventTraceEngine.onItemClickExit();
				
			}
		});
		return view;
	}

	// Category groups have one child holding the whole list, or none if it is null. Filter and
	// promotion-option groups use their list size, a rule group always has one, and anything else
	// has zero.
	@Override
	public int getChildrenCount(int groupPosition) {
		return
				type.equals("Classify")?
				   (list.get(groupPosition).getListC3()==null?0:1)
				:type.equals("filter")?
				 (from.equals("searchAty")?
					 (filterCatelist.get(groupPosition).getCategory3list() !=null? filterCatelist.get(groupPosition).getCategory3list().size():0)
					 :(from.equals("C3")? (filterlist.get(groupPosition).getOptList()!=null?filterlist.get(groupPosition).getOptList().size():0):0))
					:type.equals("MZorHG-Detail")?
					 (appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList()==null?0:appConditionlist.getAppOtionList().get(groupPosition).getPromotionsContentList().size())
					:type.equals("DetailPromotionRule")?1
							:0;
	}

	// Returns the group bean for the current mode, or null for unknown modes.
	@Override
	public Object getGroup(int groupPosition) {
		return  
				 type.equals("Classify")?
						list.get(groupPosition):
				type.equals("filter")?
				 (from.equals("searchAty")?
					 filterCatelist.get(groupPosition):filterlist.get(groupPosition))
					 :type.equals("MZorHG-Detail")?
						appConditionlist.getAppOtionList().get(groupPosition)
					:type.equals("DetailPromotionRule")?saleRulelist.get(groupPosition):null;
	}

	// A null source list counts as zero groups. "HGCartFull" reports a single group, and rule mode
	// reads saleRulelist.size() with no null check.
	@Override
	public int getGroupCount() {
		
		return 
				type.equals("Classify")?
						 ( list==null?0: list.size()):
				type.equals("filter")?
					 (from.equals("searchAty")?
					 (filterCatelist==null?0: filterCatelist.size()):(filterlist==null?0:filterlist.size()))
					 :type.equals("MZorHG-Detail")?
					(appConditionlist.getAppOtionList()==null?0:appConditionlist.getAppOtionList().size())
					 :type.equals("HGCartFull")?1
							 :type.equals("DetailPromotionRule")?saleRulelist.size():0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	// Category and filter groups share one layout; both promotion modes use the promotion layout
	// with three leading spaces before the title. Any other mode returns null.
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String mString = null;
		View groupView=null;
		 
		if(type.equals("Classify")){
			mString = list.get(groupPosition).getC2Name();
			groupView = LayoutInflater.from(context).inflate(R.layout.classify_expandable_group, null); 
			TextView text = (TextView)groupView.findViewById(R.id.groupText);
			text.setText(mString);
			ImageView img = (ImageView) groupView.findViewById(R.id.groupImg);
			// Category mode uses a right arrow when collapsed and a down arrow when expanded.
			if (!isExpanded) {
				img.setImageResource(R.drawable.category_right);
			} else {
				img.setImageResource(R.drawable.category_down);
			}
		}else if(type.equals("filter")){
			mString =from.equals("searchAty")? filterCatelist.get(groupPosition).getC2name():filterlist.get(groupPosition).getOptionName();
			groupView = LayoutInflater.from(context).inflate(R.layout.classify_expandable_group, null); 
			TextView text = (TextView)groupView.findViewById(R.id.groupText);
			text.setText(mString);
			ImageView img = (ImageView) groupView.findViewById(R.id.groupImg);
			// Filter and promotion modes swap between two filter icons when the group expands or
			// collapses.
			if (isExpanded) {
				img.setImageResource(R.drawable.shaixuan);
			} else {
				img.setImageResource(R.drawable.shaixuan_1);
			}
		}else if(type.equals("MZorHG-Detail")){
			groupView = LayoutInflater.from(context).inflate(R.layout.promotion_expandable_group, null);
			TextView text = (TextView)groupView.findViewById(R.id.groupText);
			mString ="   "+appConditionlist.getAppOtionList().get(groupPosition).getOptionName();
			text.setText(mString);
			ImageView img = (ImageView) groupView.findViewById(R.id.groupImg);
			if (isExpanded) {
				img.setImageResource(R.drawable.shaixuan);
			} else {
				img.setImageResource(R.drawable.shaixuan_1);
			}
		}else if(type.equals("DetailPromotionRule")){
			groupView = LayoutInflater.from(context).inflate(R.layout.promotion_expandable_group, null);
			TextView text = (TextView)groupView.findViewById(R.id.groupText);
			mString ="   "+saleRulelist.get(groupPosition).getTitle();
			text.setText(mString);
			ImageView img = (ImageView) groupView.findViewById(R.id.groupImg);
			if (isExpanded) {
				img.setImageResource(R.drawable.shaixuan);
			} else {
				img.setImageResource(R.drawable.shaixuan_1);
			}
		}
 
		// Logs the mode, parent and position on every group view build.
		Lg.print(type,parent+" ExpandableAdapter--getGroupView "+groupPosition);
		return groupView;
	}

	// Ids are positions, so they change when the data changes.
	@Override
	public boolean hasStableIds() {
		return false;
	}

	// Only filter and rule children are selectable; category children handle taps through their
	// nested ListView.
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return   type.equals("filter")||type.equals("DetailPromotionRule");
	} 

	/**
	 * 组视图
	 */
	public TextView getGenericView(String content) {
		// Layout parameters for the ExpandableListView
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 64);

		// The height of 64 is in pixels, not dp, and the text sits right-aligned with 36 pixels of
		// right padding.
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// Set the text starting position
		textView.setPadding(1, 1, 36, 1);
		textView.setText(content);
		return textView;
	}
	
	

	// Inner class so it can use the outer context for inflation; it backs the nested list in
	// category children.
	public class ListChildAdapter extends BaseAdapter {

		List<ClassifyC3detail> list;
		/**
		 * Initialised from the outer adapter's context when this adapter is constructed.
		 */
		LayoutInflater inflater = LayoutInflater.from(context);

		public ListChildAdapter(List<ClassifyC3detail> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list here would throw, but getTheChildView is only reached when the
			// third-level list is non-null.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0; the click handler in getTheChildView uses the position
			// instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Unlike the outer adapter, rows here are reused via a tag holder, and only the name
			// text is updated.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(R.layout.list_item_child, null);
				holder.textView = (TextView) convertView.findViewById(R.id.txt);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.textView.setText(list.get(position).getC3Name());
			return convertView;
		}
		
		class Holder {
			TextView textView;
			ImageView img;
		}

	}

	// Sets the ListView's height to the full height of its content, so all rows show without
	// scrolling inside the list.
	public void fixListViewHeight(ListView listView) {
		// 如果没有设置数据适配器，则ListView没有子项，返回。
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			// Each row is built without a recycled view and measured with unspecified width and
			// height, giving its natural size.
			View listViewItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listViewItem.measure(0, 0);
			// 计算所有子项的高度和
			totalHeight += listViewItem.getMeasuredHeight();
		}
		// For example, three rows of 40 pixels with a 1-pixel divider give 120 + 2 = 122 pixels.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// A list of n items has n - 1 dividers, hence count - 1, and an empty list has none.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height 最后得到整个ListView完整显示需要的高度
	}
	/**
	 * 优惠活动内容
	 */
	private class PromotionChildView {
		/**
		 * Only some fields are filled by each builder: the rule-product rows use image, name,
		 * price text and sum, and the detail rows use the rest.
		 */
		public TextView briefName, pricetxt, price, origPricetxt,
				undercarriage_txt, origPrice;
		public ImageView candelivery, image;
		public Button sum;
	}
	
	/**
	 * 组合优惠内容
	 */
	private class PromotionSaleRule {
		/**
		 * Container that ruleAddview clears and refills with one row per bundled product.
		 */
		public LinearLayout prds_layout;
		public Button add2cart;
		public TextView bl_price,lessPrice,price;
	}
	
}
