/*
 * Shows one pending agent application for review and lets the user pass, reject or delete it.
 * onCreate reads the agent id from the launching intent and fires two independent Retrofit
 * requests, one for the agent record and one for its status log. Their callbacks may arrive in
 * either order, and each fills only its own views. The loaded record is kept in agentInfo; the
 * pass and reject handlers set its status (and message) and hand it to submitAudit, which posts it
 * and closes the screen on success. onActivityResult can overwrite the cached image paths and the
 * shown address, and the rate and log rows open other screens with values taken from this state.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.AgentInfoAdd;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantLogs;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAgentActivity extends BaseActivity {

    /**
     * Toolbar views; the right-hand text is bound to the click handler, but its case does nothing,
     * so only the back button has behaviour.
     */
    @BindView(R.id.toolbar_back)TextView toolbar_back;
    @BindView(R.id.toolbar_title)TextView toolbar_title;
    @BindView(R.id.toolbar_right_text_b)TextView toolbar_right_text_b;

    /**
     * Text views filled once from the loaded agent record in the agent-info callback; none of them
     * is written back into agentInfo.
     */
    @BindView(R.id.tv_sub_name)TextView tv_sub_name;
    @BindView(R.id.tv_sub_type)TextView tv_sub_type;
    @BindView(R.id.tv_sub_utype)TextView tv_sub_utype;
    @BindView(R.id.tv_sub_uname)TextView tv_sub_uname;
    @BindView(R.id.tv_agent_id)TextView tv_agent_id;
    @BindView(R.id.tv_agent_jiancheng)TextView tv_agent_jiancheng;
    @BindView(R.id.tv_agent_name)TextView tv_agent_name;
    @BindView(R.id.tv_agent_phone)TextView tv_agent_phone;
    @BindView(R.id.tv_agent_type)TextView tv_agent_type;
    @BindView(R.id.tv_agent_mode)TextView tv_agent_mode;
    @BindView(R.id.tv_address)TextView tv_address;
    @BindView(R.id.tv_referrer)TextView tv_referrer;
    @BindView(R.id.tv_user_note)TextView tv_user_note;

    /**
     * Image views for the identity, business and agreement pictures; each is loaded by Glide only
     * when its path from the record is non-empty, so an empty path leaves the view with its layout
     * default.
     */
    @BindView(R.id.img_id_card)ImageView img_id_card;
    @BindView(R.id.img_bussiness_img)ImageView img_bussiness_img;
    @BindView(R.id.img_back_id_card)ImageView img_back_id_card;
    @BindView(R.id.img_hand_id_card)ImageView img_hand_id_card;
    @BindView(R.id.img_agreement_img1)ImageView img_agreement_img1;
    @BindView(R.id.img_agreement_img2)ImageView img_agreement_img2;
    @BindView(R.id.img_agreement_img3)ImageView img_agreement_img3;
    @BindView(R.id.img_agreement_img4)ImageView img_agreement_img4;
    @BindView(R.id.tv_rate)TextView tv_rate;
    @BindView(R.id.tv_logs)TextView tv_logs;

    /**
     * rv_logs is revealed only when the log request returns at least one entry; lv_check is shown
     * or hidden by the agent-info callback.
     */
    @BindView(R.id.rv_rate)RelativeLayout rv_rate;
    @BindView(R.id.rv_logs)RelativeLayout rv_logs;
    @BindView(R.id.lv_check)LinearLayout lv_check;

    @BindView(R.id.rv_agent_level)RelativeLayout rv_agent_level;
    @BindView(R.id.rv_agent_mode)RelativeLayout rv_agent_mode;
    @BindView(R.id.tv_add_img)TextView tv_add_img;



    /**
     * Set from the "id" intent extra and used as the key for the info, log and delete requests,
     * and passed on to the log screen.
     */
    private String agentId = "";
    AgentInfoAdd agentInfo;
    private List<String> imagePaths = new ArrayList<>();
    private int pageIndex = 1 ;
    private String remark = "";
    private String extraInfo = "";
    /**
     * Location parts are replaced only by a result with request code 9527 and result code 200;
     * until then they stay empty, and the loaded record's address is shown straight from agentInfo
     * instead.
     */
    private String county = "";
    private String province = "";
    private String city = "";
    private String address = "";
    /**
     * Relative image paths; the loaded record fills them and a 9528 result can replace them. A
     * fixed image host prefix is prepended to each when it is loaded into its view.
     */
    String idCardImg = "";
    String backIdCardImg = "";
    String handIdCardImg = "";
    String businessImg = "";

    String agreementImg1 = "";
    String agreementImg2 = "";
    String agreementImg3 = "";
    String agreementImg4 = "";

    /**
     * Both flags stay "1" until the record arrives, then take its values; the rate row forwards
     * them unchanged.
     */
    String isLiushui = "1";
    String isCardLiushui = "1";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // Asks for a light status bar, so the system draws dark status icons over the transparent
        // bar set on the line before.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_check_agent);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and would otherwise stay null.
        ButterKnife.bind(this);

        agentId = getIntent().getStringExtra("id");
        toolbar_title.setText("审核代理");

        // The info request is sent only when the stored token_header value is non-null; the log
        // request below checks the same value separately.
        if (SpUtils.getString("token_header", "0") != null) {
            Call<BaseResponse<AgentInfoAdd>> call = RetrofitClient.getApiService().getAgentInfo(agentId);
            call.enqueue(new Callback<BaseResponse<AgentInfoAdd>>() {
                @Override
                public void onResponse(Call<BaseResponse<AgentInfoAdd>> call, Response<BaseResponse<AgentInfoAdd>> response) {
                    try {
                        if (null != response && null!= response.body()){
                            BaseResponse<AgentInfoAdd> responseData = response.body();
                            // Only the literal code "success" counts; any other code shows the
                            // server's message and leaves the views unfilled.
                            if ("success".equals(responseData.getCode())) {
                                // agentInfo is assigned only here. The pass, reject and rate
                                // handlers all read it: the review panel shows only from here
                                // on, and the rate row does nothing until then.
                                agentInfo = responseData.getData();
                                // These views are disabled, so the name, short name, phone and
                                // note shown are the record's own values when the reviewer passes
                                // it.
                                tv_agent_jiancheng.setEnabled(false);

                                tv_agent_name.setEnabled(false);
                                tv_agent_phone.setEnabled(false);
                                tv_user_note.setEnabled(false);
                                // The rate row reads "已设置" (set) only when all five rate strings
                                // are non-empty; if any one is empty, the layout's own label
                                // stays.
                                if(!agentInfo.getYsf_rate().isEmpty() && !agentInfo.getYsf1_rate().isEmpty() && !agentInfo.getYsf2_rate().isEmpty()
                                        && !agentInfo.getWx_rate().isEmpty()  && !agentInfo.getAli_rate().isEmpty()){
                                    tv_rate.setText("已设置");
                                }
                                tv_sub_name.setText(agentInfo.getSub_name());
                                tv_sub_type.setText(agentInfo.getSub_type());
                                tv_sub_utype.setText(agentInfo.getSub_utype());
                                tv_sub_uname.setText(agentInfo.getSub_uname());
                                tv_agent_id.setText(agentInfo.getId());
                                tv_agent_jiancheng.setText(agentInfo.getAgent_jiancheng());
                                tv_agent_name.setText(agentInfo.getAgent_name());
                                tv_agent_phone.setText(agentInfo.getUser_phone());
                                tv_agent_type.setText(agentInfo.getAgent_type_name());
                                tv_agent_mode.setText(agentInfo.getLevel_agent_mode());
                                // The four address parts are joined with no separator, so province
                                // "A", city "B", county "C" and address "D" show as "ABCD".
                                tv_address.setText(agentInfo.getProvince()+agentInfo.getCity()+agentInfo.getCounty()+agentInfo.getAddress());
                                tv_referrer.setText(agentInfo.getReferrer());
                                tv_user_note.setText(agentInfo.getUser_note());
                                idCardImg = agentInfo.getId_card_img();
                                backIdCardImg = agentInfo.getBack_id_card_img();
                                handIdCardImg = agentInfo.getHand_id_card_img();
                                businessImg = agentInfo.getBussiness_img();

                                agreementImg1 = agentInfo.getAgreement_img1();
                                agreementImg2 = agentInfo.getAgreement_img2();
                                agreementImg3 = agentInfo.getAgreement_img3();
                                agreementImg4 = agentInfo.getAgreement_img4();

                                // Copied so the rate screen gets the record's flow flags rather
                                // than the "1" defaults.
                                isLiushui = agentInfo.is_liushui();
                                isCardLiushui = agentInfo.is_card_liushui();

                                // Each image is fetched only for a non-empty path, with the host
                                // prefix prepended here, so path "x.jpg" is loaded from prefix +
                                // "x.jpg".
                                if(!idCardImg.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+idCardImg).into(img_id_card);
                                }
                                if(!backIdCardImg.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+backIdCardImg).into(img_back_id_card);
                                }
                                if(!handIdCardImg.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+handIdCardImg).into(img_hand_id_card);
                                }
                                if(!businessImg.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+businessImg).into(img_bussiness_img);
                                }

                                if(!agreementImg1.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+agreementImg1).into(img_agreement_img1);
                                }
                                if(!agreementImg2.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+agreementImg2).into(img_agreement_img2);
                                }
                                if(!agreementImg3.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+agreementImg3).into(img_agreement_img3);
                                }
                                if(!agreementImg4.isEmpty()){
                                    Glide.with(CheckAgentActivity.this).load("https://img.example/"+agreementImg4).into(img_agreement_img4);
                                }
                                // lv_check is shown only when the record's top agent id and the
                                // stored user_id both equal fixed values; every other combination
                                // sets it to GONE.
                                if(agentInfo.getAgent_top_id().equals("170") && SpUtils.getString("user_id", "0").equals("591")){
                                    lv_check.setVisibility(View.VISIBLE);
                                }else{
                                    lv_check.setVisibility(View.GONE);
                                }

                            }else {
                                ToastUtil.show2(response.body().getMsg());
                            }
                        }else
                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<BaseResponse<AgentInfoAdd>> call, Throwable t) {
                    // Transport failures show only a toast; nothing retries the request.
                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }

        if (SpUtils.getString("token_header", "0") != null) {
            // A second request for the agent's status history; it is enqueued right away and does
            // not wait for the info call.
            Call<BaseResponse<List<ResponseMerchantLogs>>> call = RetrofitClient.getApiService().getAgentLogs(agentId);
            call.enqueue(new Callback<BaseResponse<List<ResponseMerchantLogs>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Response<BaseResponse<List<ResponseMerchantLogs>>> response) {
                    try {
                        if (null != response && null!= response.body()){
                            BaseResponse<List<ResponseMerchantLogs>> responseData = response.body();
                            if ("success".equals(responseData.getCode())) {
                                List<ResponseMerchantLogs> data = responseData.getData();
                                // A null or empty list keeps rv_logs hidden; otherwise only the
                                // first entry's status name is shown, labelled as the latest
                                // update, so a list of three shows only element 0.
                                if(data != null && data.size() > 0){
                                    rv_logs.setVisibility(View.VISIBLE);
                                    tv_logs.setText("最新动态："+data.get(0).getStatus_name());
                                }

                            }else {
                                ToastUtil.show2(response.body().getMsg());
                            }
                        }else
                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Throwable t) {
                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }


    }

    @OnClick({R.id.rv_logs, R.id.rv_rate, R.id.tv_check_pass, R.id.tv_check_not_pass, R.id.tv_check_delete, R.id.toolbar_back, R.id.toolbar_right_text_b})
    public void onClick(View v){
        // showKeyboard(false) runs before every branch, and again inside each dialog button below.
        showKeyboard(false);
        Intent intent;
        switch (v.getId()) {
            // Deletion needs confirmation; only the positive button sends deleteAgent. A "success"
            // reply closes the screen, while any other code shows the server message and keeps the
            // screen open.
            case R.id.tv_check_delete:
                //删除申请
                new AlertDialog.Builder(CheckAgentActivity.this).setTitle("确定删除代理？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showKeyboard(false);
                                Call<BaseResponse> call = RetrofitClient.getApiService().deleteAgent(agentId);
                                call.enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        try {
                                            if (null != response && null!= response.body()){
                                                if ("success".equals(response.body().getCode())) {
                                                    ToastUtil.show2("保存成功！");
                                                    finish();
                                                }else {
                                                    ToastUtil.show2(response.body().getMsg());
                                                }
                                            }else
                                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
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
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showKeyboard(false);
                    }
                }).show();

                break;
            case R.id.tv_check_not_pass:
                // The reason field comes from a freshly inflated dialog layout each time, so text
                // typed in an earlier reject dialog is not kept.
                LinearLayout layout = (LinearLayout)LayoutInflater.from(CheckAgentActivity.this).inflate(R.layout.dialog_view, null);
                final EditText msgEdit = (EditText)layout.findViewById(R.id.et_not_pass_msg);
                new AlertDialog.Builder(CheckAgentActivity.this).setTitle("不通过理由").setView(layout)
                        .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showKeyboard(false);
                                // An empty reason only shows a toast and sends nothing; the dialog
                                // button still dismisses the dialog, so the reviewer must tap
                                // reject again.
                                if (msgEdit.getText().toString().isEmpty()) {
                                    ToastUtil.show2("请输入拒绝理由!");
                                } else {
                                    // Status "2" plus the typed reason in msg marks the rejection
                                    // before the whole record is posted.
                                    agentInfo.setStatus("2");
                                    agentInfo.setMsg(msgEdit.getText().toString());
                                    submitAudit();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showKeyboard(false);
                    }
                }).show();
                break;
            case R.id.tv_check_pass:
                // The name and phone views were filled from the record and are disabled, so these
                // checks stop a pass when the record itself had no name or phone.
                if(tv_agent_name.getText() == null || tv_agent_name.getText().toString().isEmpty()){
                    ToastUtil.show2("请填写代理名称");
                    return;
                }
                if(tv_agent_phone.getText() == null || tv_agent_phone.getText().toString().isEmpty()){
                    ToastUtil.show2("请填写手机号");
                    return;
                }
                // Status "1" marks approval; no message is set here, so msg keeps whatever
                // agentInfo already held.
                agentInfo.setStatus("1");
                submitAudit();
                break;
            case R.id.toolbar_right_text_b:
                break;
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.rv_rate:
                // Before the record loads there are no rates to forward, so the tap is ignored.
                if (agentInfo == null) return;
                intent = new Intent(CheckAgentActivity.this, AgentFeedRateActivity.class);
                // getAli_rate is sent under the key "zfb_rate" and the other rates under their own
                // names, together with both flow flags and is_edit "0".
                intent.putExtra("zfb_rate", agentInfo.getAli_rate());
                intent.putExtra("ysf_rate", agentInfo.getYsf_rate());
                intent.putExtra("ysf1_rate", agentInfo.getYsf1_rate());
                intent.putExtra("ysf2_rate", agentInfo.getYsf2_rate());
                intent.putExtra("wx_rate", agentInfo.getWx_rate());
                intent.putExtra("is_liushui", isLiushui);
                intent.putExtra("is_card_liushui", isCardLiushui);
                intent.putExtra("is_edit", "0");
                startActivity(intent);
                break;
            case R.id.rv_logs:
                intent = new Intent(CheckAgentActivity.this, AgentLogsActivity.class);
                // The log screen receives the agent id under the key "mid".
                intent.putExtra("mid", agentId);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only request codes 9528 and 9527 are handled, and each only with result code 200; any
        // other combination leaves the state untouched.
        switch (requestCode) {
            case 9528:
                if(resultCode == 200){
                    tv_add_img.setText("已设置");
                   // All eight image paths are replaced together from the result extras, and
                   // tv_add_img is relabelled; an absent extra sets its field to null.
                   idCardImg = data.getStringExtra("id_card_img");
                    backIdCardImg = data.getStringExtra("back_id_card_img");
                    handIdCardImg = data.getStringExtra("hand_id_card_img");
                    businessImg = data.getStringExtra("bussiness_img");

                    agreementImg1 = data.getStringExtra("agreement_img1");
                    agreementImg2 = data.getStringExtra("agreement_img2");
                    agreementImg3 = data.getStringExtra("agreement_img3");
                    agreementImg4 = data.getStringExtra("agreement_img4");

                }
                break;
            case 9527:
                if(resultCode == 200){
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    county = data.getStringExtra("county");
                    address = data.getStringExtra("address");
                    // The shown address is rebuilt from the returned parts with the same
                    // no-separator joining as the loaded record.
                    tv_address.setText(province+city+county+address);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts agentInfo as a whole, after the pass or reject handler has set its status.
     */
    private void submitAudit(){
        // The record's id is copied into agent_id before the fields are built, so the posted data
        // carries the id under both names.
        agentInfo.setAgent_id(agentInfo.getId());
        // ObjectFieldMapper.toFieldMap builds the request fields from agentInfo, so only state set
        // on agentInfo reaches checkAgent.
        Call<BaseResponse> call = RetrofitClient.getApiService().checkAgent(ObjectFieldMapper.toFieldMap(agentInfo));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    if (null != response && null!= response.body()){
                        // On "success" a toast confirms the review and the screen closes; on any
                        // other code the server message is shown and the reviewer can try again.
                        if ("success".equals(response.body().getCode())) {
                            ToastUtil.show2("审核成功！");
                            finish();
                        }else {
                            ToastUtil.show2(response.body().getMsg());
                        }
                    }else
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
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
