/*
 * Reads and writes login flags in the preferences file that SpUtils opens. The setters store under
 * "login_status" and "auto_login", and getBoolean reads any key.
 */
package com.garlelor.midezhidian.agent.prefs;

/**
 * <p>登录状态，与SpUtils共用一个文件<p>
 */
public final class AppPreferences
{
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance()
    {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return SpUtils.getPreferences().getBoolean(key, defValue);
    }

    public static void setLoggedIn(boolean loggedIn)
    {
        // apply writes in the background, but later reads in this process see the new value at
        // once.
        SpUtils.getPreferences().edit().putBoolean("login_status", loggedIn).apply();
    }

    public static void setAutoLogin(boolean autoLogin)
    {
        SpUtils.getPreferences().edit().putBoolean("auto_login", autoLogin).apply();
    }
}
