/*
 * Runs the screen for adding an agent. onCreate loads the agent levels, and the pickers then fill
 * levelId, modeIndex and ownRate. Three child screens for rate flags, address and images return
 * their values through onActivityResult. Submit reads all of this shared state and sends it in one
 * addAgent request. ownRate is filled by a getOwnRate lookup that only a level pick starts, so the
 * rate screen and submit both wait on a successful level choice. The activity finishes only when
 * the server answers with the code "success".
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
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentLevel;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseOwnRate;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAgentActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.et_referrer)
    EditText et_referrer;
    @BindView(R.id.tv_agent_type)
    TextView tv_agent_type;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_agent_mode)
    TextView tv_agent_mode;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_add_img)
    TextView tv_add_img;
    @BindView(R.id.et_agent_name)
    EditText et_agent_name;
    @BindView(R.id.et_agent_jiancheng)
    EditText et_agent_jiancheng;
    @BindView(R.id.et_agent_phone)
    EditText et_agent_phone;
    @BindView(R.id.et_user_note)
    TextView et_user_note;
    @BindView(R.id.rv_agent_level)
    RelativeLayout rv_agent_level;
    @BindView(R.id.rv_agent_mode)
    RelativeLayout rv_agent_mode;
    @BindView(R.id.rv_rate)
    RelativeLayout rv_rate;
    /**
     * Empty until a level is picked. Submit and the rate screen both test isEmpty() together with
     * the ownRate null check.
     */
    private String levelId = "";
    /**
     * levelNames holds role names in the same order as agentLevels, so a picker position chosen
     * from levelNames is used directly as an index into agentLevels.
     */
    List<ResponseAgentLevel> agentLevels = new ArrayList<>();
    List<String> levelNames = new ArrayList<>();
    private List<String> modeNames = new ArrayList<>();
    /**
     * 1 selects the level picker and any other value the mode picker. It is read when the picker
     * is built and again when a choice is delivered.
     */
    private int pickerType = 1;
    /**
     * Holds the picked mode position as text, for example "1" for the second entry of modeNames.
     * It stays "" and is sent that way if no mode is ever picked.
     */
    private String modeIndex = "";
    /**
     * These four parts are filled by the address screen and handed back to it as extras, so a
     * reopened screen starts from the last choice.
     */
    private String county = "";
    private String province = "";
    private String city = "";
    private String address = "";

    /**
     * The eight image values come from the image screen as one set. Each stays "" until that
     * screen returns, and submit sends them as they are.
     */
    private String idCardImg = "";
    private String backIdCardImg = "";
    private String handIdCardImg = "";
    private String businessImg = "";
    private String agreementImg1 = "";
    private String agreementImg2 = "";
    private String agreementImg3 = "";
    private String agreementImg4 = "";

    /**
     * Both flags start at "1". Only a result from the rate screen replaces them, and submit sends
     * whatever is current.
     */
    private String isLiushui = "1";
    private String isCardLiushui = "1";

    /**
     * Set only by a successful getOwnRate response for the chosen level, and null until then.
     * Submit and the rate screen take their rate values from it and stop with a toast while it is
     * null.
     */
    ResponseOwnRate ownRate;
    int actionType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_add_agent);
        ButterKnife.bind(this);
        actionType = getIntent().getIntExtra("action", 0);
        toolbar_title.setText("新增代理");
        // The referrer is prefilled from the stored "user_phone" value, with "0" when nothing is
        // stored.
        et_referrer.setText(SpUtils.getString("user_phone", "0"));

        // The order here fixes the meaning of modeIndex: position 0 is sent as "0" and position 1
        // as "1".
        modeNames.add("个人");
        modeNames.add("企业");

        // The level list is requested only when getString returns non-null. Without the list the
        // level picker has no entries, and its listener ignores selections.
        if (SpUtils.getString("token_header", "0") == null) {
            return;
        }
        RetrofitClient.getApiService().getAgentLevelList("1")
                .enqueue(new Callback<BaseResponse<List<ResponseAgentLevel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<ResponseAgentLevel>>> call, Response<BaseResponse<List<ResponseAgentLevel>>> response) {
                        try {
                            if (response != null && response.body() != null) {
                                BaseResponse<List<ResponseAgentLevel>> res = response.body();
                                if ("success".equals(res.getCode())) {
                                    agentLevels = response.body().getData();
                                    // Each role name is appended in list order, so levelNames
                                    // index i names agentLevels index i.
                                    for (ResponseAgentLevel item : agentLevels) {
                                        levelNames.add(item.getRole_name());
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
                    public void onFailure(Call<BaseResponse<List<ResponseAgentLevel>>> call, Throwable t) {
                        ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                    }
                });
    }

    @OnClick({R.id.toolbar_back, R.id.tv_submit, R.id.rv_agent_level, R.id.rv_agent_mode, R.id.rv_rate, R.id.rv_address,
            R.id.rv_agent_img})
    public void onClick(View view) {
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in this order, and the first one that fails shows its toast and
                // returns before any request is sent.
                if (et_agent_name.getText() == null || et_agent_name.getText().toString().isEmpty()) {
                    ToastUtil.show("请填写代理名称");
                    return;
                }
                if (et_agent_phone.getText() == null || et_agent_phone.getText().toString().isEmpty()) {
                    ToastUtil.show("请填写手机号");
                    return;
                }
                if (levelId.isEmpty() || ownRate == null) {
                    ToastUtil.show("请先选择代理级别");
                    return;
                }
                // Rates are taken from ownRate, the chosen level's successful lookup, and not from
                // the rate screen, which only returns the two liushui flags.
                RetrofitClient.getApiService().addAgent(et_agent_name.getText().toString(), et_agent_jiancheng.getText().toString(), et_agent_phone.getText().toString(),
                        "111111", levelId, modeIndex, ownRate.getAgent().getXcx_rate(), ownRate.getAgent().getWx_rate(),
                        ownRate.getAgent().getZfb_rate(), ownRate.getAgent().getPos1_rate(), ownRate.getAgent().getPos_rate(),
                        ownRate.getAgent().getYsf_rate(), ownRate.getAgent().getYsf1_rate(), ownRate.getAgent().getNfc_rate(),
                        ownRate.getAgent().getNfc1_rate(), ownRate.getAgent().getCard_rate(), ownRate.getAgent().getCard1_rate(),
                        idCardImg, backIdCardImg, handIdCardImg, businessImg, agreementImg1, agreementImg2, agreementImg3, agreementImg4,
                        province, city, county, address,
                        et_referrer.getText().toString(), isLiushui, isCardLiushui, et_user_note.getText().toString())
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                try {
                                    if (response != null && response.body() != null) {
                                        if ("success".equals(response.body().getCode())) {
                                            ToastUtil.show("保存成功！");
                                            // The screen closes only on "success". Any other code
                                            // shows the server message and keeps the form open
                                            // with its data for another try.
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
                break;
            case R.id.rv_agent_level:
                // pickerType must be set before showPicker, which reads it to choose the title and
                // the entries.
                pickerType = 1;
                showPicker();
                break;
            case R.id.rv_agent_mode:
                pickerType = 2;
                showPicker();
                break;
            case R.id.rv_rate:
                if (levelId.isEmpty() || ownRate == null) {
                    ToastUtil.show("请先选择代理级别");
                    return;
                }
                // Five of the level's rates and both current flags are passed so the rate screen
                // can display them. Its result arrives in onActivityResult under 9526.
                Intent intent = new Intent(this, AgentFeedRateActivity.class);
                intent.putExtra("zfb_rate", ownRate.getAgent().getZfb_rate());
                intent.putExtra("ysf_rate", ownRate.getAgent().getYsf_rate());
                intent.putExtra("ysf1_rate", ownRate.getAgent().getYsf1_rate());
                intent.putExtra("ysf2_rate", ownRate.getAgent().getYsf2_rate());
                intent.putExtra("wx_rate", ownRate.getAgent().getWx_rate());
                intent.putExtra("is_liushui", isLiushui);
                intent.putExtra("is_card_liushui", isCardLiushui);
                // The three request codes 9526, 9527 and 9528 pair each launch with its branch in
                // onActivityResult.
                startActivityForResult(intent, 9526);
                break;
            case R.id.rv_address:
                Intent addressIntent = new Intent(this, SelectAddressActivity.class);
                // The address screen receives the current values and is expected to return all
                // four under the same keys.
                addressIntent.putExtra("county", county);
                addressIntent.putExtra("province", province);
                addressIntent.putExtra("city", city);
                addressIntent.putExtra("address", address);
                startActivityForResult(addressIntent, 9527);
                break;
            case R.id.rv_agent_img:
                // The current image values are passed so the image screen can start from them. The
                // extra names must match the keys read back under 9528.
                Intent imageIntent = new Intent(this, AddAgentImgActivity.class);
                imageIntent.putExtra("id_card_img", idCardImg);
                imageIntent.putExtra("back_id_card_img", backIdCardImg);
                imageIntent.putExtra("bussiness_img", businessImg);
                imageIntent.putExtra("hand_id_card_img", handIdCardImg);
                imageIntent.putExtra("agreement_img1", agreementImg1);
                imageIntent.putExtra("agreement_img2", agreementImg2);
                imageIntent.putExtra("agreement_img3", agreementImg3);
                imageIntent.putExtra("agreement_img4", agreementImg4);
                startActivityForResult(imageIntent, 9528);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9526:
                // Only result code 200 is taken. Any other code, including a plain back press,
                // leaves the fields unchanged.
                if (resultCode == 200) {
                    isLiushui = data.getStringExtra("is_liushui");
                    isCardLiushui = data.getStringExtra("is_card_liushui");
                }
                break;
            case 9527:
                if (resultCode == 200) {
                    // replace drops every "市" from the province before it is stored and sent. The
                    // label then joins the four parts with no separators.
                    province = data.getStringExtra("province").replace("市", "");
                    city = data.getStringExtra("city");
                    county = data.getStringExtra("county");
                    address = data.getStringExtra("address");
                    tv_address.setText(province + city + county + address);
                }
                break;
            case 9528:
                if (resultCode == 200) {
                    // The label and all eight image values are replaced together from one result,
                    // so they always come from the same visit to the image screen.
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
                break;
            default:
                break;
        }
    }

    private void showPicker() {

        // 弹出选择器
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For the level picker, options1 indexes agentLevels. For the mode picker, it
                // indexes modeNames. A level list that has not loaded has nothing to pick.
                if (pickerType == 1 && agentLevels.isEmpty()) return;
                if (pickerType == 1) {
                    tv_agent_type.setText(agentLevels.get(options1).getRole_name());
                    // levelId changes at once and ownRate is cleared, so the previously chosen
                    // level's rates are never sent for this one. ownRate and the rate label are set
                    // again only when the lookup below succeeds.
                    levelId = agentLevels.get(options1).getLevel();
                    ownRate = null;
                    if (SpUtils.getString("token_header", "0") == null) {
                        return;
                    }
                    // The lookup is keyed only by levelId, and the other three arguments are sent
                    // empty.
                    RetrofitClient.getApiService().getOwnRate("", "", levelId, "")
                            .enqueue(new Callback<BaseResponse<ResponseOwnRate>>() {
                                @Override
                                public void onResponse(Call<BaseResponse<ResponseOwnRate>> call, Response<BaseResponse<ResponseOwnRate>> response) {
                                    try {
                                        if (response != null && response.body() != null) {
                                            BaseResponse<ResponseOwnRate> res = response.body();
                                            if ("success".equals(res.getCode())) {
                                                // Only here does ownRate become non-null. That
                                                // unlocks submit and the rate screen for the level
                                                // chosen above.
                                                ownRate = response.body().getData();
                                                tv_rate.setText("费率已设置");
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
                                public void onFailure(Call<BaseResponse<ResponseOwnRate>> call, Throwable t) {
                                    ToastUtil.show(getResources().getString(R.string.abnormal_network_access));
                                }
                            });
                } else {
                    // The position becomes the sent value directly. Choosing the second entry, for
                    // example, gives modeIndex "1" and shows modeNames.get(1).
                    modeIndex = String.valueOf(options1);
                    tv_agent_mode.setText(modeNames.get(options1));
                }
            }
        });
        // The picker is rebuilt on every open, so the title, the entries and the listener all
        // follow the current pickerType.
        builder.setTitleText(pickerType == 1 ? "代理级别" : "代理类型");
        builder.setDividerColor(Color.BLACK);
        builder.setTextColorCenter(Color.BLACK);
        builder.setContentTextSize(20);
        OptionsPickerView pickerView = builder.build();
        if (pickerType == 1) {
            // levelNames is whatever onCreate's request managed to append, and it is empty if that
            // request failed or has not answered yet.
            pickerView.setPicker(levelNames, null, null);

        } else {
            pickerView.setPicker(modeNames, null, null);
        }
        pickerView.show();
    }

}
