/*
 * Shows a commission list screen in which a pull-to-refresh layout wraps a RecyclerView whose
 * inner adapter reads the activity's items list. A pull refresh empties that list and refills it
 * with three new AllianceInfo objects. Scrolling to the end makes loadMoreListener append three
 * more. Each path then notifies the adapter and calls StatsReporter.report(). Rows differ only in
 * their alternating background colour. Views are injected by ButterKnife, so they are usable only
 * after the bind call in onCreate.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.model.AllianceInfo;
import com.garlelor.midezhidian.agent.common.StatsReporter;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.util.NetworkChecker;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金明细
 *
 */

public class CommissionListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    int page = 1;
    CommissionAdapter adapter;
    /**
     * This list is shared with the adapter once refresh or load-more assigns it to adapter.items,
     * and both paths then change this same list.
     */
    List<AllianceInfo> items = new ArrayList<>();
    // 已经加载的数量
    private int loadedCount;
    // 总共数量
    private int totalCount = Integer.MAX_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体黑
        setContentView(R.layout.activity_commission_list);
        // Binding has to follow setContentView, because the binding constructor requires each
        // annotated view to be present in the inflated layout.
        ButterKnife.bind(CommissionListActivity.this);

        toolbar_title.setText("佣金明细");
        PullRefreshStyler.applyStyle(this, refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the check reports no network, the header is closed straight away so the
                // pull does not stay in its refreshing state, and the list is left unchanged.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }

                /**
                 * 下拉刷新Refresh Loading
                 */
                page = 1;

                // Refresh replaces the list with three new AllianceInfo entries.
                items.clear();
                items.add(new AllianceInfo());
                items.add(new AllianceInfo());
                items.add(new AllianceInfo());

                // Hands the adapter the activity's own list reference in place of the empty list
                // it was created with, so until one of these assignments runs the adapter shows
                // zero rows.
                adapter.items = items;
                adapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                StatsReporter.report();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mRecyclerView instead of the supplied content view to the library's
                // default check, so whether a pull may start is judged by the list's scroll
                // position.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CommissionAdapter(CommissionListActivity.this);
        // The recycler view is given a WrapperAdapter around CommissionAdapter, while the refresh
        // and load-more paths send their change notifications on the inner adapter.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // loadMoreListener is a field initialised when the activity object is constructed, so it
        // is already non-null by the time onCreate runs.
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            finish();
        }
    }

    final class CommissionAdapter extends RecyclerView.Adapter {

        Context context;
        List<AllianceInfo> items = new ArrayList<>();

        public CommissionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_commission, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
            ItemHolder holder = (ItemHolder) baseHolder;
            if (items == null || items.size() <= 0) {
                return;
            }

            // Even positions get bg_item and odd ones get white, so positions 0, 1 and 2 become
            // bg_item, white and bg_item.
            if (position % 2 == 0) {
                holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.bg_item));
            } else {
                holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            return items != null && items.size() > 0 ? items.size() : 0;
        }

        final class ItemHolder extends RecyclerView.ViewHolder {

            LinearLayout itemLayout;

            public ItemHolder(View view) {
                super(view);
                itemLayout = view.findViewById(R.id.item_commission);
            }
        }
    }

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View loadMoreView) {
            super.onLoadMore(loadMoreView);

            // A trigger that arrives while the state is marked Loading is ignored, so overlapping
            // calls cannot append the three entries twice.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            // totalCount starts at Integer.MAX_VALUE and nothing in this class lowers it, so each
            // call takes the loading branch unless the list already holds that many entries.
            loadedCount = items.size();

            // 还有数据可以加载
            if (loadedCount < totalCount) {
                // 设置下次状态到Loading
                LoadStateHelper.setLoadState(CommissionListActivity.this, mRecyclerView, LoadState.State.Loading);
            } else {
                LoadStateHelper.setLoadState(CommissionListActivity.this, mRecyclerView, LoadState.State.TheEnd);
                return;
            }

            items.add(new AllianceInfo());
            items.add(new AllianceInfo());
            items.add(new AllianceInfo());

            adapter.items = items;
            adapter.notifyDataSetChanged();
            // Resets the state to Normal after the appends so the next scroll to the bottom can
            // load again.
            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
            refreshLayout.refreshComplete();
            StatsReporter.report();

        }
    };

}
