/*
 * Shows a merchant's details fetched from the server by the id and phone passed in the launching
 * Intent, and lets the user edit the email, customer-service phone and store address before
 * saving. onCreate binds the views and starts the info request and a separate tip request. The
 * info response fills the views and seeds the address fields and groupId, which both the save
 * handler and the address picker then read. The picker returns through onActivityResult, which
 * overwrites those same fields, so a save after picking sends the new address. Saving checks the
 * email, the service phone and all four address parts in that order, and finishes the activity on
 * a "success" code.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.address.SelectAddressActivity;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantInfo;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMerchantInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.tv_merchant_id)
    TextView tv_merchant_id;
    @BindView(R.id.tv_merchant_industry)
    TextView tv_merchant_industry;
    @BindView(R.id.tv_merchant_referrer)
    TextView tv_merchant_referrer;
    @BindView(R.id.tv_merchant_phone)
    TextView tv_merchant_phone;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_merchant_short_name)
    TextView tv_merchant_short_name;
    @BindView(R.id.tv_merchant_type)
    TextView tv_merchant_type;
    @BindView(R.id.tv_merchant_group_name)
    TextView tv_merchant_group_name;
    @BindView(R.id.tv_merchant_address)
    TextView tv_merchant_address;
    @BindView(R.id.et_merchant_email)
    EditText et_merchant_email;
    @BindView(R.id.et_merchant_kefu_phone)
    EditText et_merchant_kefu_phone;

    @BindView(R.id.rv_address)
    RelativeLayout rv_address;
    @BindView(R.id.rv_agency_business)
    RelativeLayout rv_agency_business;

    /**
     * These start as "" but are replaced by the Intent extras in onCreate, so they hold whatever
     * the caller passed, or null if an extra is absent.
     */
    private String merchantId = "";
    private String merchantPhone = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // This flag asks for dark status-bar icons so they stay readable on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_merchant_info);
        // Must follow setContentView so the views exist; it runs the generated binding that fills
        // the @BindView fields and routes clicks to onClick.
        ButterKnife.bind(this);

        // Both extras go unchanged into the info request; merchantId is also sent by save and
        // forwarded to the agency screen.
        merchantId = getIntent().getStringExtra("mid");
        merchantPhone = getIntent().getStringExtra("merchant_phone");

        toolbar_title.setText("商户信息");
        //初始化
        RetrofitClient.getApiService().getMerchantInfo(merchantId, merchantPhone).enqueue(new Callback<BaseResponse<ResponseMerchantInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<ResponseMerchantInfo>> call, Response<BaseResponse<ResponseMerchantInfo>> response) {
                try{
                    if(response != null && response.body() != null){
                        BaseResponse<ResponseMerchantInfo> responseMerchantInfo = response.body();
                        // Only a code exactly equal to "success" counts; any other code shows the
                        // server's message and leaves the views at their layout defaults.
                        if("success".equals(responseMerchantInfo.getCode())){
                            ResponseMerchantInfo data = responseMerchantInfo.getData();
                            tv_merchant_name.setText(data.getMerchant_name());
                            tv_merchant_id.setText(data.getMch_id());
                            tv_merchant_short_name.setText(data.getMerchant_jiancheng());
                            tv_merchant_referrer.setText(data.getReferrer());
                            tv_merchant_industry.setText(data.getIndustry());
                            tv_merchant_phone.setText(data.getMerchant_phone());
                            tv_merchant_type.setText(data.getMerchant_type());
                            tv_merchant_group_name.setText(data.getGroup_name());
                            // The address is shown as the four parts joined with no separator,
                            // e.g. "A", "B", "C", "D" gives "ABCD".
                            tv_merchant_address.setText(data.getProvince() + data.getCity() + data.getCounty() + data.getAddress());
                            et_merchant_email.setText(data.getE_mail());
                            et_merchant_kefu_phone.setText(data.getKefu_phone());

                            // Copies the loaded address parts and group id into the shared fields,
                            // so the save request and the picker Intent start from server values
                            // rather than the initial "".
                            county = data.getCounty();
                            province = data.getProvince();
                            city = data.getCity();
                            address = data.getAddress();
                            groupId = data.getGroup_id();
                        }else{
                            ToastUtil.show2(response.body().getMsg());
                        }
                    }else{
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ResponseMerchantInfo>> call, Throwable t) {
                // Reached when the call itself fails, for example with no connection, as opposed
                // to a reply with no body, which shows the other string above.
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });

        // Starts right after the info request without waiting for it, so the two responses may
        // arrive in either order.
        loadVipTip();

    }

    /**
     * One handler serves the four ids; the binding class delivers each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_save, R.id.rv_address, R.id.rv_agency_business})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_back:
                //关闭
                finish();
                break;
            case R.id.tv_save:
                //保存 基础信息还不能修改
                if(et_merchant_email.getText() != null && !et_merchant_email.getText().toString().isEmpty()){
                    if(et_merchant_kefu_phone.getText() != null && !et_merchant_kefu_phone.getText().toString().isEmpty()){
                        // These are still "" when the load has not finished or has failed, and null
                        // when the loaded info has none. Saving then asks for the address instead
                        // of sending blanks.
                        if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(county) && !TextUtils.isEmpty(address)){
                            // groupId is sent as loaded and cannot be edited here; the email and
                            // phone are read from the fields at the moment of the click.
                            RetrofitClient.getApiService().saveMerchantInfo(merchantId, groupId, province, city, county, address, et_merchant_email.getText().toString(), et_merchant_kefu_phone.getText().toString()).enqueue(new Callback<BaseResponse<ResponseMerchantInfo>>() {
                                @Override
                                public void onResponse(Call<BaseResponse<ResponseMerchantInfo>> call, Response<BaseResponse<ResponseMerchantInfo>> response) {
                                    try{
                                        if(response != null && response.body() != null){
                                            if("success".equals(response.body().getCode())){
                                                ToastUtil.show2("保存成功！");
                                                // The screen closes only on success; on any other
                                                // outcome the user stays with the edits in place.
                                                finish();
                                            }else{
                                                ToastUtil.show2(response.body().getMsg());
                                            }
                                        }else{
                                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse<ResponseMerchantInfo>> call, Throwable t) {
                                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                                }
                            });
                        }else{
                            ToastUtil.show2("请完善店铺地址");
                        }
                    }else{
                        ToastUtil.show2("请填写客服电话");
                    }
                }else{
                    ToastUtil.show2("请填写电子邮箱");
                }
                break;
            case R.id.rv_address:
                //店铺地址
                final Intent intent = new Intent(MyMerchantInfoActivity.this, SelectAddressActivity.class);
                intent.putExtra("county", county);
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("address", address);
                // 9527 is the request code that onActivityResult checks, so the two must change
                // together.
                startActivityForResult(intent, 9527);
                break;
            case R.id.rv_agency_business:
                //代理业务
                Intent agencyIntent = new Intent(MyMerchantInfoActivity.this, SetFunctionActivity.class);
                // Only the merchant id is forwarded to the agency screen.
                agencyIntent.putExtra("mid", merchantId);
                startActivity(agencyIntent);
                break;
        }
    }

    /**
     * These fields are shared by the info callback, the save handler, the picker launcher and
     * onActivityResult; they start as "" so the save check rejects them until a load or a pick
     * fills them.
     */
    String county = "", province = "", city = "", address = "", groupId = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 200 must match; any other result leaves the
        // previous address untouched.
        if(requestCode == 9527 && resultCode == 200){
            //选择地址成功
             province = data.getStringExtra("province");
             city = data.getStringExtra("city");
             county = data.getStringExtra("county");
             address = data.getStringExtra("address");
            // Uses the same concatenation as the load callback, so the display matches the values
            // a save will send.
            tv_merchant_address.setText(province + city + county + address);
        }
    }

    /**
     * Sends "1" and ignores any payload; only a non-success code or a failure produces a toast,
     * while success has no visible effect.
     */
    private void loadVipTip(){
        RetrofitClient.getApiService().getVipTip("1").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try{
                    if(response != null && response.body() != null){
                        if(!"success".equals(response.body().getCode())) {
                            ToastUtil.show2(response.body().getMsg());
                        }
                    }else{
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });
    }
}
