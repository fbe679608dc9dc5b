package com.garlelor.midezhidian.agent.util;

import com.garlelor.midezhidian.agent.AppApplication;
import com.garlelor.midezhidian.agent.R;

/**
 * <p>检查当前网络是否可用<p>
 */
public final class NetworkChecker
{
    /**
     * @return 网络不可用返回true,否则返回false
     */
    public static boolean notifyIfNetworkUnavailable()
    {
        // A toast appears when no network is connected (any kind: Wi-Fi or mobile data); the same
        // check is returned.
        boolean unavailable = !NetworkUtils.isNetworkAvailable(AppApplication.getInstance());
        if (unavailable)
        {
            ToastUtil.showResId(R.string.network_is_not_available);
        }
        return unavailable;
    }
}
