/*
 * Lists pending membership approvals in a RecyclerView that supports pull-to-refresh and
 * scroll-to-load-more. It uses the same flow as the member list: a pull calls refresh(true) and
 * reaching the end calls refresh(false). Each refresh adds three newly constructed AllianceMember
 * objects to the items list that the activity shares with the adapter. After the refresh the load
 * state returns to Normal and the pull animation ends. Each row's approve button opens
 * AllianceMemberApproveActivity. The adapter is an inner class, which it needs so it can start
 * that activity.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.common.StatsReporter;
import com.garlelor.midezhidian.agent.model.AllianceMember;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class AllianceMemberApproveListActivity extends BaseActivity {

  public AllianceMemberApproveListActivity() {
  }

  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.toolbar_title) TextView toolbar_title;
  @BindView(R.id.toolbar_back) TextView toolbar_back;
  @BindView(R.id.refreshLayout) PtrClassicFrameLayout refreshLayout;

  int currentPage = 1;
  private int loadedCount;
  /**
   * Not assigned after this line, so items.size() stays below it and the TheEnd branch in
   * onLoadMore is not reached.
   */
  private int totalCount = Integer.MAX_VALUE;
  List<AllianceMember> items = new ArrayList<>();
  ApproveListAdapter adapter;

  private LoadMoreListener loadMoreListener = new LoadMoreListener() {
    @Override
    public void onLoadMore(View view) {
      super.onLoadMore(view);
      // A load already marked Loading blocks new ones until refresh sets the state back to Normal.
      if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) return;

      loadedCount = items.size();
      // Example: with 3 rows loaded, 3 is below MAX_VALUE, so the state is set to Loading and
      // three more rows are appended, for 6.
      if (loadedCount < totalCount) {
        LoadStateHelper.setLoadState(AllianceMemberApproveListActivity.this, mRecyclerView, LoadState.State.Loading);
        refresh(false);
      } else {
        LoadStateHelper.setLoadState(AllianceMemberApproveListActivity.this, mRecyclerView, LoadState.State.TheEnd);
      }
    }
  };

  @OnClick(R.id.toolbar_back)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_back:
        finish();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparent();
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    setContentView(R.layout.activity_alliance_member_approve_list);
    ButterKnife.bind(this);

    toolbar_title.setText("入盟审批清单");

    PullRefreshStyler.applyStyle(this, refreshLayout);
    final PtrHandler handler = new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // If this reports no network, the pull is ended at once and the current rows stay as they
        // are.
        if (NetworkChecker.notifyIfNetworkUnavailable()) {
          ptrFrameLayout.refreshComplete();//刷新结束
          return;
        }

        refresh(true);
      }


      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests mRecyclerView instead of the content argument, so a pull begins only when the list
        // is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
      }
    };
    refreshLayout.setPtrHandler(handler);

    //---------LinearLayoutManager-----------
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    adapter = new ApproveListAdapter(this);
    // The wrapper is what the RecyclerView sees, while refresh notifies the inner
    // ApproveListAdapter held in adapter.
    WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
    mRecyclerView.setAdapter(wrapperAdapter);
    mRecyclerView.addOnScrollListener(loadMoreListener);
  }

  /**
   * true resets currentPage to 1 and replaces the rows; false appends new entries to items.
   */
  private void refresh(boolean isRefresh) {
    // true clears the rows, so a pull over 9 rows leaves 3; false appends, so 3 rows become 6.
    if (isRefresh) {
      currentPage = 1;
      items.clear();
    }


    items.add(new AllianceMember());
    items.add(new AllianceMember());
    items.add(new AllianceMember());

    // Assigns the activity's list instance itself to the adapter, so later changes to items reach
    // the adapter without another assignment.
    adapter.items = items;
    adapter.notifyDataSetChanged();
    // Setting the state back to Normal here is what allows the next onLoadMore to start a load.
    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);

    //数据刷新完毕记得要调用刷新控件的刷新完成方法
    refreshLayout.refreshComplete();

    StatsReporter.report();
  }

  /**
   * Not static, so onBindViewHolder can use AllianceMemberApproveListActivity.this to build the
   * Intent and call startActivity.
   */
  final class ApproveListAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      // Uses the same row layout as the member list. The holder looks up btn_approve in it, and
      // findViewById returns null if the layout has no such id.
      return new ApproveListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alliance_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder creates only ApproveListViewHolder instances.
      ApproveListViewHolder approveListViewHolder = (ApproveListViewHolder) holder;
      // When the list has rows, every bound row shows its button. The listener is replaced on each
      // bind, so a recycled holder keeps only one listener.
      if (items != null && items.size() > 0) {
        approveListViewHolder.approveButton.setVisibility(View.VISIBLE);
        approveListViewHolder.approveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The Intent carries no extras, so the approval screen opens the same way whichever
            // row was tapped.
            Intent intent = new Intent(AllianceMemberApproveListActivity.this, AllianceMemberApproveActivity.class);
            startActivity(intent);
          }
        });
      }
    }

    @Override
    public int getItemCount() {
      // Returns 0 for a null or empty list, and otherwise the list size.
      if (items != null && items.size() > 0) return items.size();
      return 0;
    }

    Context context;
    List<AllianceMember> items = new ArrayList<>();

    final class ApproveListViewHolder extends RecyclerView.ViewHolder {
      ImageView allianceLogo;
      ImageView allianceImg;
      TextView allianceName;
      TextView approveButton;

      /**
       * Looks up the three views shared with the member row and also the approve button, once per
       * holder.
       */
      public ApproveListViewHolder(View itemView) {
        super(itemView);

        allianceLogo = (ImageView) itemView.findViewById(R.id.alliance_logo);
        allianceImg = (ImageView) itemView.findViewById(R.id.alliance_img);
        allianceName = (TextView) itemView.findViewById(R.id.alliance_name);
        approveButton = (TextView) itemView.findViewById(R.id.btn_approve);
      }
    }

    public ApproveListAdapter(Context context) {
      this.context = context;
    }
  }

}
