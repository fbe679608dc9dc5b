/*
 * Shows the withdrawal-request screen. onCreate makes the status bar transparent with dark icons,
 * inflates the layout, binds the views and sets the title. onClick either closes the screen or
 * opens the withdrawal record list, and the page-change callbacks have empty bodies.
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

public class CashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_cash);
        // Binding must follow setContentView, because the views it looks up exist only after
        // inflation, and the title line after it would fail on a null field otherwise.
        ButterKnife.bind(this);
        toolbar_title.setText("提现申请");

    }

    /**
     * Both the apply button and the back button land here, and each click first calls
     * showKeyboard(false).
     */
    @OnClick({R.id.tv_cash_apply, R.id.toolbar_back})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;

            case R.id.tv_cash_apply:
                startActivity(new Intent(this, CashRecordActivity.class));
                break;

        }
    }

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;


    @BindView(R.id.toolbar_back)
    TextView toolbar_back;


    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
