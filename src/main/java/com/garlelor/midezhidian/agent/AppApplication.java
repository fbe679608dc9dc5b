/*
 * Keeps a process-wide handle to the running application, set in onCreate, starts the Fresco image
 * pipeline, and holds a list of activities that callers add and remove so that finishAll can close
 * them together.
 */
package com.garlelor.midezhidian.agent;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.LinkedList;

public class AppApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static AppApplication instance;
    public LinkedList<Activity> activities = new LinkedList<Activity>();
    public static float scale;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Fresco.initialize(this);
    }

    /**
     * 获取唯一的AppApplication实例
     */
    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * 添加到管理列表
     */
    public final void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 移除
     */
    public final void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 销毁所有的Activity
     */
    public final void finishAll() {
        // Calls finish on each listed activity, then empties the list in one step after the loop.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
