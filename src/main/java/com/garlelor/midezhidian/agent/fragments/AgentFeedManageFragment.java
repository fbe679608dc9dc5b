/*
 * Shows a pull-to-refresh, paged list of agent feed entries fetched from the server, and opens
 * CheckAgentActivity for a tapped entry. Each onResume posts autoRefresh on refreshLayout, which
 * runs onRefreshBegin, resets page to 0 and calls request(). Scrolling near the end fires
 * loadMoreListener, which fetches the page numbered by page while hasMore is true. Both paths
 * write into the shared feedList, which the inner AgentFeedAdapter reads by reference behind a
 * WrapperAdapter, and both advance page after each successful answer. The footer load state is
 * kept on mRecyclerView through LoadStateHelper, and the callbacks stop early once onDestroyView
 * has unbound the views.
 */
package com.garlelor.midezhidian.agent.fragments;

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
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.activity.CheckAgentActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentFeed;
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
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the paging state in fields shared by the refresh handler, request() and the scroll
 * listener; the BindView fields hold views only between onCreateView and onDestroyView.
 */
public class AgentFeedManageFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    AgentFeedAdapter feedAdapter;
    Unbinder unbinder;
    /**
     * Number of the next page to request, sent as a string. Refresh sets it to 0 and every
     * successful answer adds one, so after the first refresh it is 1 and the first load-more asks
     * for page "1". hasMore below is set from each page's size and read by the load-more listener.
     */
    int page = 0;
    private int lastItemCount;
    private int pageLimit = Integer.MAX_VALUE;
    //控制分页逻辑
    boolean hasMore = false;
    /**
     * Shown over the list when the first page comes back successful but empty or without data, and
     * hidden when it has items; answers for later pages never change it.
     */
    @BindView(R.id.masking)
    RelativeLayout masking;
    /**
     * All loaded entries in arrival order; cleared only when a successful answer arrives while
     * page is 0, and handed to the adapter by reference after each success.
     */
    List<ResponseAgentFeed> feedList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_feed_manage, container, false);
        // The returned Unbinder is released in onDestroyView, which is what the null checks in the
        // network callbacks rely on.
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

        // Styles the header, then installs the handler that turns a pull, or the autoRefresh
        // posted from onResume, into a first-page request.
        PullRefreshStyler.applyStyle(getActivity(), refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrame) {
                // When the check reports no network, the pull indicator is closed at once and no
                // request is made, so page and feedList stay as they were.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    ptrFrame.refreshComplete();
                    return;
                }
                // Resetting page makes the coming answer clear feedList and re-decide masking.
                page = 0;
                request();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the library reports that the content can be pulled
                // down, that is, when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(loadMoreListener);

        // mRecyclerView gets the WrapperAdapter around feedAdapter, while the callbacks call
        // notifyDataSetChanged on feedAdapter itself.
        feedAdapter = new AgentFeedAdapter(getActivity());
        WrapperAdapter recyclerWrapperAdapter = new WrapperAdapter(feedAdapter);

        mRecyclerView.setAdapter(recyclerWrapperAdapter);

    }

    /**
     * Fetches the page held in page for the refresh path. On a "success" code it replaces (page 0)
     * or extends feedList, updates masking for page 0, sets hasMore from the page size and
     * advances page. A non-success code or a missing body only shows a toast and leaves page and
     * feedList unchanged.
     */
    private void request() {
        // The stored token only gates the call; getAgentFeedList receives page as a string and the
        // stored user_id, which defaults to "0".
        String token = SpUtils.getString("token_header", "0");

        if (token != null) {
            Call<BaseResponse<List<ResponseAgentFeed>>> call = RetrofitClient.getApiService().getAgentFeedList("", "0", "", page + "", SpUtils.getString("user_id", "0"));
            call.enqueue(new Callback<BaseResponse<List<ResponseAgentFeed>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ResponseAgentFeed>>> call, Response<BaseResponse<List<ResponseAgentFeed>>> response) {
                    // ButterKnife's unbind in onDestroyView sets the bound fields to null, so an
                    // answer that arrives after the view is gone returns here before touching any
                    // view.
                    if (refreshLayout == null) {//界面已经销毁了
                        return;
                    }
                    // Closes the pull header for every answer, whatever its outcome.
                    refreshLayout.refreshComplete();
                    try {
                        if (response != null && response.body() != null) {
                            if ("success".equals(response.body().getCode())) {
                                if (page == 0) {
                                    feedList.clear();

                                }
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    feedList.addAll(response.body().getData());
                                }
                                // Adapter and fragment then share one list object, so later clear
                                // and addAll calls change what the adapter shows.
                                feedAdapter.feedList = feedList;
                                feedAdapter.notifyDataSetChanged();
                                if (page == 0) {
                                    if(response.body().getData() != null&&response.body().getData().size()>0)
                                    {
                                        masking.setVisibility(View.GONE);
                                    }else{
                                        masking.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Fewer than 15 items means there is no further page: 14 items
                                // sets hasMore false, 15 items sets it true. A null data list
                                // skips the size test and sets hasMore true.
                                if (response.body().getData() != null && response.body().getData().size() < 15) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                                // After the increment page is at least 1, so the footer is always
                                // put back to Normal here.
                                page++;
                                if (page > 0) {
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                }
                            } else {
                                ToastUtil.show(response.body().getMsg());
                            }
                        } else {
                            ToastUtil.show(getResources().getString(R.string.network_request_fail));
                        }

                    } catch (Exception e) {
                        // Any exception while applying the answer is printed and dropped; fields
                        // already changed before it keep their new values.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<ResponseAgentFeed>>> call, Throwable t) {
                    // Same early return as onResponse; otherwise the header is closed and a toast
                    // reports the failure, with page and feedList left as they were.
                    if (refreshLayout == null) {//界面已经销毁了
                        return;
                    }
                    refreshLayout.refreshComplete();
                    ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }

    }

    //分页加载更多的信息
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        // Called by the scroll listener when the list nears its end. While the footer is Loading
        // further calls return at once, so only one page is fetched at a time. With hasMore false
        // the footer shows TheEnd instead of making a request.
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            //根据当前页面状态进行加载更多操作
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            lastItemCount = feedList.size();
            if (hasMore) {
                LoadStateHelper.setLoadState(AgentFeedManageFragment.this.getActivity(), mRecyclerView, LoadState.State.Loading);
                String token = SpUtils.getString("token_header", "0");

                if (token != null) {
                    // Same call and response handling as request(), except that the footer was set
                    // to Loading first and every answer puts it back to Normal.
                    Call<BaseResponse<List<ResponseAgentFeed>>> call = RetrofitClient.getApiService().getAgentFeedList("", "0", "", page + "", SpUtils.getString("user_id", "0"));
                    call.enqueue(new Callback<BaseResponse<List<ResponseAgentFeed>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<ResponseAgentFeed>>> call, Response<BaseResponse<List<ResponseAgentFeed>>> response) {
                            if (refreshLayout == null) {//界面已经销毁了
                                return;
                            }
                            refreshLayout.refreshComplete();
                            try {
                                if (response != null && response.body() != null) {
                                    if ("success".equals(response.body().getCode())) {
                                        if (page == 0) {
                                            feedList.clear();
                                        }
                                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                                            feedList.addAll(response.body().getData());
                                        }
                                        feedAdapter.feedList = feedList;
                                        feedAdapter.notifyDataSetChanged();
                                        if (page == 0) {
                                            if(response.body().getData() != null&&response.body().getData().size()>0)
                                            {
                                                masking.setVisibility(View.GONE);
                                            }else{
                                                masking.setVisibility(View.VISIBLE);
                                            }

                                        }
                                        // Same 15-item rule as in request(): a full page keeps
                                        // paging on, a short one stops it, and the next onLoadMore
                                        // then shows TheEnd.
                                        if (response.body().getData() != null && response.body().getData().size() < 15) {
                                            hasMore = false;
                                        } else {
                                            hasMore = true;
                                        }
                                        // Advances page so the next onLoadMore asks for the
                                        // following page; for example, page 1 answered with 15
                                        // items moves page to 2.
                                        page++;
                                        if (page > 0) {
                                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        }
                                    } else {
                                        // The failure branches reset the footer from Loading so
                                        // that the next scroll can ask again for the same page,
                                        // since page was not advanced.
                                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        ToastUtil.show(response.body().getMsg());
                                    }
                                } else {
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                    ToastUtil.show(getResources().getString(R.string.network_request_fail));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<ResponseAgentFeed>>> call, Throwable t) {
                            if (refreshLayout == null) {//界面已经销毁了
                                return;
                            }
                            refreshLayout.refreshComplete();
                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                            ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
                }
            } else {
                // Reached after an answer with fewer than 15 items, and also before any successful
                // answer, because hasMore starts false.
                LoadStateHelper.setLoadState(AgentFeedManageFragment.this.getActivity(), mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Queued on the view's message loop instead of being called directly, so autoRefresh runs
        // after onResume returns; it then fires onRefreshBegin, so every return to this fragment
        // reloads from page 0.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; the network callbacks check refreshLayout for null because
        // of this.
        unbinder.unbind();
    }

    /**
     * Renders feed entries from its own feedList, which starts empty and is replaced by the
     * fragment's list on the first successful answer; the fragment calls notifyDataSetChanged
     * after each change.
     */
    final class AgentFeedAdapter extends RecyclerView.Adapter {

        List<ResponseAgentFeed> feedList = new ArrayList<>();
        Context context;
        public AgentFeedAdapter(Context context)
        {
            this.context=context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_agent_feed, parent, false);
            return new AgentFeedViewHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AgentFeedAdapter.AgentFeedViewHolder feedViewHolder = (AgentFeedAdapter.AgentFeedViewHolder) holder;
            // position indexes feedList directly, so getItemCount and this lookup read the same
            // list the fragment assigned.
            final ResponseAgentFeed feed = feedList.get(position);
            feedViewHolder.agentNameText.setText(feed.getAgent_name());
            feedViewHolder.statusText.setText(feed.getStatus_name());
            feedViewHolder.phoneText.setText("用户账号：" + feed.getUser_phone() + "");
            // agent_type goes through StatusLabels for its text, while parent_type is shown as it
            // comes.
            feedViewHolder.agentTypeText.setText("级别：" + StatusLabels.agentLevelLabel(feed.getAgent_type()));
            feedViewHolder.parentNameText.setText("上级代理：" + feed.getParent_name());
            feedViewHolder.parentTypeText.setText("级别：" + feed.getParent_type()+"");
            feedViewHolder.addTimeText.setText(DateUtil.formatUnixTime(feed.getAdd_date()));

            // Hide the date header when it matches the previous item's date
            if (position > 0 && DateUtil.formatUnixTime(feed.getAdd_date()).equals(
                    DateUtil.formatUnixTime(feedList.get(position - 1).getAdd_date()))) {
                // Both branches set visibility because holders are reused: a date hidden for one
                // row must be shown again when the holder is bound to a row whose date differs.
                // Row 0 always shows its date, and of rows whose formatted dates are the same
                // string only the first shows it.
                feedViewHolder.addTimeText.setVisibility(View.GONE);
            } else {
                feedViewHolder.addTimeText.setVisibility(View.VISIBLE);
            }
            // Each bind installs a new listener that captures this row's feed, so a reused holder
            // opens the entry it now shows; CheckAgentActivity receives that entry's id under the
            // "id" extra.
            feedViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(AgentFeedManageFragment.this.getActivity(), CheckAgentActivity.class);
                    intent.putExtra("id",feed.getId());
                    AgentFeedManageFragment.this.startActivity(intent);
                }
            });

        }
        @Override
        public int getItemCount() {
            return feedList.size();
        }
        /**
         * Looks up each row view once when the holder is created, so binding only sets text,
         * visibility and the click listener.
         */
        final class AgentFeedViewHolder extends RecyclerView.ViewHolder {
            private TextView addTimeText;
            private TextView agentNameText;
            private TextView statusText;
            private TextView phoneText;
            private TextView agentTypeText;
            private TextView parentNameText;
            private TextView parentTypeText;
            private RelativeLayout itemLayout;
            public AgentFeedViewHolder(View itemView) {
                super(itemView);
                addTimeText=(TextView) itemView.findViewById(R.id.tv_add_time);
                agentNameText=(TextView)itemView.findViewById(R.id.tv_agent_name);
                statusText=(TextView)itemView.findViewById(R.id.tv_status);
                phoneText=(TextView)itemView.findViewById(R.id.tv_phone);
                agentTypeText=(TextView)itemView.findViewById(R.id.tv_agent_type);
                parentNameText=(TextView)itemView.findViewById(R.id.tv_parent_name);
                parentTypeText=(TextView)itemView.findViewById(R.id.tv_parent_type);
                itemLayout=(RelativeLayout)itemView.findViewById(R.id.rv_item);
            }
        }
    }

}
