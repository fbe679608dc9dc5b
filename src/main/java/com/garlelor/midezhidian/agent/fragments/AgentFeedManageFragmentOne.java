/*
 * Shows a pull-to-refresh, paged list of agent feed entries and opens EditAgentActivity for the
 * tapped one. It works like AgentFeedManageFragment, but the first-page request is written inside
 * onRefreshBegin, and every getAgentFeedList call here passes "2" as its second argument where
 * that fragment passes "0". onResume posts autoRefresh, which runs onRefreshBegin with page reset
 * to 0, and the scroll listener then fetches later pages while hasMore is true. Both paths fill
 * the shared feedList that AgentFeedOneAdapter reads by reference, advance page on each successful
 * answer, and return early once onDestroyView has unbound the views.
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
import com.garlelor.midezhidian.agent.activity.EditAgentActivity;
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
 * Paging state lives in fields that both the pull handler's callback and the scroll listener's
 * callback read and update; the BindView fields hold views only between onCreateView and
 * onDestroyView.
 */
public class AgentFeedManageFragmentOne extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    AgentFeedOneAdapter feedAdapter;
    Unbinder unbinder;
    /**
     * Page number sent with the next request. A pull resets it to 0 and each successful answer
     * increments it, so the first load-more after a refresh requests "1". hasMore below starts
     * false and is set from each page's size.
     */
    int page = 0;
    private int lastItemCount;
    private int pageLimit = Integer.MAX_VALUE;
    //控制分页逻辑
    boolean hasMore = false;
    /**
     * Made visible when a successful first page carries no items or no data list, and hidden when
     * it carries some; later pages leave it alone.
     */
    @BindView(R.id.masking)
    RelativeLayout masking;
    /**
     * Entries in the order they arrived; emptied only by a successful answer while page is 0, and
     * assigned to the adapter by reference after each success.
     */
    List<ResponseAgentFeed> feedList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_feed_manage, container, false);
        // The Unbinder kept here is released in onDestroyView, after which the bound fields are
        // null.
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

        // Styles the header and installs the handler that issues the first-page request for a pull
        // or for the autoRefresh posted from onResume.
        PullRefreshStyler.applyStyle(getActivity(), refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrame) {
                // If the check reports no network, the indicator is closed and nothing is
                // requested, so the list and page are kept.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    ptrFrame.refreshComplete();
                    return;
                }
                // With page at 0 the answer clears feedList, re-decides masking and leaves page at
                // 1.
                page = 0;
                // The token only gates the call; it is not among the arguments passed to
                // getAgentFeedList.
                String token = SpUtils.getString("token_header", "0");
                if (token != null) {
                    // The same arguments are used by the load-more call below: page as a string
                    // and the stored user_id, defaulting to "0".
                    Call<BaseResponse<List<ResponseAgentFeed>>> call = RetrofitClient.getApiService().getAgentFeedList("", "2", "", page + "", SpUtils.getString("user_id", "0"));
                    call.enqueue(new Callback<BaseResponse<List<ResponseAgentFeed>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<ResponseAgentFeed>>> call, Response<BaseResponse<List<ResponseAgentFeed>>> response) {
                            // Bound fields are null after onDestroyView, so a late answer stops
                            // here without touching views.
                            if (refreshLayout == null) {//界面已经销毁了
                                return;
                            }
                            // The header is closed for every answer, successful or not.
                            refreshLayout.refreshComplete();
                            try {
                                if (response != null && response.body() != null) {
                                    if ("success".equals(response.body().getCode())) {
                                        // Because page was reset before this request, a successful
                                        // refresh answer replaces the whole list.
                                        if (page == 0) {
                                            feedList.clear();

                                        }
                                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                                            feedList.addAll(response.body().getData());
                                        }
                                        // The adapter now holds the fragment's list object itself,
                                        // so later clear and addAll calls show up after the next
                                        // notify.
                                        feedAdapter.feedList = feedList;
                                        feedAdapter.notifyDataSetChanged();
                                        // Only the first page decides masking: shown when data is
                                        // null or empty, hidden otherwise.
                                        if (page == 0) {
                                            if(response.body().getData() != null&&response.body().getData().size()>0)
                                            {
                                                masking.setVisibility(View.GONE);
                                            }else{
                                                masking.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // A page of fewer than 15 items ends paging (14 gives
                                        // false, 15 gives true); a null data list fails the null
                                        // test and sets hasMore true.
                                        if (response.body().getData() != null && response.body().getData().size() < 15) {
                                            hasMore = false;
                                        } else {
                                            hasMore = true;
                                        }
                                        // page is at least 1 after this, so the footer is always
                                        // reset to Normal here.
                                        page++;
                                        if (page > 0) {
                                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        }
                                    } else {
                                        // A non-success code shows the server's message and leaves
                                        // page, hasMore and feedList unchanged.
                                        ToastUtil.show(response.body().getMsg());
                                    }
                                } else {
                                    ToastUtil.show(getResources().getString(R.string.network_request_fail));
                                }

                            } catch (Exception e) {
                                // An exception while applying the answer is printed and dropped;
                                // fields updated before it keep their new values.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<List<ResponseAgentFeed>>> call, Throwable t) {
                            // After the same early return, the header is closed and a toast
                            // reports the failure; nothing else changes.
                            if (refreshLayout == null) {//界面已经销毁了
                                return;
                            }
                            refreshLayout.refreshComplete();
                            ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the library reports that the content can be pulled
                // down, that is, when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(loadMoreListener);

        // mRecyclerView is given a WrapperAdapter around feedAdapter, while the callbacks notify
        // feedAdapter directly.
        feedAdapter = new AgentFeedOneAdapter(getActivity());
        WrapperAdapter recyclerWrapperAdapter = new WrapperAdapter(feedAdapter);

        mRecyclerView.setAdapter(recyclerWrapperAdapter);

    }


    //分页加载更多的信息
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        // Fired by the scroll listener near the end of the list. A footer already in Loading
        // blocks a second request; with hasMore false the footer shows TheEnd, which is also the
        // case before any successful answer.
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            //根据当前页面状态进行加载更多操作
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            lastItemCount = feedList.size();
            if (hasMore) {
                // The footer is set to Loading before the call, so the guard above blocks a second
                // request until an answer resets it.
                LoadStateHelper.setLoadState(AgentFeedManageFragmentOne.this.getActivity(), mRecyclerView, LoadState.State.Loading);
                String token = SpUtils.getString("token_header", "0");
                if (token != null) {
                    // Requests the page held in page, which the last successful answer advanced.
                    Call<BaseResponse<List<ResponseAgentFeed>>> call = RetrofitClient.getApiService().getAgentFeedList("", "2", "", page + "", SpUtils.getString("user_id", "0"));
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
                                        // Same 15-item rule as on refresh: a short page makes the
                                        // next onLoadMore show TheEnd.
                                        if (response.body().getData() != null && response.body().getData().size() <15) {
                                            hasMore = false;
                                        } else {
                                            hasMore = true;
                                        }
                                        // Moves to the following page, for example from 1 to 2
                                        // after a full page 1.
                                        page++;
                                        if (page > 0) {
                                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        }
                                    } else {
                                        // The unsuccessful branches reset the footer from Loading
                                        // so the next scroll can ask again for the same page,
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
                            // Resets the footer as well as the header, so a later scroll can
                            // retry.
                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                            ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
                }
            } else {
                // No request is made; the footer shows that the list has ended.
                LoadStateHelper.setLoadState(AgentFeedManageFragmentOne.this.getActivity(), mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Posted instead of called directly, so autoRefresh runs after onResume returns and every
        // return to this fragment reloads from page 0.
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
        // Sets the bound views to null; the callbacks check refreshLayout for null because of
        // this.
        unbinder.unbind();
    }


    /**
     * Renders feed entries from feedList, which starts as its own empty list and becomes the
     * fragment's list on the first successful answer.
     */
    final class AgentFeedOneAdapter extends RecyclerView.Adapter {

        List<ResponseAgentFeed> feedList = new ArrayList<>();
        Context context;
        public AgentFeedOneAdapter(Context context)
        {
            this.context=context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_agent_feed, parent, false);
            return new AgentFeedOneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AgentFeedOneAdapter.AgentFeedOneViewHolder feedViewHolder = (AgentFeedOneAdapter.AgentFeedOneViewHolder) holder;
            // position indexes feedList directly, the same list getItemCount measures.
            final ResponseAgentFeed feed = feedList.get(position);

            feedViewHolder.agentNameText.setText(feed.getAgent_name());
            feedViewHolder.statusText.setText(feed.getStatus_name());
            feedViewHolder.phoneText.setText("用户账号：" + feed.getUser_phone() + "");
            // agent_type is turned into text by StatusLabels, while parent_type is printed as it
            // comes.
            feedViewHolder.agentTypeText.setText("级别：" + StatusLabels.agentLevelLabel(feed.getAgent_type()));
            feedViewHolder.parentNameText.setText("上级代理：" + feed.getParent_name());
            feedViewHolder.parentTypeText.setText("级别：" + feed.getParent_type()+"");
            feedViewHolder.addTimeText.setText(DateUtil.formatUnixTime(feed.getAdd_date()));
            // Hide the date header when it matches the previous item's date
            if (position > 0 && DateUtil.formatUnixTime(feed.getAdd_date()).equals(
                    DateUtil.formatUnixTime(feedList.get(position - 1).getAdd_date()))) {
                // Both branches set visibility because holders are reused. A date equal, as
                // formatted, to the previous row's is hidden, so of rows sharing a date string
                // only the first shows it, and row 0 always shows its date.
                feedViewHolder.addTimeText.setVisibility(View.GONE);
            } else {
                feedViewHolder.addTimeText.setVisibility(View.VISIBLE);
            }
            // A fresh listener on each bind captures this row's feed, so a reused holder opens the
            // entry it currently shows; EditAgentActivity gets that entry's id as the "id" extra.
            feedViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(AgentFeedManageFragmentOne.this.getActivity(),EditAgentActivity.class);
                    intent.putExtra("id",feed.getId());
                    AgentFeedManageFragmentOne.this.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return feedList.size();
        }

        /**
         * Row views are looked up once per holder, so binding only sets text, visibility and the
         * listener.
         */
        final class AgentFeedOneViewHolder extends RecyclerView.ViewHolder {
            private TextView addTimeText;
            private TextView agentNameText;
            private TextView statusText;
            private TextView phoneText;
            private TextView agentTypeText;
            private TextView parentNameText;
            private TextView parentTypeText;
            private RelativeLayout itemLayout;
            public AgentFeedOneViewHolder(View itemView) {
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
