/*
 * Main screen that shows three fragment pages in an XViewPager, switched either by swiping or
 * through a bottom navigation bar, with each side keeping the other in step. Tapping an item moves
 * the pager to that item's page index, and a page change selects the matching item. Every page
 * stays alive once created, and back must be pressed twice within two seconds to leave.
 */
package com.garlelor.midezhidian.agent;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.fragments.AggravatePaymentFragment;
import com.garlelor.midezhidian.agent.fragments.AllianceFragment;
import com.garlelor.midezhidian.agent.fragments.MineFragment;
import com.garlelor.midezhidian.agent.fragments.WaitingFragment;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.xViewPager)
    XViewPager xViewPager;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;


    private AggravatePaymentFragment aggravateFragment;
    private AllianceFragment allianceFragment;
    private MineFragment mineFragment;
    private WaitingFragment waitingFragment;

    /**
     * Page list read by the adapter; its size is the page count.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit hint, in milliseconds; 0 means none yet.
     */
    private long lastBackPressTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        setContentView(R.layout.activity_main);
        // Binding has to come before the listener is set, since navigation stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);


        navigation.setOnNavigationItemSelectedListener(navigationListener);


        aggravateFragment = new AggravatePaymentFragment();
        allianceFragment = new AllianceFragment();
        mineFragment = new MineFragment();
        waitingFragment = new WaitingFragment();
        // List order fixes page indices: 0 is the aggravate page, 1 the alliance page, 2 the mine
        // page; the navigation listener and the page-change handler below rely on these numbers.
        fragments.add(aggravateFragment);
        fragments.add(allianceFragment);
        fragments.add(mineFragment);
        // The adapter reads count and pages straight from fragments, so changing the list changes
        // the pages.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
            }
        };

        xViewPager.setAdapter(adapter);
        // A limit equal to the page count, 3, keeps every page loaded at once.
        xViewPager.setOffscreenPageLimit(fragments.size());
        xViewPager.addOnPageChangeListener(this);
    }

    /**
     * 底部导航item监听
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each case skips setCurrentItem when the pager already shows that page, which also
            // ends the loop when onPageSelected selects the item itself. Known ids return true so
            // the bar marks them selected; other ids return false and the selection stays as it
            // was.
            switch (item.getItemId()) {
                case R.id.navigation_aggravate:
                    if (xViewPager != null && xViewPager.getCurrentItem() != 0) {
                        xViewPager.setCurrentItem(0, true);
                    }

                    return true;
                case R.id.navigation_alliance:
                    if (xViewPager != null && xViewPager.getCurrentItem() != 1) {
                        xViewPager.setCurrentItem(1, true);
                    }
                    return true;
                case R.id.navigation_mine:

                    if (xViewPager != null && xViewPager.getCurrentItem() != 2) {
                        xViewPager.setCurrentItem(2, true);
                    }
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. A second press
        // within 2000 ms, say 1500 ms later, goes to the default back handling; a later press
        // starts a new window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showCentered("再按一次后退键退出程序");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps the bottom bar in step when pages are swiped; positions other than 0, 1 and 2 change
        // nothing.
        switch (position) {
            case 0:
                navigation.setSelectedItemId(R.id.navigation_aggravate);
                // Clears any system UI flags on the decor view, on API 23 and later only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE);
                }
                break;
            case 1:
            case 2:
                // Pages 1 and 2 share this branch and differ only in the item id chosen.
                navigation.setSelectedItemId(position == 1 ? R.id.navigation_alliance : R.id.navigation_mine);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
