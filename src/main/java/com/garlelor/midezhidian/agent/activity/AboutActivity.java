/*
 * Shows the app's label and version name, both read from the installed package, under a toolbar
 * whose back button closes the screen.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;

/**
 * 关于：显示应用名称和版本号（取自安装包信息）
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.tv_app_name) TextView tv_app_name;
    @BindView(R.id.tv_version) TextView tv_version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The bound view fields are first read right after this call, so they must already be
        // bound to this layout here, as AboutActivity_ViewBinding does.
        setContentView(R.layout.activity_about);

        toolbar_title.setText("关于我们");
        tv_app_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // If the package lookup fails, the trace is printed and the version view keeps its layout
        // text.
        try {
            tv_version.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
