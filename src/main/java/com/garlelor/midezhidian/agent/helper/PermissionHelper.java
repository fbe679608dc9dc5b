/*
 * Plain holder with public fields: the requesting context set at construction, plus the permission
 * list and the callback that receives the grant or the denial.
 */
package com.garlelor.midezhidian.agent.helper;

import android.content.Context;

import java.util.List;

/**
 * 运行时权限：保存请求的权限、结果回调和发起请求的context
 */
public class PermissionHelper {
    public Context context;
    public PermissionCallback callback;
    public List<String> permissions;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
