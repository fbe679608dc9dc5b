/*
 * Lets the user search their merchants by keyword and pages the results into a list. Each edit of
 * the search box, and each pull-down refresh, sends a request for page 0 through loadMerchants.
 * Scrolling to the end of the list asks for the next page while hasMore is true. Answers land on
 * the shared merchants list, which the adapter then shows, and pageIndex counts the pages already
 * received. searchCall holds only the newest first-page request, so an older search answering late
 * is ignored. Tapping a row opens that merchant's detail screen and closes this one.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garlelor.midezhidian.agent.retrofit.model.Data;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMyMerchantList;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class MyMerchantSearchActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.masking)
    RelativeLayout masking;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Set up in onCreate; from the first successful page on, its list is the same object as
     * merchants.
     */
    MerchantAdapter merchantAdapter;
    /**
     * Next page to ask for, sent as a string; reset to 0 by each refresh and raised by one after
     * each accepted page. Example: after two accepted pages it is 2, so the next load-more
     * requests page 2.
     */
    int pageIndex = 0;
    private int totalPages = Integer.MAX_VALUE;
    /**
     * Set from the size of the last accepted page and read by loadMoreListener to choose between
     * loading another page and showing the end state.
     */
    boolean hasMore = false;
    /**
     * Holds every item received since the last page-0 answer; cleared on a page-0 success and when
     * the search text becomes empty.
     */
    List<Data> merchants = new ArrayList<>();

    /**
     * Fixed query values passed to getMyMerchantList; keyword is replaced by the search text on
     * every non-empty edit.
     */
    String queryStatus = "0";
    String queryOrder = "0";
    String queryFlag = "1";
    String keyword = "";
    /**
     * The latest first-page request (a search or a refresh). An answer of an earlier one,
     * superseded while it was in flight, is dropped.
     */
    private Call<ResponseMyMerchantList> searchCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant_search);

        // Must run before any bound field is used; it fills refreshLayout, mRecyclerView, masking
        // and et_search and hooks the cancel label to onClick.
        ButterKnife.bind(this);
        PullRefreshStyler.applyStyle(this, refreshLayout);
        //刷新数据监听器
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When the check returns true, the pull indicator is closed at once, so the header
                // does not stay open waiting for a request that is never sent.
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                // A refresh always restarts at page 0 and replaces the list.
                loadMerchants(true);
            }
        });

        // 使用一个简单的LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Scrolling to the end triggers loadMoreListener, which pages on while hasMore holds.
        mRecyclerView.addOnScrollListener(loadMoreListener);
        merchantAdapter = new MerchantAdapter(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(merchantAdapter);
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
                // Every keystroke that leaves text sends a fresh page-0 search. Earlier searches
                // still in flight are dropped when they answer, because only the last one is kept
                // in searchCall.
                if(et_search.getText()!=null&&et_search.getText().toString()!=null&&!et_search.getText().toString().isEmpty()){
                    keyword = et_search.getText().toString();
                    loadMerchants(true);
                }else{
                    // The list is emptied; no request is sent for empty text, and the answer of a
                    // search still in flight is dropped.
                    searchCall = null;
                    merchants.clear();
                    merchantAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v){
        // The only bound click is the cancel label, which closes the screen without a selection.
        if(v.getId() == R.id.tv_cancel){
            MyMerchantSearchActivity.this.finish();
        }
    }

    /**
     * Requests one page of merchants for the current query and keyword. With isRefresh it starts
     * from page 0 and records the call as searchCall; otherwise it asks for pageIndex, the page
     * after the last one received.
     */
    private void loadMerchants(boolean isRefresh) {
        if (isRefresh) pageIndex = 0;

        // The request is made only when the token lookup gives a non-null value; the token itself
        // is not passed to the request here.
        String token = SpUtils.getString("token_header", "0");
        if (token == null) {
            return;
        }
        Call<ResponseMyMerchantList> request = RetrofitClient.getApiService()
                .getMyMerchantList("1",queryStatus,queryOrder,queryFlag,keyword, "" + pageIndex);
        // Only first-page calls are tracked, so the superseded check below never drops a load-more
        // answer.
        if (isRefresh) searchCall = request;
        request.enqueue(new Callback<ResponseMyMerchantList>() {
                    @Override
                    public void onResponse(Call<ResponseMyMerchantList> call, Response<ResponseMyMerchantList> response) {
                        // unbind sets refreshLayout to null, so this drops an answer that arrives
                        // after the views were released.
                        if (refreshLayout == null) {
                            return;
                        }
                        // The pull indicator is closed on every answer, even a superseded one, so
                        // it cannot stay stuck open.
                        refreshLayout.refreshComplete();
                        // The answer to a superseded first-page request does not land.
                        if (isRefresh && call != searchCall) return;
                        try {
                            if (response != null && response.body() != null) {
                                if ("success".equals(response.body().getCode())) {
                                    //是否第一页
                                    if (pageIndex == 0) {
                                        merchants.clear();
                                    }

                                    if(response.body().getData()!=null&&response.body().getData().size()>0){
                                        merchants.addAll(response.body().getData());
                                    }

                                    // Points the adapter at the shared list, so later clears and
                                    // appends show up on the next notify.
                                    merchantAdapter.merchants = merchants;
                                    merchantAdapter.notifyDataSetChanged();

                                    // The empty-state overlay follows only the first page: it is
                                    // shown when that page brings no items and hidden otherwise.
                                    // Later pages leave it as it is.
                                    if(pageIndex == 0){
                                        if(response.body().getData()!=null&& response.body().getData().size()>0){
                                            masking.setVisibility(View.GONE);
                                        }else{
                                            masking.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // Example: a page of 15 items keeps paging on. A page of 9
                                    // ends paging, so the next scroll to the bottom shows TheEnd.
                                    if(response.body().getData()!=null && response.body().getData().size()<15){
                                        hasMore = false;
                                    }else{
                                        hasMore = true;
                                    }

                                    // Counted only on success, so a failed page is asked for again
                                    // with the same number.
                                    pageIndex ++;
                                    if(pageIndex>0){
                                        // Puts the footer back from Loading so the next scroll to
                                        // the end can ask again.
                                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                    }
                                } else {
                                    // A refused page puts the footer back, so the next scroll
                                    // to the end asks again.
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
                    public void onFailure(Call<ResponseMyMerchantList> call, Throwable t) {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.refreshComplete();
                        // A superseded search that fails leaves the screen as it is, apart from
                        // the closed pull indicator.
                        if (isRefresh && call != searchCall) return;
                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                    }
                });
    }

    /**
     * Pages onward when the list is scrolled to its end. The Loading state works as a lock: while
     * it is set, further end-of-list events send nothing, so only one page is fetched at a time
     * until the answer resets the footer.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);

            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            if (hasMore) {
                LoadStateHelper.setLoadState(MyMerchantSearchActivity.this, mRecyclerView, LoadState.State.Loading);
                loadMerchants(false);
            } else {
                LoadStateHelper.setLoadState(MyMerchantSearchActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };

    /**
     * Shows one row per item of its merchants list, which the activity replaces with its own
     * shared list.
     */
    final class MerchantAdapter extends RecyclerView.Adapter {
        Context context;
        List<Data> merchants = new ArrayList<>();

        public MerchantAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MerchantViewHolder(
                    LayoutInflater.from(this.context)
                            .inflate(R.layout.item_my_merchant, parent, false)
            );
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MerchantViewHolder merchantHolder = (MerchantViewHolder) holder;
            // With an empty list getItemCount is 0, so no row is bound and this branch is skipped.
            if (merchants != null && merchants.size() > 0) {
                Data merchant = merchants.get(position);
                // A null or empty logo URL leaves the image view untouched.
                if (merchant.getLogo_url() != null && !"".equals(merchant.getLogo_url())) {
                    merchantHolder.logoImage.setImageURI(Uri.parse(merchant.getLogo_url()));
                }
                merchantHolder.merchantNameText.setText(merchant.getMerchant_name());
                merchantHolder.totalAmountText.setText(merchant.getTotal_amout());//总刷卡金额
                merchantHolder.openDateText.setText(DateUtil.formatUnixTime(merchant.getAdd_time()));
                merchantHolder.merchantAccountText.setText("商户账号：" + merchant.getMerchant_phone());
                // An agency_business value of "1" hides the label; any other value shows it.
                if(merchant.getAgency_business().equals("1")){
                    merchantHolder.agencyBusinessText.setVisibility(View.GONE);
                }else{
                    merchantHolder.agencyBusinessText.setVisibility(View.VISIBLE);
                }
                // The listener captures this row's merchant. It opens the detail screen with its
                // mch_id as "mid" and its phone, then finishes the search screen so that back does
                // not return here.
                merchantHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyMerchantSearchActivity.this, MyMerchantDetailActivity.class);
                        intent.putExtra("mid", merchant.getMch_id());
                        intent.putExtra("merchant_phone", merchant.getMerchant_phone());
                        MyMerchantSearchActivity.this.startActivity(intent);
                        MyMerchantSearchActivity.this.finish();
                    }
                });
            }
        }

        @Override
        public final int getItemCount() {
            // A null or empty list counts as zero rows.
            return merchants != null && merchants.size() > 0 ? merchants.size() : 0;
        }

        /**
         * Looks its views up once per inflated row, so binding does no further searches.
         */
        final class MerchantViewHolder extends RecyclerView.ViewHolder {
            TextView merchantNameText, merchantAccountText, totalAmountText, openDateText, agencyBusinessText;
            ImageView logoImage;
            LinearLayout itemLayout;

            public MerchantViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.lv_item);
                merchantNameText = itemView.findViewById(R.id.tv_merchant_name);
                logoImage = itemView.findViewById(R.id.img_merchant_logo);
                merchantAccountText = itemView.findViewById(R.id.tv_merchant_account);
                totalAmountText = itemView.findViewById(R.id.tv_total_amount);
                openDateText = itemView.findViewById(R.id.tv_open_account_date);
                agencyBusinessText = itemView.findViewById(R.id.tv_agency_business);
            }
        }
    }
}
