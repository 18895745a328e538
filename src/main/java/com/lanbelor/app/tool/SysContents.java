/*
 * Holds app-wide constants and a few mutable static values shared across screens: request result
 * codes, paging size, promotion and cart flag strings, selection indices and a grid item height
 * ratio.
 */
package com.lanbelor.app.tool;

/**
 * 静态常量 
 *
 */
public class SysContents {
	
    /**
     * 基础activity控件 的解析数据是否成功
     */
    public static final int REQUEST_SUCCESS = 1;
    /**
     * Result codes that sit beside REQUEST_SUCCESS and must stay distinct from it.
     */
    public static final int REQUEST_ERROR = 2;
    public static final int REQUESTBYTE_SUCCESS = 3;
    /**
     * These statics are not final, so any screen can change them, and the change is seen app-wide.
     * Each starts at -1.
     */
    public static int SELSCTED_02 = -1;         
	public static int SELSCTED_03 = -1;
	public static int LIMIT = 20;//分页数
	/** 是否有促销 */
	public static final boolean isPromotions = true;
	/** 详情页的促销规则标识 */
	public static final String Detail_PromotionRule = "DetailPromotionRule";
	/** 详情页的促销和普通标识 */
	public static final String Detail_PromotionType = "MZorHG-Detail";
	/**
	 * Promotion tags used in the detail and cart pages. The cart tags combine a promotion kind
	 * with a single, full or multiple purchase mode.
	 */
	public static final String HGdetail_PromotionType = "HGdetailType";
	public static final String MZdetail_PromotionType = "MZdetailType";
	public static final String CartSingleMZ_PromotionType = "MZ0CartSingle" ;// 秒杀单一抢
	public static final String CartFullMZ_PromotionType = "MZ0CartFull" ;// 秒杀跟随购
	public static final String CartMutilMZ_PromotionType = "MZCartmutil" ;// 秒杀多个抢
	public static final String CartSingleHG_PromotionType = "HGCartSingle" ;// 华购单一抢
	public static final String CartFullHG_PromotionType = "HGCartFull" ;// 华购跟随购
	public static final String CartMutilHG_PromotionType = "HGCartmutil" ;// 华购多个抢
	
	/** 标记购物车显示在上的为是否选中,1为选中 */
	public static final String isSelected = "1";
	/**
	 * Flag string paired with isSelected.
	 */
	public static final String notSelected = "0";
	/** 记录订单确认页面的付款方式，为手机付款是 */
	public static final String phoneEnjoy = "1";
	
	/**
	 * All three cart flags use "1" as their value.
	 */
	public final static String IsRepeat4CartList = "1" ;
	public final static String Invertory4CartList = "1"  ;
	public final static String CanDelivery4CartList = "1"  ;

	public static int SELSCTED = -1;
	// 搜索时所选择的条件：科目,子分类
	public static int[] SELSCTED_search = new int[]{-1,-1};
	
	/**
	 * Mutable app-wide flag, false at startup.
	 */
	public static boolean headNotChanged = false;
	
	public static int SELSCTED_group = -1; // 组的选择
	
	
	/**
	 * A float ratio for grid item height. It is not final, so it can be changed at runtime.
	 */
	public static float gridItemH_Proportion = 0.785714f;
}
