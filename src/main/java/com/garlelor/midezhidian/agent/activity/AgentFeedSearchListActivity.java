/*
 * Searches agent application records by keyword and shows them page by page in a RecyclerView,
 * with pull-to-refresh and scroll-to-load-more. Text edits, pulls and end-of-list scrolls all go
 * through loadFeeds. loadFeeds resets or keeps pageIndex, sends one Retrofit request and stores
 * its Call in searchCall. The callback drops any answer that is not from that latest Call.
 * Successful pages go into feeds, which the adapter holds by reference, and hasMore decides
 * whether the next scroll to the end asks for another page. Tapping a row routes by status to a
 * check or edit screen, or shows a toast.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentFeed;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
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

public class AgentFeedSearchListActivity extends BaseActivity {
    @BindView(R.id.masking)
    RelativeLayout masking;

    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;//刷新
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;

    // 加载更多标识
    int pageIndex = 0;
    private int totalCount = Integer.MAX_VALUE;
    /**
     * Set after each successful page: false when the page held fewer than 15 items, true
     * otherwise. It starts false, so a scroll to the end before the first answer marks the footer
     * TheEnd instead of loading.
     */
    boolean hasMore = false;
    /**
     * After the first answer this one list is shared with the adapter by reference; page 0 clears
     * it and later pages append to it.
     */
    List<ResponseAgentFeed> feeds = new ArrayList<>();
    FeedAdapter adapter;
    private PopupWindow popupWindow = null;
    private int searchType = 1;
    private String statusFilter = "-1";
    private String sortOrder = "0";
    private String sortField = "1";
    /**
     * Sent with every request and fixed once onCreate has set it.
     */
    private String userId = "";
    /**
     * The last non-empty search text; loadFeeds always sends this value, including on
     * pull-to-refresh and load-more.
     */
    String keyword = "";
    /** The latest request; answers of earlier ones (superseded by a newer text or a cleared box) are dropped. */
    private Call<BaseResponse<List<ResponseAgentFeed>>> searchCall;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // The light status bar flag asks the system to draw dark status bar icons, so they stay
        // visible over a light layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_lower_agent_search);
        ButterKnife.bind(this);
        // A non-empty "id" extra searches on behalf of that user; otherwise the stored user_id is
        // used, with "0" when none is stored.
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").isEmpty()) {
            userId = getIntent().getStringExtra("id");
        } else {
            userId = SpUtils.getString("user_id", "0");
        }

        PullRefreshStyler.applyStyle(this, refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without network the spinner is stopped at once, so the pulled header does not
                // stay open waiting for a request that is never sent.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                loadFeeds(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(loadMoreListener);
        adapter = new FeedAdapter(this);
        WrapperAdapter mWrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit with non-empty text starts a fresh page-0 search with the whole text.
            // Earlier calls are not cancelled or delayed, so typing several characters sends
            // several requests; only the latest one's answer is shown.
            @Override
            public void afterTextChanged(Editable s) {
                if (et_search.getText() != null && et_search.getText().toString() != null && !et_search.getText().toString().isEmpty()) {
                    keyword = et_search.getText().toString();
                    loadFeeds(true);
                } else {
                    // Cleared text empties the list locally without a request, and an answer still
                    // in flight is dropped. keyword keeps its last value and the empty overlay is
                    // left as it was.
                    searchCall = null;
                    feeds.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 用于处理加载更多
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // While a page request is in flight the footer stays in Loading, so repeated
            // end-of-list scrolls do not send the same page twice.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            // For example, a last page of 15 items allows another request, while a last page of 7
            // items marks the end.
            if (hasMore) {
                LoadStateHelper.setLoadState(AgentFeedSearchListActivity.this, mRecyclerView, LoadState.State.Loading);
                loadFeeds(false);
            } else {
                LoadStateHelper.setLoadState(AgentFeedSearchListActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        // Hides the keyboard before the screen closes.
        showKeyboard(false);
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * 加载搜索结果，isRefresh 为 true 时从第一页开始
     */
    private void loadFeeds(boolean isRefresh) {
        // A refresh restarts at page 0. Load-more keeps pageIndex, which the last successful
        // answer has already advanced to the next page.
        if (isRefresh) {
            pageIndex = 0;
        }
        if (SpUtils.getString("token_header", "0") != null) {
            // Each call replaces searchCall, so only this newest request's answer will be applied.
            // The page number is sent as text built from pageIndex at send time.
            searchCall = RetrofitClient.getApiService().getAgentFeedList("1", "", keyword, "" + pageIndex, userId);
            searchCall.enqueue(new Callback<BaseResponse<List<ResponseAgentFeed>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ResponseAgentFeed>>> call, Response<BaseResponse<List<ResponseAgentFeed>>> response) {
                    // Stops early once unbind has cleared the view fields, so a late answer
                    // touches no views.
                    if (refreshLayout == null) {
                        return;
                    }
                    // The spinner is stopped before the staleness check, so a superseded answer
                    // still ends a pull-to-refresh.
                    refreshLayout.refreshComplete();
                    // Identity test: an answer from any Call other than the latest leaves the
                    // list, pageIndex and hasMore as they are.
                    if (call != searchCall) {
                        return;
                    }
                    try {
                        if (response != null && response.body() != null) {
                            if ("success".equals(response.body().getCode())) {
                                // pageIndex is read when the answer arrives. A value of 0 means a
                                // fresh search, so earlier results are replaced rather than
                                // extended.
                                if (pageIndex == 0) {
                                    feeds.clear();
                                }
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    feeds.addAll(response.body().getData());
                                }
                                // Hands the adapter the same list object, so later appends show
                                // after notifyDataSetChanged without another assignment.
                                adapter.feeds = feeds;
                                adapter.notifyDataSetChanged();
                                // The empty overlay changes only on the first page; an empty later
                                // page leaves the earlier rows and the overlay as they were.
                                if (pageIndex == 0) {
                                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                                        masking.setVisibility(View.GONE);
                                    } else
                                        masking.setVisibility(View.VISIBLE);
                                }
                                // Fewer than 15 items is treated as the last page. When data is
                                // null this test is false, so hasMore becomes true. For example,
                                // 20 items on page 0 set hasMore to true and pageIndex to 1.
                                if (response.body().getData() != null && response.body().getData().size() < 15)
                                    hasMore = false;
                                else
                                    hasMore = true;
                                // Advances to the page the next load-more will request, for
                                // example from 0 to 1 after the first answer.
                                pageIndex++;
                                if (pageIndex > 0) {
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                }

                            } else {
                                // A code other than "success" shows the server message and leaves
                                // the list and pageIndex unchanged; the footer is reset so the next
                                // scroll to the end tries again.
                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                ToastUtil.show2(response.body().getMsg());
                            }
                        } else {
                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        }
                    } catch (Exception e) {
                        // Any exception while the answer is applied is only printed; no toast is
                        // shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<ResponseAgentFeed>>> call, Throwable t) {
                    if (refreshLayout == null) {
                        return;
                    }
                    // Failure also stops the spinner. The latest request's failure resets the footer,
                    // then shows a toast.
                    refreshLayout.refreshComplete();
                    if (call != searchCall) {
                        return;
                    }
                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }
    }

    final class FeedAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, so no rows show before the first successful answer; it is then replaced by
         * the activity's feeds list.
         */
        List<ResponseAgentFeed> feeds = new ArrayList<>();
        Context context;

        public FeedAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agent_feed, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FeedViewHolder feedViewHolder = (FeedViewHolder) holder;
            // position indexes feeds directly, and getItemCount counts the same list, so the two
            // stay in step.
            final ResponseAgentFeed feed = feeds.get(position);

            feedViewHolder.agentNameView.setText(feed.getAgent_name());//代理名称
            feedViewHolder.statusView.setText(feed.getStatus_name());//申请状态
            feedViewHolder.phoneView.setText("用户账号：" + feed.getUser_phone());//用户账号
            feedViewHolder.agentTypeView.setText("级别：" + StatusLabels.agentLevelLabel(feed.getAgent_type()));//代理级别
            feedViewHolder.parentNameView.setText("上级代理：" + feed.getParent_name());//上级代理名称
            feedViewHolder.parentTypeView.setText("级别：" + feed.getParent_type());//上级代理级别
            feedViewHolder.addTimeView.setText(DateUtil.formatUnixTime(feed.getAdd_date()));//日期
            // 与上一条同一日期时隐藏日期
            if (position > 0 && DateUtil.formatUnixTime(feed.getAdd_date()).equals(DateUtil.formatUnixTime(feeds.get(position - 1).getAdd_date()))) {
                feedViewHolder.addTimeView.setVisibility(View.GONE);
            } else {
                feedViewHolder.addTimeView.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind and captures the feed of the row being bound.
            feedViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard(false);
                    // Status "1" only shows a message. Status "0" and status "2" open the check
                    // screen or the edit screen with the record id, then close this search. Any
                    // other value does nothing.
                    switch (feed.getStatus()) {
                        case "1":
                            ToastUtil.show2("总部已审核通过！");
                            break;
                        case "0":
                            Intent intent = new Intent(AgentFeedSearchListActivity.this, CheckAgentActivity.class);
                            intent.putExtra("id", feed.getId());
                            startActivity(intent);
                            finish();
                            break;
                        case "2":
                            Intent editIntent = new Intent(AgentFeedSearchListActivity.this, EditAgentActivity.class);
                            editIntent.putExtra("id", feed.getId());
                            startActivity(editIntent);
                            finish();
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }

        final class FeedViewHolder extends RecyclerView.ViewHolder {

            private TextView agentNameView;//代理名称
            private TextView phoneView;//账号
            private TextView statusView;//状态
            private TextView parentNameView;//上级代理姓名
            private TextView agentTypeView;//代理级别
            private TextView parentTypeView;//上级代理级别
            private TextView addTimeView;//申请时间

            private RelativeLayout itemLayout;

            /**
             * Each row view is looked up once when the holder is created, so binding only sets
             * text and visibility.
             */
            public FeedViewHolder(View itemView) {
                super(itemView);
                addTimeView = (TextView) itemView.findViewById(R.id.tv_add_time);
                agentNameView = (TextView) itemView.findViewById(R.id.tv_agent_name);
                statusView = (TextView) itemView.findViewById(R.id.tv_status);
                phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
                agentTypeView = (TextView) itemView.findViewById(R.id.tv_agent_type);
                parentNameView = (TextView) itemView.findViewById(R.id.tv_parent_name);
                parentTypeView = (TextView) itemView.findViewById(R.id.tv_parent_type);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rv_item);
            }
        }

    }

}
