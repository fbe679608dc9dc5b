/*
 * Lets the user pick a bank from a server search by name and hands the chosen name back to the
 * calling screen. Pull-to-refresh, the search box and the load-more listener all lead to loadPage.
 * loadPage empties the list on a refresh and sends searchBanks with the current keyword. Only the
 * reply to the call still held in searchCall is applied: it fills bankList, which the adapter then
 * shares, and it resets the footer state. Tapping a row returns the name with result code 200 and
 * closes the screen, and onResume starts a refresh each time the screen comes back.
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
import com.garlelor.midezhidian.agent.retrofit.model.ResponseBankForSelect;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadMoreListener;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.ui.recyclerview.WrapperAdapter;
import com.garlelor.midezhidian.agent.util.NetworkChecker;
import com.garlelor.midezhidian.agent.util.PullRefreshStyler;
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

/**
 * The layout activity_my_merchant_search supplies refreshLayout, mRecyclerView, et_search and
 * tv_cancel. ButterKnife.bind in onCreate fills these fields, so they are null before that call.
 */
public class SelectBankActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Created in onCreate and placed inside a WrapperAdapter. loadPage and the text watcher notify
     * this inner adapter directly, not the wrapper.
     */
    BankAdapter adapter;


    /**
     * A refresh sets it to 0 and each successful reply raises it by one, so after the first reply
     * it is 1. A reply that finds it at 0 clears bankList before adding rows.
     */
    int pageIndex = 0;
    private int maxCount = Integer.MAX_VALUE;
    /**
     * Cleared by each successful response and read by the load-more listener to choose
     * between fetching again and showing the end state.
     */
    boolean hasMore = false;

    /**
     * Handed to the adapter by the first successful reply (adapter.items = bankList). From then on
     * every clear of this list also empties what the RecyclerView shows. Until then the adapter
     * reads its own empty list.
     */
    List<ResponseBankForSelect> bankList = new ArrayList<>();

    /** The latest search sent; only its answer lands. */
    Call<BaseResponse<List<ResponseBankForSelect>>> searchCall;

    private String sortField = "0";
    private String sortOrder = "0";
    private String status = "1";

    /**
     * The only search parameter sent. It follows the box, so after clearing it is empty again and
     * the next refresh lists every bank.
     */
    String keyword = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant_search);
        ButterKnife.bind(this);
        PullRefreshStyler.applyStyle(this, refreshLayout);
        // Each pull, and each autoRefresh from onResume, arrives here. With no network the header
        // is closed at once and no request goes out.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetworkChecker.notifyIfNetworkUnavailable()) {
                    frame.refreshComplete();
                    return;
                }
                loadPage(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only while the content cannot scroll further up, so a pull
                // in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(lm);
        // The scroll listener is the load-more listener defined at the end of this class.
        mRecyclerView.addOnScrollListener(loadMoreListener);
        adapter = new BankAdapter(this);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);

        et_search.setHint("请输入银行名称");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text starts a new search from page 0, so each keystroke
                // sends a request. An empty box empties the backing list and the keyword.
                if (et_search.getText() != null && et_search.getText().toString() != null && !et_search.getText().toString().isEmpty()) {
                    keyword = et_search.getText().toString();
                    loadPage(true);
                } else {
                    bankList.clear();
                    adapter.notifyDataSetChanged();
                    keyword = "";
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground runs a refresh with whatever keyword the box holds.
        // Posting the call puts autoRefresh on the view's queue, so it runs after onResume returns
        // rather than inside it.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.tv_cancel)
    public void onClick(View v) {
        // Hides the soft keyboard before the screen closes.
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /**
     * With isRefresh true, the list is emptied and the load restarts at page 0. With false, the
     * current rows stay and the reply appends to them. Each call replaces searchCall, so the reply
     * to any earlier call is dropped when it arrives.
     */
    private void loadPage(final boolean isRefresh) {
        if (isRefresh) {
            bankList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 0;
        }
        // Only a null value stops the load, and the default "0" lets it proceed. The token is not
        // passed to searchBanks.
        String accessToken = SpUtils.getString("token_header", "0");
        if (accessToken == null) {
            return;
        }

        // The call is stored before enqueue so that both callbacks can tell whether they belong to
        // the newest request.
        searchCall = RetrofitClient.getApiService().searchBanks(keyword);
        searchCall.enqueue(new Callback<BaseResponse<List<ResponseBankForSelect>>>() {
                    @Override
                    public void onResponse(final Call<BaseResponse<List<ResponseBankForSelect>>> call, Response<BaseResponse<List<ResponseBankForSelect>>> response) {
                        // The answer of a search a later one replaced does not land.
                        if (call != searchCall) {
                            return;
                        }
                        // The binding's unbind sets refreshLayout to null. A reply that arrives
                        // after that stops here without touching any view.
                        if (refreshLayout == null) {
                            return;
                        }
                        // The header is closed before the body is checked, so it closes for
                        // failed, empty and non-success replies alike.
                        refreshLayout.refreshComplete();
                        try {
                            // A missing body, as Retrofit gives for a non-2xx status, shows the
                            // generic failure toast and leaves the list as it is.
                            if (response == null || response.body() == null) {
                                ToastUtil.show(getResources().getString(R.string.network_request_fail));
                                return;
                            }
                            BaseResponse<List<ResponseBankForSelect>> result = response.body();
                            if ("success".equals(result.getCode())) {
                                // On a first-page reply, any rows still in the list are dropped,
                                // so the reply replaces them instead of adding to them.
                                if (pageIndex == 0) {
                                    bankList.clear();
                                }
                                // Empty or null data adds nothing.
                                if (response != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                    bankList.addAll(result.getData());
                                }
                                // From here on the adapter reads bankList itself, so later clears
                                // in loadPage or the text watcher reach the visible rows.
                                adapter.items = bankList;
                                adapter.notifyDataSetChanged();
                                if (pageIndex == 0) {
                                    if (response != null && response.body().getData() != null) {
                                        response.body().getData().size();
                                    }
                                }
                                // No page number is sent, so one reply holds the whole list
                                hasMore = false;
                                // For example, a refresh sets pageIndex to 0 and this reply makes
                                // it 1. The check below is therefore true after every success, and
                                // the footer goes back to Normal.
                                pageIndex++;
                                if (pageIndex > 0) {
                                    LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                }
                            } else {
                                // A non-success code shows the server's message. Rows are left as
                                // they were, apart from the clear a refresh already did.
                                LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                                ToastUtil.show(response.body().getMsg());
                            }

                        } catch (Exception e) {
                            // An exception while the reply is applied is printed and not rethrown.
                            // The header was already closed above.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<ResponseBankForSelect>>> call, Throwable t) {
                        // A failure of a call that a later search replaced is ignored, the same
                        // way onResponse ignores its reply.
                        if (call != searchCall) {
                            return;
                        }
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.refreshComplete();
                        LoadStateHelper.setLoadState(mRecyclerView, LoadState.State.Normal);
                        // A transport failure ends the refresh, resets the footer and shows the
                        // network error toast. After a refresh, the list stays empty.
                        ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                    }
                });
    }


    /**
     * Shows one row per bank with its account-name text. onBindViewHolder ties a click on that
     * text to returning the result.
     */
    final class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ResponseBankForSelect> items = new ArrayList<>();
        Context context;

        public BankAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false));
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            BankViewHolder holder = (BankViewHolder) viewHolder;
            // With null or empty items nothing is bound. getItemCount already reports 0 rows in
            // that case.
            if (items == null || items.size() <= 0) {
                return;
            }
            final ResponseBankForSelect bank = items.get(position);
            holder.nameView.setText(bank.getBank_account());
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard(false);
                    Intent intent =new Intent();
                    intent.putExtra("bankName",bank.getBank_account());
                    // The caller receives result code 200 with the name under the key "bankName".
                    // It has to check both to read the choice.
                    setResult(200,intent);
                    finish();
                }
            });
        }


        @Override
        public int getItemCount() {
            // Null or empty items count as zero rows.
            if (items == null || items.size() <= 0) {
                return 0;
            } else {
                return items.size();
            }
        }


        final class BankViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public BankViewHolder(View view) {
                super(view);
                // Both this screen and the branch picker inflate item_bank and write the row text
                // into its tv_bank_name view.
                nameView = ((TextView) view.findViewById(R.id.tv_bank_name));
            }
        }
    }

    /**
     * Runs when the list is scrolled to its end. If the state is already Loading, a fetch is
     * running and it returns. Otherwise hasMore decides, and since every success leaves it false,
     * the footer is set to TheEnd instead of fetching again.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View loadMoreView) {
            super.onLoadMore(loadMoreView);
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }
            if (hasMore) {
                LoadStateHelper.setLoadState(SelectBankActivity.this, mRecyclerView, LoadState.State.Loading);
                loadPage(false);
            } else {
                LoadStateHelper.setLoadState(SelectBankActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };
}
