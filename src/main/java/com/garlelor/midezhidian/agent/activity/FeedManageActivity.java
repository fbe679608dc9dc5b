/*
 * Shows a toolbar, a tab strip and a pager of three list fragments, and turns toolbar and search
 * taps into navigation. onCreate builds the fragments list, and its order fixes the page
 * positions, the tab titles and the status that the search screen receives for the open page. The
 * adapter keeps all three pages alive through the offscreen limit and an empty destroyItem.
 * ButterKnife.bind has to run after setContentView and before the toolbar views are used.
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
import com.garlelor.midezhidian.agent.fragments.FeedManageFragment;
import com.garlelor.midezhidian.agent.fragments.FeedManageFragmentOne;
import com.garlelor.midezhidian.agent.fragments.FeedManageFragmentTwo;
import com.garlelor.midezhidian.agent.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class FeedManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.xViewPager)
    XViewPager xViewPager;
    private FeedManageFragment pendingFragment;
    private FeedManageFragmentOne submitFragment;
    private FeedManageFragmentTwo reviewFragment;
    /**
     * A fragment's position in this list is the page index that getPageTitle and the search status
     * in onClick switch on, so reordering the list changes both.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // Asks the system for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_alliance_manage);
        // Fills the @BindView fields, which are null before this call, so the setText calls below
        // must come after it.
        ButterKnife.bind(this);
        toolbar_right_text_b.setText("新增商户");
        toolbar_right_text_b.setVisibility(View.VISIBLE);
        toolbar_title.setText("商户开通");

        pendingFragment = new FeedManageFragment();
        submitFragment = new FeedManageFragmentOne();
        reviewFragment = new FeedManageFragmentTwo();
        fragments.add(pendingFragment);
        fragments.add(submitFragment);
        fragments.add(reviewFragment);
        xViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are never destroyed; the fragments stay alive.
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions other than 0, 1 and 2 get an empty title.
                String name = "";
                switch (position) {
                    case 0:
                        name = "待处理";
                        break;
                    case 1:
                        name = "待提交资料";
                        break;
                    case 2:
                        name = "总部审核";
                        break;
                }
                return name;
            }
        });
        // The limit equals the page count of 3, so no page is ever beyond the limit while swiping.
        xViewPager.setOffscreenPageLimit(fragments.size());
        xViewPager.addOnPageChangeListener(this);
        // The tab strip takes one tab per page, with labels from getPageTitle.
        tabLayout.setupWithViewPager(xViewPager);
    }


    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.tv_search})
    public void onClick(View view) {
        // The keyboard is hidden before any of the three actions.
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text_b:
                startActivity(new Intent(this, AddMerchantActivity.class));
                break;
            case R.id.tv_search:
                Intent intent = new Intent(FeedManageActivity.this, FeedManageSearchActivity.class);
                // Maps the open page to a status for the search screen: index 0 gives "3", 1 gives
                // "2", and 2 gives "1".
                intent.putExtra("status", (xViewPager.getCurrentItem() == 0 ? "3" :
                        (xViewPager.getCurrentItem() == 1 ? "2" : "1")));
                startActivity(intent);
                break;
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
