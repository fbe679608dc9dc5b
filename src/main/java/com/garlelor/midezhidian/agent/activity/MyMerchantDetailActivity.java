/*
 * Shows one merchant's detail screen: a header with merchant facts and totals, and a list of
 * transaction rows for a chosen year and month. onCreate sets the current year and month as the
 * yearMonth key, builds a year/month picker, wires pull-to-refresh, and then calls
 * loadMerchantDetail. The picker callback and the refresh handler both call it again with the
 * current key. loadMerchantDetail sends merchantId, merchantPhone and yearMonth to the API; on
 * success it filters the pay records by their pay-style text, hands the filtered list to the
 * nested adapter and fills the header views.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.PayInfo;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantDetail;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are filled by the generated binding when ButterKnife.bind runs in onCreate, so
 * they are null before that call. The network callbacks check refreshLayout for null before they
 * touch any view.
 */
public class MyMerchantDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;

    @BindView(R.id.tv_merchant_account)
    TextView tv_merchant_account;
    @BindView(R.id.tv_account_opening_time)
    TextView tv_account_opening_time;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.img_merchant_logo)
    ImageView img_merchant_logo;
    @BindView(R.id.rv_date_select)
    RelativeLayout rv_date_select;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.rv_merchant_info)
    RelativeLayout rv_merchant_info;

    @BindView(R.id.tv_agency_business)
    TextView tv_agency_business;

    /**
     * Replaced in onCreate by intent extras; getStringExtra returns null when an extra is missing,
     * so these values can reach the API and the info screen as null.
     */
    private String merchantId = "";
    private String merchantPhone = "";
    com.bigkoo.pickerview.TimePickerView timePickerView;
    /**
     * Six-character key: the four-digit year followed by the two-digit month. It is set in
     * onCreate and by the picker, and sent with every detail request.
     */
    String yearMonth = "";
    private int page=1;
    /**
     * loadMoreListener compares the loaded count against this bound; at Integer.MAX_VALUE any list
     * size counts as not yet complete.
     */
    private int totalCount=Integer.MAX_VALUE;

    private TransactionAdapter transactionAdapter;
    /**
     * Holds the unfiltered list from the last successful response; the adapter keeps its own
     * filtered copy.
     */
    private List<PayInfo> payInfos = new ArrayList<>();


    private int loadedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // Dark status-bar icons, so they stay readable once setTransparent has made the bar
        // see-through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant_detail);
        ButterKnife.bind(this);

        // These formats produce the four-digit year and two-digit month for the picker callback,
        // so a picked date yields the same key shape as the one built below.
        final SimpleDateFormat yearDate = new SimpleDateFormat("yyyy");
        final SimpleDateFormat monthDate = new SimpleDateFormat("MM");

        final Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the month as it is shown.
        int month = calendar.get(Calendar.MONTH) + 1;

        // Months below 10 are zero-padded so the label and key match the picker's "MM" output:
        // month 3 gives the label "03月" and a key ending in "03", while month 11 needs no padding.
        if (month < 10) {
            tv_month.setText("0" + month + "月");
            yearMonth = calendar.get(Calendar.YEAR) + "0" + month;
        } else {
            tv_month.setText(month + "月");
            // The empty string forces string concatenation; without it, year + month would be
            // added as integers and give a four-digit sum instead of a six-character key.
            yearMonth = calendar.get(Calendar.YEAR) + "" + month;
        }
        tv_year.setText(year + "年");


        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Only the date fields are set, so the range bounds keep the current time of day.
        startDate.set(2013, Calendar.JANUARY, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, Calendar.DECEMBER, 28);
        // Picking a month updates both labels and the key, then reloads at once; the new request
        // replaces the list rather than adding to it.
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_year.setText(yearDate.format(date) + "年");
                tv_month.setText(monthDate.format(date) + "月");
                yearMonth = yearDate.format(date) + monthDate.format(date);
                loadMerchantDetail();
            }

        });
        // 只选择年、月
        builder.setType(new boolean[]{true, true, false, false, false, false});
        // setLabel needs six labels, one per column, even though only the year and month columns
        // are shown.
        builder = builder.setLabel("年", "月", "日", "时", "", "");
        builder.isCenterLabel(true);
        builder.setDividerColor(Color.DKGRAY);
        builder.setContentSize(21);
        // Preselects today so the picker opens on the month that is already loaded.
        builder.setDate(calendar);
        builder = builder.setRangDate(startDate, endDate);
        builder.setDecorView(null);
        timePickerView = builder.build();

            merchantId = getIntent().getStringExtra("mid");
            merchantPhone = getIntent().getStringExtra("merchant_phone");
            toolbar_title.setText("我的商户");

            PullRefreshStyler.applyStyle(this, refreshLayout);
            // Pull-to-refresh reloads the same month. It does not reset the key.
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // When the network check returns true, the refresh is ended at once so the
                    // header does not keep spinning with no request in flight.
                    if (NetworkChecker.notifyIfNetworkUnavailable()) {
                        frame.refreshComplete();
                    } else {
                        loadMerchantDetail();
                    }
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Allows the pull only when the content is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
            });


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            transactionAdapter = new TransactionAdapter(MyMerchantDetailActivity.this);
            WrapperAdapter wrapperAdapter = new WrapperAdapter(transactionAdapter);
            mRecyclerView.setAdapter(wrapperAdapter);

            // First load, for the current month.
            loadMerchantDetail();

    }


    /**
     * Fetches the merchant summary and transactions for yearMonth asynchronously. Each call
     * replaces the shown data, so repeated calls from the picker or a refresh never stack rows.
     */
    void loadMerchantDetail() {
       RetrofitClient.getApiService().getMerchantDetail(merchantId,merchantPhone,yearMonth).enqueue(new Callback<BaseResponse<ResponseMerchantDetail>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ResponseMerchantDetail>> call, final Response<BaseResponse<ResponseMerchantDetail>> response) {
                        // Callbacks can arrive after the views have been cleared; returning early
                        // keeps the handler from touching null views.
                        if (refreshLayout == null) return;
                        // The refresh is ended before parsing, so the spinner stops even when the
                        // parsing below throws.
                        refreshLayout.refreshComplete();
                        // Any exception from a null field in the data, such as a missing mch_info
                        // or pay_info, is only printed; the views keep what they showed before.
                        try {
                            if (response != null && response.body() != null) {
                            BaseResponse<ResponseMerchantDetail> baseResponse = response.body();
                            // Only the exact code "success" counts as success; any other code
                            // shows the server's msg as a toast.
                            if ("success".equals(baseResponse.getCode())) {

                                payInfos=baseResponse.getData().getPay_info();

                                // 只保留微信、支付宝、云闪付的交易
                                List<PayInfo> temp_info=new ArrayList<>();
                                // A record is kept when its pay_style contains any one of the
                                // three labels; a style that contains none of them is dropped, and
                                // a null style throws into the catch.
                                for(PayInfo info:payInfos){
                                    if(info.getPay_style().indexOf("微信")!=-1||info.getPay_style().indexOf("支付宝")!=-1||info.getPay_style().indexOf("云闪付")!=-1){
                                        temp_info.add(info);
                                    }
                                }

                                // The list is swapped wholesale rather than appended, so the rows
                                // always belong to the last requested month.
                                transactionAdapter.payInfos=temp_info;
                                transactionAdapter.notifyDataSetChanged();

                                // An empty logo URL leaves the current image unchanged.
                                if(!baseResponse.getData().getMch_info().getLogo_url().isEmpty()){
                                    img_merchant_logo.setImageURI(Uri.parse(baseResponse.getData().getMch_info().getLogo_url()));
                                }
                                tv_total_num.setText(baseResponse.getData().getMch_info().getTotal_nums());
                                tv_total_amount.setText(baseResponse.getData().getMch_info().getTotal_amout());
                                tv_account_opening_time.setText("开户时间："+ DateUtil.formatUnixTime(baseResponse.getData().getMch_info().getAdd_time()));
                                tv_merchant_account.setText("商户账号："+baseResponse.getData().getMch_info().getMerchant_phone());
                                tv_merchant_name.setText(baseResponse.getData().getMch_info().getMerchant_name());
                                // The value "1" hides the agency label and every other value shows
                                // it; a null value throws into the catch.
                                if(baseResponse.getData().getMch_info().getAgency_business().equals("1")){
                                    tv_agency_business.setVisibility(View.GONE);
                                }else{
                                    tv_agency_business.setVisibility(View.VISIBLE);
                                }

                            } else {
                                String errorMsg = response.body().getMsg();
                                ToastUtil.show2(errorMsg);
                            }
                        } else {
                            // Retrofit gives a null body for a non-2xx status, which lands here
                            // with a generic failure toast.
                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ResponseMerchantDetail>> call, Throwable t) {
                        if (refreshLayout == null) return;
                        refreshLayout.refreshComplete();
                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                    }
                });
    }

    /**
     * A single handler serves all three views; the generated binding delivers their clicks through
     * debouncing listeners.
     */
    @OnClick({R.id.toolbar_back, R.id.rv_merchant_info, R.id.rv_date_select})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rv_merchant_info:
                // Passes the same mid and merchant_phone extras on, so the info screen identifies
                // the same merchant.
                intent = new Intent(this, MyMerchantInfoActivity.class);
                intent.putExtra("mid", merchantId);
                intent.putExtra("merchant_phone", merchantPhone);
                startActivity(intent);
                break;
            case R.id.rv_date_select:
                // The picker is built once in onCreate and reused for every selection.
                timePickerView.show();
                break;
        }

    }

    /**
     * Skips the call while a load is already marked Loading. Otherwise it compares the unfiltered
     * payInfos size with totalCount: it either marks Loading and reloads the month, or marks
     * TheEnd.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View loadMoreView) {
            super.onLoadMore(loadMoreView);
            if (LoadStateHelper.getLoadState(mRecyclerView) == LoadState.State.Loading) {
                return;
            }

            loadedCount = payInfos.size();
            if (loadedCount < totalCount) {
                LoadStateHelper.setLoadState(MyMerchantDetailActivity.this, mRecyclerView, LoadState.State.Loading);
               loadMerchantDetail();
            } else {
                LoadStateHelper.setLoadState(MyMerchantDetailActivity.this, mRecyclerView, LoadState.State.TheEnd);
            }
        }
    };

    /**
     * Static nested adapter, so it holds no implicit reference to the activity; the activity
     * assigns payInfos directly and then notifies it.
     */
    static final class TransactionAdapter extends RecyclerView.Adapter {
        Context context;
        List<PayInfo> payInfos=new ArrayList<>();

        public TransactionAdapter(Context context) {
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TransactionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
            // The guard keeps a null or empty list from reaching get(position), matching
            // getItemCount, which returns 0 in those cases.
            if (payInfos != null&&payInfos.size()>0) {
                PayInfo payInfo = payInfos.get(position);
                viewHolder.payStyleText.setText(payInfo.getPay_style());
                viewHolder.amountText.setText(payInfo.getAmount());
                viewHolder.numberText.setText(payInfo.getNumber());
            }

        }

        @Override
        public int getItemCount() {
            if(payInfos!= null&&payInfos.size()>0) {
                return payInfos.size();
            }else{
                return 0;
            }
        }


        /**
         * Looks up the four row views once per inflated row so that binding only sets text.
         */
        final class TransactionViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout itemLayout;
            TextView payStyleText;
            TextView amountText;
            TextView numberText;

            public TransactionViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rv_item);
                payStyleText = (TextView) itemView.findViewById(R.id.tv_pay_style);
                amountText = (TextView) itemView.findViewById(R.id.tv_amount);
                numberText = (TextView) itemView.findViewById(R.id.tv_number);
            }
        }
    }
}
