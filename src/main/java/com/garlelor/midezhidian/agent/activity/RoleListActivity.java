/*
 * Shows a pull-to-refresh list of role rows, with a back control and an add button that opens
 * RoleInfoActivity. A pull resets the shared roles list and fills it again. Scrolling to the end
 * appends to the same list through the load-more listener. Both paths hand the list to the adapter
 * and call notifyDataSetChanged. onCreate loads nothing, so the list stays empty until the first
 * pull or load-more callback.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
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
import com.garlelor.midezhidian.agent.common.StatsReporter;
import com.garlelor.midezhidian.agent.model.AllianceInfo;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class RoleListActivity extends BaseActivity {

	@BindView(R.id.toolbar_title)
	TextView toolbar_title;
	@BindView(R.id.toolbar_back)
	TextView toolbar_back;
	@BindView(R.id.refreshLayout)
	PtrClassicFrameLayout refreshLayout;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	RoleAdapter adapter;

	int page = 1;
	private int loadedCount;// 已加载的数量
	/**
	 * Starts at Integer.MAX_VALUE and is not reassigned in this class, so the size check in
	 * onLoadMore passes and the TheEnd branch is not taken.
	 */
	private int totalCount = Integer.MAX_VALUE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏黑色字体
		setContentView(R.layout.activity_employee_role);
		ButterKnife.bind(this);
		toolbar_title.setText("角色列表");
		PullRefreshStyler.applyStyle(this, refreshLayout);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrame) {
				// When offline, returns after ptrFrame.refreshComplete() without touching the list.
				if (NetworkChecker.notifyIfNetworkUnavailable()) {
					ptrFrame.refreshComplete();
					return;
				}
				page = 1;
				// Refresh replaces the list, so each pull shows the first 3 rows again.
				roles.clear();
				roles.add(new AllianceInfo());
				roles.add(new AllianceInfo());
				roles.add(new AllianceInfo());

				// The adapter receives the activity's list object itself, so both share one list,
				// and the notify call is what makes the RecyclerView redraw the change.
				adapter.roles = roles;
				adapter.notifyDataSetChanged();
				// Ends the pull animation; the list change above has already happened
				// synchronously.
				refreshLayout.refreshComplete();
				StatsReporter.report();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Passing the RecyclerView as the content means a pull starts only when the list
				// cannot scroll further up, that is, when it is at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);

		adapter = new RoleAdapter(this);
		WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
		mRecyclerView.setAdapter(wrapperAdapter);
		// loadMoreListener and roles are field initializers, so both already exist when onCreate
		// registers the listener and when the refresh handler runs.
		mRecyclerView.addOnScrollListener(loadMoreListener);
	}

	// ----------------------------------- 事件处理--------------------------------------------------
	@OnClick({ R.id.tv_add, R.id.toolbar_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.toolbar_back:
			finish();
			break;
		case R.id.tv_add:
			startActivity(new Intent(RoleListActivity.this, RoleInfoActivity.class));
			break;
		}
	}

	List<AllianceInfo> roles = new ArrayList<>();

	private LoadMoreListener loadMoreListener = new LoadMoreListener() {
		@Override
		public void onLoadMore(View reloadView) {
			super.onLoadMore(reloadView);
			// Skips the call if a load is already marked in progress, so repeated scroll callbacks
			// do not append twice.
			if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading)
				return;
			// Worked example: after one pull the list has 3 rows, so loadedCount is 3. That is
			// below totalCount, so 3 rows are appended, making 6.
			loadedCount = roles.size();
			if (loadedCount < totalCount) {
				// 可继续加载
				LoadStateHelper.setLoadState(RoleListActivity.this, mRecyclerView, LoadState.State.Loading);

				roles.add(new AllianceInfo());
				roles.add(new AllianceInfo());
				roles.add(new AllianceInfo());

				adapter.roles = roles;
				adapter.notifyDataSetChanged();
				// The state goes to Loading and back to Normal within the same call, because the
				// rows are added synchronously.
				LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
				refreshLayout.refreshComplete();
				StatsReporter.report();
			} else {
				// 已经读完
				LoadStateHelper.setLoadState(RoleListActivity.this, mRecyclerView, LoadState.State.TheEnd);
			}
		}
	};

	static final class RoleAdapter extends RecyclerView.Adapter {
		Context context;
		List<AllianceInfo> roles = new ArrayList<>();

		public RoleAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getItemCount() {
			// A null list and an empty list both report 0 rows.
			if (roles == null) {
				return 0;
			}
			if (roles.size() > 0) {
				return roles.size();
			}
			return 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_role, parent, false);
			return new RoleViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (roles != null) {
				roles.size();
			}
		}

		final class RoleViewHolder extends RecyclerView.ViewHolder {

			public RoleViewHolder(View itemView) {
				super(itemView);
			}

		}
	}
}
