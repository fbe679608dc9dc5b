/*
 * Drives the user's own page: it fills the name and phone from stored preferences, asks the server
 * for the host application audit status and shows it as text, and routes row clicks to other
 * screens. Clicks reach onClick through MineFragment_ViewBinding, which ButterKnife.bind creates
 * in onCreateView and onDestroyView releases. The feedback row queries the server first and opens
 * either the feedback list or the new-feedback screen, depending on whether the list is empty. The
 * settings screen is started for a result, and onActivityResult sends the user back to login when
 * it returns 200.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.activity.AboutActivity;
import com.garlelor.midezhidian.agent.activity.FeedbackActivity;
import com.garlelor.midezhidian.agent.activity.FeedbackListActivity;
import com.garlelor.midezhidian.agent.activity.HelpListActivity;
import com.garlelor.midezhidian.agent.activity.HostApplyActivity;
import com.garlelor.midezhidian.agent.activity.LoginActivity;
import com.garlelor.midezhidian.agent.activity.MyRateActivity;
import com.garlelor.midezhidian.agent.activity.SettingActivity;
import com.garlelor.midezhidian.agent.activity.WaitingActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseFeedback;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseHostApply;
import com.garlelor.midezhidian.agent.util.DoubleClickFilter;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * rv_become_host is both a bound field and one of the click sources routed to onClick.
     */
    @BindView(R.id.riv_user_header_small)
    RoundedImageView riv_user_header_small;
    @BindView(R.id.tv_user_name_small)
    TextView tv_user_name_small;
    @BindView(R.id.tv_user_desc_small)
    TextView tv_user_desc_small;
    @BindView(R.id.tv_host_apply_status)
    TextView tv_host_apply_status;
    @BindView(R.id.rv_become_host)
    RelativeLayout rv_become_host;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows "0" when no user name has been stored.
        tv_user_name_small.setText(SpUtils.getString("user_name", "0"));
        // Puts a fixed label in front of the stored phone; "0" shows when no phone is stored.
        tv_user_desc_small.setText("账号：" + SpUtils.getString("user_phone", "0"));
        // Both onResponse and onFailure dismiss this dialog as their first step, so it is closed
        // whichever callback Retrofit delivers.
        LoadingDialog.show(getBaseActivity(), "加载中…");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can update views directly.
        RetrofitClient.getApiService().queryHostApplyStatus("1").enqueue(new Callback<BaseResponse<ResponseHostApply>>() {
            @Override
            public void onResponse(Call<BaseResponse<ResponseHostApply>> call, Response<BaseResponse<ResponseHostApply>> response) {
                LoadingDialog.dismiss();
                try {
                    // Retrofit gives a null body for non-2xx HTTP responses, and that case ends in
                    // the network_request_fail toast.
                    if (response != null && response.body() != null) {
                        BaseResponse<ResponseHostApply> data = response.body();
                        // Only the code "success" updates the status label; any other code shows
                        // the server's message instead.
                        if ("success".equals(data.getCode())) {
                            // Maps the string audit status to a label, for example "3" shows the
                            // pending text. A value outside "1" to "4" leaves the label unchanged.
                            // A null data object or a null status throws, and the catch below only
                            // prints it.
                            switch (data.getData().getAudit_status()) {
                                case "1":
                                    tv_host_apply_status.setText("审核通过");
                                    break;
                                case "2":
                                    tv_host_apply_status.setText("审核驳回");
                                    break;
                                case "3":
                                    tv_host_apply_status.setText("待审核");
                                    break;
                                case "4":
                                    tv_host_apply_status.setText("未申请");
                                    break;
                            }
                        } else {
                            ToastUtil.show2(data.getMsg());
                        }
                    } else {
                        ToastUtil.showResId(R.string.network_request_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ResponseHostApply>> call, Throwable t) {
                LoadingDialog.dismiss();
                // Reached on transport failures such as no connection, as opposed to a server
                // reply that carries an error.
                ToastUtil.showResId(R.string.abnormal_network_access);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A single handler for nine view ids; the binding class attaches a listener to each one that
     * forwards here.
     */
    @OnClick({R.id.rv_become_host, R.id.tv_cash, R.id.lv_commission_today, R.id.rv_employee_manage, R.id.rv_my_rate, R.id.rv_help, R.id.rv_setting, R.id.rv_feedback, R.id.rv_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_become_host:
                // Each case first asks DoubleClickFilter about this view id and returns without
                // acting when it reports a repeat click.
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                Intent hostApply = new Intent(getBaseActivity(), HostApplyActivity.class);
                startActivity(hostApply);
                break;
            case R.id.tv_cash:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                // tv_cash and rv_employee_manage both open WaitingActivity.
                Intent intent = new Intent(getBaseActivity(), WaitingActivity.class);
                startActivity(intent);
                break;
            case R.id.lv_commission_today:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                break;
            case R.id.rv_employee_manage:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                Intent employeeManage = new Intent(getBaseActivity(), WaitingActivity.class);
                startActivity(employeeManage);
                break;
            case R.id.rv_my_rate:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                Intent myRate = new Intent(getBaseActivity(), MyRateActivity.class);
                startActivity(myRate);
                break;
            case R.id.rv_help:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                Intent helpList = new Intent(getBaseActivity(), HelpListActivity.class);
                startActivity(helpList);
                break;
            case R.id.rv_setting:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                Intent setting = new Intent(getBaseActivity(), SettingActivity.class);
                // Request code 9527 must match the check in onActivityResult, so changing one
                // means changing the other.
                startActivityForResult(setting, 9527);
                break;
            case R.id.rv_feedback:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                // Navigation waits for the server reply, and the dialog covers that wait until
                // either callback dismisses it.
                LoadingDialog.show(getBaseActivity(), "加载中…");
                RetrofitClient.getApiService().getFeedbackList("1").enqueue(new Callback<BaseResponse<List<ResponseFeedback>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<ResponseFeedback>>> call, Response<BaseResponse<List<ResponseFeedback>>> response) {
                        LoadingDialog.dismiss();
                        try {
                            if (response != null && response.body() != null) {
                                BaseResponse<List<ResponseFeedback>> data = response.body();
                                if ("success".equals(data.getCode())) {
                                    // A non-empty list opens FeedbackListActivity and an empty one
                                    // opens FeedbackActivity. A null list throws, and the catch
                                    // below swallows it, so nothing opens.
                                    if (data.getData().size() > 0) {
                                        Intent intent = new Intent(getBaseActivity(), FeedbackListActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent feedback = new Intent(getBaseActivity(), FeedbackActivity.class);
                                        startActivity(feedback);
                                    }
                                } else {
                                    ToastUtil.show2(data.getMsg());
                                }
                            } else {
                                ToastUtil.showResId(R.string.network_request_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<ResponseFeedback>>> call, Throwable t) {
                        LoadingDialog.dismiss();
                        ToastUtil.showResId(R.string.abnormal_network_access);
                    }
                });

                break;
            case R.id.rv_about:
                if (DoubleClickFilter.isRepeatClick(view.getId())) return;
                Intent about = new Intent(getBaseActivity(), AboutActivity.class);
                startActivity(about);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // settings screen finished with 200: back to the login screen
        if (requestCode == 9527 && resultCode == 200) {
            // Finishing the host activity after starting login takes it off the back stack, so
            // Back does not return to this page.
            Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
            startActivity(intent);
            getBaseActivity().finish();
        }
    }
}
