/*
 * Converts between Unix seconds held as decimal strings and formatted dates, building a new
 * SimpleDateFormat on each call with the device's default time zone and locale.
 */
package com.garlelor.midezhidian.agent.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil
{
    /**
     * 返回一个yyyy-MM-dd格式的日期 字符串
     */
    public  static String formatUnixTime(String string)
    {
        // Seconds are scaled to milliseconds, e.g. "86400" becomes 86400000 ms; a non-numeric
        // string throws NumberFormatException here, uncaught.
        Date dateTime = new Date(Long.valueOf(string) * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(dateTime);
    }

    /**
     * 将指定格式的时间字符串转换为对应的时间戳字符串
     * @param dateString 指定的时间字符串
     * @param pattern 时间格式
     */
    public  static String parseToUnixTime(String dateString, String pattern)
    {
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = simpleDateFormat.parse(dateString);
            // Integer division drops the milliseconds; any parse failure is printed and turned
            // into an empty string instead of an exception.
            long unixTime = date.getTime() / 1000;
            return String.valueOf(unixTime);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }
}
