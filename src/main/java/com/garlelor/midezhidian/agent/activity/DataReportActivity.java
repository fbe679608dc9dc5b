/*
 * Shows a trade statistics screen with two tabs, each backed by a fragment held in the fragments
 * list. A FragmentPagerAdapter serves those fragments to the pager. The TabLayout is then linked
 * to the pager so the tabs take their labels from getPageTitle. The activity registers itself as
 * page-change listener, but its three callbacks do nothing. Toolbar clicks either close the screen
 * or open AddAgentActivity.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.fragments.DataReportOneFragment;
import com.garlelor.midezhidian.agent.fragments.DataReportTwoFragment;
import com.garlelor.midezhidian.agent.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易统计
 *
 */

public class DataReportActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.xViewPager)
    XViewPager xViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Both fragments are created once in onCreate and reused, and the adapter's count and items
     * come straight from this list, so the list order fixes the tab order.
     */
    List<Fragment> fragments = new ArrayList<>();
    private DataReportOneFragment oneFragment;
    private DataReportTwoFragment twoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体黑
        setContentView(R.layout.activity_data_report);
        ButterKnife.bind(DataReportActivity.this);

        toolbar_title.setText("交易统计");

        oneFragment = new DataReportOneFragment();
        twoFragment = new DataReportTwoFragment();

        fragments.add(oneFragment);
        fragments.add(twoFragment);

        xViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Left empty so a page moving out of range is not detached by FragmentPagerAdapter's
            // default behaviour, which keeps both fragments attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String tabName = "";
                // Positions 0 and 1 map to the two labels, and any other position falls through to
                // the empty string.
                switch (position) {
                    case 0:
                        tabName = "数据汇总";
                        break;
                    case 1:
                        tabName = "趋势分析";
                        break;
                }
                return tabName;
            }
        });
        // With two fragments the limit is 2, so the other page always stays within the retained
        // range while swiping.
        xViewPager.setOffscreenPageLimit(fragments.size());// 设置缓冲数
        //设置ViewPager页面滑动监听
        xViewPager.addOnPageChangeListener(this);
        // This must follow setAdapter, since the tabs are built from the adapter's count and
        // titles at this point.
        tabLayout.setupWithViewPager(xViewPager);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b})
    public void onClick(View v) {
        // Calls showKeyboard(false) before acting on either button.
        showKeyboard(false);
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.toolbar_right_text_b) {
            Intent addIntent = new Intent(DataReportActivity.this, AddAgentActivity.class);
            startActivity(addIntent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
