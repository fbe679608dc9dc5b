/*
 * Wraps the one private preferences file, named by FILE_NAME, that the whole app shares. Strings
 * are read back as stored, while put turns any non-string value into JSON first.
 */
package com.garlelor.midezhidian.agent.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlelor.midezhidian.agent.AppApplication;
import com.google.gson.Gson;

/**
 * <p>SharedPreferences工具类，整个应用共用一个文件<p>
 */
public final class SpUtils
{
    static final String FILE_NAME = "agent_prefs";

    static SharedPreferences getPreferences()
    {
        return AppApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue)
    {
        return getPreferences().getString(key, defValue);
    }

    /**
     * 字符串原样保存，其它对象保存为JSON
     */
    public static void put(String key, Object value)
    {
        // For example, the String "abc" is stored as abc and a list [1, 2] as [1,2]. A null value
        // is passed through unchanged.
        String text = (value == null || value instanceof String) ? (String) value : new Gson().toJson(value);
        getPreferences().edit().putString(key, text).apply();
    }

    public static void clear()
    {
        // Wipes every key in the shared file, including the token and the login flags that other
        // classes keep there.
        getPreferences().edit().clear().apply();
    }
}
