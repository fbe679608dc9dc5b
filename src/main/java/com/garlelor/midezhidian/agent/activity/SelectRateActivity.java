/*
 * Rate-settings screen that shows five per-channel rates passed in by the caller in editable
 * fields, lets the user change them and saves them. On creation it starts two independent
 * requests: one loads the user's own rates, which become the lower bound for each field, and one
 * loads the merchant's details. The save handler checks both results, since the own rates set the
 * limits and the merchant details supply the six rates this screen does not edit. On a successful
 * save the five edited values go back to the caller in a result intent, and the screen closes.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseOwnRate;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectRateActivity extends BaseActivity {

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

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    @BindView(R.id.tv_own_rate)
    TextView tv_own_rate;

    /**
     * Set only by a successful merchant-detail response; its pos, nfc and card rates are sent back
     * unchanged with every save.
     */
    MerchantInfoAdd merchantInfo;
    /**
     * Set only by a successful own-rate response; each of its rate strings is the minimum allowed
     * for the matching field.
     */
    ResponseOwnRate ownRate;

    /**
     * Merchant id taken from the launching intent; it becomes null if the caller did not supply
     * it, and it is used for both the detail load and the save.
     */
    String uid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // The light-status-bar flag draws dark status icons over the light screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_rate);
        toolbar_title.setText("费率设置");
        toolbar_right_text_b.setText("保存");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

        Intent intent = getIntent();

        uid = intent.getStringExtra("uid");

        // Each field is prefilled from an extra of the same name; a missing extra makes
        // getStringExtra return null, which leaves the field empty.
        et_zfb_rate.setText(intent.getStringExtra("zfb_rate"));
        et_ysf_rate.setText(intent.getStringExtra("ysf_rate"));
        et_ysf1_rate.setText(intent.getStringExtra("ysf1_rate"));
        et_ysf2_rate.setText(intent.getStringExtra("ysf2_rate"));
        et_wx_rate.setText(intent.getStringExtra("wx_rate"));

        if (SpUtils.getString("token_header", "0") != null) {

            LoadingDialog.show(this, "加载中…");

            // Loads the current user's own rates for the user id stored in preferences, or "0" if
            // none is stored.
            RetrofitClient.getApiService()
                    .getOwnRate(SpUtils.getString("user_id", "0"), "1")
                    .enqueue(new Callback<BaseResponse<ResponseOwnRate>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<ResponseOwnRate>> call, Response<BaseResponse<ResponseOwnRate>> response) {
                            LoadingDialog.dismiss();

                            try {
                                if (response != null && response.body() != null) {
                                    BaseResponse<ResponseOwnRate> data = response.body();
                                    // Only the code "success" counts as a result; any other code
                                    // shows the server's own message.
                                    if ("success".equals(data.getCode())) {

                                        ownRate = data.getData();

                                        // The two "above one thousand" lines show ysf2 as debit
                                        // and ysf as credit, which is the same pairing the range
                                        // messages in onClick use.
                                        tv_own_rate.setText("微信 " + ownRate.getWx_rate() + "%；支付宝 " + ownRate.getAli_rate() + "%；" +
                                                "云闪付一千元以上(借记) " + ownRate.getYsf2_rate() + "%；" +
                                                "云闪付一千元以上(贷记) " + ownRate.getYsf_rate() + "%；" +
                                                "云闪付一千元以下 " + ownRate.getYsf1_rate() + "%。");

                                    } else {
                                        ToastUtil.show2(response.body().getMsg());
                                    }
                                } else {
                                    ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                }
                            } catch (Exception e) {
                                // Any exception thrown while reading or showing the data, for
                                // example a null payload, is printed and dropped, so ownRate may
                                // stay null.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<ResponseOwnRate>> call, Throwable t) {
                            LoadingDialog.dismiss();

                            ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                        }
                    });
        }

        //获取商户详情
        LoadingDialog.show(this, "加载中…");

        // The merchant details are only stored, not shown; they are needed later to send the rates
        // this screen does not edit.
        RetrofitClient.getApiService()
                .getMerchantInfo(uid)
                .enqueue(new Callback<BaseResponse<MerchantInfoAdd>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<MerchantInfoAdd>> call, Response<BaseResponse<MerchantInfoAdd>> response) {
                        try {
                            if (response != null && response.body() != null) {
                                BaseResponse<MerchantInfoAdd> data = response.body();
                                if ("success".equals(data.getCode())) {

                                    merchantInfo = data.getData();

                                } else {
                                    ToastUtil.show2(response.body().getMsg());
                                }
                            } else {
                                LoadingDialog.dismiss();

                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<MerchantInfoAdd>> call, Throwable t) {
                        LoadingDialog.dismiss();

                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                    }
                });
    }

    /**
     * Both toolbar views lead here; the back view closes the screen without saving or setting a
     * result.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()) {

            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text_b:

                // Empty checks run in the order wx, zfb, ysf, ysf1, ysf2, and the first empty
                // field stops the save with the same generic message.
                if (TextUtils.isEmpty(et_wx_rate.getText())) {
                    ToastUtil.show2("请完善信息");
                    break;
                }

                if (TextUtils.isEmpty(et_zfb_rate.getText())) {
                    ToastUtil.show2("请完善信息");
                    break;
                }

                if (TextUtils.isEmpty(et_ysf_rate.getText())) {
                    ToastUtil.show2("请完善信息");
                    break;
                }

                if (TextUtils.isEmpty(et_ysf1_rate.getText())) {
                    ToastUtil.show2("请完善信息");
                    break;
                }

                if (TextUtils.isEmpty(et_ysf2_rate.getText())) {
                    ToastUtil.show2("请完善信息");
                    break;
                }

                // Both loads of onCreate must have answered: the checks read ownRate and the save
                // sends merchantInfo's rates.
                if (ownRate == null || merchantInfo == null) {
                    // Leaves without a message, so tapping save does nothing until both loads have
                    // succeeded.
                    break;
                }

                // A field can hold text that is no number (a lone "."); it counts as not filled in.
                try {
                    for (EditText rate : new EditText[]{et_wx_rate, et_zfb_rate, et_ysf2_rate, et_ysf_rate, et_ysf1_rate}) {
                        Float.parseFloat(rate.getText().toString());
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.show2("请完善信息");
                    break;
                }

                // Each rate must lie between the user's own rate and 1.00 inclusive. For example,
                // with an own rate of "0.38", an entry of 0.30 is too low and 1.20 is too high,
                // and both show the range "0.38%~ 1.00%". The entries 0.38 and 1.00 both pass
                // because the checks use strict less-than and greater-than.
                if (Float.parseFloat(et_wx_rate.getText().toString()) > 1.00f || Float.parseFloat(et_wx_rate.getText().toString()) < Float.parseFloat(ownRate.getWx_rate())) {
                    ToastUtil.show2("微信费率的范围应该为 " + ownRate.getWx_rate() + "%~ 1.00%");
                    break;
                }

                if (Float.parseFloat(et_zfb_rate.getText().toString()) > 1.00f || Float.parseFloat(et_zfb_rate.getText().toString()) < Float.parseFloat(ownRate.getAli_rate())) {
                    ToastUtil.show2("支付宝费率的范围应该为 " + ownRate.getAli_rate() + "%~ 1.00%");
                    break;
                }

                // The ysf2 field is checked before ysf, the same order used in the displayed
                // summary and in the save call.
                if (Float.parseFloat(et_ysf2_rate.getText().toString()) > 1.00f || Float.parseFloat(et_ysf2_rate.getText().toString()) < Float.parseFloat(ownRate.getYsf2_rate())) {
                    ToastUtil.show2("云闪付一千元以上（借记）费率的范围应该为 " + ownRate.getYsf2_rate() + "%~ 1.00%");
                    break;
                }

                if (Float.parseFloat(et_ysf_rate.getText().toString()) > 1.00f || Float.parseFloat(et_ysf_rate.getText().toString()) < Float.parseFloat(ownRate.getYsf_rate())) {
                    ToastUtil.show2("云闪付一千元以上（贷记）费率的范围应该为 " + ownRate.getYsf_rate() + "%~ 1.00%");
                    break;
                }

                if (Float.parseFloat(et_ysf1_rate.getText().toString()) > 1.00f || Float.parseFloat(et_ysf1_rate.getText().toString()) < Float.parseFloat(ownRate.getYsf1_rate())) {
                    ToastUtil.show2("云闪付一千元以下费率的范围应该为 " + ownRate.getYsf1_rate() + "%~ 1.00%");
                    break;
                }

                // Argument order is uid, then wx, zfb, ysf2, ysf and ysf1 from the fields, then
                // the merchant's stored pos1, pos, nfc, nfc1, card and card1 rates. Swapping any
                // two of these would send a rate under the wrong name. No loading dialog is shown
                // while this request runs.
                RetrofitClient.getApiService().saveRate(
                        uid,
                        et_wx_rate.getText().toString(),
                        et_zfb_rate.getText().toString(),
                        et_ysf2_rate.getText().toString(),
                        et_ysf_rate.getText().toString(), et_ysf1_rate.getText().toString(),
                        merchantInfo.getPos1_rate(), merchantInfo.getPos_rate(),
                        merchantInfo.getNfc_rate(), merchantInfo.getNfc1_rate(),
                        merchantInfo.getCard_rate(), merchantInfo.getCard1_rate()
                ).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        try {
                            if (response != null && response.body() != null) {
                                if ("success".equals(response.body().getCode())) {
                                    ToastUtil.show2("保存成功！");

                                    // The result reuses the extra names that onCreate read, so the
                                    // caller can read the saved values with the same keys it used
                                    // to pass them in.
                                    Intent intent = new Intent();
                                    intent.putExtra("wx_rate", et_wx_rate.getText().toString());
                                    intent.putExtra("zfb_rate", et_zfb_rate.getText().toString());
                                    intent.putExtra("ysf_rate", et_ysf_rate.getText().toString());
                                    intent.putExtra("ysf1_rate", et_ysf1_rate.getText().toString());
                                    intent.putExtra("ysf2_rate", et_ysf2_rate.getText().toString());
                                    // The result code is the literal 200, not RESULT_OK, so the
                                    // caller must compare against 200.
                                    setResult(200, intent);

                                    finish();
                                } else {
                                    ToastUtil.show2(response.body().getMsg());
                                }
                            } else {
                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                            }
                        } catch (Exception e) {
                            // Errors while building the result are printed and swallowed, and the
                            // screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A transport failure keeps the screen open with its entries intact, so
                        // the user can tap save again.
                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                    }
                });

                break;
        }
    }
}
