/*
 * Hosts three alliance pages in an XViewPager: info, work and card sales data. The tabs take their
 * labels from the adapter's page titles. The fragments are created once in onCreate and kept in
 * the fragments list, whose order decides both the page positions and which title each gets. An
 * empty destroyItem plus an offscreen limit equal to the page count keep each page's fragment
 * attached once created. The toolbar also shows a right-hand text item, and the back button closes
 * the activity.
 */
package com.garlelor.midezhidian.agent.activity;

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
import com.garlelor.midezhidian.agent.fragments.AllianceCardSellDataFragment;
import com.garlelor.midezhidian.agent.fragments.AllianceInfoFragment;
import com.garlelor.midezhidian.agent.fragments.AllianceWorkFragment;
import com.garlelor.midezhidian.agent.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class AllianceManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.xViewPager)
    XViewPager xViewPager;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    private AllianceInfoFragment infoFragment;
    private AllianceCardSellDataFragment salesFragment;
    private AllianceWorkFragment workFragment;

    /**
     * The order must match the getPageTitle cases (0 info, 1 work, 2 sales), so salesFragment is
     * added last even though it is created second.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_alliance_manage);
        ButterKnife.bind(this);
        toolbar_right_text_b.setText("商户邀请");
        toolbar_right_text_b.setVisibility(View.VISIBLE);
        toolbar_title.setText("联盟管理");
        infoFragment = new AllianceInfoFragment();
        salesFragment = new AllianceCardSellDataFragment();
        workFragment = new AllianceWorkFragment();
        fragments.add(infoFragment);
        fragments.add(workFragment);
        fragments.add(salesFragment);
        xViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Overridden without calling super, so a page that leaves the offscreen window is not
            // detached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any position outside 0 to 2 gets an empty title.
                String s = "";
                switch (position) {
                    case 0:
                        s = "联盟信息";
                        break;
                    case 1:
                        s = "联盟事务";
                        break;
                    case 2:
                        s = "联盟卡销售数据";
                        break;
                }
                return s;
            }
        });
        // With 3 fragments the limit is 3, which covers every other page from any position, so all
        // three pages are created when the pager first lays out and are kept from then on.
        xViewPager.setOffscreenPageLimit(fragments.size());
        xViewPager.addOnPageChangeListener(this);
        // Called after setAdapter so the tabs can read the three titles from getPageTitle.
        tabLayout.setupWithViewPager(xViewPager);
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
                super.onBackPressed();
    }

    /**
     * Registered on xViewPager in onCreate, but page changes trigger no action here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }
}
