/*
 * Collects the payout account details for the merchant whose id arrives in the "mid" extra.
 * onCreate starts an asynchronous load that fills merchantInfo and the views. After that, every
 * handler reads and changes that one object: date picks, bank, region and branch results from
 * other screens, and image uploads each write a field into it. submitMerchantInfo then posts the
 * whole object as a field map. refreshAccountTypeViews matches the visible sections to the account
 * type, and the validation in onClick depends on that same type.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.SelectMode;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.address.SelectAddressSSActivity;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.picker.loader.ImagePickerLoader;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.EmailUtils;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;
import com.garlelor.midezhidian.agent.util.PhoneValidator;
import com.garlelor.midezhidian.agent.util.PhotoCompressor;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the loaded record, it keeps small selector fields (dateTarget, imageTarget,
 * pickingAccountType, submitStatus). Shared callbacks that finish later read these to learn which
 * field or path a result belongs to.
 */
public class AddMerchantInfoFourActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;

    @BindView(R.id.img_step_4)
    ImageView img_step_4;
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account;
    @BindView(R.id.tv_account_address)
    TextView tv_account_address;
    @BindView(R.id.tv_branch_account)
    TextView tv_branch_account;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_bank_account_no)
    EditText et_bank_account_no;
    @BindView(R.id.et_opening_phone)
    EditText et_opening_phone;
    @BindView(R.id.img_opening_permit)
    ImageView img_opening_permit;
    @BindView(R.id.img_positive_bank_card_img)
    ImageView img_positive_bank_card_img;
    @BindView(R.id.img_bank_card_img)
    ImageView img_bank_card_img;
    @BindView(R.id.img_account_authorization_one)
    ImageView img_account_authorization_one;
    @BindView(R.id.img_account_authorization_two)
    ImageView img_account_authorization_two;
    @BindView(R.id.img_uni_positive_id_card_img)
    ImageView img_uni_positive_id_card_img;
    @BindView(R.id.img_uni_id_card_img)
    ImageView img_uni_id_card_img;
    @BindView(R.id.img_hand_uni_id_card_img)
    ImageView img_hand_uni_id_card_img;
    @BindView(R.id.et_opening_institution)
    EditText et_opening_institution;
    @BindView(R.id.et_account_name)
    EditText et_account_name;

    @BindView(R.id.et_uni_name)
    EditText et_uni_name;
    @BindView(R.id.et_uni_id_number)
    EditText et_uni_id_number;
    @BindView(R.id.tv_uni_id_number_start_time)
    TextView tv_uni_id_number_start_time;
    @BindView(R.id.tv_uni_id_number_end_time)
    TextView tv_uni_id_number_end_time;

    @BindView(R.id.rv_account_type)
    RelativeLayout rv_account_type;
    @BindView(R.id.rv_account_name)
    RelativeLayout rv_account_name;
    @BindView(R.id.rv_account_address)
    RelativeLayout rv_account_address;
    @BindView(R.id.rv_opening_institution)
    RelativeLayout rv_opening_institution;

    @BindView(R.id.lv_account_authorization)
    LinearLayout lv_account_authorization;
    @BindView(R.id.rv_account_authorization)
    RelativeLayout rv_account_authorization;
    @BindView(R.id.rv_opening_permit)
    RelativeLayout rv_opening_permit;
    @BindView(R.id.rv_bank_card_img)
    RelativeLayout rv_bank_card_img;
    @BindView(R.id.rv_branch_account)
    RelativeLayout rv_branch_account;
    @BindView(R.id.lv_opening_permit)
    LinearLayout lv_opening_permit;
    @BindView(R.id.lv_bank_card_img)
    LinearLayout lv_bank_card_img;
    /**
     * layout4 is shown for account types "1", "3" and "4", and layout5 only for type "2";
     * refreshAccountTypeViews switches them.
     */
    @BindView(R.id.layout4)
    View layout4;
    @BindView(R.id.layout5)
    View layout5;
    /**
     * Built once at the end of onCreate and shared by the start-date and end-date rows;
     * dateTarget, set just before show(), decides which field a pick fills.
     */
    TimePickerView timePicker;

    @BindView(R.id.line_account_authorization)
    View line_account_authorization;
    @BindView(R.id.line_bank_or_account_img)
    View line_bank_or_account_img;
    @BindView(R.id.line_account_type)
    View line_account_type;

    /**
     * Taken from the "mid" extra and used for the initial load; it is passed on again when step
     * five is opened.
     */
    String merchantId = "";
    /**
     * Null until the load response succeeds; the draft and next-step handlers return early while
     * it is still null.
     */
    MerchantInfoAdd merchantInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // The light-status-bar flag makes the status bar icons dark so they stay visible over a
        // light layout under the transparent bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_add_merchant_info);

        ButterKnife.bind(this);

        merchantId = getIntent().getStringExtra("mid");

        // The layout is shared with other steps; showing img_step_4 and setting the toolbar texts
        // marks it as the payout step, with a save-draft action on the right.
        img_step_4.setVisibility(View.VISIBLE);
        toolbar_title.setText("收款信息");
        toolbar_right_text_b.setText("暂存");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

        // The account type row and its divider are made visible explicitly on this step.
        line_account_type.setVisibility(View.VISIBLE);
        rv_account_type.setVisibility(View.VISIBLE);

        //基本商户信息
        LoadingDialog.show(this, "加载中…");
        // The load is asynchronous, so the date picker below is built before merchantInfo exists;
        // the fields and the accountTypes list are filled only when this response arrives.
        RetrofitClient.getApiService().getMerchantInfo(merchantId).enqueue(new Callback<BaseResponse<MerchantInfoAdd>>() {
            @Override
            public void onResponse(Call<BaseResponse<MerchantInfoAdd>> call, Response<BaseResponse<MerchantInfoAdd>> response) {
                LoadingDialog.dismiss();

                try {
                    if (null != response && null != response.body()) {
                        final BaseResponse<MerchantInfoAdd> baseResponse = response.body();
                        if ("success".equals(baseResponse.getCode())) {
                            merchantInfo = baseResponse.getData();
                            // The mcc_jc_id value picks the account type options. "3" fixes the
                            // type to "4" and disables the row; "1" or "2" offers three entries;
                            // "-1" offers two. The picker stores index plus one, so list order
                            // sets the code: for example the third entry is stored as "3".
                            if (merchantInfo.getMcc_jc_id().equals("3")){
                                tv_account_type.setText("小微商户");
                                // The type is set before refreshAccountTypeViews so that the
                                // refresh already lays out the type "4" sections.
                                merchantInfo.setAccount_type("4");
                                rv_account_type.setEnabled(false);
                                refreshAccountTypeViews();
                            }
                            if (merchantInfo.getMcc_jc_id().equals("1") || merchantInfo.getMcc_jc_id().equals("2")) {
                                accountTypes.add("法人账户");
                                accountTypes.add("非法人账户");
                                accountTypes.add("对公账户");
                                refreshAccountTypeViews();
                            }
                            if (merchantInfo.getMcc_jc_id().equals("-1")) {
                                accountTypes.add("法人账户");
                                accountTypes.add("非法人账户");
                                refreshAccountTypeViews();
                            }
                            // Both fields are disabled here; refreshAccountTypeViews fills their
                            // text from the operator name or the merchant name, depending on the
                            // account type.
                            et_opening_institution.setEnabled(false);
                            et_account_name.setEnabled(false);
                            tv_bank_account.setText(merchantInfo.getBank_account());
                            // The three region parts are joined with no separator, the same way
                            // the address result handler in onActivityResult shows them.
                            tv_account_address.setText(merchantInfo.getProvince_area() + merchantInfo.getCity_area() + merchantInfo.getCounty_area());
                            tv_branch_account.setText(merchantInfo.getBranch_account());
                            et_bank_account_no.setText(merchantInfo.getBank_account_no());
                            et_opening_phone.setText(merchantInfo.getOpening_phone());
                            et_uni_name.setText(merchantInfo.getUni_name());
                            et_uni_id_number.setText(merchantInfo.getUni_id_number());
                            // Validity dates are kept as unix-time strings. An empty value shows
                            // as empty, and anything else is turned into display text by
                            // DateUtil.formatUnixTime.
                            tv_uni_id_number_start_time.setText(merchantInfo.getUni_id_number_start_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getUni_id_number_start_time()));
                            tv_uni_id_number_end_time.setText(merchantInfo.getUni_id_number_end_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getUni_id_number_end_time()));

                            //显示图片
                            if (!merchantInfo.getOpening_permit().isEmpty()) {
                                // Each stored image field holds a path that is appended to a fixed
                                // image host prefix; an empty field leaves the layout's own
                                // placeholder image in place.
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getOpening_permit()).into(img_opening_permit);
                            }
                            if (!merchantInfo.getPositive_bank_card_img().isEmpty()) {
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getPositive_bank_card_img()).into(img_positive_bank_card_img);
                            }
                            if (!merchantInfo.getBank_card_img().isEmpty()) {
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getBank_card_img()).into(img_bank_card_img);
                            }
                            if (!merchantInfo.getAccount_authorization_one().isEmpty()) {
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getAccount_authorization_one()).into(img_account_authorization_one);
                            }
                            if (!merchantInfo.getAccount_authorization_two().isEmpty()) {
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getAccount_authorization_two()).into(img_account_authorization_two);
                            }
                            if (!merchantInfo.getUni_positive_id_card_img().isEmpty()) {
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getUni_positive_id_card_img()).into(img_uni_positive_id_card_img);
                            }
                            if (!merchantInfo.getUni_id_card_img().isEmpty()) {
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getUni_id_card_img()).into(img_uni_id_card_img);
                            }
                            if (!merchantInfo.getHand_uni_id_card_img().isEmpty()) {
                                Glide.with(AddMerchantInfoFourActivity.this).load("https://img.agent-app.example/" + merchantInfo.getHand_uni_id_card_img()).into(img_hand_uni_id_card_img);
                            }
                        } else {
                            // The server answered but with a non-"success" code, so its own
                            // message is shown and the fields stay unfilled.
                            ToastUtil.show2(response.body().getMsg());
                        }
                    } else {
                        // A response with no parsed body is reported with the generic
                        // request-failed string.
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                    }
                } catch (Exception e) {
                    // Any exception while filling views is printed, and the views filled up to
                    // that point stay as they are.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MerchantInfoAdd>> call, Throwable t) {
                // Transport-level failure: the dialog shown before the call is dismissed here as
                // well, so it never stays open.
                LoadingDialog.dismiss();
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });

        // One format is used both for the shown text and for the string handed to
        // DateUtil.parseToUnixTime, so the label and the stored timestamp always come from the
        // same yyyy-MM-dd text.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 0 means January and 11 means December
        // in these range bounds.
        startDate.set(1949, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2129, 11, 28);

        // The picked date is formatted and then parsed back, so only the day is kept. dateTarget 1
        // writes the start field; any other value writes the end field.
        TimePickerView.Builder buider = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (dateTarget == 1) {
                    tv_uni_id_number_start_time.setText(format.format(date));
                    merchantInfo.setUni_id_number_start_time(DateUtil.parseToUnixTime(format.format(date), "yyyy-MM-dd"));
                } else {
                    tv_uni_id_number_end_time.setText(format.format(date));
                    merchantInfo.setUni_id_number_end_time(DateUtil.parseToUnixTime(format.format(date), "yyyy-MM-dd"));
                }
            }
        });

        //年月日时分秒 的显示与否
        buider.setType(new boolean[]{true, true, true, false, false, false});
        //年 月 日 时 的单位标签
        TimePickerView.Builder labelBuilder = buider.setLabel("年", "月", "日", "时", "", "");
        labelBuilder.isCenterLabel(true);
        labelBuilder.setDividerColor(Color.DKGRAY);
        labelBuilder.setContentSize(21);
        labelBuilder.setDate(selectedDate);
        TimePickerView.Builder rangeBuilder = labelBuilder.setRangDate(startDate, endDate);
        rangeBuilder.setDecorView(null);
        // setDate makes the picker open on today's date, and the range limits scrolling to the
        // bounds set above.
        timePicker = rangeBuilder.build();
    }

    /**
     * Filled only in the load response; an entry's index plus one becomes the stored account type
     * code in the type picker callback.
     */
    List<String> accountTypes = new ArrayList<>();

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.rv_uni_id_number_start_time,
            R.id.rv_uni_id_number_end_time,
            R.id.tv_next, R.id.img_opening_permit, R.id.img_positive_bank_card_img, R.id.img_bank_card_img,
            R.id.img_account_authorization_one, R.id.img_account_authorization_two,
            R.id.img_uni_positive_id_card_img, R.id.img_uni_id_card_img, R.id.img_hand_uni_id_card_img,
            R.id.rv_account_type, R.id.rv_bank_account, R.id.rv_account_address, R.id.rv_branch_account
    })
    public void onClick(View v) {
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.toolbar_back://返回
                finish();
                break;
            // Draft save: the form's text goes into merchantInfo with no validation, the status is
            // set to "6", and submitStatus 1 makes the response only show a toast and stay on this
            // screen.
            case R.id.toolbar_right_text_b://暂存
                if (merchantInfo == null) return;
                // The institution and account name fields are disabled, but the text that
                // refreshAccountTypeViews put in them is still copied into the record.
                this.merchantInfo.setOpening_institution(et_opening_institution.getText().toString());
                this.merchantInfo.setAccount_name(et_account_name.getText().toString());
                this.merchantInfo.setBank_account_no(et_bank_account_no.getText().toString());
                this.merchantInfo.setOpening_phone(et_opening_phone.getText().toString());

                this.merchantInfo.setUni_name(et_uni_name.getText().toString());
                this.merchantInfo.setUni_id_number(et_uni_id_number.getText().toString());

                this.submitStatus = 1;
                this.merchantInfo.setStatus("6");
                submitMerchantInfo();
                break;
            case R.id.rv_uni_id_number_start_time:
                dateTarget = 1;
                timePicker.show();
                break;
            case R.id.rv_uni_id_number_end_time:
                dateTarget = 2;
                timePicker.show();
                break;
            // Next step: the same text copy as the draft save, then a chain of checks. The first
            // failing check shows a message and skips the rest, because each branch is an else-if.
            case R.id.tv_next://下一步
                if (merchantInfo == null) return;
                this.merchantInfo.setOpening_institution(et_opening_institution.getText().toString());
                this.merchantInfo.setAccount_name(et_account_name.getText().toString());
                this.merchantInfo.setBank_account_no(et_bank_account_no.getText().toString());
                this.merchantInfo.setOpening_phone(et_opening_phone.getText().toString());

                this.merchantInfo.setUni_name(et_uni_name.getText().toString());
                this.merchantInfo.setUni_id_number(et_uni_id_number.getText().toString());

                boolean check = true;
                // Type "2" checks only the other person's name, ID number and format, both
                // validity dates and the three ID photos; the bank, region, branch, card and phone
                // checks do not run for it.
                if (this.merchantInfo.getAccount_type().isEmpty()) {
                    ToastUtil.show2("请选择账户类型！");
                    check = false;
                } else if (this.merchantInfo.getAccount_type().equals("2")) {
                    //非法人
                    if (this.merchantInfo.getUni_name().isEmpty()) {
                        ToastUtil.show2("请输入非法人姓名！");
                        check = false;
                    } else if (this.merchantInfo.getUni_id_number().isEmpty()) {
                        ToastUtil.show2("请输入非法人身份证号码！");
                        check = false;
                    } else if (!EmailUtils.isValidIdCard(this.merchantInfo.getUni_id_number())) {
                        ToastUtil.show2("身份证号码格式不正确！");
                        check = false;
                    } else if (this.merchantInfo.getUni_id_number_start_time().isEmpty()) {
                        ToastUtil.show2("请选择非法人身份证有效期开始日期！");
                        check = false;
                    } else if (this.merchantInfo.getUni_id_number_end_time().isEmpty()) {
                        ToastUtil.show2("请选择非法人身份证有效期结束日期！");
                        check = false;
                    } else if (this.merchantInfo.getUni_positive_id_card_img().isEmpty()) {
                        ToastUtil.show2("请上传非法人身份证正面照！");
                        check = false;
                    } else if (this.merchantInfo.getUni_id_card_img().isEmpty()) {
                        ToastUtil.show2("请上传非法人身份证背面照！");
                        check = false;
                    } else if (this.merchantInfo.getHand_uni_id_card_img().isEmpty()) {
                        ToastUtil.show2("请上传非法人手持身份证正面面照！");
                        check = false;
                    }
                } else if (this.merchantInfo.getBank_account().isEmpty()) {
                    ToastUtil.show2("请选择开户银行！");
                    check = false;
                } else if (this.merchantInfo.getProvince_area().isEmpty()) {
                    ToastUtil.show2("请选择开户省市区！");
                    check = false;
                } else if (this.merchantInfo.getBranch_account().isEmpty()) {
                    ToastUtil.show2("请选择开户支行！");
                    check = false;
                } else if (this.merchantInfo.getBank_account_no().isEmpty()) {
                    ToastUtil.show2("请填写开户银行卡号！");
                    check = false;
                } else if (!EmailUtils.isValidBankCardNo(this.merchantInfo.getBank_account_no())) {
                    ToastUtil.show2("银行卡号格式不正确！");
                    check = false;
                } else if (this.merchantInfo.getOpening_phone().isEmpty()) {
                    ToastUtil.show2("请填写开户预留手机号！");
                    check = false;
                } else if (!PhoneValidator.isValidPhone(this.merchantInfo.getOpening_phone())) {
                    ToastUtil.show2("预留手机号格式不正确！");
                    check = false;
                } else {
                    // Types "1" and "4" need both bank card photos; any other type reaching here,
                    // in practice "3", needs the opening permit photo instead. Neither account
                    // authorization image is checked.
                    if (this.merchantInfo.getAccount_type().equals("1") || this.merchantInfo.getAccount_type().equals("4")) {
                        if (this.merchantInfo.getPositive_bank_card_img().isEmpty()) {
                            ToastUtil.show2("请上传银行卡正面照！");
                            check = false;
                        } else if (this.merchantInfo.getBank_card_img().isEmpty()) {
                            ToastUtil.show2("请上传银行卡背面照！");
                            check = false;
                        }
                    } else {
                        if (this.merchantInfo.getOpening_permit().isEmpty()) {
                            ToastUtil.show2("请上传开户许可证照！");
                            check = false;
                        }
                    }
                }

                // Only a fully valid form gets here. submitStatus 2 makes the response move on,
                // and the status is "0" except for type "2", which keeps "6" because it continues
                // to step five.
                if (check) {
                    this.submitStatus = 2;

                    this.merchantInfo.setStatus("0");
                    if (this.merchantInfo.getAccount_type().equals("2")) {
                        this.merchantInfo.setStatus("6");
                    }
                    submitMerchantInfo();
                }
                break;

            //选择账户类型
            case R.id.rv_account_type:

                // pickingAccountType is always set to 1 just before the picker opens, so the
                // selection callback's check always passes.
                pickingAccountType = 1;
                OptionsPickerView.Builder pickerBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        if (pickingAccountType == 1) {
                            // Index to code, for example: picking "对公账户", the third entry at index
                            // 2, stores "3", and the refresh then shows the permit section.
                            merchantInfo.setAccount_type("" + (option1 + 1));
                            refreshAccountTypeViews();
                        }
                    }
                });

                pickerBuilder.setTitleText("账户类型");//标题
                pickerBuilder.setDividerColor(Color.BLACK);
                pickerBuilder.setTextColorCenter(Color.BLACK);

                pickerBuilder.setContentTextSize(20);

                OptionsPickerView pvOptions = pickerBuilder.build();
                // Only the first wheel is used; null second and third lists leave it a
                // single-column picker.
                pvOptions.setPicker(accountTypes, null, null);
                pvOptions.show();

                break;
            //选择开户银行
            case R.id.rv_bank_account:
                // Request code 9528 is handled in onActivityResult, which stores the bank name and
                // clears any branch chosen before.
                Intent intent = new Intent(this, SelectBankActivity.class);
                startActivityForResult(intent, 9528);
                break;
            //选择开户省市县
            case R.id.rv_account_address:
                Intent addressIntent = new Intent(this, SelectAddressSSActivity.class);
                // Request code 9527 comes back with province, city and county extras and also
                // clears the branch.
                startActivityForResult(addressIntent, 9527);
                break;
            //选择开户支行
            case R.id.rv_branch_account:
                // A branch can be looked up only after a bank, a province and a city are set; the
                // county is not required.
                if (this.merchantInfo.getBank_account().isEmpty()) {
                    ToastUtil.show2("请先选择开户银行");
                    return;
                }
                if (this.merchantInfo.getProvince_area().isEmpty()) {
                    ToastUtil.show2("请先选择开户省市");
                    return;
                }
                if (this.merchantInfo.getCity_area().isEmpty()) {
                    ToastUtil.show2("请先选择开户省市");
                    return;
                }
                // Every "市" is removed from the province before it is sent, matching how
                // onActivityResult stores it; for example "北京市" is sent as "北京".
                String curentProvince = this.merchantInfo.getProvince_area().replace("市", "");
                Intent branchIntent = new Intent(this, SelectBranchActivity.class);
                branchIntent.putExtra("bankName", merchantInfo.getBank_account());
                branchIntent.putExtra("province", curentProvince);
                branchIntent.putExtra("city", merchantInfo.getCity_area());
                startActivityForResult(branchIntent, 9526);
                break;
            // imageTarget is set before pickImage because the upload callback, running later,
            // reads it to pick which of the eight image fields gets the returned value.
            case R.id.img_opening_permit:
                imageTarget = 1;
                pickImage(img_opening_permit);
                break;
            case R.id.img_positive_bank_card_img:
                imageTarget = 2;
                pickImage(img_positive_bank_card_img);
                break;
            case R.id.img_bank_card_img:
                imageTarget = 3;
                pickImage(img_bank_card_img);
                break;
            case R.id.img_account_authorization_one:
                imageTarget = 4;
                pickImage(img_account_authorization_one);
                break;
            case R.id.img_account_authorization_two:
                imageTarget = 5;
                pickImage(img_account_authorization_two);
                break;
            case R.id.img_uni_positive_id_card_img:
                imageTarget = 6;
                pickImage(img_uni_positive_id_card_img);
                break;
            case R.id.img_uni_id_card_img:
                imageTarget = 7;
                pickImage(img_uni_id_card_img);
                break;
            case R.id.img_hand_uni_id_card_img:
                imageTarget = 8;
                pickImage(img_hand_uni_id_card_img);
                break;
        }
    }

    /**
     * pickingAccountType and dateTarget are selectors written just before a picker opens.
     * imageTarget runs from 1 to 8, one per image view. selectedImages holds only the latest pick,
     * and submitStatus is 1 for a draft save and 2 for a final submit.
     */
    int pickingAccountType = 1;
    int imageTarget = 1;
    int dateTarget = 1;
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private int submitStatus = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each handled request code acts only on result code 200, the code the selection screens
        // and step five return on success.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 9526:
                if (resultCode == 200) {
                    tv_branch_account.setText(data.getStringExtra("branchName"));
                    // The branch name and its bank_num are stored together, so the two never come
                    // from different picks.
                    merchantInfo.setBranch_account(data.getStringExtra("branchName"));
                    merchantInfo.setBank_num(data.getStringExtra("bank_num"));
                }
                break;
            case 9527:
                if (resultCode == 200) {
                    String curentCity = data.getStringExtra("city");
                    String curentProvince = data.getStringExtra("province");
                    String curentCounty = data.getStringExtra("county");
                    // The "市" stripping here matches the province sent to the branch lookup, so
                    // the two always use the same name.
                    curentProvince = curentProvince.replace("市", "");

                    tv_account_address.setText(curentProvince + curentCity + curentCounty);

                    this.merchantInfo.setProvince_area(curentProvince);
                    this.merchantInfo.setCity_area(curentCity);
                    this.merchantInfo.setCounty_area(curentCounty);

                    // A region change clears the branch, because the branch was chosen for the old
                    // region; next-step validation then asks for a new one.
                    tv_branch_account.setText("");
                    merchantInfo.setBranch_account("");
                }
                break;
            case 9528:
                if (resultCode == 200) {
                    tv_bank_account.setText(data.getStringExtra("bankName"));
                    merchantInfo.setBank_account(data.getStringExtra("bankName"));
                    // Choosing a bank also clears the branch, since the branch belongs to the bank
                    // chosen before.
                    tv_branch_account.setText("");
                    merchantInfo.setBranch_account("");
                }
                break;
            case 9529:
                if (resultCode == 200) {
                    // Step five finished successfully, so this step passes 200 back up and closes
                    // too.
                    setResult(200);
                    this.finish();
                    return;
                }
                // Any other return loads the record again (onCreate loads it), so what step five
                // saved is shown here and not overwritten by this screen's older copy.
                recreate();
                break;
        }
    }

    /**
     * Sends the whole merchantInfo, turned into a field map by ObjectFieldMapper, to the save
     * endpoint. Draft saves only show a toast. Final saves either open step five for type "2" or
     * return 200 and finish.
     */
    private void submitMerchantInfo() {
        LoadingDialog.show(this, "加载中…");
        RetrofitClient.getApiService().saveMerchantInfo(ObjectFieldMapper.toFieldMap(merchantInfo)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismiss();
                try {
                    if (null != response && null != response.body()) {
                        if ("success".equals(response.body().getCode())) {
                            ToastUtil.show2("保存成功！");
                            if (submitStatus == 2) {
                                // The account type is read again when the response arrives, so a
                                // change made while the request was running decides where the flow
                                // goes.
                                if (AddMerchantInfoFourActivity.this.merchantInfo.getAccount_type().equals("2")) {
                                    //非法人账户继续下一步
                                    Intent intent = new Intent(AddMerchantInfoFourActivity.this, AddMerchantInfoFiveActivity.class);
                                    intent.putExtra("mid", merchantId);
                                    // The result of step five comes back under request code 9529
                                    // in onActivityResult, which either finishes this screen or
                                    // recreates it to reload the record.
                                    startActivityForResult(intent, 9529);
                                } else {
                                    AddMerchantInfoFourActivity.this.setResult(200);
                                    AddMerchantInfoFourActivity.this.finish();
                                }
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
     * Opens a single-pick image chooser, with camera, PNG and JPEG only and GIF filtered out. The
     * picked file is compressed and uploaded. On success the given view shows the local image, and
     * the server's returned data string goes into the field chosen by imageTarget.
     */
    private void pickImage(final ImageView view) {
        ImagePicker.withMulti(new ImagePickerLoader())
                .setMaxCount(1)
                .setColumnCount(4)
                .mimeTypes(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .filterMimeTypes(MimeType.GIF)
                .showCamera(true)
                .setVideoSinglePick(true)
                .setOriginal(true)
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(true)
                .setPreviewVideo(false)
                .setPreview(false)
                .setSelectMode(SelectMode.MODE_SINGLE)
                .setMaxVideoDuration(120000L)
                .setMinVideoDuration(5000L)
                .pick(AddMerchantInfoFourActivity.this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(final ArrayList<ImageItem> list) {
                        // The list is replaced on every pick, and the upload callback reads index
                        // 0 again once the upload succeeds.
                        selectedImages.clear();
                        selectedImages.addAll(list);
                        if (selectedImages.size() > 0) {
                            final AddMerchantInfoFourActivity activity = AddMerchantInfoFourActivity.this;
                            ImageItem item = selectedImages.get(0);
                            RequestBody fileBody;
                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            // The compressed file from PhotoCompressor is what gets uploaded, not
                            // the original picked file.
                            File file = PhotoCompressor.compressFile(item.getPath());
                            fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            builder.addFormDataPart("img", file.getName(), fileBody);

                            Map<String, RequestBody> requestBodyMap = new HashMap<>();
                            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), activity.merchantInfo.getUid());
                            requestBodyMap.put("uid", requestBody);
                            requestBody = RequestBody.create(MediaType.parse("text/plain"), "mt");
                            requestBodyMap.put("type", requestBody);

                            MultipartBody body = builder.build();
                            // The builder gets only the "img" file part, so parts.get(0) is that
                            // part and the request sends just the file.
                            List<MultipartBody.Part> parts = body.parts();

                            Call<BaseResponse> uploadCall =
                                    RetrofitClient.getApiService().uploadImage(parts.get(0));
                            // Every branch of the response handler and onFailure dismisses this
                            // dialog, including the exception path.
                            LoadingDialog.show(activity);
                            uploadCall.enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    try {
                                        if (null != response && null != response.body()) {
                                            if (response.body().getCode().equals("success")) {
                                                LoadingDialog.dismiss();
                                                ImageItem item = selectedImages.get(0);
                                                // The preview prefers the crop URL, then the content
                                                // URI, then the raw path, so the view shows the
                                                // local image without waiting for another download.
                                                if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                                    Glide.with(activity).load(item.getCropUrl()).into(view);
                                                } else if (item.getUri() != null) {
                                                    Glide.with(activity).load(item.getUri()).into(view);
                                                } else {
                                                    Glide.with(activity).load(item.path).into(view);
                                                }

                                                // imageTarget is read when the response arrives; the
                                                // server's data object is stored as its string form,
                                                // the relative path that onCreate later joins to the
                                                // image host.
                                                switch (imageTarget) {
                                                    case 1:
                                                        merchantInfo.setOpening_permit(response.body().getData().toString());
                                                        break;
                                                    case 2:
                                                        merchantInfo.setPositive_bank_card_img(response.body().getData().toString());
                                                        break;
                                                    case 3:
                                                        merchantInfo.setBank_card_img(response.body().getData().toString());
                                                        break;
                                                    case 4:
                                                        merchantInfo.setAccount_authorization_one(response.body().getData().toString());
                                                        break;
                                                    case 5:
                                                        merchantInfo.setAccount_authorization_two(response.body().getData().toString());
                                                        break;
                                                    case 6:
                                                        merchantInfo.setUni_positive_id_card_img(response.body().getData().toString());
                                                        break;
                                                    case 7:
                                                        merchantInfo.setUni_id_card_img(response.body().getData().toString());
                                                        break;
                                                    case 8:
                                                        merchantInfo.setHand_uni_id_card_img(response.body().getData().toString());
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

    //按账户类型刷新布局
    final void refreshAccountTypeViews() {
        // Any type other than "2", including an empty one, labels the button as finishing the
        // flow; only type "2" labels it as going to another step.
        if ("2".equals(merchantInfo.getAccount_type())) {
            tv_next.setText("下一步");
        } else {
            tv_next.setText("完 成");
        }
        //账户类型选项变更时，重置布局
        if ("1".equals(merchantInfo.getAccount_type()) || "4".equals(merchantInfo.getAccount_type())) {
            // Types "1" and "4" share one layout and differ only in the label: the bank card photo
            // sections are shown and the opening permit sections are hidden.
            tv_account_type.setText("1".equals(merchantInfo.getAccount_type()) ? "法人账户" : "小微商户");
            this.layout4.setVisibility(View.VISIBLE);
            this.line_bank_or_account_img.setVisibility(View.VISIBLE);
            this.lv_bank_card_img.setVisibility(View.VISIBLE);
            this.rv_bank_card_img.setVisibility(View.VISIBLE);
            this.lv_opening_permit.setVisibility(View.GONE);
            this.rv_opening_permit.setVisibility(View.GONE);
            this.layout5.setVisibility(View.GONE);
            rv_opening_institution.setVisibility(View.GONE);
            rv_account_name.setVisibility(View.VISIBLE);
            // The disabled account-name field is filled from the operator name for these types,
            // and the institution text is cleared because its row is hidden.
            et_account_name.setText(merchantInfo.getOperator_name());//经营者姓名
            et_opening_institution.setText("");
        }
        // For type "2" only layout5 is shown and layout4 is hidden; the other rows keep whatever
        // state an earlier type left them in.
        if ("2".equals(merchantInfo.getAccount_type())) {
            tv_account_type.setText("非法人账户");
            this.layout5.setVisibility(View.VISIBLE);
            this.layout4.setVisibility(View.GONE);
        }

        if ("3".equals(merchantInfo.getAccount_type())) {
            tv_account_type.setText("对公账户");
            this.layout4.setVisibility(View.VISIBLE);
            this.line_bank_or_account_img.setVisibility(View.VISIBLE);
            this.lv_bank_card_img.setVisibility(View.GONE);
            this.rv_bank_card_img.setVisibility(View.GONE);
            this.lv_opening_permit.setVisibility(View.VISIBLE);
            this.rv_opening_permit.setVisibility(View.VISIBLE);
            this.layout5.setVisibility(View.GONE);

            // For type "3" the institution row replaces the account-name row, pre-filled with the
            // merchant name; the account name is cleared so that stale text is not copied into the
            // record on submit.
            rv_opening_institution.setVisibility(View.VISIBLE);
            rv_account_name.setVisibility(View.GONE);
            et_account_name.setText("");
            et_opening_institution.setText(merchantInfo.getMerchant_name());//商户名
        }
    }
}
