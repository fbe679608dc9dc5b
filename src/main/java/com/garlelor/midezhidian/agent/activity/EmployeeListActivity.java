/*
 * Shows a pull-to-refresh list of employee rows backed by AllianceInfo items and appends more rows
 * as the list is scrolled. A pull resets the shared items list to three new entries, and a
 * load-more appends three more. Both paths hand that same list to EmployeeAdapter and notify it.
 * Tapping a row opens EmployeeInfoActivity with action 2, and the add view opens it with action 1.
 * The toolbar, refresh layout and recycler come from ButterKnife, so onCreate binds before
 * configuring them.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListActivity extends BaseActivity{
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    int page = 1;
    /**
     * Row count at which load-more reports TheEnd instead of appending; it starts at
     * Integer.MAX_VALUE.
     */
    private int totalCount = Integer.MAX_VALUE;
    /**
     * Snapshot of items.size() taken at each load-more and compared against totalCount.
     */
    private int loadedCount;
    EmployeeAdapter adapter;
    /**
     * The list the activity mutates. After the first refresh or load-more, adapter.items refers to
     * this same object, so changes here reach the adapter, although notifyDataSetChanged is still
     * needed to redraw.
     */
    List<AllianceInfo> items=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_employee_role);
        ButterKnife.bind(this);
        toolbar_title.setText("员工列表");
        PullRefreshStyler.applyStyle(this, refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mRecyclerView rather than the content argument, so a pull starts only
                // when the recycler cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no network, frame.refreshComplete() is called and the handler returns without touching
                // page or items.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                // A pull replaces the rows, so two pulls still give three rows.
                page=1;
                items.clear();
                // placeholder entries until the list is loaded from the server
                items.add(new AllianceInfo());
                items.add(new AllianceInfo());
                items.add(new AllianceInfo());
                // Assignment shares the list rather than copying it; notifyDataSetChanged then
                // makes the recycler rebind every row.
                adapter.items=items;
                adapter.notifyDataSetChanged();
                // The rows are filled synchronously above, so the refresh indicator can be
                // completed at once.
                refreshLayout.refreshComplete();
                StatsReporter.report();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new EmployeeAdapter(this);
        // mRecyclerView holds the WrapperAdapter around EmployeeAdapter, while this activity keeps
        // only the inner adapter and calls notifyDataSetChanged on it.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // loadMoreListener is a field initializer, so it is built when the activity is constructed
        // and is non-null here even though it is declared further down.
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View customFooterView) {

            super.onLoadMore(customFooterView);
            LoadState.State loadState = LoadStateHelper.getLoadState(mRecyclerView);
            // Returns early while the state is Loading, so overlapping triggers do not append
            // twice.
            if (loadState == LoadState.State.Loading) {
                return;
            }
            // Example: after one refresh items holds 3, so loadedCount is 3, which is below
            // totalCount, and three more entries are appended for a size of 6.
            loadedCount = items.size();
            if (loadedCount < totalCount) {
                // The state is set to Loading before appending and back to Normal right after,
                // within this same call.
                LoadStateHelper.setLoadState(EmployeeListActivity.this, mRecyclerView, LoadState.State.Loading);
                items.add(new AllianceInfo());
                items.add(new AllianceInfo());
                items.add(new AllianceInfo());
                adapter.items=items;
                adapter.notifyDataSetChanged();
                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);

                refreshLayout.refreshComplete();
                StatsReporter.report();

            } else {
                // Reached once items.size() is at least totalCount; the load state becomes TheEnd
                // and nothing is appended.
                LoadStateHelper.setLoadState(EmployeeListActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };
    /**
     * Both ids reach this method through the generated binding; tv_add opens EmployeeInfoActivity
     * with action 1, which that screen treats as add mode.
     */
    @OnClick({R.id.toolbar_back,R.id.tv_add})
    public void onClick(View v) {
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.toolbar_back://返回
                finish();
                break;
            case R.id.tv_add:
                Intent intentAdd=new Intent(this,EmployeeInfoActivity.class);
                intentAdd.putExtra("action",1);
                startActivity(intentAdd);
                break;
        }
    }

    /**
     * Inner, non-static class, so row clicks can start activities through
     * EmployeeListActivity.this. Its items is its own empty list until the activity assigns the
     * shared one.
     */
    final class EmployeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


        Context context;
        List<AllianceInfo> items=new ArrayList<>();
        public EmployeeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new EmployeeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_emloyee, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            EmployeeViewHolder holder = (EmployeeViewHolder) viewHolder;
            // With no items no listener is set. Otherwise every row gets the same handler, whose
            // Intent carries only action 2, which EmployeeInfoActivity treats as edit mode.
            if(items !=null && items.size()>0){
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentEdit=new Intent(EmployeeListActivity.this,EmployeeInfoActivity.class);
                        intentEdit.putExtra("action",2);
                        startActivity(intentEdit);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A null list and an empty list both yield 0 rows.
            if(items!=null && items.size()>0){
                return items.size();
            }else {
                return 0;
            }
        }

        final class EmployeeViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout itemLayout;

            public EmployeeViewHolder(View itemView) {
                super(itemView);
                // rv_item must exist in item_emloyee; otherwise findViewById returns null and
                // setting the listener in onBindViewHolder would throw.
                itemLayout = itemView.findViewById(R.id.rv_item);

            }
        }
    }
}
