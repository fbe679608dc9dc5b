/*
 * Employee management menu: after binding, it sets the toolbar title. Its onClick routes taps by
 * view id, closing the screen on toolbar_back and opening EmployeeListActivity or RoleListActivity
 * for the two list rows.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;

public class EmployeeManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_employee_manage);
        ButterKnife.bind(this);
        toolbar_title.setText("员工管理");

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * All three ids arrive here through the generated binding. showKeyboard(false) runs before the
     * switch for each of them, and any other id passes through the switch with no action.
     */
    @OnClick({ R.id.toolbar_back,R.id.rv_employee_list,R.id.rv_role_list})
    public void onClick(View v) {
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.toolbar_back://返回
                finish();
                break;
            case R.id.rv_employee_list://员工列表
                startActivity(new Intent(this, EmployeeListActivity.class));
                break;
            case R.id.rv_role_list://角色列表
                startActivity(new Intent(this, RoleListActivity.class));
                break;
        }
    }
}
