/*
 * Launch screen that waits, checks a fixed set of runtime permissions, and then routes to the main
 * or the login screen by a stored login flag. A delayed task on the handler builds a callback,
 * stores it and the permission list on the helper, and either calls onGranted at once or asks the
 * system. The system's answer arrives in onRequestPermissionsResult, which runs onGranted or
 * onDenied from that same stored callback. Denial shows a dialog that opens the app's settings
 * page or closes the screen. Every finish, including the early one for a non-root task, plays a
 * custom transition.
 */
package com.garlelor.midezhidian.agent;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garlelor.midezhidian.agent.activity.LoginActivity;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.AppPreferences;
import com.garlelor.midezhidian.agent.helper.PermissionHelper;

import java.util.Arrays;

public class EntranceActivity extends BaseActivity {
    private final String TAG = "EntranceActivity";
    private PermissionHelper permissionHelper = new PermissionHelper(EntranceActivity.this);
    // Holds the delayed permission check and routing, so that they are dropped with this screen.
    private final Handler handler = new Handler();

    private Uri callLogUri = CallLog.Calls.CONTENT_URI;
    private String[] callLogColumns = new String[]{
            CallLog.Calls.CACHED_NAME, // 姓名
            CallLog.Calls.NUMBER,      // 号码
            CallLog.Calls.DATE,       // 日期
            CallLog.Calls.DURATION,      // 时长
            CallLog.Calls.TYPE         // 类型(呼入、呼出)
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance);

        // When another activity already sits below this one in its task, this screen closes at
        // once without checking permissions or routing.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // The first wait is 800 ms before the permission check; a granted result adds 1200 ms
        // more, so routing happens about two seconds after creation at the earliest.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The stored flag defaults to false, so a missing value sends the
                                // user to the login screen.
                                if (AppPreferences.getInstance().getBoolean("login_status", false)) {
                                    EntranceActivity.this.startActivity(new Intent(EntranceActivity.this, MainActivity.class));
                                    EntranceActivity.this.finish();
                                } else {
                                    // 进入登录页
                                    EntranceActivity.this.startActivity(new Intent(EntranceActivity.this, LoginActivity.class));
                                    EntranceActivity.this.finish();
                                }
                            }
                        }, 1200);
                    }

                    @Override
                    public void onDenied() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EntranceActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage(getString(R.string.app_name) + " 需要获取必要的权限才可以正常使用。\n请点击去设置完成授权。");

                        /**
                         * 设置弹出框的按钮：去设置 和 退出APP
                         */
                        builder.setPositiveButton(
                                "去设置",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 调用Intent跳转到设置页
                                        Intent intent = getAppSettingsIntent(EntranceActivity.this);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        builder.setNegativeButton(
                                "退出APP",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Toast.makeText(getApplicationContext(), "已退出", Toast.LENGTH_SHORT)
                                                .show();
                                        finish();
                                    }
                                });
                        /**
                         * 创建一个AlertDialog对象
                         * 并且调用show()显示出来
                         */
                        builder.setCancelable(false); // 阻止返回键
                        AlertDialog dialog = builder.create();

                        dialog.show();
                    }
                };
                String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CALL_LOG};
                // The callback and the list are stored on the helper because
                // onRequestPermissionsResult reads the callback back from it.
                permissionHelper.callback = callback;
                permissionHelper.permissions = Arrays.asList(permissions);
                Context context = permissionHelper.context;

                // 检查是否所有权限都已授予
                boolean granted = true;
                // Below API 23 permissions are granted at install time, so granted stays true and
                // onGranted runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : permissions) {
                        // Stops at the first missing permission; one missing entry is enough to
                        // ask for the whole set again.
                        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }

                if (!granted) {
                    boolean shouldShowRationale = false;
                    for (String permission : permissions) {
                        if (!shouldShowRationale) {
                            shouldShowRationale = context instanceof Activity
                                    && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
                        }
                    }
                    // The request is made only when the helper's context is an Activity; otherwise
                    // nothing is asked and no callback runs.
                    if (context instanceof Activity) {
                        // Request code 200 must match the check in onRequestPermissionsResult,
                        // which ignores any other code.
                        ActivityCompat.requestPermissions((Activity) context, permissions, 200);
                    }
                } else if (permissionHelper.callback != null) {
                    permissionHelper.callback.onGranted();
                }
            }
        }, 800);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper helper = permissionHelper;
        if (requestCode == 200) {
            boolean allGranted = true;
            // An empty grantResults array, which the system can deliver when a request is
            // interrupted, leaves allGranted true and so leads to onGranted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // At most one of onGranted or onDenied runs, and neither runs when the helper holds no
            // callback.
            if (allGranted && helper.callback != null) {
                PermissionHelper.PermissionCallback callback = helper.callback;
                helper.permissions.toArray();
                callback.onGranted();
                return;
            }
            if (!allGranted && helper.callback != null) {
                PermissionHelper.PermissionCallback callback = helper.callback;
                helper.permissions.toArray();
                callback.onDenied();
            }
        }
    }

    /**
     * Builds an intent for this app's own system settings page; the two version branches together
     * cover every API level, since FROYO is the level just below GINGERBREAD.
     */
    public static Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from any context, not only from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    @Override
    public void finish() {
        // 覆写finish方法，添加过渡动画
        super.finish();
        // Called right after super.finish so that the alpha_in and entrance animations replace the
        // default closing transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.entrance);
    }

    @Override
    public void onDestroy() {
        // A screen closed or recreated (e.g. turned) before routing must not ask or route any more;
        // the recreated one does it itself.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // 拦截不允许按返回按钮
    }
}
