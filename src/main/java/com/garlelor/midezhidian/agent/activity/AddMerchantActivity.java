/*
 * Creates a merchant from a name and phone number entered by the user and names the stored user as
 * referrer. On submit, both fields must be non-empty, and the request is sent asynchronously. On
 * success it shows a toast and closes the screen. If the check box is ticked, it first opens
 * AddMerchantInfoOneActivity with the new merchant's uid. Server errors, missing bodies and
 * transport failures only show a toast and leave the screen open.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAddMerchantSimp;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMerchantActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_referrer)
    TextView tv_referrer;
    @BindView(R.id.et_merchant_name)
    EditText et_merchant_name;
    @BindView(R.id.et_merchant_phone)
    EditText et_merchant_phone;
    @BindView(R.id.check_box)
    CheckBox check_box;

    /**
     * Read from the action extra, and 0 when the extra is absent.
     */
    int actionType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_add_merchant);
        ButterKnife.bind(this);
        actionType = getIntent().getIntExtra("action", 0);
        toolbar_title.setText("新增商户");
        // Shows the referrer as phone followed by name in parentheses, each falling back to 0 when
        // not stored.
        tv_referrer.setText(SpUtils.getString("user_phone", "0") + "(" + SpUtils.getString("user_name", "0") + ")");
    }

    @OnClick({R.id.toolbar_back, R.id.tv_submit})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_submit:
                // Only emptiness is checked here; nothing validates the phone number's format
                // before sending.
                if (et_merchant_name.getText() == null || et_merchant_name.getText().toString().isEmpty()) {
                    ToastUtil.show2( "请填写店铺名称");
                    return;
                }
                if (et_merchant_phone.getText() == null || et_merchant_phone.getText().toString().isEmpty()) {
                    ToastUtil.show2( "请填写手机号");
                    return;
                }
                // The third argument is the stored user phone, or 0 if none, which is the same
                // value shown as referrer.
                Call<ResponseAddMerchantSimp> registerResponse = RetrofitClient.getApiService().addMerchant(et_merchant_name.getText().toString(),
                        et_merchant_phone.getText().toString(), SpUtils.getString("user_phone","0"));
                registerResponse.enqueue(new Callback<ResponseAddMerchantSimp>() {
                    @Override
                    public void onResponse(Call<ResponseAddMerchantSimp> call, Response<ResponseAddMerchantSimp> response) {
                        try {
                            if (response != null && response.body() != null) {
                                ResponseAddMerchantSimp responseBody = response.body();
                                if ("success".equals(responseBody.getCode())) {
                                    ToastUtil.show2( "添加成功！");
                                    // The check box is read when the response arrives, so a change
                                    // made while the request is in flight still counts.
                                    if(check_box.isChecked()) {
                                        Intent addMerchantOneIntent = new Intent(AddMerchantActivity.this, AddMerchantInfoOneActivity.class);
                                        addMerchantOneIntent.putExtra("mid", responseBody.getUid());
                                        startActivity(addMerchantOneIntent);
                                    }
                                    // finish runs after startActivity, so going back from the info
                                    // screen skips this one.
                                    finish();
                                } else {
                                    ToastUtil.show2( response.body().getMsg());
                                }
                            } else {
                                ToastUtil.show2( getResources().getString(R.string.network_request_fail));
                            }
                        } catch (Exception e) {
                            // An exception here is only printed; no toast is shown and the screen
                            // stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseAddMerchantSimp> call, Throwable t) {
                        ToastUtil.show2( getResources().getString(R.string.abnormal_network_access));
                    }
                });
                break;
        }
    }
}
