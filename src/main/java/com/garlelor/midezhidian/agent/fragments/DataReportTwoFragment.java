/*
 * Shows two trend charts, trade amount and trade count, for a chosen period, each loaded as a web
 * page into its own WebView. onActivityCreated gives both WebViews the same settings and client,
 * then paints the tabs and requests the trend for the default period "1". Each tab click sets
 * timeType, repaints the tabs and captions through updateTimeTypeTabs, and calls loadTradeTrend.
 * loadTradeTrend sends timeType to the API and loads the two URLs it returns into the views. The
 * bound views exist only between the bind in onCreateView and the unbind in onDestroyView.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseTrend;
import com.garlelor.midezhidian.agent.view.ImageWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据报表 2
 */

public class DataReportTwoFragment extends BaseFragment {

    @BindView(R.id.tv_time_type_1)
    TextView tv_time_type_1;
    @BindView(R.id.tv_time_type_2)
    TextView tv_time_type_2;
    @BindView(R.id.tv_time_type_3)
    TextView tv_time_type_3;
    @BindView(R.id.tv_time_type_4)
    TextView tv_time_type_4;
    @BindView(R.id.tv_time_type_amount)
    TextView tv_time_type_amount;
    @BindView(R.id.tv_time_type_num)
    TextView tv_time_type_num;
    @BindView(R.id.wv_trade_amount_excel)
    ImageWebView wv_trade_amount_excel;
    @BindView(R.id.wv_trade_num_excel)
    ImageWebView wv_trade_num_excel;

    /**
     * Period code sent unchanged to getTrade and matched in updateTimeTypeTabs. Only "1" to "4"
     * change the tabs; any other value would still be sent but would leave the tabs as they were.
     */
    private String timeType = "1"; //1-最近7天；2-最近14天；3-最近30天；4-最近60天

    /**
     * Kept from onCreateView until onDestroyView; unbinding sets every bound view field back to
     * null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_data_report_2, container, false);
        // Fills the @BindView fields and wires the four tab clicks to onClick; before this, those
        // fields are null.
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

        //交易金额设置
        WebSettings webSettings = wv_trade_amount_excel.getSettings();
        // Settings for the amount chart; the count chart below gets the same list, so a change
        // here usually belongs there too.
        webSettings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage 功能
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);//是否保存密码
        // Uses a cached copy whenever one exists, even an expired one, and only goes to the
        // network when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Mixed-content mode only changes on API 21 and later; older devices keep their default.
        allowMixedContent(webSettings);
        // Appends to the existing user agent instead of replacing it, so the default string stays
        // and the page also sees the app version marker.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; appVersion/5.7.0");

        wv_trade_amount_excel.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default handling, which cancels a load that hits a certificate
                // error.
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
                // Loading the URL here and returning true keeps link navigation inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        //交易笔数设置
        WebSettings webSettings2 = wv_trade_num_excel.getSettings();
        webSettings2.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        //设置编码格式
        webSettings2.setDefaultTextEncodingName("UTF-8");
        webSettings2.setDomStorageEnabled(true);// 开启 DOM storage 功能
        webSettings2.setAllowContentAccess(true);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setSavePassword(false);//是否保存密码
        webSettings2.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        allowMixedContent(webSettings2);
        webSettings2.setUserAgentString(webSettings2.getUserAgentString() + "; appVersion/5.7.0");

        // The count chart's client behaves exactly like the amount chart's client above.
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

        // Tabs are painted first so the captions match the period at once; loadTradeTrend returns
        // before any response arrives.
        updateTimeTypeTabs();
        loadTradeTrend();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Each case sets the period, repaints, and reloads. Tapping the tab that is already selected
     * still sends a new request.
     */
    @OnClick({R.id.tv_time_type_1, R.id.tv_time_type_2, R.id.tv_time_type_3, R.id.tv_time_type_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time_type_1:
                timeType = "1"; //1-最近7天
                updateTimeTypeTabs();
                loadTradeTrend();
                break;
            case R.id.tv_time_type_2:
                timeType = "2"; //2-最近14天；
                updateTimeTypeTabs();
                loadTradeTrend();
                break;
            case R.id.tv_time_type_3:
                timeType = "3"; //3-最近30天
                updateTimeTypeTabs();
                loadTradeTrend();
                break;
            case R.id.tv_time_type_4:
                timeType = "4"; //4-最近60天
                updateTimeTypeTabs();
                loadTradeTrend();
                break;
        }

    }

    // 5.0以上开启混合模式加载
    private static void allowMixedContent(WebSettings webSettings) {
        // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * The selected tab gets white text on the button_red_25 background, and the other three get
     * text_a on white. The two captions name the day count. For example, timeType "3" makes tab 3
     * red and sets the captions to the 30-day amount and count trends.
     */
    private void updateTimeTypeTabs() {
        switch (timeType) {
            case "1":
                tv_time_type_1.setTextColor(getResources().getColor(R.color.white));
                tv_time_type_2.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_3.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_4.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_1.setBackgroundResource(R.drawable.button_red_25);
                tv_time_type_2.setBackgroundResource(R.color.white);
                tv_time_type_3.setBackgroundResource(R.color.white);
                tv_time_type_4.setBackgroundResource(R.color.white);
                tv_time_type_amount.setText("7日交易金额趋势");
                tv_time_type_num.setText("7日交易数量趋势");
                break;
            case "2":
                tv_time_type_1.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_2.setTextColor(getResources().getColor(R.color.white));
                tv_time_type_3.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_4.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_1.setBackgroundResource(R.color.white);
                tv_time_type_2.setBackgroundResource(R.drawable.button_red_25);
                tv_time_type_3.setBackgroundResource(R.color.white);
                tv_time_type_4.setBackgroundResource(R.color.white);
                tv_time_type_amount.setText("14日交易金额趋势");
                tv_time_type_num.setText("14日交易数量趋势");
                break;
            case "3":
                tv_time_type_1.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_2.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_3.setTextColor(getResources().getColor(R.color.white));
                tv_time_type_4.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_1.setBackgroundResource(R.color.white);
                tv_time_type_2.setBackgroundResource(R.color.white);
                tv_time_type_3.setBackgroundResource(R.drawable.button_red_25);
                tv_time_type_4.setBackgroundResource(R.color.white);
                tv_time_type_amount.setText("30日交易金额趋势");
                tv_time_type_num.setText("30日交易数量趋势");
                break;
            case "4":
                tv_time_type_1.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_2.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_3.setTextColor(getResources().getColor(R.color.text_a));
                tv_time_type_4.setTextColor(getResources().getColor(R.color.white));
                tv_time_type_1.setBackgroundResource(R.color.white);
                tv_time_type_2.setBackgroundResource(R.color.white);
                tv_time_type_3.setBackgroundResource(R.color.white);
                tv_time_type_4.setBackgroundResource(R.drawable.button_red_25);
                tv_time_type_amount.setText("60日交易金额趋势");
                tv_time_type_num.setText("60日交易数量趋势");
                break;
        }
    }

    private void loadTradeTrend() {
        // enqueue is asynchronous: the callback runs later, after the click handler has already
        // returned.
        RetrofitClient.getApiService().getTrade(timeType).enqueue(new Callback<BaseResponse<ResponseTrend>>() {

            @Override
            public void onResponse(Call<BaseResponse<ResponseTrend>> call, Response<BaseResponse<ResponseTrend>> response) {
                try {
                    // Retrofit gives a null body for non-2xx HTTP responses, so those also end up
                    // with the generic failure toast.
                    if (response == null || response.body() == null) {
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        return;
                    }

                    BaseResponse<ResponseTrend> baseResponse = response.body();
                    // Putting the constant first means a null code takes the else branch instead
                    // of throwing.
                    if ("success".equals(baseResponse.getCode())) {
                        ResponseTrend trend = baseResponse.getData();
                        // Both chart pages come from URLs chosen by the server; each WebView then
                        // fetches its own page.
                        wv_trade_amount_excel.loadUrl(trend.getAmount_trend());
                        wv_trade_num_excel.loadUrl(trend.getNumber_trend());
                    } else {
                        // A non-success code shows the server's own message.
                        ToastUtil.show2(response.body().getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is only printed, so the user sees
                    // nothing and the old charts stay.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ResponseTrend>> call, Throwable t) {
                // Network or parsing failures only show a toast; the previous charts stay loaded.
                // The user may have left the screen: a detached fragment has no resources.
                if (!isAdded()) {
                    return;
                }
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });
    }

}
