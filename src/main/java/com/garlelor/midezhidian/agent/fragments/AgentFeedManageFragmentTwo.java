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
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentFeed;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.util.StatusLabels;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Agent feed list with pull-to-refresh. The server is paged by pageOffset, and one response
 * callback either replaces feedList (offset 0) or appends to it.
 */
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
     * Reset to 0 on each pull and incremented after every successful response, so 0 always means
     * the next result replaces the list.
     */
    int pageOffset = 0;
    private int pageLimit = Integer.MAX_VALUE;
    /**
     * Follows the size of the last page: fewer than 15 items means no further page is requested.
     */
    boolean hasMore = false;
    List<ResponseAgentFeed> feedList = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_feed_manage, viewGroup, false);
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
        refreshLayout.setPtrHandler(new AgentFeedManageFragmentTwo$2(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(loadMoreListener);
        // feedAdapter must be assigned before any response arrives, because the callback notifies
        // it without a null check.
        feedAdapter = new FeedAdapter(getActivity());
        WrapperAdapter wrappedAdapter = (WrapperAdapter) new WrapperAdapter(feedAdapter);
        mRecyclerView.setAdapter(wrappedAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshLayout.post(new AgentFeedManageFragmentTwo$3(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the response callbacks test refreshLayout for null, so replies
        // arriving after this are dropped.
        unbinder.unbind();
    }

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public final void onLoadMore(View view) {
            super.onLoadMore(view);

            // Ignored while a page is loading, so repeated scroll events cannot start overlapping
            // requests.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) return;
            previousCount = feedList.size();

            if (hasMore) {
                LoadStateHelper.setLoadState(AgentFeedManageFragmentTwo.this.getActivity(), mRecyclerView, LoadState.State.Loading);
                if (SpUtils.getString("token_header", "0") != null) {
                    // This shares the refresh callback, which tells the two cases apart only by
                    // whether pageOffset is 0.
                    RetrofitClient.getApiService().getAgentFeedList("", "1", "", pageOffset + "", SpUtils.getString("user_id", "0"))
                            .enqueue(new AgentFeedManageFragmentTwo$4(AgentFeedManageFragmentTwo.this));
                }
            } else {
                // When hasMore is false, no request is sent and the footer shows the end state.
                LoadStateHelper.setLoadState(AgentFeedManageFragmentTwo.this.getActivity(), mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };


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
            holder.addTimeView.setText(DateUtil.formatUnixTime(feed.getAdd_date()));

            // Show the date header only on the first item of each day
            if (position > 0 && DateUtil.formatUnixTime(feed.getAdd_date()).equals(
                    DateUtil.formatUnixTime(items.get(position - 1).getAdd_date()))) {
                // Only the previous row is compared, so same-day items must be next to each other
                // for their header to be hidden.
                holder.addTimeView.setVisibility(View.GONE);
            } else {
                holder.addTimeView.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the one left from the recycled holder on every bind; every
            // row shows the same fixed message.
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

    private int previousCount;
}
