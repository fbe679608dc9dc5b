/*
 * Shows a monthly trade report: two totals, two lists of per-payment-type rows and two web views
 * that load chart pages from server-supplied URLs. Views are bound on creation and released in
 * onDestroyView. onActivityCreated sets up the lists and web views, then initDateView fills the
 * current year and month, requests data and builds the six month choices the picker offers.
 * Picking a month stores its 1-based position in selectedPeriod and calls loadTradeData again.
 * That method sends selectedPeriod to the API and, on a "success" code, swaps the contents of the
 * two shared lists before handing them to their adapters.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseExcel;
import com.garlelor.midezhidian.agent.retrofit.model.TradeData;
import com.garlelor.midezhidian.agent.view.ImageWebView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报表
 */
public class DataReportOneFragment extends BaseFragment {

    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.rv_date_select)
    RelativeLayout rv_date_select;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.recycler_view_trade_amount_excel)
    RecyclerView recycler_view_trade_amount_excel;
    @BindView(R.id.wv_trade_amount_excel)
    ImageWebView wv_trade_amount_excel;
    @BindView(R.id.recycler_view_trade_num_excel)
    RecyclerView recycler_view_trade_num_excel;
    @BindView(R.id.wv_trade_num_excel)
    ImageWebView wv_trade_num_excel;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    /**
     * Filled by initDateView as the year followed by a two-digit month, for example year plus "03"
     * for March.
     */
    private String selectedDate = "";
    private String unusedDate = "";

    /**
     * 选中的月份序号，从1开始
     */
    String selectedPeriod = "1";

    /**
     * 月份选择器集合
     */
    List<String> monthOptions = new ArrayList<>();

    /**
     * These two lists are handed by reference to the adapters, so clearing and refilling them
     * changes what the adapters hold until setData notifies them.
     */
    private List<TradeData> tradeNumbers = new ArrayList<>();
    private List<TradeData> tradeAmounts = new ArrayList<>();

    private TradeDataAdapter tradeNumAdapter;
    private TradeDataAdapter tradeAmountAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_data_report_1, container, false);
        // Binding has to happen before onActivityCreated, which uses every bound view.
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

        // 初始化交易金额样式的数据列表
        LinearLayoutManager amountLayoutManager = new LinearLayoutManager(getContext());
        // 初始化交易笔数样式的数据列表
        LinearLayoutManager numLayoutManager = new LinearLayoutManager(getContext());
        // Each list gets its own layout manager, because a layout manager can serve only one
        // RecyclerView.
        recycler_view_trade_amount_excel.setLayoutManager(amountLayoutManager);
        recycler_view_trade_num_excel.setLayoutManager(numLayoutManager);
        //禁止嵌套滚动
        recycler_view_trade_amount_excel.setNestedScrollingEnabled(false);
        recycler_view_trade_amount_excel.setHasFixedSize(true);

        // Both adapters start empty; they get rows only when loadTradeData succeeds.
        tradeAmountAdapter = new TradeDataAdapter(getContext());
        tradeNumAdapter = new TradeDataAdapter(getContext());
        recycler_view_trade_amount_excel.setAdapter(tradeAmountAdapter);
        recycler_view_trade_num_excel.setAdapter(tradeNumAdapter);

        // 交易金额图表
        WebSettings settings = wv_trade_amount_excel.getSettings();
        //设置后能执行js脚本
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        // Cached page resources are used even when stale, and the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 缓存模式
        // Applied to both web views so chart pages can load mixed http and https content on newer
        // platforms.
        configureWebSettings(settings);
        settings.setUserAgentString(settings.getUserAgentString() + "; appVersion/5.7.0");

        // The client is identical for both web views: shouldOverrideUrlLoading loads every link in
        // the same view and returns true, so navigation stays in the app instead of opening a
        // browser.
        wv_trade_amount_excel.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // 交易笔数图表
        WebSettings settings2 = wv_trade_num_excel.getSettings();
        //设置后能执行js脚本
        settings2.setJavaScriptEnabled(true);
        settings2.setDefaultTextEncodingName("UTF-8");
        settings2.setDomStorageEnabled(true);
        settings2.setAllowContentAccess(true);
        settings2.setAllowFileAccess(true);
        settings2.setSavePassword(false);
        settings2.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 缓存模式
        configureWebSettings(settings2);
        settings2.setUserAgentString(settings2.getUserAgentString() + "; appVersion/5.7.0");
        wv_trade_num_excel.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Must run after the adapters exist, because it triggers loadTradeData, whose callback
        // calls setData on them.
        initDateView();
    }

    /**
     * 设置默认时间
     * 初始化交易金额、交易笔数样式数据列表
     */
    private void initDateView() {
        // 当前年月
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        int curMonth = calendar.get(Calendar.MONTH) + 1;

        // Months below 10 get a leading zero: March shows "03月" and gives a selectedDate ending in
        // "03", while November gives "11".
        if (curMonth < 10) {
            tv_month.setText("0" + curMonth + "月");
            selectedDate = calendar.get(Calendar.YEAR) + "0" + curMonth;
        } else {
            tv_month.setText(curMonth + "月");
            selectedDate = calendar.get(Calendar.YEAR) + "" + curMonth;
        }

        tv_year.setText(curYear + "年");

        loadTradeData();

        // 构造6组年月数据
        monthOptions.clear();
        // The options run backwards from the current month, crossing into the previous year when
        // needed: with curMonth 3 they are 3, 2, 1 of this year and then 12, 11, 10 of the
        // previous year. Option index i therefore matches period i + 1.
        for (int i = 0; i < 6; i++) {
            if (curMonth <= i) {
                monthOptions.add((curYear - 1) + "年" + (curMonth + (12 - i)) + "月");
            } else {
                monthOptions.add(curYear + "年" + (curMonth - i) + "月");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a loadTradeData callback that arrives after this point finds
        // those fields set to null.
        unbinder.unbind();
    }

    private static void configureWebSettings(WebSettings settings) {
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @OnClick(R.id.rv_date_select)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_date_select:
                // 月份选择器
                OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The first option is the current month, so index 0 becomes period "1" and
                        // index 5 becomes "6", matching how monthOptions was built.
                        selectedPeriod = (options1 + 1) + "";
                        // An entry such as "Y年3月" splits into "Y" and "3月", so the year text is
                        // rebuilt with its suffix while the month part already has one.
                        String[] selectedMonth = monthOptions.get(options1).split("年");
                        tv_year.setText(selectedMonth[0] + "年");
                        tv_month.setText(selectedMonth[1]);
                        loadTradeData();
                    }
                });

                builder.setTitleText("选择月份");
                builder.setDividerColor(Color.BLACK);

                builder.setTextColorCenter(Color.BLACK);
                builder.setContentTextSize(20);
                OptionsPickerView pvOptions = builder.build();
                pvOptions.setPicker(monthOptions, null, null);
                pvOptions.show();
                break;
        }
    }

    /**
     * 加载交易数据
     */
    void loadTradeData() {
        // The call is asynchronous; the callbacks run later, after the caller has returned, and
        // each month pick starts a new request.
        RetrofitClient.getApiService().getTradeExcel(selectedPeriod).enqueue(new Callback<BaseResponse<ResponseExcel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ResponseExcel>> call, Response<BaseResponse<ResponseExcel>> response) {
                try {
                    if (response != null && response.body() != null) {
                        BaseResponse<ResponseExcel> baseResponse = response.body();
                        // Only the code string "success" updates the screen; any other code shows
                        // the server's message.
                        if ("success".equals(baseResponse.getCode())) {
                            ResponseExcel resultExcel = baseResponse.getData();
                            tv_total_amount.setText(resultExcel.getTotal_price());
                            tv_total_num.setText(resultExcel.getTotal_num());

                            // Each chart URL from the response is loaded into its web view, whose
                            // client set up earlier keeps any later navigation inside that view.
                            wv_trade_amount_excel.loadUrl(resultExcel.getTrade_amount_excel());
                            wv_trade_num_excel.loadUrl(resultExcel.getTrade_number_excel());

                            // The lists are cleared before refilling so a reload replaces rows
                            // instead of appending to them.
                            tradeNumbers.clear();
                            tradeAmounts.clear();
                            tradeAmounts.addAll(resultExcel.getTrade_amount());
                            tradeNumbers.addAll(resultExcel.getTrade_number());
                            tradeAmountAdapter.setData(tradeAmounts);
                            tradeNumAdapter.setData(tradeNumbers);
                        } else {
                            ToastUtil.show2(response.body().getMsg());
                        }
                    } else {
                        // A missing body leads to a generic request-failed toast.
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                    }
                } catch (Exception e) {
                    // Any exception while updating views, such as from a null field in the
                    // response, is printed; the rest of the update for that response is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ResponseExcel>> call, Throwable t) {
                // The user may have left the screen: a detached fragment has no resources.
                if (!isAdded()) {
                    return;
                }
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });
    }

    /**
     * 交易数据适配器
     */
    static final class TradeDataAdapter extends RecyclerView.Adapter {

        /**
         * Holds the list passed to setData, which is the fragment's own list rather than a copy.
         */
        private List<TradeData> items = new ArrayList<>();

        Context context;

        public TradeDataAdapter(Context ctx) {
            context = ctx;
        }

        /**
         * Swaps the backing list and redraws every row.
         */
        public void setData(List<TradeData> data) {
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(

                ViewGroup parent, int viewType) {
            return new TradeDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_trade_data, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TradeDataViewHolder viewHolder = (TradeDataViewHolder) holder;
            // A null or empty list binds nothing; getItemCount returns 0 in that case anyway.
            if (items == null || items.size() <= 0)
                return;
            TradeData item = items.get(position);
            viewHolder.nameView.setText(item.getName());
            viewHolder.valueView.setText(item.getValue());
            viewHolder.percentageView.setText(item.getPercentage());
            // Maps the numeric payment type to an icon; any type other than 1, 2, 5, 8, 9 or 10
            // leaves the image view as it is.
            switch (item.getType()) {
                case 1:
                    viewHolder.logoView.setImageResource(R.mipmap.ic_payment_we_chat);
                    break;
                case 2:
                    viewHolder.logoView.setImageResource(R.mipmap.ic_payment_ali_pay);
                    break;
                case 5:
                    viewHolder.logoView.setImageResource(R.mipmap.ic_payment_cash);
                    break;
                case 8:
                    viewHolder.logoView.setImageResource(R.mipmap.ic_payment_card_pay);
                    break;
                case 9:
                    viewHolder.logoView.setImageResource(R.mipmap.ic_payment_cloud_pay);
                    break;
                case 10:
                    viewHolder.logoView.setImageResource(R.mipmap.ic_payment_nfc);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Null and empty lists both give 0 rows.
            if (items != null && items.size() > 0) {
                return items.size();
            }
            return 0;
        }

        final class TradeDataViewHolder extends RecyclerView.ViewHolder {

            ImageView logoView;
            TextView nameView;
            TextView valueView;
            TextView percentageView;

            public TradeDataViewHolder(View itemView) {
                super(itemView);
                // Looks up the four row views once per holder so binding does not search the
                // layout again.
                logoView = itemView.findViewById(R.id.img_logo);
                nameView = itemView.findViewById(R.id.tv_name);
                valueView = itemView.findViewById(R.id.tv_value);
                percentageView = itemView.findViewById(R.id.tv_percentage);
            }
        }
    }

}
