/*
 * Loads one merchant's onboarding record by the id passed in the launching intent. It shows the
 * record on a first-step "basic info" screen and lets the user set the merchant type, industry,
 * service description, rates, contact phone, email and four shop photos. onCreate fills fixed
 * option lists and calls loadMerchantInfo, which fetches the record and then the industry tree to
 * fill the labels. The merchantInfo object is the shared state that pickers, photo uploads and the
 * rate screen's result all write into. Saving posts the whole record; the "next" path validates it
 * first and, on success, opens step two, whose result either closes this screen or reloads the
 * record.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.SelectMode;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.WebViewActivity;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.picker.loader.ImagePickerLoader;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
import com.garlelor.midezhidian.agent.retrofit.model.RespIndustry;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMcc;
import com.garlelor.midezhidian.agent.retrofit.model.Son;
import com.garlelor.midezhidian.agent.util.EmailUtils;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;
import com.garlelor.midezhidian.agent.util.PhotoCompressor;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 入驻信息
public class AddMerchantInfoOneActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;

    @BindView(R.id.img_step_1)
    ImageView img_step_1;

    @BindView(R.id.rv_rate)
    RelativeLayout rv_rate;

    @BindView(R.id.et_kefu_phone)
    EditText et_kefu_phone;

    @BindView(R.id.et_e_mail)
    EditText et_e_mail;

    //业务描述
    @BindView(R.id.rv_service_description)
    RelativeLayout rv_service_description;

    @BindView(R.id.line_service_description)
    View line_service_description;

    @BindView(R.id.tv_service_description)
    TextView tv_service_description;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.layout1)
    View layout1;

    @BindView(R.id.img_header_interior)
    ImageView img_header_interior;

    @BindView(R.id.img_cashier)
    ImageView img_cashier;

    @BindView(R.id.img_interior)
    ImageView img_interior;

    @BindView(R.id.img_abroad)
    ImageView img_abroad;

    @BindView(R.id.tv_mcc_jc)
    TextView tv_mcc_jc;

    @BindView(R.id.rv_industry)
    RelativeLayout rv_industry;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.check_box)
    CheckBox check_box;

    @BindView(R.id.tv_rate)
    TextView tv_rate;

    @BindView(R.id.tv_industry)
    TextView tv_industry;

    @BindView(R.id.tv_referrer)
    TextView tv_referrer;

    /**
     * Stays null until loadMerchantInfo succeeds. The click handlers, the image picker and the
     * picker listener that read it do nothing while it is null.
     */
    MerchantInfoAdd merchantInfo;

    /**
     * Read from the "mid" intent extra in onCreate; null if the extra is absent. Used both to
     * fetch the record and to open step two.
     */
    String merchantId = "";
    /**
     * Replaced wholesale by the server's industry tree; the picker maps its two wheel positions
     * straight into this list and each entry's son list.
     */
    List<RespIndustry> industries = new ArrayList<>();
    private List<Son> sonList = new ArrayList<>();
    /**
     * Paired by position with mccTypeNames (filled in the same order in onCreate), so picker index
     * options1 picks both the label and the id.
     */
    private List<ResponseMcc> mccTypes = new ArrayList();//商户类型
    private List<String> mccTypeNames = new ArrayList<>();
    List<String> industryNames = new ArrayList<>();//行业类型-大类
    List<List<String>> industrySonNames = new ArrayList<>();//行业类型-小类
    /**
     * Unlike the other pickers, the chosen text itself is stored in the record, not an id.
     */
    private List<String> serviceDescriptions = new ArrayList<>();//业务描述
    /**
     * Set just before showOptionsPicker and read again inside the selection listener, both to
     * choose which data the wheel shows and which record fields the choice updates.
     */
    private int pickerType = 1; //商户类型  1   行业类型  2   业务描述  3
    /**
     * Besides 1 and 2, the click handler also uses 3 for the interior photo and 4 for the outside
     * photo. It is read when an upload response arrives, to pick the record field that receives
     * the returned path.
     */
    int imageType = 1;//门头照 1 收银台 2
    /**
     * Replaced on every pick; the upload callback reads element 0 to choose the preview source.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * 1 means save only (draft), 2 means open step two after a successful save; read inside
     * submitInfo's response callback.
     */
    private int nextStep = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_add_merchant_info);
        ButterKnife.bind(this);

        // Everything that needs merchantInfo waits for loadMerchantInfo below; until it answers,
        // the guarded click handlers simply return.
        merchantId = getIntent().getStringExtra("mid");

        // The ids here are what the rest of the class compares against: "3" turns on the
        // service-description row, and the validation in onClick rejects an empty id or "0" as
        // "not chosen".
        mccTypes.add(new ResponseMcc("1", "个体工商户"));
        mccTypes.add(new ResponseMcc("2", "企业"));
        mccTypes.add(new ResponseMcc("-1", "个人"));
        mccTypes.add(new ResponseMcc("3", "小微商户"));

        mccTypeNames.add("个体工商户");
        mccTypeNames.add("企业");
        mccTypeNames.add("个人");
        mccTypeNames.add("小微商户");

        serviceDescriptions.add("餐饮");
        serviceDescriptions.add("线下零售");
        serviceDescriptions.add("居民生活服务");
        serviceDescriptions.add("休闲娱乐");
        serviceDescriptions.add("交通出行");
        serviceDescriptions.add("其他");

        // Only the step-one indicator and the first layout are shown.
        img_step_1.setVisibility(View.VISIBLE);
        layout1.setVisibility(View.VISIBLE);
        toolbar_title.setText("基本信息");
        toolbar_right_text_b.setText("暂存");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

        loadMerchantInfo();
    }

    /**
     * One handler for every clickable view. Actions that read or write the record return early
     * while merchantInfo is still null.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.rv_rate, R.id.rv_service_description, R.id.tv_next,
            R.id.img_header_interior, R.id.img_cashier, R.id.img_interior, R.id.img_abroad, R.id.rv_industry, R.id.rv_mcc_jc,
            R.id.tv_agreement_1, R.id.tv_agreement_2
    })
    public void onClick(View view) {
        // Hides the soft keyboard before any dialog, picker or new screen opens.
        showKeyboard(false);
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_agreement_1:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "《随行付商户服务协议》");
                intent.putExtra("url", "https://a.merchant-agent.example/index.php?s=api/app/services&app_name=4");
                startActivity(intent);
                break;
            case R.id.tv_agreement_2:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "《示例支付服务隐私政策条款》");
                intent.putExtra("url", "https://a.merchant-agent.example/index.php?s=api/app/settled&app_name=4");
                startActivity(intent);
                break;
            case R.id.toolbar_right_text_b:
                // The toolbar's draft button saves without validation and without moving on,
                // because nextStep is reset to 1.
                if (merchantInfo == null) return;
                nextStep = 1;
                submitInfo();
                break;
            case R.id.rv_rate:
                // Passes the current rates to the rate screen; its answer comes back under request
                // code 9527 and is handled in onActivityResult.
                if (merchantInfo == null) return;
                intent = new Intent(this, SelectRateActivity.class);
                intent.putExtra("uid", merchantInfo.getUid());
                intent.putExtra("zfb_rate", merchantInfo.getZfb_rate());
                intent.putExtra("wx_rate", merchantInfo.getWx_rate());
                intent.putExtra("ysf1_rate", merchantInfo.getYsf1_rate());
                intent.putExtra("ysf2_rate", merchantInfo.getYsf2_rate());
                intent.putExtra("ysf_rate", merchantInfo.getYsf_rate());
                startActivityForResult(intent, 9527);
                break;
            // The three picker rows only choose the data set; the picker itself opens even before
            // the record loads, but a selection is ignored while merchantInfo is null.
            case R.id.rv_mcc_jc:
                pickerType = 1;
                showOptionsPicker();
                break;
            case R.id.rv_industry:
                pickerType = 2;
                showOptionsPicker();
                break;
            case R.id.rv_service_description:
                pickerType = 3;
                showOptionsPicker();
                break;
            case R.id.tv_next:
                // Validation runs in a fixed order. The first failing check shows a toast and
                // stops, so only one message appears per tap.
                if (merchantInfo == null) return;
                if (!check_box.isChecked()) {
                    ToastUtil.show2("请阅读并勾选协议！");
                    return;
                }
                // A type id of "0" counts as unset just like an empty one.
                if (merchantInfo.getMcc_jc_id().isEmpty() || "0".equals(merchantInfo.getMcc_jc_id())) {
                    ToastUtil.show2("请选择商户类型！");
                    return;
                }
                if (merchantInfo.getIndustry().isEmpty()) {
                    ToastUtil.show2("请选择行业类型！");
                    return;
                }
                // The service description is only required for type "3", the only type that shows
                // that row.
                if ("3".equals(merchantInfo.getMcc_jc_id()) && merchantInfo.getService_description().isEmpty()) {
                    ToastUtil.show2("请选择售卖商品/服务！");
                    return;
                }
                if (et_kefu_phone.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入客服电话！");
                    return;
                }
                // Only a lower bound is checked: a 9-character phone is rejected, while 10 or more
                // characters pass here.
                if (et_kefu_phone.getText().toString().length() < 10) {
                    ToastUtil.show2("客服电话有效长度为 10~12位！");
                    return;
                }
                if (et_e_mail.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入邮箱！");
                    return;
                }
                if (!EmailUtils.isValidEmail(et_e_mail.getText().toString())) {
                    ToastUtil.show2("邮箱格式不正确！");
                    return;
                }
                // Each photo check looks at the server path stored after a successful upload, not
                // at the image shown in the view.
                if (merchantInfo.getHeader_interior_img().isEmpty()) {
                    ToastUtil.show2("请上传门头照！");
                    return;
                }
                if (merchantInfo.getCashier_img().isEmpty()) {
                    ToastUtil.show2("请上传收银台照！");
                    return;
                }
                if (merchantInfo.getAbroad_img().isEmpty()) {
                    ToastUtil.show2("请上传外景照！");
                    return;
                }
                if (merchantInfo.getInterior_img().isEmpty()) {
                    ToastUtil.show2("请上传内景照！");
                    return;
                }
                // All checks passed, so a successful save will also open step two.
                nextStep = 2;
                submitInfo();
                break;
            case R.id.img_header_interior:
                // The number chosen here decides which record field gets the uploaded photo's
                // server path; the view is passed along for the preview.
                imageType = 1;
                pickImage(img_header_interior);
                break;
            case R.id.img_cashier:
                imageType = 2;
                pickImage(img_cashier);
                break;
            case R.id.img_interior:
                imageType = 3;
                pickImage(img_interior);
                break;
            case R.id.img_abroad:
                imageType = 4;
                pickImage(img_abroad);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles answers from the rate screen (9527) and from step two (9529), both started from this
     * class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9527:
                if (resultCode == 200) {
                    // Rates returned by the rate screen are only copied into the in-memory record;
                    // they reach the server with the next save.
                    merchantInfo.setZfb_rate(data.getStringExtra("zfb_rate"));
                    merchantInfo.setYsf_rate(data.getStringExtra("ysf_rate"));
                    merchantInfo.setYsf1_rate(data.getStringExtra("ysf1_rate"));
                    merchantInfo.setYsf2_rate(data.getStringExtra("ysf2_rate"));
                    merchantInfo.setWx_rate(data.getStringExtra("wx_rate"));
                    merchantInfo.setBank_rate(data.getStringExtra("wx_rate"));
                    tv_rate.setText("已设置");
                }
                break;
            case 9528:
                if (resultCode == 200) {

                }
                break;
            case 9529:
                // Step two finishing with 200 ends the whole flow, so the same code is passed back
                // to whoever opened this screen. Any other result reloads the record, so this
                // screen shows what step two may have saved.
                if (resultCode == 200) {
                    setResult(200);
                    finish();
                } else {
                    loadMerchantInfo();
                }
                break;
            default:
                break;
        }
    }

    private void submitInfo() {
        // Each save, draft or next, sends status "6".
        merchantInfo.setStatus("6");
        // The phone and email fields are not copied into the record while typing, so they are
        // copied here just before the save.
        merchantInfo.setKefu_phone(et_kefu_phone.getText().toString());
        merchantInfo.setE_mail(et_e_mail.getText().toString());
        LoadingDialog.show(this, "加载中…");
        // The whole record is converted into a field map, so any field set elsewhere in this class
        // (rates, photos, industry ids) is sent with it.
        RetrofitClient.getApiService().saveMerchantInfo(ObjectFieldMapper.toFieldMap(merchantInfo)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The loading dialog is dismissed first in both callbacks, so it closes whatever
                // the outcome.
                LoadingDialog.dismiss();
                try {
                    if (response != null && response.body() != null) {
                        if ("success".equals(response.body().getCode())) {
                            ToastUtil.show2("保存成功！");
                            // Only a "next" save moves on; a draft save just shows the success
                            // toast.
                            if (nextStep == 2) {
                                Intent intent = new Intent(AddMerchantInfoOneActivity.this, AddMerchantInfoTwoActivity.class);
                                intent.putExtra("mid", merchantId);
                                startActivityForResult(intent, 9529);
                            }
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
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LoadingDialog.dismiss();
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });
    }

    /**
     * Fetches the record, fills the form from it, and only then fetches the industry tree, so the
     * saved industry_two can be matched to a label. On the success path the loading dialog stays
     * up until the industry list answers.
     */
    private void loadMerchantInfo() {
        LoadingDialog.show(this, "加载中…");
        RetrofitClient.getApiService().getMerchantInfo(merchantId)
                .enqueue(new Callback<BaseResponse<MerchantInfoAdd>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<MerchantInfoAdd>> call, Response<BaseResponse<MerchantInfoAdd>> response) {
                        try {
                            if (response != null && response.body() != null) {
                                BaseResponse<MerchantInfoAdd> resp = response.body();
                                if ("success".equals(resp.getCode())) {
                                    merchantInfo = resp.getData();
                                    // The rate row reads "set" only when all five rates are
                                    // non-empty; otherwise the label is left as it was.
                                    if (!merchantInfo.getYsf_rate().isEmpty() && !merchantInfo.getYsf1_rate().isEmpty() && !merchantInfo.getYsf2_rate().isEmpty()
                                            && !merchantInfo.getWx_rate().isEmpty() && !merchantInfo.getZfb_rate().isEmpty()) {
                                        tv_rate.setText("已设置");
                                    }
                                    tv_referrer.setText(merchantInfo.getReferrer());
                                    et_kefu_phone.setText(merchantInfo.getKefu_phone());
                                    et_e_mail.setText(merchantInfo.getE_mail());
                                    // Maps the stored type id to its label with the same pairs as
                                    // mccTypes; any other id, such as "0", leaves the label empty.
                                    tv_mcc_jc.setText(merchantInfo.getMcc_jc_id().equals("1") ? "个体工商户" : merchantInfo.getMcc_jc_id().equals("-1") ?
                                            "个人" : merchantInfo.getMcc_jc_id().equals("2") ? "企业" : merchantInfo.getMcc_jc_id().equals("3") ? "小微商户" : "");
                                    // The service-description row and its divider follow the type:
                                    // shown only for "3".
                                    rv_service_description.setVisibility(merchantInfo.getMcc_jc_id().equals("3") ? View.VISIBLE : View.GONE);
                                    line_service_description.setVisibility(merchantInfo.getMcc_jc_id().equals("3") ? View.VISIBLE : View.GONE);
                                    tv_service_description.setText(merchantInfo.getService_description());
                // Each stored photo path is relative, so it is appended to the fixed server base
                // address before loading; an empty path leaves the placeholder view as it is.
                if (!merchantInfo.getHeader_interior_img().isEmpty()) {
                    Glide.with(AddMerchantInfoOneActivity.this)
                            .load("https://a.merchant-agent.example/" + merchantInfo.getHeader_interior_img())
                            .into(img_header_interior);
                }
                if (!merchantInfo.getCashier_img().isEmpty()) {
                    Glide.with(AddMerchantInfoOneActivity.this)
                            .load("https://a.merchant-agent.example/" + merchantInfo.getCashier_img())
                            .into(img_cashier);
                }
                if (!merchantInfo.getAbroad_img().isEmpty()) {
                    Glide.with(AddMerchantInfoOneActivity.this)
                            .load("https://a.merchant-agent.example/" + merchantInfo.getAbroad_img())
                            .into(img_abroad);
                }
                if (!merchantInfo.getInterior_img().isEmpty()) {
                    Glide.with(AddMerchantInfoOneActivity.this)
                            .load("https://a.merchant-agent.example/" + merchantInfo.getInterior_img())
                            .into(img_interior);
                }
                // The industry list is requested from inside the record callback, so merchantInfo
                // is already set when sons are matched against industry_two.
                if (SpUtils.getString("token_header", "0") != null) {
                    RetrofitClient.getApiService().getIndustryList("1").enqueue(new Callback<BaseResponse<List<RespIndustry>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<RespIndustry>>> call, Response<BaseResponse<List<RespIndustry>>> response) {
                            try {
                                if (response != null && response.body() != null) {
                                    BaseResponse<List<RespIndustry>> resp = response.body();
                                    if ("success".equals(resp.getCode())) {
                                        industries = resp.getData();
                                        // Both name lists are refilled from scratch (a reload after
                                        // step two runs this again). Each parent adds one entry to
                                        // industryNames and one list to industrySonNames. Index i of
                                        // both therefore lines up with industries.get(i), which the
                                        // picker relies on to map its positions back.
                                        industryNames.clear();
                                        industrySonNames.clear();
                                        for (RespIndustry industry : industries) {
                                            //大类
                                            industryNames.add(industry.getName());
                                            //小类
                                            List<String> sonNames = new ArrayList<>();
                                            // Builds the second-level names for this parent. While
                                            // doing so, it puts the name and description of the
                                            // son whose id equals the saved industry_two into the
                                            // industry label and description.
                                            for (Son son : industry.getSon()) {
                                                sonNames.add(son.getName());
                                                if (son.getId().equals(merchantInfo.getIndustry_two())) {
                                                    tv_industry.setText(son.getName());
                                                    tv_desc.setText(son.getDesc());
                                                }
                                            }
                                            industrySonNames.add(sonNames);
                                        }
                                        // Normal end of the loading sequence: the dialog opened at
                                        // the start of loadMerchantInfo closes here.
                                        LoadingDialog.dismiss();
                                    } else {
                                        LoadingDialog.dismiss();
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
                        public void onFailure(Call<BaseResponse<List<RespIndustry>>> call, Throwable t) {
                            // A failed industry request still closes the dialog, but leaves the
                            // name lists as they were.
                            ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                            LoadingDialog.dismiss();
                        }
                    });
                }
                                } else {
                                    // A non-success code from the record request leaves
                                    // merchantInfo unchanged, so it stays null on the first load.
                                    LoadingDialog.dismiss();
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
     * A new picker is built on every call. Its listener checks pickerType at selection time to
     * decide which fields to update, and the same value chooses the title and the data below.
     */
    private void showOptionsPicker() {
        //条件选择器
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (merchantInfo == null) return;
                // Type picked: label and id are taken from the same index in the two paired lists.
                if (pickerType == 1) {
                    tv_mcc_jc.setText(mccTypeNames.get(options1));
                    merchantInfo.setMcc_jc_id(mccTypes.get(options1).getId());
                    if (merchantInfo.getMcc_jc_id().equals("3")) {
                        rv_service_description.setVisibility(View.VISIBLE);
                        line_service_description.setVisibility(View.VISIBLE);
                    } else {
                        rv_service_description.setVisibility(View.GONE);
                        line_service_description.setVisibility(View.GONE);
                        tv_service_description.setText("");
                        merchantInfo.setService_description("");
                    }
                } else if (pickerType == 2) {
                    // Two-level pick. For example, options1 = 0 and option2 = 2 select
                    // industries[0].son[2]. That son's id goes into industry, mcc_jl_id and
                    // industry_two, while the parent's id goes into mcc_hkrt_id. This only works
                    // while the name lists line up with industries by index.
                    tv_industry.setText(industrySonNames.get(options1).get(option2));
                    merchantInfo.setIndustry(industries.get(options1).getSon().get(option2).getId());
                    tv_desc.setText(industries.get(options1).getSon().get(option2).getDesc());
                    merchantInfo.setMcc_hkrt_id(industries.get(options1).getId());
                    merchantInfo.setMcc_jl_id(industries.get(options1).getSon().get(option2).getId());
                    merchantInfo.setIndustry_two(industries.get(options1).getSon().get(option2).getId());
                } else {
                    // Service-description pick: the text at the chosen index is both shown and
                    // stored.
                    tv_service_description.setText(serviceDescriptions.get(options1));
                    merchantInfo.setService_description(serviceDescriptions.get(options1));
                }
            }
        });
        builder.setTitleText(pickerType == 1 ? "商业类型" : pickerType == 2 ? "行业类型" : "售卖商品/提供服务");
        builder.setDividerColor(Color.BLACK);
        builder.setTextColorCenter(Color.BLACK);
        builder.setContentTextSize(20);
        OptionsPickerView pickerView = builder.build();

        // Only the industry picker gets a second wheel; the others use a single list.
        if (pickerType == 1) {
            pickerView.setPicker(mccTypeNames, null, null);
        } else if (pickerType == 2) {
            pickerView.setPicker(industryNames, industrySonNames, null);
        } else {
            pickerView.setPicker(serviceDescriptions, null, null);
        }
        pickerView.show();
    }

    /**
     * Lets the user pick or shoot one PNG or JPEG (GIF excluded), uploads it, and on success shows
     * it in the tapped view and stores the returned path in the field chosen by imageType.
     */
    private void pickImage(final ImageView imageView) {
        if (merchantInfo == null) return;
        ImagePicker.withMulti(new ImagePickerLoader())
                .setMaxCount(1)
                .setColumnCount(4)
                .mimeTypes(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .filterMimeTypes(MimeType.GIF)
                .showCamera(true)
                .setVideoSinglePick(true)
                .setSinglePickImageOrVideoType(true)
                .setOriginal(false)
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(true)
                .setPreviewVideo(false)
                .setPreview(false)
                .setSelectMode(SelectMode.MODE_SINGLE)
                .setMaxVideoDuration(120000L)
                .setMinVideoDuration(5000L)
                .pick(AddMerchantInfoOneActivity.this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> images) {
                        // The picker returns a fresh list; keeping a copy lets the upload callback
                        // reach the chosen item after the response arrives.
                        selectedImages.clear();
                        selectedImages.addAll(images);
                        if (selectedImages.size() > 0) {
                            ImageItem image = selectedImages.get(0);
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                            //压缩
                            File file = PhotoCompressor.compressFile(image.getPath());
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // The multipart body is built only to produce a single "img" part;
                            // only that first part goes to the upload call.
                            builder.addFormDataPart("img", file.getName(), requestBody);
                            Map<String, RequestBody> maps = new HashMap<>();
                            maps.put("uid", RequestBody.create(MediaType.parse("text/plain"), merchantInfo.getUid()));
                            maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "mt"));
                            List<MultipartBody.Part> parts = builder.build().parts();
                            Call<BaseResponse> call = RetrofitClient.getApiService().uploadImage(parts.get(0));
                            LoadingDialog.show(AddMerchantInfoOneActivity.this);
                            call.enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    try {
                                        if (response != null && response.body() != null) {
                                            // Only a "success" code updates the preview and the
                                            // record; other codes show the server message and
                                            // leave the previous photo path in place.
                                            if (response.body().getCode().equals("success")) {
                                                LoadingDialog.dismiss();
                                                ImageItem item = selectedImages.get(0);
                                                // The preview source is chosen in order: a non-empty
                                                // crop URL, then the content Uri, then the raw path.
                                                if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                                    Glide.with(AddMerchantInfoOneActivity.this).load(item.getCropUrl()).into(imageView);
                                                } else if (item.getUri() != null) {
                                                    Glide.with(AddMerchantInfoOneActivity.this).load(item.getUri()).into(imageView);
                                                } else {
                                                    Glide.with(AddMerchantInfoOneActivity.this).load(item.path).into(imageView);
                                                }
                                                // imageType is read when the response arrives, not
                                                // when the pick started.
                                                switch (imageType) {
                                                    case 1:
                                                        // The server's data value, turned into a string, is
                                                        // the relative path that loadMerchantInfo later
                                                        // appends to the base address and that validation
                                                        // checks for emptiness.
                                                        merchantInfo.setHeader_interior_img(response.body().getData().toString());
                                                        break;
                                                    case 2:
                                                        merchantInfo.setCashier_img(response.body().getData().toString());
                                                        break;
                                                    case 3:
                                                        merchantInfo.setInterior_img(response.body().getData().toString());
                                                        break;
                                                    case 4:
                                                        merchantInfo.setAbroad_img(response.body().getData().toString());
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            } else {
                                                LoadingDialog.dismiss();
                                                ToastUtil.show2(response.body().getMsg());
                                            }
                                        } else {
                                            LoadingDialog.dismiss();
                                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                        }
                                    } catch (Exception e) {
                                        // Unlike the other callbacks here, an exception also
                                        // closes the dialog so it cannot stay on screen.
                                        LoadingDialog.dismiss();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    LoadingDialog.dismiss();
                                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                                }
                            });
                        }
                    }
                });
    }

}
