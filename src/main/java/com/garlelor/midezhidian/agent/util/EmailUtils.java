/*
 * Checks the format of email addresses, 18-digit ID numbers, bank card numbers and mobile numbers,
 * each rejecting null or empty input first. The ID and card checks follow their pattern match with
 * a check-digit computation.
 */
package com.garlelor.midezhidian.agent.util;

import android.text.TextUtils;

/**
 * <p>邮箱、身份证号、银行卡号、手机号格式校验<p>
 */
public final class EmailUtils
{
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidEmail(String email)
    {
        return !TextUtils.isEmpty(email) && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    /**
     * 18位身份证号：17位数字加校验码（数字或X），校验码按GB 11643加权计算
     */
    public static boolean isValidIdCard(String idCard)
    {
        if (TextUtils.isEmpty(idCard) || !idCard.matches("^\\d{17}[\\dXx]$"))
        {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++)
        {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits modulo 11 picks the expected last character. A
        // remainder of 2 means 'X', and a lowercase 'x' is accepted.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }

    /**
     * 银行卡号：15到19位数字，并通过Luhn校验
     */
    public static boolean isValidBankCardNo(String cardNo)
    {
        if (TextUtils.isEmpty(cardNo) || !cardNo.matches("^\\d{15,19}$"))
        {
            return false;
        }
        int sum = 0;
        boolean doubleDigit = false;
        // Walking from the rightmost digit, every second digit is doubled, and 9 is subtracted
        // from results above 9. For a number ending in "59", the 9 stays and the 5 becomes 10,
        // then 1.
        for (int i = cardNo.length() - 1; i >= 0; i--)
        {
            int digit = cardNo.charAt(i) - '0';
            if (doubleDigit)
            {
                digit *= 2;
                if (digit > 9)
                {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0;
    }

    /**
     * 11位手机号，1开头
     */
    public static boolean isValidMobile(String mobile)
    {
        // The second digit must be 3 to 9, and nine more digits follow.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
