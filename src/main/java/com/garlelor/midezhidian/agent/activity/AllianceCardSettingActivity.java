/*
 * Shows the alliance card settings screen. onCreate applies the transparent, light status bar
 * setup, inflates the layout, binds the toolbar views and sets the title, and the back button
 * finishes the activity.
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

public class AllianceCardSettingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_alliance_card_setting);
        ButterKnife.bind(this);
        toolbar_title.setText("联盟卡设置");
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is bound to this handler; it closes the screen.
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * The ViewPager.OnPageChangeListener callbacks have empty bodies, so page scroll, state and
     * selection events change nothing on this screen.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
