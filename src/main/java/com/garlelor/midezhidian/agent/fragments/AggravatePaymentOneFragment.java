/*
 * Shows one period's transaction summary: the title and label passed in as arguments, plus the
 * amount and count fetched from the server for that period's type code. newInstance stores the
 * three strings in the arguments Bundle, onCreate copies them to fields, and onActivityCreated
 * puts the text on screen and starts the request once views are bound. The asynchronous callback
 * dismisses the loading dialog and either fills the two figures or shows a message.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseHome;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AggravatePaymentOneFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_report_data_amount_today)
    TextView tv_report_data_amount_today;// 金额
    @BindView(R.id.tv_report_data_num_today)
    TextView tv_report_data_num_today;// 交易笔数
    @BindView(R.id.tv_time_type_title)
    TextView tv_time_type_title;// 标题（今日数据、昨日数据、本周数据、本月数据）
    @BindView(R.id.tv_time_type_label)
    TextView tv_time_type_label;// label（商户今日收入、昨日收入、本周收入、本月收入）

    private List<Fragment> tabFragments = new ArrayList<>();
    private String timeType = "";// 时间类型（1. 今天 2. 昨天 3. 本周 4. 本月）
    private String timeTypeLabel = "";
    private String timeTypeTitle = "";

    /**
     * Keys written here must match those read in onCreate; the parent passes codes 1 to 4 with a
     * matching title and label.
     */
    static AggravatePaymentOneFragment newInstance(String timeType, String time_type_title, String time_type_label) {
        AggravatePaymentOneFragment fragment = new AggravatePaymentOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time_type", timeType);
        bundle.putString("time_type_title", time_type_title);
        bundle.putString("time_type_label", time_type_label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are read from the arguments so they survive the system recreating the fragment; a
        // key absent from a present Bundle reads as null, replacing the empty defaults.
        Bundle arg = getArguments();
        if (arg != null) {
            timeType = arg.getString("time_type");
            timeTypeLabel = arg.getString("time_type_label");
            timeTypeTitle = arg.getString("time_type_title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_aggragate_payment_one, container, false);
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
        tv_time_type_label.setText(timeTypeLabel);
        tv_time_type_title.setText(timeTypeTitle);
        // The dialog is shown each time this runs and both callback paths dismiss it; with the
        // parent keeping all four pages alive, four requests start together.
        LoadingDialog.show(getActivity(), "加载中…");
        RetrofitClient.getApiService().getHomeData(timeType).enqueue(new Callback<BaseResponse<ResponseHome>>() {
            @Override
            public void onResponse(Call<BaseResponse<ResponseHome>> call, Response<BaseResponse<ResponseHome>> response) {
                LoadingDialog.dismiss();
                try {
                    // A null body, which Retrofit returns for a non-2xx HTTP status, is reported
                    // with the generic request-failure toast.
                    if (response == null || response.body() == null) {
                        ToastUtil.showResId(R.string.network_request_fail);
                        return;
                    }
                    BaseResponse<ResponseHome> baseResponse = response.body();
                    // Only the exact code "success" fills the figures, and a null code falls to
                    // the message branch because the literal is the receiver.
                    if ("success".equals(baseResponse.getCode())) {
                        ResponseHome data = baseResponse.getData();
                        tv_report_data_amount_today.setText(data.getTotal_price());// 金额
                        tv_report_data_num_today.setText(data.getTotal_num());// 笔数
                    } else {
                        ToastUtil.show2(baseResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ResponseHome>> call, Throwable t) {
                LoadingDialog.dismiss();
                ToastUtil.showResId(R.string.abnormal_network_access);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
