/*
 * Shows toasts on the application context, choosing short or long duration by text length. show
 * and showResId both route through show2, which drops empty text and suppresses the same text
 * repeated within one second. That suppression uses the static lastMessage and lastShowTime,
 * shared by all callers. showCentered skips that de-duplication and centers the toast on screen.
 */
package com.garlelor.midezhidian.agent.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.garlelor.midezhidian.agent.AppApplication;

/**
 * <p>吐司工具类<p>
 */
public final class ToastUtil
{
    private static long lastShowTime = 0;
    private static String lastMessage;

    public static void show(CharSequence message)
    {
        show2(message);
    }

    public static void show2(CharSequence message)
    {
        try
        {
            if (TextUtils.isEmpty(message))
            {
                return;
            }

            long currentTime = System.currentTimeMillis();

            // Example: showing "saved" at 0 ms and again at 500 ms shows it once, and again at
            // 1200 ms shows it a second time; different text always shows at once.
            if (!TextUtils.isEmpty(lastMessage) &&
                message.equals(lastMessage) &&
                currentTime - lastShowTime < 1000)
            {
                return;
            }
            // Under 10 characters uses LENGTH_SHORT, 10 or more uses LENGTH_LONG; showCentered
            // applies the same rule.
            if (message.length() < 10)
            {
                Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_LONG).show();
            }
            // Only a toast that was shown updates this state, so suppressed repeats do not extend
            // the one-second window.
            lastMessage = message.toString();
            lastShowTime = currentTime;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showResId(int resId)
    {
        try
        {
            // A missing resource id makes getString throw Resources.NotFoundException, which is
            // caught and printed below instead of reaching the caller.
            CharSequence message = AppApplication.getInstance().getString(resId);
            show2(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showCentered(CharSequence message)
    {
        if (TextUtils.isEmpty(message))
        {
            return;
        }
        Toast toast = null;
        if (message.length() < 10)
        {
            toast = Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT);
        }
        else
        {
            toast = Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
