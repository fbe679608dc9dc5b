/*
 * Screen listing agent applications in three swipeable tabs, titled pending review, review
 * rejected and review approved, each backed by its own fragment held in an in-memory list.
 * onCreate sets the toolbar texts, builds the list, attaches a pager adapter over it and links the
 * TabLayout to the pager. Toolbar and search taps go to onClick, which opens the search screen or
 * the add-agent screen, or closes this one.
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
import com.garlelor.midezhidian.agent.fragments.AgentFeedManageFragment;
import com.garlelor.midezhidian.agent.fragments.AgentFeedManageFragmentOne;
import com.garlelor.midezhidian.agent.fragments.AgentFeedManageFragmentTwo;
import com.garlelor.midezhidian.agent.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class AgentFeedManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.xViewPager)
    XViewPager xViewPager;
    private AgentFeedManageFragment feedFragment;
    private AgentFeedManageFragmentOne feedFragmentOne;
    private AgentFeedManageFragmentTwo feedFragmentTwo;

    /**
     * Positions here must match the switch in getPageTitle: index 0 is pending, 1 rejected, 2
     * approved.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_alliance_manage);
        // Must follow setContentView, since the binding looks the ids up in the content view that
        // was just set.
        ButterKnife.bind(this);

        toolbar_right_text_b.setText("添加代理");
        toolbar_right_text_b.setVisibility(View.VISIBLE);
        toolbar_title.setText("代理开通");
        tv_search.setText("输入代理名称或手机号进行检索");

        feedFragment = new AgentFeedManageFragment();
        feedFragmentOne = new AgentFeedManageFragmentOne();
        feedFragmentTwo = new AgentFeedManageFragmentTwo();
        fragments.add(feedFragment);
        fragments.add(feedFragmentOne);
        fragments.add(feedFragmentTwo);
        xViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Left empty so the pager does not tear down a fragment it has paged away from; the
            // same instance from the list is reused whenever its page returns.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions outside 0 to 2 fall through the switch and get an empty title.
                String tabTitle = "";
                switch (position) {
                    case 0:
                        tabTitle = "待审核";
                        break;
                    case 1:
                        tabTitle = "审核拒绝";
                        break;
                    case 2:
                        tabTitle = "审核通过";
                        break;
                }
                return tabTitle;
            }
        });
        // With a limit of 3 and only three pages, every page stays within range of any selected
        // one, so all three fragments are created up front rather than on the first swipe.
        xViewPager.setOffscreenPageLimit(fragments.size());
        xViewPager.addOnPageChangeListener(this);
        // Called after setAdapter, so the tabs are built from the adapter's count and page titles.
        tabLayout.setupWithViewPager(xViewPager);
    }

    /**
     * The three page-change callbacks are registered in onCreate but do nothing; switching pages
     * needs no extra handling here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.tv_search})
    public void onClick(View view) {
        // The soft keyboard is hidden first for every handled tap, before this screen closes or
        // another opens.
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(AgentFeedManageActivity.this, AgentFeedSearchListActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_right_text_b:
                Intent add = new Intent(AgentFeedManageActivity.this, AddAgentActivity.class);
                startActivity(add);
                break;
        }
    }
}
