/*
 * Shows a pull-to-refresh coupon approval list built from placeholder AllianceInfo objects. A
 * refresh that passes the network check resets pageNum and refills the list. Scrolling to the end
 * appends more entries through loadMoreListener. The activity's coupons list is handed by
 * reference to ParentAdapter and to every nested CouponAdapter, so all of them read the same
 * entries. ParentAdapter makes one row per entry, and each row holds a nested RecyclerView driven
 * by its own CouponAdapter.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon approval list with pull-to-refresh. Each refresh shows three placeholder AllianceInfo
 * entries in coupons, and each load-more appends three more.
 */
public class AllianceCouponApproveActivity extends BaseActivity{

    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    int pageNum = 1;
    ParentAdapter parentAdapter;
    private int loadedCount;
    private int totalCount = Integer.MAX_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_alliance_member_approve_list);
        ButterKnife.bind(this);
        toolbar_title.setText("优惠券审批");

        PullRefreshStyler.applyStyle(this,refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the check returns true, the refresh is ended at once so the header leaves
                // its refreshing state, and the list is left untouched.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }

                // time is always 2 here, so pageNum goes back to 1 on every refresh that gets past
                // the network check.
                int time = 2;
                if (time == 2){
                    pageNum = 1;
                }


                // A refresh replaces the rows with the first three.
                coupons.clear();
                coupons.add(new AllianceInfo());
                coupons.add(new AllianceInfo());
                coupons.add(new AllianceInfo());
                // The adapter now holds the activity's own list object, so later edits to coupons
                // show up in it after notifyDataSetChanged.
                parentAdapter.coupons = coupons;
                parentAdapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                StatsReporter.report();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mRecyclerView rather than content, so a pull can start only when the
                // recycler view cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        parentAdapter = new ParentAdapter(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(parentAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Each call that passes the guards appends three entries, so after one refresh and two loads
     * the list holds 3, then 6, then 9.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view){
            super.onLoadMore(view);
            LoadState.State state = LoadStateHelper.getLoadState(mRecyclerView);
            // Ignores the call while a load is marked in progress, so repeated scroll events
            // cannot append twice.
            if (state == LoadState.State.Loading) return;
            loadedCount = coupons.size();
            // The end state is set only once the list holds at least totalCount entries;
            // totalCount starts at Integer.MAX_VALUE.
            if (loadedCount >= totalCount) {
                LoadStateHelper.setLoadState(AllianceCouponApproveActivity.this, mRecyclerView, LoadState.State.TheEnd);
                return;
            }
            // The state goes to Loading before the appends and back to Normal right after, all
            // within this one call.
            LoadStateHelper.setLoadState(AllianceCouponApproveActivity.this, mRecyclerView, LoadState.State.Loading);

            coupons.add(new AllianceInfo());
            coupons.add(new AllianceInfo());
            coupons.add(new AllianceInfo());
            parentAdapter.coupons = coupons;
            parentAdapter.notifyDataSetChanged();
            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
            refreshLayout.refreshComplete();
            StatsReporter.report();
        }
    };

    /**
     * Declared after loadMoreListener, which reads it only when a load runs, by which time this
     * field is initialised.
     */
    List<AllianceInfo> coupons = new ArrayList();

    /**
     * One outer row per entry in coupons; a null or empty list gives 0 rows.
     */
    final class ParentAdapter extends RecyclerView.Adapter {

        Context context;
        List<AllianceInfo> coupons = new ArrayList<>();

        public ParentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_parent,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ParentViewHolder parentHolder = (ParentViewHolder) holder;
            // Every bound row gets a fresh LinearLayoutManager and CouponAdapter over the whole
            // coupons list, so with 3 entries there are 3 outer rows, each listing 3 inner rows.
            if (coupons != null && coupons.size() > 0){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                parentHolder.couponList.setLayoutManager(linearLayoutManager);
                CouponAdapter couponAdapter = new CouponAdapter(AllianceCouponApproveActivity.this);
                parentHolder.couponList.setAdapter(couponAdapter);
                couponAdapter.coupons = coupons;
                couponAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public int getItemCount() {
            return (coupons != null && coupons.size() > 0) ? coupons.size() : 0;
        }

        final class ParentViewHolder extends RecyclerView.ViewHolder{
            RecyclerView couponList;
            public ParentViewHolder(View itemView) {
                super(itemView);
                // The nested list inside each item_coupon_parent row.
                couponList = itemView.findViewById(R.id.rc_coupon);
            }
        }
    }

    /**
     * Inflates one item_coupon row per entry; binding puts no data into it, so each row shows the
     * layout as inflated.
     */
    final class CouponAdapter extends RecyclerView.Adapter {

        Context context;
        List<AllianceInfo> coupons = new ArrayList<>();

        public CouponAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (coupons != null && coupons.size() > 0){
            }
        }

        @Override
        public int getItemCount() {
            return (coupons != null && coupons.size() > 0) ? coupons.size() : 0;
        }

        final class CouponViewHolder extends RecyclerView.ViewHolder{
            public CouponViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Called through the listener set up in the binding class; the back button closes the
     * activity.
     */
    @OnClick({R.id.toolbar_back})
    void onClick(View v){
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
