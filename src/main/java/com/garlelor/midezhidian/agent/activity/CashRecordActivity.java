/*
 * Lists withdrawal records in a RecyclerView inside a pull-to-refresh frame, using locally created
 * placeholder rows. A refresh resets the shared records list to three rows, and a scroll to the
 * end appends three more. Both paths hand the same list to RecordAdapter and call
 * notifyDataSetChanged. The adapter is wrapped in WrapperAdapter before it reaches the
 * RecyclerView. The scroll listener tracks a Loading state through LoadStateHelper, so a second
 * load-more is ignored while one is marked as running.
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
import com.garlelor.midezhidian.agent.common.StatsReporter;
import com.garlelor.midezhidian.agent.model.AllianceInfo;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal record list. Pull-to-refresh shows three blank AllianceInfo rows and load-more
 * appends three more; nothing is fetched here.
 */
public class CashRecordActivity extends BaseActivity {


    /**
     * records is the one list that both refresh and load-more edit, and assigning it to
     * adapter.records makes the adapter read that same instance.
     */
    RecordAdapter adapter;
    List<AllianceInfo> records = new ArrayList<AllianceInfo>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_cash_record);
        ButterKnife.bind(this);
        toolbar_title.setText("提现记录");
        // The handler reads adapter, which is created only further down, so this works because the
        // handler runs later, on a pull.
        PullRefreshStyler.applyStyle(this, refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout frame) {
                // When the network check returns true, the header is closed at once and the
                // current rows stay as they were.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                // pageIndex is reset and the rows are replaced, so a refresh always shows three.
                pageIndex = 1;
                records.clear();
                // Append three empty records
                records.add(new AllianceInfo());
                records.add(new AllianceInfo());
                records.add(new AllianceInfo());
                adapter.records = records;
                adapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                StatsReporter.report();
            }

            @Override
            public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the RecyclerView rather than the passed content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(verticalLayoutManager);
        adapter = new RecordAdapter(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    private int loadedCount;
    int pageIndex = 1;
    /**
     * With totalCount at Integer.MAX_VALUE, loadedCount stays below it, so each load-more appends
     * rows: 3 rows after a refresh become 6, then 9.
     */
    private int totalCount = Integer.MAX_VALUE;
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public final void onLoadMore(View view) {
            super.onLoadMore(view);
            // Returns early while the state is Loading, so an overlapping trigger adds no rows.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            loadedCount = records.size();
            if (loadedCount < totalCount) {
                LoadStateHelper.setLoadState(CashRecordActivity.this, mRecyclerView, LoadState.State.Loading);
                // Append three empty records
                records.add(new AllianceInfo());
                records.add(new AllianceInfo());
                records.add(new AllianceInfo());
                adapter.records = records;
                adapter.notifyDataSetChanged();
                // The rows are added synchronously, so Loading is set and cleared back to Normal
                // within this one call.
                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                refreshLayout.refreshComplete();
                StatsReporter.report();
            } else {
                // TheEnd is set once loadedCount reaches totalCount.
                LoadStateHelper.setLoadState(CashRecordActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };


    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;

        }
    }

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;


    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    final class RecordAdapter extends RecyclerView.Adapter {
        List<AllianceInfo> records = new ArrayList<AllianceInfo>();
        Context context;

        public RecordAdapter(Context context) {
            super();
            this.context = context;

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(
                    LayoutInflater.from(context).inflate(
                            R.layout.item_cash_record, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
            ItemViewHolder holder = (ItemViewHolder) baseHolder;
            // Nothing is bound when the list is null or empty; otherwise only the row background
            // is set.
            if (records == null || records.size() <= 0)
                return;
            // Alternate row backgrounds
            if (position % 2 == 0) {
                holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.bg_item));
            } else {
                holder.itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }


        }

        @Override
        public final int getItemCount() {
            // A null or empty list counts as zero rows.
            if (records == null || records.size() <= 0)
                return 0;
            return records.size();
        }


        final class ItemViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemLayout;


            public ItemViewHolder(View itemView) {
                super(itemView);
                // The row root is looked up by the item_commission id and cast to LinearLayout, so
                // item_cash_record must hold a LinearLayout with that id.
                itemLayout = (LinearLayout) itemView.findViewById(R.id.item_commission);


            }
        }

    }
}
