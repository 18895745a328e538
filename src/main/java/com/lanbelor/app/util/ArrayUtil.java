/*
 * Turns lists of area, delivery and payment beans into String arrays of their display names, in
 * list order. Each method returns an empty array for null input.
 */
package com.lanbelor.app.util;

import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.bean.DistributionInfo;
import com.lanbelor.app.bean.PayTypeInfo;

import java.util.List;

public class ArrayUtil {

	/**
	 * 把list转成array
	 * 
	 * @param list
	 * @return
	 */
	public static String[] convertProvinceArr(List<AreaInfo> list) {
		String[] arr = new String[] {};
		if (list != null) {
			arr = new String[list.size()];
			for (int i = 0; i < arr.length; i++) {
				// A null province name stays null in the array.
				arr[i] = list.get(i).getProvinceName();
			}
		}
		return arr;
	}

	/**
	 * 把省份下的城市转成array
	 * 
	 * @param province
	 * @return
	 */
	public static String[] convertCityArr(AreaInfo province) {
		String[] arr = new String[] {};
		if (province != null && province.getCitys() != null) {
			arr = new String[province.getCitys().size()];
			for (int i = 0; i < arr.length; i++) {
				arr[i] = province.getCitys().get(i).getCityName();
			}
		}
		return arr;
	}

	/**
	 * 转换城市下的区县
	 * @param city
	 * @return
	 */
	public static String[] convertDistrictsArr(AreaInfo city) {
		String[] arr1 = new String[] {};
		if (city != null&&city.getDistricts()!=null) {
			arr1 = new String[city.getDistricts().size()];
			for (int j = 0; j < arr1.length; j++) {
				arr1[j] = city.getDistricts().get(j).getDistrictname();
				
			}
		}

		return arr1;

	}

	

	/**
	 * 转换区县名称
	 * @param list
	 * @return
	 */
	public static String[] convertDistri(List<AreaInfo> list){
		String[] arr = new String[] {};
		if (list != null&&list.size()!=0) {
			//删除名称为null的项
			for (int i = 0; i < list.size(); i++) {
				// This pass removes entries from the caller's own list; i-- rechecks the index the
				// next element shifted into, e.g. removing index 2 moves index 3 down to 2.
				if (list.get(i).getDistrictname()==null) {
					list.remove(i);
					i--;
				}
			}
			arr = new String[list.size()];
			for (int i = 0; i < arr.length; i++) {
				// After the removal pass every name is non-null, so each slot is filled.
				if (list.get(i).getDistrictname()!=null) {
					arr[i] = list.get(i).getDistrictname();
				}
			}
		}

		return arr;
	}
	
	
	
	/**
	 * 配送方式
	 * @param list
	 * @return
	 */
	public static String[] convertDistribution(List<DistributionInfo> list){
		String[] arr = new String[] {};
		if (list != null) {
			arr = new String[list.size()];
			for (int i = 0; i < arr.length; i++) {
				// Concatenating with "" turns a null name into the text "null".
				arr[i] = ""+list.get(i).getDistributionName();
			}
		}

		return arr;
	}
	
	/**
	 * 支付类型
	 * @param list
	 * @return
	 */
	public static String[] convertPayTypeInfo(List<PayTypeInfo> list){
		String[] arr = new String[] {};
		if (list != null) {
			arr = new String[list.size()];
			for (int i = 0; i < arr.length; i++) {
				// Same null-to-"null" conversion as in convertDistribution.
				arr[i] = ""+list.get(i).getPayTypeName();
			}
		}

		return arr;
	}
}
