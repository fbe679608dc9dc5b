/*
 * Shows an employee form in one of two modes, chosen by the int extra "action". A value of 1 sets
 * the add title, while any other value, including the default 0 when the extra is missing, sets
 * the edit title, shows the delete view and relabels submit. Only the back view has a handler
 * here, and it finishes the activity.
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

public class EmployeeInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Read once in onCreate; EmployeeListActivity sends 1 from its add view and 2 from a list row.
     */
    int action = 0;//1: add, otherwise: edit
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_employee_info);
        // Must follow setContentView, because binding looks up views in the layout just set, and
        // must precede the text and visibility changes below, which use the bound fields.
        ButterKnife.bind(this);
        action = getIntent().getIntExtra("action",0);
        if (1==action) {
            toolbar_title.setText("新增员工");
        }else {
            toolbar_title.setText("员工信息编辑");
            tv_delete.setVisibility(View.VISIBLE);
            tv_submit.setText("保存");
        }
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

    @OnClick({ R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back://返回
                finish();
                break;
        }
    }
}
