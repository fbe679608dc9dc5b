/*
 * Builds the aggregate-payment home screen from two parts: a three-column grid of menu tiles that
 * each open another activity, and a four-page swipeable pager of period summaries with a row of
 * dot indicators. Views are bound in onCreateView and released in onDestroyView, and everything
 * else is assembled in onActivityCreated, which needs those bindings already in place. The pager
 * pages are AggravatePaymentOneFragment instances kept in the fragments list, which the adapter
 * reads directly. This fragment listens to page changes only to move the highlighted dot, and
 * MenuTile carries each tile's text and icon from the menu list into its inflated view.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.activity.AgentFeedManageActivity;
import com.garlelor.midezhidian.agent.activity.DataReportActivity;
import com.garlelor.midezhidian.agent.activity.FeedManageActivity;
import com.garlelor.midezhidian.agent.activity.LowerAgentListActivity;
import com.garlelor.midezhidian.agent.activity.MyMerchantActivity;
import com.garlelor.midezhidian.agent.activity.WaitingActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合支付
 */
public class AggravatePaymentFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;
    @BindView(R.id.xViewPager)
    ViewPager xViewPager;
    /**
     * One indicator dot per pager page; onPageSelected gives the checked icon to the one matching
     * the current page.
     */
    @BindView(R.id.img_interior_1)
    ImageView img_interior_1;
    @BindView(R.id.img_interior_2)
    ImageView img_interior_2;
    @BindView(R.id.img_interior_3)
    ImageView img_interior_3;
    @BindView(R.id.img_interior_4)
    ImageView img_interior_4;

    /**
     * Pager pages, rebuilt in onActivityCreated; the adapter's getItem and getCount read this list
     * itself, so its size is the page count.
     */
    List<Fragment> fragments = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_aggragate_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridLayout.setVisibility(View.VISIBLE);
        // Clearing first means a repeat of this method rebuilds the grid instead of adding a
        // second set of tiles.
        gridLayout.removeAllViews();
        // The list order fixes each tile's grid cell and also the position value that the click
        // switch maps to an activity.
        List<MenuTile> menuItems = new ArrayList<>();
        menuItems.add(new MenuTile("我的商户", R.mipmap.ic_main_my_merchant));

        menuItems.add(new MenuTile("商户开通", R.mipmap.ic_main_merchant_open));
        menuItems.add(new MenuTile("交易统计", R.mipmap.ic_main_delivery_ranking));
        menuItems.add(new MenuTile("下级代理", R.mipmap.ic_main_merchant_manage));
        menuItems.add(new MenuTile("代理开通", R.mipmap.ic_main_agent_open));
        int num = menuItems.size();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        assert windowManager != null;
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);
        // Each column takes a third of the screen width after reserving 2dp for the two 1dp gaps
        // between three columns; for example 1080 px at density 3 gives (1080 - 6) / 3 = 358 px
        // per tile, with a fixed height of 114dp, or 342 px.
        int width = (outMetrics.widthPixels - dp2px(2.0F)) / 3;
        int height = dp2px(114.0F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        for (int i = 0; i < num; i++) {
            // Inflating with a null parent drops the item root's layout attributes, which is why
            // explicit grid params are set on the view below.
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_aggragate_payment, null);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(params);
            // 三列网格：除每行最后一列外右侧留1dp，第一行下方留1dp
            if (i % 3 != 2)
                layoutParams.rightMargin = dp2px(1.0F);
            // For the five tiles here, right margins go to indices 0, 1, 3 and 4 and bottom
            // margins to 0, 1 and 2, so index 2 sits flush with the right edge.
            if (i < 3)
                layoutParams.bottomMargin = dp2px(1.0F);

            ImageView iv = view.findViewById(R.id.img_item_img);
            TextView tvname = view.findViewById(R.id.tv_item_name);
            tvname.setText(menuItems.get(i).title);
            iv.setImageResource(menuItems.get(i).iconRes);
            view.setLayoutParams(layoutParams);
            // Copied into a final local so the anonymous listener captures this tile's index; the
            // changing loop variable cannot be captured.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch is by index, so reordering menuItems changes which activity a tile
                    // opens unless these cases move with it.
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(getActivity(), MyMerchantActivity.class);
                            startActivity(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(getActivity(), FeedManageActivity.class);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(getActivity(), DataReportActivity.class);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), LowerAgentListActivity.class);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(getActivity(), AgentFeedManageActivity.class);
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(getActivity(), WaitingActivity.class);
                            startActivity(intent5);
                            break;
                    }
                }
            });
            gridLayout.addView(view);
        }

        // The type codes "1" to "4" are sent to the server as given. Titles and labels are shown
        // on the page unchanged. Cleared first so that running this again keeps four pages.
        fragments.clear();
        fragments.add(new AggravatePaymentOneFragment().newInstance("1", "今日数据", "商户今日收入(元)"));
        fragments.add(new AggravatePaymentOneFragment().newInstance("2", "昨日数据", "商户昨日收入(元)"));
        fragments.add(new AggravatePaymentOneFragment().newInstance("3", "本周数据", "商户本周收入(元)"));
        fragments.add(new AggravatePaymentOneFragment().newInstance("4", "本月数据", "商户本月收入(元)"));

        // Uses the child fragment manager because the pages live inside this fragment's own view
        // rather than directly in the activity.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Left empty so the adapter's default detaching of a page's fragment when it leaves
            // the offscreen range does not run; pages stay attached once created.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        };
        xViewPager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are pages means all four pages, and their data
        // requests, are created up front.
        xViewPager.setOffscreenPageLimit(fragments.size());
        xViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views after its view is gone.
        unbinder.unbind();
    }

    /**
     * Converts density-independent pixels to whole pixels with the current display density; the
     * cast truncates, so 1dp at density 2.75 becomes 2 px.
     */
    private int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                img_interior_1.setImageResource(R.mipmap.ic_dot_check);
                img_interior_2.setImageResource(R.mipmap.icon_dian);
                img_interior_3.setImageResource(R.mipmap.icon_dian);
                img_interior_4.setImageResource(R.mipmap.icon_dian);
                break;
            case 1:
                img_interior_1.setImageResource(R.mipmap.icon_dian);
                img_interior_2.setImageResource(R.mipmap.ic_dot_check);
                img_interior_3.setImageResource(R.mipmap.icon_dian);
                img_interior_4.setImageResource(R.mipmap.icon_dian);
                break;
            case 2:
                img_interior_1.setImageResource(R.mipmap.icon_dian);
                img_interior_2.setImageResource(R.mipmap.icon_dian);
                img_interior_3.setImageResource(R.mipmap.ic_dot_check);
                img_interior_4.setImageResource(R.mipmap.icon_dian);
                break;
            case 3:
                img_interior_1.setImageResource(R.mipmap.icon_dian);
                img_interior_2.setImageResource(R.mipmap.icon_dian);
                img_interior_3.setImageResource(R.mipmap.icon_dian);
                img_interior_4.setImageResource(R.mipmap.ic_dot_check);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Pairs a tile's display text with its icon resource id; built in onActivityCreated and read
     * when filling each inflated tile.
     */
    final class MenuTile {
        String title;
        int iconRes;

        MenuTile(String itemName, int imgId) {
            title = itemName;
            iconRes = imgId;
        }
    }
}
