/*
 * Shows alliance members in a RecyclerView that supports pull-to-refresh and scroll-to-load-more.
 * Both gestures end in refresh. Pulling down calls refresh(true) after a network check, and
 * reaching the list's end calls refresh(false) while items.size() stays below totalCount. refresh
 * adds three newly constructed AllianceMember objects to the shared items list and hands that list
 * to the adapter. It then sets the load state back to Normal and ends the pull animation. onCreate
 * must bind the views before it creates the refresh handler, the adapter and the scroll listener.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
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

public class AllianceMemberActivity extends BaseActivity {

  public AllianceMemberActivity() {
  }

  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.toolbar_title) TextView toolbar_title;
  @BindView(R.id.toolbar_back) TextView toolbar_back;
  @BindView(R.id.refreshLayout) PtrClassicFrameLayout refreshLayout;

  int currentPage = 1;
  private int loadedCount;
  /**
   * Starts at Integer.MAX_VALUE and is not assigned anywhere else in this class, so the loaded
   * count stays below it and onLoadMore takes the loading branch.
   */
  private int totalCount = Integer.MAX_VALUE;
  List<AllianceMember> items = new ArrayList<>();
  MemberAdapter adapter;

  /**
   * Scroll listener. Its onLoadMore decides between loading another batch and marking the list as
   * finished.
   */
  private LoadMoreListener loadMoreListener = new LoadMoreListener() {
    @Override
    public void onLoadMore(View view) {
      super.onLoadMore(view);
      // While a load is marked Loading, further scroll callbacks are ignored. refresh sets the
      // state back to Normal, which lets the next onLoadMore through.
      if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) return;

      loadedCount = items.size();
      // Example: after the first pull, items.size() is 3, which is below MAX_VALUE. The state
      // becomes Loading and refresh(false) appends three more rows, making 6.
      if (loadedCount < totalCount) {
        LoadStateHelper.setLoadState(AllianceMemberActivity.this, mRecyclerView, LoadState.State.Loading);
        refresh(false);
      } else {
        LoadStateHelper.setLoadState(AllianceMemberActivity.this, mRecyclerView, LoadState.State.TheEnd);
      }
    }
  };

  /**
   * The switch handles only the back button, and that button closes the screen.
   */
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
    // The light status bar flag asks for dark status bar icons over the transparent bar that
    // setTransparent sets up.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    setContentView(R.layout.activity_alliance_member);
    // Binding has to come before any use of the @BindView fields below; until then they are null.
    ButterKnife.bind(this);

    toolbar_title.setText("联盟成员");

    PullRefreshStyler.applyStyle(this, refreshLayout);
    final PtrHandler handler = new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // When this returns true the pull is ended straight away, and nothing is loaded or
        // cleared.
        if (NetworkChecker.notifyIfNetworkUnavailable()) {
          ptrFrameLayout.refreshComplete();//刷新结束
          return;
        }

        refresh(true);
      }


      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses mRecyclerView rather than the content argument, so a pull starts only
        // when the list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
      }
    };
    refreshLayout.setPtrHandler(handler);

    //---------LinearLayoutManager-----------
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    adapter = new MemberAdapter(this);
    // The RecyclerView holds the wrapper. refresh keeps its reference to the inner MemberAdapter
    // and calls notifyDataSetChanged on that adapter.
    WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
    mRecyclerView.setAdapter(wrapperAdapter);
    mRecyclerView.addOnScrollListener(loadMoreListener);
  }

  /**
   * isRefresh true resets currentPage to 1 and replaces the rows, and false keeps the page and
   * appends to items.
   */
  private void refresh(boolean isRefresh) {
    // true resets the list: with 6 rows, it clears them and leaves 3. false keeps the rows: 6
    // become 9.
    if (isRefresh) {
      currentPage = 1;
      items.clear();
    }

    items.add(new AllianceMember());
    items.add(new AllianceMember());
    items.add(new AllianceMember());

    // The adapter receives the same list instance, so it sees the activity's later add and clear
    // calls without needing a copy.
    adapter.items = items;
    adapter.notifyDataSetChanged();
    // This two-argument setLoadState clears the Loading state set by onLoadMore. Without it, later
    // scroll callbacks would return early at the Loading check.
    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);

    //数据刷新完毕记得要调用刷新控件的刷新完成方法
    refreshLayout.refreshComplete();

    StatsReporter.report();
  }

  /**
   * Static nested adapter with no reference to the activity. It reads rows only from its own items
   * field, which refresh replaces.
   */
  static final class MemberAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alliance_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (items != null) {
        items.size();
      }
    }

    @Override
    public int getItemCount() {
      // Returns 0 when items is null or empty, and otherwise the list size.
      if (items != null && items.size() > 0) return items.size();
      return 0;
    }

    Context context;
    List<AllianceMember> items = new ArrayList<>();

    /**
     * Each holder looks up its three views once, when it is created, so binding does not repeat
     * findViewById.
     */
    final class MemberViewHolder extends RecyclerView.ViewHolder {
      ImageView allianceLogo;
      ImageView allianceImg;
      TextView allianceName;

      public MemberViewHolder(View itemView) {
        super(itemView);

        allianceLogo = (ImageView) itemView.findViewById(R.id.alliance_logo);
        allianceImg = (ImageView) itemView.findViewById(R.id.alliance_img);
        allianceName = (TextView) itemView.findViewById(R.id.alliance_name);
      }
    }

    public MemberAdapter(Context context) {
      this.context = context;
    }
  }

}
