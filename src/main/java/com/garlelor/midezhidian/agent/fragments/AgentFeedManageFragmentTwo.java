/*
 * Shows the agent feed as a pull-to-refresh list that loads further pages while scrolling. A
 * refresh goes through RefreshHandler, which resets pageOffset to 0 and requests a page; the
 * refresh can be a user pull or one started by AutoRefreshTask on each resume. Scrolling goes
 * through loadMoreListener, which requests the page at the current pageOffset only while hasMore
 * is true. Both requests end in FeedPageCallback, which merges the page into feedList and gives it
 * to FeedAdapter. It also updates pageOffset, hasMore, the masking view and the load state, all of
 * which the paths share.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Context;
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
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentFeed;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.util.StatusLabels;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentFeedManageFragmentTwo extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.masking)
    RelativeLayout masking;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    FeedAdapter feedAdapter;
    /**
     * Index of the next page to request. FeedPageCallback adds 1 per successful page and
     * RefreshHandler sets it back to 0, which makes the next response replace feedList instead of
     * extending it.
     */
    int pageOffset = 0;
    private int pageLimit = Integer.MAX_VALUE;
    /**
     * Set from the size of the last page received. It is false until the first page arrives, so a
     * load-more before then only marks the list as ended.
     */
    boolean hasMore = false;
    /**
     * Rows of all pages loaded since the last refresh; after the first successful response the
     * adapter holds this same list instance.
     */
    List<ResponseAgentFeed> feedList = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_feed_manage, viewGroup, false);
        // The Unbinder is kept so onDestroyView can null the bound views again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        PullRefreshStyler.applyStyle(getActivity(), refreshLayout);
        // The handler must be in place before onResume posts AutoRefreshTask, because autoRefresh
        // reaches the network request only through this handler.
        refreshLayout.setPtrHandler(new RefreshHandler(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(loadMoreListener);
        feedAdapter = new FeedAdapter(getActivity());
        // The RecyclerView holds the WrapperAdapter, so FeedPageCallback updates the inner adapter
        // through the feedAdapter field.
        WrapperAdapter wrappedAdapter = new WrapperAdapter(feedAdapter);
        mRecyclerView.setAdapter(wrappedAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting defers autoRefresh to the view's queue. As a result, every resume, including a
        // return from another screen, reloads from the first page.
        refreshLayout.post(new AutoRefreshTask(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls refreshLayout, masking and mRecyclerView. FeedPageCallback checks
        // refreshLayout for null, so a response that arrives after this returns without touching
        // any view.
        unbinder.unbind();
    }

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public final void onLoadMore(View view) {
            super.onLoadMore(view);

            // Skips while a page request is already in flight, so a burst of scroll events sends
            // at most one request.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) return;
            previousCount = feedList.size();

            if (hasMore) {
                LoadStateHelper.setLoadState(AgentFeedManageFragmentTwo.this.getActivity(), mRecyclerView, LoadState.State.Loading);
                // The request is sent only when the stored token_header value is non-null.
                // pageOffset goes out as a string, so after two successful pages the next load
                // asks for "2".
                if (SpUtils.getString("token_header", "0") != null) {
                    RetrofitClient.getApiService().getAgentFeedList("", "1", "", pageOffset + "", SpUtils.getString("user_id", "0"))
                            .enqueue(new FeedPageCallback(AgentFeedManageFragmentTwo.this));
                }
            } else {
                // With no more pages, the list is marked as ended and no request is made.
                LoadStateHelper.setLoadState(AgentFeedManageFragmentTwo.this.getActivity(), mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };


    /**
     * items starts as an empty list and is replaced by the fragment's feedList on the first
     * successful response. Later appends to feedList then appear after each notifyDataSetChanged.
     */
    final class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {
        List<ResponseAgentFeed> items = new ArrayList<>();
        Context context;

        public FeedAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final FeedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agent_feed, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(FeedViewHolder holder, int position) {
            ResponseAgentFeed feed = items.get(position);
            holder.agentNameView.setText(feed.getAgent_name());
            holder.statusView.setText(feed.getStatus_name());
            holder.phoneView.setText("用户账号：" + feed.getUser_phone());
            holder.agentTypeView.setText("级别：" + StatusLabels.agentLevelLabel(feed.getAgent_type()));
            holder.parentNameView.setText("上级代理：" + feed.getParent_name());
            holder.parentTypeView.setText("级别：" + feed.getParent_type());
            // The header check below compares formatted text. Two adjacent items share one header
            // exactly when formatUnixTime gives equal strings for both, and position 0 always
            // shows its header.
            holder.addTimeView.setText(DateUtil.formatUnixTime(feed.getAdd_date()));

            // Show the date header only on the first item of each day
            if (position > 0 && DateUtil.formatUnixTime(feed.getAdd_date()).equals(
                    DateUtil.formatUnixTime(items.get(position - 1).getAdd_date()))) {
                holder.addTimeView.setVisibility(View.GONE);
            } else {
                // Setting VISIBLE explicitly matters because holders are recycled. Without it, a
                // holder hidden for one row would stay hidden when bound to the first row of a
                // day.
                holder.addTimeView.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind; tapping any row only shows a fixed toast
            // message.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ToastUtil.show2("总部已审核通过！");
                }
            });
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Finds each row view once per inflated item, so onBindViewHolder only sets text and
         * visibility.
         */
        final class FeedViewHolder extends RecyclerView.ViewHolder {
            private TextView addTimeView;
            private TextView agentNameView;
            private TextView statusView;
            private TextView phoneView;
            private TextView agentTypeView;
            private TextView parentNameView;
            private TextView parentTypeView;
            private RelativeLayout itemLayout;

            public FeedViewHolder(View itemView) {
                super(itemView);
                addTimeView = itemView.findViewById(R.id.tv_add_time);
                agentNameView = itemView.findViewById(R.id.tv_agent_name);
                statusView = itemView.findViewById(R.id.tv_status);
                phoneView = itemView.findViewById(R.id.tv_phone);
                agentTypeView = itemView.findViewById(R.id.tv_agent_type);
                parentNameView = itemView.findViewById(R.id.tv_parent_name);
                parentTypeView = itemView.findViewById(R.id.tv_parent_type);
                itemLayout = itemView.findViewById(R.id.rv_item);
            }
        }
    }

    /**
     * Set by loadMoreListener to the row count just before each load-more attempt.
     */
    private int previousCount;

    /**
     * Handles both user pulls and refreshes started by autoRefresh, restarting the feed at the
     * first page unless the device is offline.
     */
    static final class RefreshHandler
            implements PtrHandler {

        RefreshHandler(AgentFeedManageFragmentTwo fragment) {
            this.fragment = fragment;
        }

        final AgentFeedManageFragmentTwo fragment;

        @Override
        public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Defers to the library's default test of whether the content can be pulled down
            // before a pull may start.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public final void onRefreshBegin(PtrFrameLayout frame) {
            // When offline, frame.refreshComplete() is called and no request is sent.
            if (NetworkChecker.notifyIfNetworkUnavailable()) {
                frame.refreshComplete();
                return;
            }
            // Resetting to 0 makes FeedPageCallback clear feedList and re-evaluate the masking
            // view when this response arrives.
            fragment.pageOffset = 0;
            if (SpUtils.getString("token_header", "0") != null) {
                RetrofitClient.getApiService().getAgentFeedList("", "1", "", fragment.pageOffset+ "", SpUtils.getString("user_id", "0")).enqueue(new FeedPageCallback(fragment));
            }
        }
    }

    /**
     * Posted from onResume(), so refreshLayout.autoRefresh() runs later from the view's queue, not
     * during onResume() itself.
     */
    static final class AutoRefreshTask
            implements Runnable {

        AutoRefreshTask(AgentFeedManageFragmentTwo fragment) {
            this.fragment = fragment;
        }

        private AgentFeedManageFragmentTwo fragment;

        @Override
        public void run() {
            // autoRefresh starts the refresh through the PtrHandler set in onActivityCreated,
            // which leads into RefreshHandler.onRefreshBegin.
            fragment.refreshLayout.autoRefresh();
        }
    }

    /**
     * Handles responses for both refreshes and load-more requests. It reads pageOffset when the
     * response arrives to tell the two apart, so the response must be for the page at that offset.
     */
    static final class FeedPageCallback implements Callback<BaseResponse<List<ResponseAgentFeed>>> {

        FeedPageCallback(AgentFeedManageFragmentTwo fragment) {
            this.fragment = fragment;
        }

        private AgentFeedManageFragmentTwo fragment;

        @Override
        public void onResponse(Call<BaseResponse<List<ResponseAgentFeed>>> call, Response<BaseResponse<List<ResponseAgentFeed>>> response) {
            // refreshLayout is null once onDestroyView has unbound the views, so a late response
            // is dropped here.
            if (fragment.refreshLayout == null) {
                return;
            }

            // This is called for load-more responses too, so the result does not depend on which
            // path sent the request.
            fragment.refreshLayout.refreshComplete();
            try {
                // A missing response or body is treated like a failed request. The load state is
                // reset so a later load-more can run.
                if (response == null || response.body() == null) {
                    LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
                    ToastUtil.show2(fragment.getResources().getString(R.string.network_request_fail));
                    return;
                }

                if ("success".equals(response.body().getCode())) {
                    // Offset 0 means a refresh, so the previous rows are dropped before the new
                    // page is added.
                    if (fragment.pageOffset == 0) {
                        fragment.feedList.clear();
                    }

                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        fragment.feedList.addAll(response.body().getData());
                    }

                    // Assigning the list on every response keeps the adapter and feedList as one
                    // shared instance.
                    fragment.feedAdapter.items = fragment.feedList;
                    fragment.feedAdapter.notifyDataSetChanged();

                    // The masking view changes only on the first page: it is shown when that page
                    // is empty and hidden otherwise. Later pages never change it.
                    if (fragment.pageOffset == 0) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            fragment.masking.setVisibility(View.GONE);
                        } else {
                            fragment.masking.setVisibility(View.VISIBLE);
                        }
                    }

                    // Fewer than 15 rows marks the last page: 15 rows sets hasMore to true, and 7
                    // rows sets it to false. A null data list takes the else branch and sets
                    // hasMore to true.
                    if (response.body().getData() != null && response.body().getData().size() < 15) {
                        fragment.hasMore = false;
                    } else {
                        fragment.hasMore = true;
                    }

                    // After the increment, pageOffset is at least 1, so this branch is taken. The
                    // load state returns to Normal, which lets the next load-more through.
                    fragment.pageOffset++;
                    if (fragment.pageOffset > 0) {
                        LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
                        return;
                    }
                } else {
                    // A non-success code leaves feedList and pageOffset unchanged and shows the
                    // server's own message.
                    LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
                    ToastUtil.show2(response.body().getMsg());
                    return;
                }
            } catch (Exception e) {
                // Exceptions raised while reading the body are printed and the method returns.
                e.printStackTrace();
                return;
            }
        }

        @Override
        public void onFailure(Call<BaseResponse<List<ResponseAgentFeed>>> call, Throwable t) {
            if (fragment.refreshLayout == null) {
                return;
            }
            // A network failure gets the same view guard, ends the refresh and resets the load
            // state, leaving feedList, pageOffset and hasMore unchanged.
            fragment.refreshLayout.refreshComplete();
            LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
            ToastUtil.show2(fragment.getResources().getString(R.string.abnormal_network_access));
        }
    }
}
