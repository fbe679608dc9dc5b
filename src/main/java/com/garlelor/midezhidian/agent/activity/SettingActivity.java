/*
 * Settings screen offering three actions: clearing cached files, opening the password reset
 * screen, and logging out. The cache size label is computed through CacheUtils once in onCreate
 * and again after a confirmed clear. Logout empties the token entry, marks the user as logged out,
 * clears all SpUtils entries and returns result code 200 to the screen that started this one. The
 * ViewPager page-change callbacks it implements have empty bodies.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.AppPreferences;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.util.CacheUtils;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.util.Objects;

public class SettingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.toolbar_back) TextView toolbar_back;
    @BindView(R.id.tv_cache_size) TextView tv_cache_size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        toolbar_title.setText("设置");

        // If measuring the cache throws, the error is only logged and the label keeps the text the
        // layout gives it.
        try {
            String cacheSize = CacheUtils.getTotalCacheSize(Objects.requireNonNull(this));
            tv_cache_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.toolbar_back, R.id.rv_cache_size, R.id.rv_reset_pw, R.id.tv_login_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_cache_size:
                // Nothing is deleted until the user confirms; the negative button only calls
                // showKeyboard(false).
                new AlertDialog.Builder(this)
                        .setMessage("确定要清除缓存？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            Context context = Objects.requireNonNull(this);

                            // The internal cache directory is cleared every time. The external
                            // cache directory and the two WebView databases are removed only while
                            // external storage reports MEDIA_MOUNTED.
                            CacheUtils.deleteDir(context.getCacheDir());
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                CacheUtils.deleteDir(context.getExternalCacheDir());
                                context.deleteDatabase("webview.db");
                                context.deleteDatabase("webviewCache.db");
                            }

                            // The size is measured again after deleting, so the label shows what
                            // remains; if measuring throws, the success toast is skipped as well.
                            try {
                                String cacheSize = CacheUtils.getTotalCacheSize(Objects.requireNonNull(this));
                                tv_cache_size.setText(cacheSize);
                                ToastUtil.show2("清除成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> showKeyboard(false))
                        .show();
                break;
            case R.id.rv_reset_pw:
                startActivity(new Intent(this, ResetPWActivity.class));
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_login_out:
                // The token entry is emptied first, then the login flag is reset, then every
                // SpUtils entry is cleared, all before the result is set and the screen closes.
                SpUtils.put("token_header", "");
                AppPreferences.setLoggedIn(false);
                SpUtils.clear();
                // Result code 200 tells a caller that used startActivityForResult, in its
                // onActivityResult, that the user logged out.
                setResult(200);
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
