/*
 * Default share strings held in public static non-final fields, so any reassignment changes them
 * for every later reader.
 */
package com.lanbelor.app.bean;

/**  
 * 友盟分享相关参数
*/

public class Defaultcontent {
	public static String url = "https://wsq.umeng.com/";
	public static String text = "我在用票亮APP订购演唱会门票,你也试试吧";
	public static String title = "票亮APP";
	public static String imageurl = "http://dev.umeng.com/images/tab2_1.png";
}
