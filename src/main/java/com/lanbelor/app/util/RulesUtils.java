/*
 * Checks only that a phone string is non-empty and exactly 11 characters long; its characters are
 * not checked.
 */
package com.lanbelor.app.util;

import android.text.TextUtils;

/**
 * 各种验证工具类
 */
public class RulesUtils {
    /**
     * 验证手机号
     */
    public static boolean checkPhone(String inPhone) {
        boolean flag = false;
        if (!TextUtils.isEmpty(inPhone)
                && inPhone.length() == 11) {
            flag = true;
        }
        return flag;
    }
}
