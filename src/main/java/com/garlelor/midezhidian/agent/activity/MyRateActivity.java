/*
 * Shows the signed-in agent's own rates for five payment channels in read-only fields. onCreate
 * disables every field. If a token is stored, it then asks getOwnRate for the user id kept in
 * preferences and fills the fields from the answer. A refused answer shows the server's message,
 * while a missing body or a network failure shows a fixed error string. The only action is the
 * back button, which closes the screen.
 */
package com.garlelor.midezhidian.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseOwnRate;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的费率
 */
public class MyRateActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.et_wx_rate)
    EditText et_wx_rate;
    @BindView(R.id.et_zfb_rate)
    EditText et_zfb_rate;
    @BindView(R.id.et_ysf_rate)
    EditText et_ysf_rate;
    @BindView(R.id.et_ysf1_rate)
    EditText et_ysf1_rate;
    @BindView(R.id.et_ysf2_rate)
    EditText et_ysf2_rate;

    /**
     * Last rate data received; set only on a success answer.
     */
    ResponseOwnRate rate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        setTransparent();
        //设置状态栏文字颜色及图标为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_rate);
        toolbar_title.setText("我的费率");
        // The fields only display values, so input is turned off before any data arrives.
        et_zfb_rate.setEnabled(false);
        et_ysf_rate.setEnabled(false);
        et_ysf1_rate.setEnabled(false);
        et_ysf2_rate.setEnabled(false);
        et_wx_rate.setEnabled(false);

        // The request is sent only when the token lookup is non-null. The stored user id,
        // defaulting to "0", picks whose rates are fetched.
        String token = SpUtils.getString("token_header", "0");
        if (token != null) {
            String userid = SpUtils.getString("user_id","0");

            RetrofitClient.getApiService()
                    .getOwnRate(userid,"1")
                    .enqueue(new Callback<BaseResponse<ResponseOwnRate>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<ResponseOwnRate>> call, Response<BaseResponse<ResponseOwnRate>> response) {
                            try {
                                if (response != null && response.body() != null) {
                                    BaseResponse<ResponseOwnRate> baseResponse = response.body();
                                    if ("success".equals(baseResponse.getCode())) {
                                        // If a success answer carries null data, or the fifth rate
                                        // is null when isEmpty is read, an exception is thrown.
                                        // The catch below prints it, and the fields not yet set
                                        // stay unfilled.
                                        rate = baseResponse.getData();
                                        et_zfb_rate.setText(rate.getAli_rate());
                                        et_ysf_rate.setText(rate.getYsf_rate());
                                        et_ysf1_rate.setText(rate.getYsf1_rate());
                                        // An empty fifth rate is shown as "0.00" rather than a
                                        // blank field.
                                        et_ysf2_rate.setText(rate.getYsf2_rate().isEmpty() ? "0.00" : rate.getYsf2_rate());
                                        et_wx_rate.setText(rate.getWx_rate());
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
                        public void onFailure(Call<BaseResponse<ResponseOwnRate>> call, Throwable t) {
                            // A failure only shows a message; the fields stay empty and disabled.
                            ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
        }
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View v) {
        // Runs before the switch, so the keyboard is asked to hide on any bound click.
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
