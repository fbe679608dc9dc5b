/*
 * Answers connectivity questions from the ConnectivityManager's active network. With no manager or
 * no active network, both checks give false. A connected mobile network makes isNetworkAvailable
 * true but isWifiAvailable false.
 */
package com.garlelor.midezhidian.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p>网络状态<p>
 */
public final class NetworkUtils
{
    /**
     * 是否有已连接的网络
     */
    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的网络是否为Wi-Fi
     */
    public static boolean isWifiAvailable(Context context)
    {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
