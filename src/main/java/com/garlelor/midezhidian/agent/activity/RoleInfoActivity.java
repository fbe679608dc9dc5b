/*
 * Shows a screen titled for adding a role, with a back control that closes it. It reads an integer
 * "action" extra. It implements ViewPager's page-change callbacks with empty bodies, so page
 * events produce no effect here.
 */
package com.garlelor.midezhidian.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;

public class RoleInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    int action = 0;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏黑色字体
        setContentView(R.layout.activity_role_info);
        ButterKnife.bind(this);
        // getIntExtra returns 0 when the intent carries no such extra, as with the plain intent
        // sent by RoleListActivity's add button.
        action = getIntent().getIntExtra("action", 0);
        toolbar_title.setText("新增角色");
    }

    @OnClick({R.id.toolbar_back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                return;
        }
    }

    // ------------------------------------ ViewPager ----------------------------------------------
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
