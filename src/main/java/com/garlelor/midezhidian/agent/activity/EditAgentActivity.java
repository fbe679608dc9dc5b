/*
 * Loads one agent's record by the id in the launching intent and lets the agent's upline user edit
 * and resubmit it; anyone else sees it read-only. onCreate queues two independent requests: one
 * fills the form and the local copies of the address, image and flag fields, the other shows the
 * newest review log entry. onClick opens a picker or child screens, and their results arrive in
 * onActivityResult and overwrite those local copies. Submit then writes the copies and the edited
 * text back into agentInfo and posts it as a field map. Every edit path requires agentInfo to have
 * loaded and its upid to equal the stored user_id.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.address.SelectAddressActivity;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.AgentInfoAdd;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentLevel;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantLogs;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAgentActivity extends BaseActivity {

    @BindView(R.id.rv_agent_level)
    RelativeLayout rv_agent_level;
    @BindView(R.id.rv_agent_mode)
    RelativeLayout rv_agent_mode;
    @BindView(R.id.rv_rate)
    RelativeLayout rv_rate;
    @BindView(R.id.rv_submit)
    RelativeLayout rv_submit;
    @BindView(R.id.tv_sub_name)
    TextView tv_sub_name;
    @BindView(R.id.tv_add_img)
    TextView tv_add_img;
    @BindView(R.id.tv_sub_type)
    TextView tv_sub_type;
    @BindView(R.id.tv_sub_utype)
    TextView tv_sub_utype;
    @BindView(R.id.tv_sub_uname)
    TextView tv_sub_uname;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;


    @BindView(R.id.et_agent_id)
    EditText et_agent_id;
    @BindView(R.id.et_referrer)
    EditText et_referrer;

    @BindView(R.id.et_agent_jiancheng)
    EditText et_agent_jiancheng;
    @BindView(R.id.et_user_note)
    TextView et_user_note;
    @BindView(R.id.et_agent_name)
    EditText et_agent_name;
    @BindView(R.id.et_agent_phone)
    EditText et_agent_phone;
    @BindView(R.id.tv_agent_type)
    TextView tv_agent_type;
    @BindView(R.id.tv_agent_mode)
    TextView tv_agent_mode;
    @BindView(R.id.tv_rate)
    TextView tv_rate;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rv_logs)
    RelativeLayout rv_logs;
    @BindView(R.id.tv_logs)
    TextView tv_logs;
    /**
     * The server record, null until the info request succeeds; submit mutates and sends this same
     * object, so any field the submit branch does not set goes back exactly as it was loaded.
     */
    AgentInfoAdd agentInfo;
    int selectedIndex = 0;
    List<ResponseAgentLevel> agentLevels = new ArrayList<>();
    private List<String> levelNames = new ArrayList<>();
    List<String> modeNames = new ArrayList<>();
    /**
     * Read inside the picker's selection callback, so the value held at selection time decides
     * which branch runs; in this file only the mode row assigns it, setting it to 2.
     */
    int pickerType = 1;
    String levelCode = "";
    /**
     * Starts as the server's agent_mode and is replaced by the picked index as a string, "0" or
     * "1", matching positions in modeNames.
     */
    String agentMode = "";
    /**
     * Address parts start from the loaded record and are replaced by the address screen's result;
     * submit sends these parts, not the text shown in tv_address.
     */
    String county = "";
    String province = "";
    String city = "";
    String address = "";
    /**
     * Image values make a round trip: loaded from the record, handed to the image screen, replaced
     * by its result, then written into agentInfo on submit.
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
     * Both flags default to "1", are overwritten by the loaded record and again by the rate
     * screen's result, and are sent through set_liushui and set_card_liushui on submit.
     */
    String liushuiFlag = "1";
    String cardLiushuiFlag = "1";
    /**
     * Taken from the intent's "id" extra; used for both requests and passed to the log screen as
     * "mid".
     */
    private String agentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // Light-status-bar flag asks for dark status bar icons so they stay visible over a light
        // layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_edit_agent);
        // Views must be bound before anything below touches them, including the network callbacks
        // that fill them later.
        ButterKnife.bind(this);
        agentId = getIntent().getStringExtra("id");
        // Order matters: index 0 is 个人 and 1 is 企业, and the mode picker stores the chosen index
        // itself as agentMode.
        modeNames.add("个人");
        modeNames.add("企业");
        toolbar_right_text_b.setText("审核动态");
        toolbar_right_text_b.setVisibility(View.VISIBLE);
        // The info and log requests are queued back to back but complete independently, so either
        // callback may run first; neither reads state the other writes.
        if (SpUtils.getString("token_header", "0") != null) {
            RetrofitClient.getApiService().getAgentInfo(agentId).enqueue(new Callback<BaseResponse<AgentInfoAdd>>() {
                @Override
                public void onResponse(Call<BaseResponse<AgentInfoAdd>> call, Response<BaseResponse<AgentInfoAdd>> response) {
                    try {
                        if (response != null && response.body() != null) {
                            BaseResponse<AgentInfoAdd> baseResponse = response.body();
                            // Only the code "success" counts; any other code shows the server
                            // message and leaves agentInfo null, which keeps every edit handler
                            // below inactive.
                            if ("success".equals(baseResponse.getCode())) {

                                agentInfo = baseResponse.getData();
                                // agentMode keeps the raw code for submitting, while the mode
                                // label shows the separate level_agent_mode text.
                                agentMode = agentInfo.getAgent_mode();
                                tv_sub_name.setText(agentInfo.getSub_name());
                                tv_sub_type.setText(agentInfo.getSub_type());
                                tv_sub_utype.setText(agentInfo.getSub_utype());
                                tv_sub_uname.setText(agentInfo.getSub_uname());
                                et_agent_id.setText(agentInfo.getId());

                                et_agent_jiancheng.setText(agentInfo.getAgent_jiancheng());
                                et_agent_name.setText(agentInfo.getAgent_name());
                                et_agent_phone.setText(agentInfo.getUser_phone());
                                tv_agent_type.setText(agentInfo.getAgent_type_name());
                                tv_agent_mode.setText(agentInfo.getLevel_agent_mode());
                                // The address label is the four parts joined with no separator,
                                // rebuilt the same way after the address screen returns.
                                tv_address.setText(agentInfo.getProvince() + agentInfo.getCity() + agentInfo.getCounty() + agentInfo.getAddress());
                                et_referrer.setText(agentInfo.getReferrer());
                                et_user_note.setText(agentInfo.getUser_note());
                                idCardImg = agentInfo.getId_card_img();
                                backIdCardImg = agentInfo.getBack_id_card_img();
                                handIdCardImg = agentInfo.getHand_id_card_img();
                                businessImg = agentInfo.getBussiness_img();
                                agreementImg1 = agentInfo.getAgreement_img1();
                                agreementImg2 = agentInfo.getAgreement_img2();
                                agreementImg3 = agentInfo.getAgreement_img3();
                                agreementImg4 = agentInfo.getAgreement_img4();
                                liushuiFlag = agentInfo.is_liushui();
                                cardLiushuiFlag = agentInfo.is_card_liushui();
                                // ID and phone are locked for every viewer, owner or not; submit
                                // never sets the phone, so agentInfo sends the loaded value.
                                et_agent_id.setEnabled(false);
                                et_agent_phone.setEnabled(false);
                                province = agentInfo.getProvince();
                                city = agentInfo.getCity();
                                county = agentInfo.getCounty();
                                address = agentInfo.getAddress();

                                // The label becomes 已设置 only when all five rate strings are
                                // non-empty; a single empty rate leaves the layout's default text.
                                // Any exception in this fill jumps to the catch below and leaves
                                // later fields unset.
                                if (!agentInfo.getYsf_rate().isEmpty() && !agentInfo.getYsf1_rate().isEmpty() && !agentInfo.getYsf2_rate().isEmpty() && !agentInfo.getWx_rate().isEmpty() && !agentInfo.getAli_rate().isEmpty()) {
                                    tv_rate.setText("已设置");
                                }
                                //当前用户与 upid 一致时可编辑，否则只读查看
                                if (agentInfo.getUpid().equals(SpUtils.getString("user_id", "0"))) {
                                    // Owner branch: the submit row is shown and fields stay
                                    // editable.
                                    rv_submit.setVisibility(View.VISIBLE);
                                    toolbar_title.setText("编辑代理");
                                } else {
                                    // Viewer branch: editable fields are disabled and greyed with
                                    // text_c, and the title switches to view mode.
                                    tv_address.setEnabled(false);
                                    tv_agent_mode.setEnabled(false);
                                    et_agent_jiancheng.setEnabled(false);
                                    et_agent_name.setEnabled(false);
                                    et_user_note.setEnabled(false);
                                    et_referrer.setEnabled(false);

                                    et_agent_jiancheng.setTextColor(getResources().getColor(R.color.text_c));
                                    et_agent_name.setTextColor(getResources().getColor(R.color.text_c));
                                    et_user_note.setTextColor(getResources().getColor(R.color.text_c));
                                    et_referrer.setTextColor(getResources().getColor(R.color.text_c));
                                    tv_address.setTextColor(getResources().getColor(R.color.text_c));
                                    tv_agent_mode.setTextColor(getResources().getColor(R.color.text_c));

                                    toolbar_title.setText("查看代理");
                                }


                            } else {
                                // Server-side failure: the response's own message is shown and
                                // nothing is filled.
                                ToastUtil.show(response.body().getMsg());
                            }
                        } else {
                            ToastUtil.show(getResources().getString(R.string.network_request_fail));
                        }
                    } catch (Exception e) {
                        // Exceptions are only printed, so the screen stays as far as it was
                        // filled.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<AgentInfoAdd>> call, Throwable t) {
                    // Transport failure, such as no connection or timeout, shows a generic network
                    // message.
                    ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }

        if (SpUtils.getString("token_header", "0") != null) {
            RetrofitClient.getApiService().getAgentLogs(agentId).enqueue(new Callback<BaseResponse<List<ResponseMerchantLogs>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Response<BaseResponse<List<ResponseMerchantLogs>>> response) {
                    try {
                        if (response != null && response.body() != null) {
                            BaseResponse<List<ResponseMerchantLogs>> baseResponse = response.body();
                            if ("success".equals(baseResponse.getCode())) {
                                List<ResponseMerchantLogs> list = baseResponse.getData();
                                // Only the first entry is shown, labelled as latest; a null or
                                // empty list keeps the logs row hidden.
                                if (list != null && list.size() > 0) {
                                    rv_logs.setVisibility(View.VISIBLE);
                                    tv_logs.setText("最新动态：" + list.get(0).getStatus_name());
                                }

                            } else {
                                ToastUtil.show(response.body().getMsg());
                            }
                        } else {
                            ToastUtil.show(getResources().getString(R.string.network_request_fail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<List<ResponseMerchantLogs>>> call, Throwable t) {
                    ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                }
            });
        }
    }

    @OnClick({R.id.rv_address, R.id.tv_submit, R.id.rv_agent_mode, R.id.rv_rate, R.id.rv_agent_img, R.id.toolbar_back, R.id.rv_logs, R.id.toolbar_right_text_b})
    public void onClick(View v) {
        // The keyboard is hidden before any action, so it does not cover pickers or linger on the
        // next screen.
        showKeyboard(false);
        switch (v.getId()) {
            // The logs row and the toolbar's right text open the same log screen with the same
            // agent id.
            case R.id.rv_logs:
                Intent intent_logs = new Intent(this, AgentLogsActivity.class);
                intent_logs.putExtra("mid", agentId);
                startActivity(intent_logs);
                break;
            case R.id.toolbar_right_text_b:
                Intent intent_dt = new Intent(this, AgentLogsActivity.class);
                intent_dt.putExtra("mid", agentId);
                startActivity(intent_dt);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_submit:
                // Name is checked before phone, so with both empty only the name prompt appears.
                if (et_agent_name.getText() != null && !et_agent_name.getText().toString().isEmpty()) {
                    if (et_agent_phone.getText() != null && !et_agent_phone.getText().toString().isEmpty()) {
                        // These setters dereference agentInfo, which is assigned only by a
                        // successful info request; the local copies are written back here so
                        // picker and child-screen results reach the server.
                        agentInfo.setAgent_id(agentInfo.getId());
                        agentInfo.setId_card_img(idCardImg);
                        agentInfo.setBack_id_card_img(backIdCardImg);
                        agentInfo.setHand_id_card_img(handIdCardImg);
                        agentInfo.setBussiness_img(businessImg);
                        agentInfo.setAgreement_img1(agreementImg1);
                        agentInfo.setAgreement_img2(agreementImg2);
                        agentInfo.setAgreement_img3(agreementImg3);
                        agentInfo.setAgreement_img4(agreementImg4);
                        agentInfo.setAgent_mode(agentMode);
                        agentInfo.setAgent_name(et_agent_name.getText().toString());
                        agentInfo.setAgent_jiancheng(et_agent_jiancheng.getText().toString());
                        agentInfo.setUser_note(et_user_note.getText().toString());
                        agentInfo.setProvince(province);
                        agentInfo.setCity(city);
                        agentInfo.setCounty(county);
                        agentInfo.setAddress(address);
                        agentInfo.setAgent_mode(agentMode);
                        // Status is set to "0" on every submission, whatever the loaded status
                        // was.
                        agentInfo.setStatus("0");
                        agentInfo.set_liushui(liushuiFlag);
                        agentInfo.set_card_liushui(cardLiushuiFlag);

                        // The whole object is flattened by ObjectFieldMapper, so loaded fields not
                        // touched above are sent along with the edited ones.
                        RetrofitClient.getApiService().submitAgentInfo(ObjectFieldMapper.toFieldMap(agentInfo)).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                try {
                                    if (response != null && response.body() != null) {
                                        if ("success".equals(response.body().getCode())) {
                                            ToastUtil.show("提交成功！");
                                            // The screen closes only on a "success" code; any
                                            // other outcome keeps the form for another attempt.
                                            finish();
                                        } else {
                                            ToastUtil.show(response.body().getMsg());
                                        }
                                    } else {
                                        ToastUtil.show(getResources().getString(R.string.network_request_fail));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                            }
                        });
                    } else {
                        ToastUtil.show("请填写手机号");
                    }
                } else {
                    ToastUtil.show("请填写代理名称");
                }


                break;
            case R.id.rv_agent_mode:
                // The rows stay clickable in read-only mode and before the info has loaded, so each
                // handler repeats the upid check. A viewer tapping a row gets no reaction.
                if (agentInfo != null && agentInfo.getUpid().equals(SpUtils.getString("user_id", "0"))) {
                    // Set before building so both the title and the selection callback take the
                    // mode branch.
                    pickerType = 2;
                    OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            if (pickerType == 1) {
                                tv_agent_type.setText(agentLevels.get(options1).getRole_name());
                                levelCode = agentLevels.get(options1).getLevel();
                            } else {
                                // Example: picking the second row gives options1 = 1, so agentMode
                                // becomes "1" and the label shows 企业.
                                agentMode = String.valueOf(options1);
                                tv_agent_mode.setText(modeNames.get(options1));
                            }


                        }
                    });
                    // Title uses the same pickerType test as the callback, so it reads 代理类型 here.
                    builder.setTitleText(pickerType == 1 ? "代理级别" : "代理类型");
                    builder.setDividerColor(Color.BLACK);
                    builder.setTextColorCenter(Color.BLACK);
                    builder.setContentTextSize(20);
                    // A single-column picker: the second and third levels are passed as null.
                    OptionsPickerView pickerView = builder.build();
                    if (pickerType == 1)
                        pickerView.setPicker(levelNames, null, null);
                    else
                        pickerView.setPicker(modeNames, null, null);
                    //显示条件选择器
                    pickerView.show();
                }

                break;
            case R.id.rv_address:
                if (agentInfo != null && agentInfo.getUpid().equals(SpUtils.getString("user_id", "0"))) {
                    Intent intent = new Intent(this, SelectAddressActivity.class);
                    intent.putExtra("county", county);
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("address", address);
                    // Request code 9527 routes the result to the address branch of
                    // onActivityResult; the current parts are passed so that screen can start from
                    // them.
                    startActivityForResult(intent, 9527);
                }
                break;
            case R.id.rv_agent_img:
                if (agentInfo != null && agentInfo.getUpid().equals(SpUtils.getString("user_id", "0"))) {
                    Intent imageIntent = new Intent(this, AddAgentImgActivity.class);
                    imageIntent.putExtra("id_card_img", idCardImg);
                    imageIntent.putExtra("back_id_card_img", backIdCardImg);
                    imageIntent.putExtra("bussiness_img", businessImg);
                    imageIntent.putExtra("hand_id_card_img", handIdCardImg);
                    imageIntent.putExtra("agreement_img1", agreementImg1);
                    imageIntent.putExtra("agreement_img2", agreementImg2);
                    imageIntent.putExtra("agreement_img3", agreementImg3);
                    imageIntent.putExtra("agreement_img4", agreementImg4);
                    // Request code 9528 routes the result to the image branch; all eight current
                    // image values are passed in.
                    startActivityForResult(imageIntent, 9528);
                }
                break;
            case R.id.rv_rate:
                if (agentInfo != null && agentInfo.getUpid().equals(SpUtils.getString("user_id", "0"))) {
                    Intent rateIntent = new Intent(this, AgentFeedRateActivity.class);
                    // The Ali rate travels under the key "zfb_rate", which the rate screen must
                    // read under that name.
                    rateIntent.putExtra("zfb_rate", agentInfo.getAli_rate());
                    rateIntent.putExtra("ysf_rate", agentInfo.getYsf_rate());
                    rateIntent.putExtra("ysf1_rate", agentInfo.getYsf1_rate());
                    rateIntent.putExtra("ysf2_rate", agentInfo.getYsf2_rate());
                    rateIntent.putExtra("wx_rate", agentInfo.getWx_rate());
                    rateIntent.putExtra("is_liushui", liushuiFlag);
                    rateIntent.putExtra("is_card_liushui", cardLiushuiFlag);
                    // Request code 9526 routes the result to the rate branch, where only the two
                    // flags are read back; the rate values in agentInfo are not changed here.
                    startActivityForResult(rateIntent, 9526);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 200, which the child screens must set themselves, is acted on; any other
        // result, including backing out, leaves state unchanged. data is read without a null
        // check.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9528) {
            if (resultCode == 200) {
                // Marks the image row as set, then replaces all eight image values with whatever
                // the image screen returned.
                tv_add_img.setText("已设置");
                idCardImg = data.getStringExtra("id_card_img");
                backIdCardImg = data.getStringExtra("back_id_card_img");
                handIdCardImg = data.getStringExtra("hand_id_card_img");
                businessImg = data.getStringExtra("bussiness_img");
                agreementImg1 = data.getStringExtra("agreement_img1");
                agreementImg2 = data.getStringExtra("agreement_img2");
                agreementImg3 = data.getStringExtra("agreement_img3");
                agreementImg4 = data.getStringExtra("agreement_img4");
            }
        } else if (requestCode == 9527) {
            if (resultCode == 200) {
                // replace removes every 市 in the province, so "北京市" becomes "北京" before it is
                // stored and sent.
                province = data.getStringExtra("province").replace("市", "");
                city = data.getStringExtra("city");
                county = data.getStringExtra("county");
                address = data.getStringExtra("address");

                // The label is rebuilt from the new parts so it matches what submit will send.
                tv_address.setText(province + city + county + address);
            }
        } else if (requestCode == 9526) {
            if (resultCode == 200) {
                // Overwrites both flags, so a later submit or a reopened rate screen uses the
                // returned values.
                liushuiFlag = data.getStringExtra("is_liushui");
                cardLiushuiFlag = data.getStringExtra("is_card_liushui");
            }
        }
    }
}
