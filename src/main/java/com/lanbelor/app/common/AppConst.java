/*
 * Holds app-wide constants; ONE is the int 1.
 */
package com.lanbelor.app.common;

/**
 * 常量
 */
public class AppConst {

	public static final int ONE = 1;
}
