/*
 * Accepts exactly 11 digits that start with 1, where the second character comes from the class in
 * the pattern; null or empty input returns false, e.g. 13812345678 passes and 14812345678 fails.
 */
package com.garlelor.midezhidian.agent.util;

import android.text.TextUtils;

/**
 * <p>手机号码校验<p>
 */
public final class PhoneValidator
{
    public static boolean isValidPhone(String phoneNumber)
    {
        if (TextUtils.isEmpty(phoneNumber))
        {
            return false;
        }

        String regex = "^1[3,5-9]\\d{9}$";
        return phoneNumber.matches(regex);
    }
}
