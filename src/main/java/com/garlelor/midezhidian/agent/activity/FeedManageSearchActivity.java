/*
 * Searches merchants of one status, passed in by the "status" extra, and lists them with load-more
 * paging. Three paths call getMerchantList(status, pageIndex, keyword): a pull refresh, each
 * non-empty edit of the search box, and onLoadMore as the list scrolls. All three handle a
 * "success" answer the same way. On page 0 the list is replaced and masking shows when it is
 * empty; otherwise rows are appended. hasMore is then set from the page size and pageIndex moves
 * on. The paths share pageIndex, keyword, hasMore and merchants, and a tapped row opens a detail
 * screen and closes this one.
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
import com.garlelor.midezhidian.agent.retrofit.model.RespomseMerchant;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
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
 * 我的商户代理人搜索
 */
public class FeedManageSearchActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.masking)
    RelativeLayout masking;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Next page to request. A refresh or an edit resets it to 0 and each success answer adds one,
     * so after pages 0 and 1 have arrived it is 2.
     */
    int pageIndex = 0;
    private int totalCount = Integer.MAX_VALUE;
    /**
     * Starts false, so a load-more before any answer only shows the end footer.
     */
    boolean hasMore = false;
    /**
     * Rows gathered so far. After the first success answer the adapter holds this same list, so
     * clears and appends here are what it shows after notifyDataSetChanged.
     */
    List<RespomseMerchant> merchants = new ArrayList<>();
    /**
     * Created in onCreate; the answer handlers write its merchants field.
     */
    MerchantAdapter adapter;
    private String selectedType = "0";
    private String selectedStatus = "0";
    private String selectedMode = "1";
    /**
     * Search term for all three paths; it stays empty until the first non-empty edit.
     */
    String keyword = "";
    /**
     * One of "3", "2" or "1" when opened from FeedManageActivity; null if the extra is absent.
     */
    String status = "";
    /**
     * The latest typed search. An answer of an earlier one, superseded while it was in flight, is
     * dropped.
     */
    private Call<BaseResponse<List<RespomseMerchant>>> searchCall;

    /**
     * The order matters: bind the views, read status, then set up the refresh handler, the list
     * and the search box. Answers write adapter.merchants, so the adapter must exist before any
     * request can be answered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The layout must contain every view the binding looks up, or binding throws.
        setContentView(R.layout.activity_my_merchant_search);
        ButterKnife.bind(this);
        // Read before any request can be made, since every path sends it.
        status = getIntent().getStringExtra("status");

        PullRefreshStyler.applyStyle(this, refreshLayout);
        // The refresh handler sends page 0 for the current keyword and status. Its answer handling
        // matches the other two paths, but it does not compare against searchCall.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the network check returns true, the pull ends at once and nothing is sent.
                if (NetworkChecker.notifyIfNetworkUnavailable()) { frame.refreshComplete(); return; }
                // A refresh starts over, so its answer replaces the list instead of appending to
                // it.
                pageIndex = 0;
                // No request goes out when the stored token reads null.
                if (SpUtils.getString("token_header", "0") == null) {
                    return;
                }
                // The page goes as text, "0" here, with the keyword last typed, which is empty if
                // nothing has been typed.
                RetrofitClient.getApiService()
                        .getMerchantList(status, pageIndex + "", keyword)
                        .enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                                // Once the bindings are cleared refreshLayout is null, and the
                                // late answer is ignored.
                                if (refreshLayout == null) {
                                    return;
                                }
                                // Stops the pull header, whatever the answer turns out to be.
                                refreshLayout.refreshComplete();
                                try {
                                    if (response != null && response.body() != null) {
                                        // Only the code "success" updates the list; any other code
                                        // shows the server's msg instead.
                                        if ("success".equals(response.body().getCode())) {
                                            if (pageIndex == 0) {
                                                merchants.clear();
                                            }
                                            // Null or empty data adds nothing, so on page 0 the
                                            // list ends up empty.
                                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                merchants.addAll(response.body().getData());
                                            }
                                            // Hands the shared list to the adapter by reference;
                                            // notifyDataSetChanged then redraws every row.
                                            adapter.merchants = merchants;
                                            adapter.notifyDataSetChanged();
                                            // The empty-state masking is decided on page 0 only:
                                            // it is shown when the first page has no rows and
                                            // hidden otherwise.
                                            if (pageIndex == 0) {
                                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                    masking.setVisibility(View.GONE);
                                                } else {
                                                    masking.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // A full page means more rows may follow. 15 or more
                                            // rows, or null data, set hasMore, so 15 rows leave it
                                            // true and 14 end the paging.
                                            if (response.body().getData() == null || response.body().getData().size() >= 15) {
                                                hasMore = true;
                                            } else {
                                                hasMore = false;
                                            }
                                            // Moves to the next page; pageIndex is at least 1
                                            // afterwards, so the footer goes back to Normal.
                                            pageIndex++;
                                            if (pageIndex > 0) {
                                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                            }
                                        } else {
                                            // A non-success code leaves the list, hasMore and
                                            // pageIndex unchanged.
                                            ToastUtil.show2(response.body().getMsg());
                                        }
                                    } else {
                                        // Retrofit gives a null body for an unsuccessful HTTP
                                        // status, and that case lands here.
                                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                    }
                                } catch (Exception e) {
                                    // An exception while applying the answer is only printed, not
                                    // rethrown.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<List<RespomseMerchant>>> call, Throwable t) {
                                if (refreshLayout == null) {
                                    return;
                                }
                                // A failed call also stops the pull header and shows a network
                                // toast.
                                refreshLayout.refreshComplete();
                                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                            }
                        });
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list content cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Rows are laid out in a single vertical column.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // loadMoreListener is a field initialiser, so it already exists when onCreate runs.
        mRecyclerView.addOnScrollListener(loadMoreListener);
        adapter = new MerchantAdapter(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        // The RecyclerView shows the wrapper, while the answer handlers notify the inner
        // MerchantAdapter.
        mRecyclerView.setAdapter(wrapperAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the list without a request and drops the answer of a
                // search still in flight. keyword keeps its previous value, so a later pull refresh
                // still searches it.
                if (et_search.getText() == null ||
                        et_search.getText().toString() == null ||
                        et_search.getText().toString().isEmpty()) {
                    searchCall = null;
                    merchants.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Each non-empty edit sends a fresh page 0 search, which supersedes any earlier one.
                keyword = et_search.getText().toString();
                pageIndex = 0;
                if (SpUtils.getString("token_header", "0") == null) {
                    return;
                }
                // The call is stored before it is queued, so both callbacks can tell whether it is
                // still the latest one.
                searchCall = RetrofitClient.getApiService()
                        .getMerchantList(status, pageIndex + "", keyword);
                searchCall.enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                                // Example: typing "ab" then "abc" sends two calls. If the "ab"
                                // call answers while searchCall already holds the "abc" call, it
                                // fails this check and is dropped.
                                if (refreshLayout == null || call != searchCall) {
                                    return;
                                }
                                refreshLayout.refreshComplete();
                                try {
                                    if (response != null && response.body() != null) {
                                        if ("success".equals(response.body().getCode())) {
                                            if (pageIndex == 0) {
                                                // The edit reset pageIndex to 0, so this answer
                                                // replaces the rows; the shared value is read when
                                                // the answer arrives.
                                                merchants.clear();
                                            }
                                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                merchants.addAll(response.body().getData());
                                            }
                                            adapter.merchants = merchants;
                                            adapter.notifyDataSetChanged();
                                            if (pageIndex == 0) {
                                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                    masking.setVisibility(View.GONE);
                                                } else {
                                                    masking.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            if (response.body().getData() == null || response.body().getData().size() >= 15) {
                                                hasMore = true;
                                            } else {
                                                hasMore = false;
                                            }
                                            pageIndex++;
                                            if (pageIndex > 0) {
                                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                            }
                                        } else {
                                            ToastUtil.show2(response.body().getMsg());
                                        }
                                    } else {
                                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<List<RespomseMerchant>>> call, Throwable t) {
                                // This is the same check as in onResponse, so a superseded
                                // search's failure shows no toast.
                                if (refreshLayout == null || call != searchCall) {
                                    return;
                                }
                                refreshLayout.refreshComplete();
                                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                            }
                        });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()) {
            // Cancel closes the screen after the keyboard has been hidden above.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A non-static inner class, so rows can read the activity's status and start screens from it.
     * Its list is its own empty one until a success answer hands over the activity's merchants.
     */
    final class MerchantAdapter extends RecyclerView.Adapter {
        Context context;
        List<RespomseMerchant> merchants = new ArrayList<>();

        /**
         * The context is used only to inflate rows.
         */
        public MerchantAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against parent without being attached, and RecyclerView attaches
            // it itself.
            return new MerchantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feed, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MerchantViewHolder viewHolder = (MerchantViewHolder) holder;
            // merchants here is the adapter's field, which shadows the activity's list of the same
            // name.
            RespomseMerchant merchant = merchants.get(position);
            viewHolder.userNameView.setText(merchant.getUser_name());
            viewHolder.merchantIdView.setText("商户账号：" + merchant.getUser_phone());
            viewHolder.agentNameView.setText("代理：" + merchant.getAgent_name());
            viewHolder.mccView.setText(StatusLabels.merchantTypeLabel(merchant.getMcc_jc_id()));
            viewHolder.referrerNameView.setText("推荐人：" + merchant.getReferrer_name());
            viewHolder.statusView.setText(StatusLabels.auditStatusLabel(merchant.getStatus()));
            // The add time is formatted by DateUtil.formatUnixTime, the same text that is compared
            // below.
            viewHolder.addTimeView.setText(DateUtil.formatUnixTime(merchant.getAdd_time()));
            // The date line is shown only when it differs from the row above. For example, if rows
            // 4 and 5 format to the same time, row 5 shows no date. The else branch is needed
            // because holders are reused.
            if (position > 0 && DateUtil.formatUnixTime(merchant.getAdd_time()).
                    equals(DateUtil.formatUnixTime(merchants.get(position - 1).getAdd_time()))) {
                viewHolder.addTimeView.setVisibility(View.GONE);
            } else {
                viewHolder.addTimeView.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind and captures this position's merchant, so a
            // reused holder never opens the row it showed before.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As the tabs do: status "1" (the last tab) or agent type "2" opens
                    // MerchantLogsActivity. Any other row opens CheckMerchantInfoActivity, with
                    // "isCheck" "1" for status "3" (the first tab) and "0" otherwise. Both paths
                    // close the search screen.
                    if ("1".equals(status) || "2".equals(merchant.getAgent_type_id())) {
                        Intent intent = new Intent(FeedManageSearchActivity.this, MerchantLogsActivity.class);
                        // Both screens get the merchant id under "mid".
                        intent.putExtra("mid", merchant.getId());
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(FeedManageSearchActivity.this, CheckMerchantInfoActivity.class);
                        intent.putExtra("isCheck", "3".equals(status) ? "1" : "0");
                        intent.putExtra("mid", merchant.getId());
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the adapter's own list, so it is 0 until the first success answer
            // hands over rows.
            return merchants.size();
        }

        /**
         * Looks up the row's views once per holder, so binding only has to set their text.
         */
        final class MerchantViewHolder extends RecyclerView.ViewHolder {
            private TextView userNameView;
            private TextView mccView;
            private TextView statusView;
            private TextView merchantIdView;
            private TextView agentNameView;
            private TextView referrerNameView;
            private TextView addTimeView;
            private RelativeLayout itemLayout;

            public MerchantViewHolder(View itemView) {
                super(itemView);
                userNameView = itemView.findViewById(R.id.tv_user_name);
                mccView = itemView.findViewById(R.id.tv_mcc_jc_id_name);
                statusView = itemView.findViewById(R.id.tv_status);
                merchantIdView = itemView.findViewById(R.id.tv_m_id);
                agentNameView = itemView.findViewById(R.id.tv_agent_name);
                referrerNameView = itemView.findViewById(R.id.tv_referrer_name);
                addTimeView = itemView.findViewById(R.id.tv_add_time);
                itemLayout = itemView.findViewById(R.id.rv_item);
            }
        }
    }

    /**
     * Called through the scroll listener added in onCreate. It asks for page pageIndex with the
     * current keyword and status.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // A page already in flight shows Loading, so repeated scroll calls send no second
            // request.
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            if (hasMore) {
                // The footer shows Loading before the request goes out; any answer sets it back to
                // Normal, so after a refused or failed page the next scroll asks again.
                LoadStateHelper.setLoadState(FeedManageSearchActivity.this, mRecyclerView, LoadState.State.Loading);
                if (SpUtils.getString("token_header", "0") == null) {
                    return;
                }
                // Requests page pageIndex as text, for example "2" after two pages have arrived.
                RetrofitClient.getApiService()
                        .getMerchantList(status, pageIndex + "", keyword)
                        .enqueue(new Callback<BaseResponse<List<RespomseMerchant>>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<List<RespomseMerchant>>> call, Response<BaseResponse<List<RespomseMerchant>>> response) {
                                // As in the other paths, a cleared binding drops the answer.
                                if (refreshLayout == null) {
                                    return;
                                }
                                // Also ends any pull header that is showing at the time.
                                refreshLayout.refreshComplete();
                                try {
                                    if (response != null && response.body() != null) {
                                        if ("success".equals(response.body().getCode())) {
                                            // pageIndex is 0 here only if a refresh or an edit
                                            // reset it in the meantime, and then the list is
                                            // replaced instead of appended to.
                                            if (pageIndex == 0) {
                                                merchants.clear();
                                            }
                                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                merchants.addAll(response.body().getData());
                                            }
                                            adapter.merchants = merchants;
                                            adapter.notifyDataSetChanged();
                                            if (pageIndex == 0) {
                                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                    masking.setVisibility(View.GONE);
                                                } else {
                                                    masking.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // The same rule as in the other paths: fewer than 15
                                            // rows marks the last page, so the next scroll shows
                                            // the end footer.
                                            if (response.body().getData() == null || response.body().getData().size() >= 15) {
                                                hasMore = true;
                                            } else {
                                                hasMore = false;
                                            }
                                            pageIndex++;
                                            if (pageIndex > 0) {
                                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                            }
                                        } else {
                                            LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                            ToastUtil.show2(response.body().getMsg());
                                        }
                                    } else {
                                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse<List<RespomseMerchant>>> call, Throwable t) {
                                if (refreshLayout == null) {
                                    return;
                                }
                                refreshLayout.refreshComplete();
                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                            }
                        });
            } else {
                // No request is sent, and the footer keeps the end state until a later success
                // answer sets hasMore again.
                LoadStateHelper.setLoadState(FeedManageSearchActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };
}
