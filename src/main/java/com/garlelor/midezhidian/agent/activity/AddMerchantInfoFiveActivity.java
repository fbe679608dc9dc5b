/*
 * Loads an existing merchant record by the "mid" intent extra, fills a bank-account form from it,
 * and lets the user change bank, region, branch, card number, reserved phone, document images and
 * ID dates. Child screens return their picks through onActivityResult, which writes each value
 * both to its view and to the shared merchantInfo model. Image picks go from pickImage to
 * upLoadImg, which uploads one compressed file and stores the returned server value in the model
 * field chosen by imageType. The toolbar button saves a draft with status "6". The next button
 * validates the fields in a fixed order, submits with status "0", then finishes with result 200.
 */
package com.garlelor.midezhidian.agent.activity;

import android.app.Activity;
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
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.EmailUtils;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;
import com.garlelor.midezhidian.agent.util.PhoneValidator;
import com.garlelor.midezhidian.agent.util.PhotoCompressor;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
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
 * All screen state lives in the fields below. merchantInfo is the single model that every save
 * sends, so any edit has to reach it as well as its view, or it is lost on save.
 */
public class AddMerchantInfoFiveActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.img_step_4)
    ImageView img_step_4;
    @BindView(R.id.layout4)
    View layout4;
    @BindView(R.id.layout5)
    View layout5;

    @BindView(R.id.line_bank_or_account_img)
    View line_bank_or_account_img;
    @BindView(R.id.lv_bank_card_img)
    LinearLayout lv_bank_card_img;
    @BindView(R.id.rv_bank_card_img)
    RelativeLayout rv_bank_card_img;

    @BindView(R.id.line_account_authorization)
    View line_account_authorization;
    @BindView(R.id.lv_account_authorization)
    LinearLayout lv_account_authorization;
    @BindView(R.id.rv_account_authorization)
    RelativeLayout rv_account_authorization;
    @BindView(R.id.rv_opening_institution)
    RelativeLayout rv_opening_institution;


    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account;
    @BindView(R.id.tv_account_address)
    TextView tv_account_address;
    @BindView(R.id.rv_account_address)
    RelativeLayout rv_account_address;
    @BindView(R.id.tv_branch_account)
    TextView tv_branch_account;
    @BindView(R.id.rv_branch_account)
    RelativeLayout rv_branch_account;
    @BindView(R.id.et_bank_account_no)
    EditText et_bank_account_no;
    @BindView(R.id.et_opening_phone)
    EditText et_opening_phone;
    @BindView(R.id.line_account_type)
    View line_account_type;
    @BindView(R.id.rv_account_type)
    RelativeLayout rv_account_type;
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    @BindView(R.id.rv_account_name)
    RelativeLayout rv_account_name;

    @BindView(R.id.rv_opening_permit)
    RelativeLayout rv_opening_permit;
    @BindView(R.id.lv_opening_permit)
    LinearLayout lv_opening_permit;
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

    @BindView(R.id.tv_uni_id_number_start_time)
    TextView tv_uni_id_number_start_time;
    @BindView(R.id.tv_uni_id_number_end_time)
    TextView tv_uni_id_number_end_time;



    /**
     * Replaced in onCreate by the "mid" extra and used only as the key of the initial load
     * request.
     */
    String merchantId = "";
    /**
     * Built once at the end of onCreate and shared by both ID-date rows. timeTarget decides which
     * row a selected date lands in.
     */
    TimePickerView pvTime;
    /**
     * Null until the load request succeeds. Picker callbacks, result handlers and uploads all
     * write into it, and submitInfo turns it into a field map for the save request.
     */
    MerchantInfoAdd merchantInfo;
    /**
     * Passed as the only column of the account-type picker. The chosen index is stored one-based,
     * not as the item text.
     */
    private List<String> accountTypes = new ArrayList<>();
    /**
     * The account-type picker callback acts only while this is 1. The rv_account_type click sets
     * it to 1 just before building the picker.
     */
    int accountTypeMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR/*设置状态栏黑色字体*/
        );
        setContentView(R.layout.activity_add_merchant_info);
        // Must follow setContentView so the @BindView fields resolve. Every later view access in
        // this class depends on it.
        ButterKnife.bind(this);

        // The load request below is keyed by this value.
        merchantId = getIntent().getStringExtra("mid");

        img_step_4.setVisibility(View.VISIBLE);
        toolbar_title.setText("收款信息");
        toolbar_right_text_b.setText("暂存");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

        // Dismissed first thing in both callbacks below, so the dialog closes whether the request
        // succeeds, returns an error code or fails.
        LoadingDialog.show(this, "加载中…");
        // The request runs asynchronously, so the date picker below is built before the response
        // arrives. merchantInfo stays null until onResponse assigns it.
        RetrofitClient.getApiService()
                .getMerchantInfo(merchantId)
                .enqueue(new Callback<BaseResponse<MerchantInfoAdd>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<MerchantInfoAdd>> call, Response<BaseResponse<MerchantInfoAdd>> response) {
                        LoadingDialog.dismiss();
                        try {
                            // A null response or body is reported with the generic request-failed
                            // string, not treated as a server error.
                            if (response != null && response.body() != null) {
                                BaseResponse<MerchantInfoAdd> res = response.body();
                                // Only the code "success" fills the form. Any other code shows the
                                // server's own message and leaves merchantInfo null.
                                if ("success".equals(res.getCode())) {
                                    merchantInfo = res.getData();

                                    Activity activity = AddMerchantInfoFiveActivity.this;
                                    // Switches to the completed layout before the views are
                                    // filled, so the bank-card and authorization image rows are
                                    // visible when their images load.
                                    showCompletedLayout();
                                    et_account_name.setText(merchantInfo.getUni_name());
                                    // The account name comes from uni_name and cannot be edited
                                    // here, yet both save paths still copy this view's text into
                                    // account_name.
                                    et_account_name.setEnabled(false);
                                    tv_bank_account.setText(merchantInfo.getBank_account());
                                    // The three region parts are joined with no separator; for
                                    // example province "A", city "B" and county "C" show as "ABC".
                                    // The 9527 result handler builds the same text.
                                    tv_account_address.setText(merchantInfo.getProvince_area() + merchantInfo.getCity_area() + merchantInfo.getCounty_area());
                                    tv_branch_account.setText(merchantInfo.getBranch_account());
                                    et_bank_account_no.setText(merchantInfo.getBank_account_no());
                                    et_opening_phone.setText(merchantInfo.getOpening_phone());

                                    // Each stored image value is loaded only when non-empty,
                                    // appended to a fixed host prefix. An empty value leaves the
                                    // view's default image in place, which the user then taps to
                                    // upload.
                                    if (!merchantInfo.getOpening_permit().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getOpening_permit()).into(img_opening_permit);
                                    if (!merchantInfo.getPositive_bank_card_img().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getPositive_bank_card_img()).into(img_positive_bank_card_img);
                                    if (!merchantInfo.getBank_card_img().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getBank_card_img()).into(img_bank_card_img);
                                    if (!merchantInfo.getAccount_authorization_one().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getAccount_authorization_one()).into(img_account_authorization_one);
                                    if (!merchantInfo.getAccount_authorization_two().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getAccount_authorization_two()).into(img_account_authorization_two);
                                    if (!merchantInfo.getUni_positive_id_card_img().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getUni_positive_id_card_img()).into(img_uni_positive_id_card_img);
                                    if (!merchantInfo.getUni_id_card_img().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getUni_id_card_img()).into(img_uni_id_card_img);
                                    if (!merchantInfo.getHand_uni_id_card_img().isEmpty())
                                        Glide.with(activity).load("https://img.example/" + merchantInfo.getHand_uni_id_card_img()).into(img_hand_uni_id_card_img);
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
                    public void onFailure(Call<BaseResponse<MerchantInfoAdd>> call, Throwable t) {
                        LoadingDialog.dismiss();
                        // A transport failure leaves merchantInfo null, so the save buttons return
                        // without doing anything.
                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                    }
                });

        // One pattern serves both the text shown in the row and the string parsed back to unix
        // time, so the displayed and stored dates always agree.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 0 is the first month here and 11
        // below is the last.
        startDate.set(1949, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2129, 11, 28);
        // Formats the picked date, shows it in the row chosen by timeTarget, and stores the same
        // day as unix time by parsing the formatted text. Parsing the formatted text drops any
        // time-of-day part.
        TimePickerView.Builder timeBuilder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only 1 targets the start row; any other value writes to the end row and its
                // model field.
                if (timeTarget == 1) {
                    tv_uni_id_number_start_time.setText(format.format(date));
                    merchantInfo.setUni_id_number_start_time(DateUtil.parseToUnixTime(format.format(date), "yyyy-MM-dd"));
                } else {
                    tv_uni_id_number_end_time.setText(format.format(date));
                    merchantInfo.setUni_id_number_end_time(DateUtil.parseToUnixTime(format.format(date), "yyyy-MM-dd"));
                }
            }
        });
        // year, month and day columns only
        timeBuilder.setType(new boolean[]{true, true, true, false, false, false});
        TimePickerView.Builder labeledBuilder = timeBuilder.setLabel("年", "月", "日", "时", "", "");
        labeledBuilder.isCenterLabel(true);
        labeledBuilder.setDividerColor(Color.DKGRAY);
        labeledBuilder.setContentSize(21);
        // The wheel opens on the current day each time, because selectedDate is taken from
        // Calendar.getInstance when the picker is built.
        labeledBuilder.setDate(selectedDate);
        // Picks outside the start and end dates set above cannot be selected.
        TimePickerView.Builder rangedBuilder = labeledBuilder.setRangDate(startDate, endDate);
        rangedBuilder.setDecorView(null);
        pvTime = rangedBuilder.build();
    }

    /**
     * Switches the form to its completed variant. It relabels the button, shows the bank-card and
     * authorization image sections, and hides the opening-institution row and layout5. Calling it
     * again changes nothing, so the load callback and the account-type pick can both call it.
     */
    final void showCompletedLayout() {
        tv_next.setText("完 成");
        layout4.setVisibility(View.VISIBLE);
        line_bank_or_account_img.setVisibility(View.VISIBLE);
        lv_bank_card_img.setVisibility(View.VISIBLE);
        rv_bank_card_img.setVisibility(View.VISIBLE);
        line_account_authorization.setVisibility(View.VISIBLE);
        lv_account_authorization.setVisibility(View.VISIBLE);
        rv_account_authorization.setVisibility(View.VISIBLE);
        rv_opening_institution.setVisibility(View.GONE);
        layout5.setVisibility(View.GONE);
    }

    @OnClick({R.id.rv_account_type, R.id.rv_uni_id_number_start_time, R.id.rv_uni_id_number_end_time,
            R.id.img_opening_permit, R.id.img_bank_card_img, R.id.img_positive_bank_card_img,
            R.id.rv_bank_account, R.id.rv_account_address, R.id.rv_branch_account,
            R.id.img_account_authorization_one, R.id.img_account_authorization_two,
            R.id.img_uni_id_card_img, R.id.img_uni_positive_id_card_img, R.id.img_hand_uni_id_card_img,
            R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.tv_next
    })
    public void onClick(View view) {
        // Hides the keyboard before every action so pickers and child screens are not opened under
        // it.
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_text_b:
                // A draft needs the loaded record. Before the load succeeds the button does
                // nothing.
                if (merchantInfo == null) return;
                // The EditTexts are not bound to the model, so their text is copied in here.
                // Picker and child-screen values were already written when chosen.
                merchantInfo.setAccount_name(et_account_name.getText().toString());
                merchantInfo.setBank_account_no(et_bank_account_no.getText().toString());
                merchantInfo.setOpening_phone(et_opening_phone.getText().toString());
                // Mode 1 keeps the screen open after a successful save; only the success toast
                // appears.
                submitMode = 1;
                merchantInfo.setStatus("6");
                submitInfo();
                break;
            case R.id.tv_next:
                if (merchantInfo == null) return;
                merchantInfo.setAccount_name(et_account_name.getText().toString());
                merchantInfo.setBank_account_no(et_bank_account_no.getText().toString());
                merchantInfo.setOpening_phone(et_opening_phone.getText().toString());
                // Checks run one at a time in a fixed order, and only the first failure is
                // toasted. For example, an empty card number together with an empty phone shows
                // only the card-number message.
                boolean isValid = true;
                if (merchantInfo.getBank_account().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请选择开户银行！");
                } else if (merchantInfo.getProvince_area().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请选择开户省市区！");
                } else if (merchantInfo.getBranch_account().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请选择开户支行！");
                } else if (merchantInfo.getBank_account_no().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请填写开户银行卡号！");
                } else if (!EmailUtils.isValidBankCardNo(merchantInfo.getBank_account_no())) {
                    isValid = false;
                    ToastUtil.show2("银行卡号格式不正确！");
                } else if (merchantInfo.getOpening_phone().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请填写开户预留手机号！");
                } else if (!PhoneValidator.isValidPhone(merchantInfo.getOpening_phone())) {
                    isValid = false;
                    ToastUtil.show2("预留手机号格式不正确！");
                } else if (merchantInfo.getPositive_bank_card_img().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请上传银行卡正面照！");
                } else if (merchantInfo.getBank_card_img().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请上传银行卡背面照！");
                } else if (merchantInfo.getAccount_authorization_one().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请上传授权书照！");
                } else if (merchantInfo.getAccount_authorization_two().isEmpty()) {
                    isValid = false;
                    ToastUtil.show2("请上传授权书照！");
                }
                if (isValid) {
                    // Mode 2 makes a successful save set result 200 and close the screen.
                    submitMode = 2;
                    merchantInfo.setStatus("0");
                    submitInfo();
                }
                break;
            case R.id.rv_account_type:
                accountTypeMode = 1;
                OptionsPickerView.Builder optionsBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                if (accountTypeMode == 1) {
                                    // The zero-based index is stored one-based as text, so the
                                    // first item (0) becomes "1".
                                    merchantInfo.setAccount_type((options1 + 1) + "");
                                    showCompletedLayout();
                                }
                            }
                        });
                optionsBuilder.setTitleText("账户类型");
                optionsBuilder.setDividerColor(Color.BLACK);
                optionsBuilder.setTextColorCenter(Color.BLACK);
                optionsBuilder.setContentTextSize(20);
                OptionsPickerView pickerView = optionsBuilder.build();
                pickerView.setPicker(accountTypes, null, null);
                pickerView.show();
                break;
            case R.id.img_opening_permit:
                // imageType tells the upload response which model field to fill. It is read when
                // the response arrives, not when the upload starts.
                imageType = 1;
                pickImage(img_opening_permit);
                break;
            case R.id.img_positive_bank_card_img:
                imageType = 2;
                pickImage(img_positive_bank_card_img);
                break;
            case R.id.img_bank_card_img:
                imageType = 3;
                pickImage(img_bank_card_img);
                break;
            case R.id.img_account_authorization_one:
                imageType = 4;
                pickImage(img_account_authorization_one);
                break;
            case R.id.img_account_authorization_two:
                imageType = 5;
                pickImage(img_account_authorization_two);
                break;
            case R.id.img_uni_positive_id_card_img:
                imageType = 6;
                pickImage(img_uni_positive_id_card_img);
                break;
            case R.id.img_uni_id_card_img:
                imageType = 7;
                pickImage(img_uni_id_card_img);
                break;
            case R.id.img_hand_uni_id_card_img:
                imageType = 8;
                pickImage(img_hand_uni_id_card_img);
                break;
            case R.id.rv_uni_id_number_end_time:
                // The target is set before the shared picker opens, so its callback writes to the
                // end-date row.
                timeTarget = 2;
                pvTime.show();
                break;
            case R.id.rv_uni_id_number_start_time:
                timeTarget = 1;
                pvTime.show();
                break;

            case R.id.rv_bank_account:
                // The request codes map to bank 9528, region 9527 and branch 9526.
                // onActivityResult matches them to choose which model fields to update.
                startActivityForResult(new Intent(this, SelectBankActivity.class), 9528);
                break;
            case R.id.rv_account_address:
                startActivityForResult(new Intent(this, SelectAddressSSActivity.class), 9527);
                break;
            case R.id.rv_branch_account:
                // A branch can only be chosen after the bank, province and city are set. The
                // county is not checked.
                if (merchantInfo.getBank_account().isEmpty()) {
                    ToastUtil.show2("请先选择开户银行");
                    return;
                }
                if (merchantInfo.getProvince_area().isEmpty()) {
                    ToastUtil.show2("请先选择开户省市");
                    return;
                }
                if (merchantInfo.getCity_area().isEmpty()) {
                    ToastUtil.show2("请先选择开户省市");
                    return;
                }
                // String.replace removes every occurrence of the character, not only a trailing
                // one, before the province is passed to the branch screen.
                String provinceName = merchantInfo.getProvince_area().replace("市", "");
                Intent intent = new Intent(this, SelectBranchActivity.class);
                intent.putExtra("bankName", merchantInfo.getBank_account());
                intent.putExtra("province", provinceName);
                intent.putExtra("city", merchantInfo.getCity_area());
                startActivityForResult(intent, 9526);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9526:  //支行
                if (resultCode == 200) {
                    tv_branch_account.setText(data.getStringExtra("branchName"));
                    // The branch name is written to both the view and the model; bank_num is
                    // stored only in the model.
                    merchantInfo.setBranch_account(data.getStringExtra("branchName"));
                    merchantInfo.setBank_num(data.getStringExtra("bank_num"));
                }
                break;
            case 9527:  //省市区
                if (resultCode == 200) {
                    // Uses the same joined format as the load callback.
                    tv_account_address.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("county"));
                    merchantInfo.setProvince_area(data.getStringExtra("province"));
                    merchantInfo.setCity_area(data.getStringExtra("city"));
                    merchantInfo.setCounty_area(data.getStringExtra("county"));
                    // A new region clears the branch on screen and in the model, so the next
                    // button's branch check fails until a branch is picked again.
                    tv_branch_account.setText("");
                    merchantInfo.setBranch_account("");
                }
                break;
            case 9528:  //银行
                if (resultCode == 200) {
                    tv_bank_account.setText(data.getStringExtra("bankName"));
                    merchantInfo.setBank_account(data.getStringExtra("bankName"));
                    // A new bank also clears the chosen branch, because branch selection depends
                    // on both bank and region.
                    tv_branch_account.setText("");
                    merchantInfo.setBranch_account("");
                }
                break;
            case 9529:
                if (resultCode == 200) {
                    // Passes result 200 on to this screen's caller and closes, as a successful
                    // submit does.
                    setResult(200);
                    finish();
                }
                break;
        }
    }

    /**
     * 1 sends the next picked date to the start row; any other value sends it to the end row.
     */
    int timeTarget = 1;

    // 图片上传类型
    int imageType = 1;      //1:开户许可证 2:银行卡正面照 3:银行卡背面照 4、5:授权书照 6:身份证正面照 7:身份证背面照 8:手持身份证照
    /**
     * Holds only the latest pick. It is cleared and refilled on every completion, and the upload
     * reads index 0.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private int submitMode = 1;     //1：暂存 2：保存并提交

    /**
     * Sends the whole model as a field map. Success always shows the saved toast but finishes only
     * in mode 2. An error code shows the server message and keeps the screen open.
     */
    private void submitInfo() {
        LoadingDialog.show(this, "加载中…");
        RetrofitClient.getApiService()
                .saveMerchantInfo(ObjectFieldMapper.toFieldMap(merchantInfo))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismiss();
                        try {
                            if (response != null && response.body() != null) {
                                if ("success".equals(response.body().getCode())) {
                                    ToastUtil.show2("保存成功！");
                                    // submitMode is read when the response arrives, so it reflects
                                    // the button that started this save.
                                    if (submitMode == 2) {
                                        setResult(200);
                                        finish();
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

    // 选择图片
    private void pickImage(ImageView iv) {
        ImagePicker.withMulti(new ImagePickerLoader())
                .setMaxCount(1)
                .setColumnCount(4)
                .mimeTypes(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .filterMimeTypes(new MimeType[]{MimeType.GIF})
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
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> images) {
                        // Clearing before adding keeps the newest pick at index 0. An empty result
                        // skips the upload.
                        selectedImages.clear();
                        selectedImages.addAll(images);
                        if (selectedImages.size() > 0) {
                            upLoadImg(iv, AddMerchantInfoFiveActivity.this);
                        }
                    }
                });
    }

    //上传图片
    private void upLoadImg(ImageView iv, Activity activity) {
        ImageItem image = selectedImages.get(0);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = null;
        // The compressed file is what gets sent, and its name becomes the part's file name.
        File imgFile = PhotoCompressor.compressFile(image.getPath());
        imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        builder.addFormDataPart("img", imgFile.getName(), imageBody);
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("uid", RequestBody.create(MediaType.parse("text/plain"), merchantInfo.getUid()));
        maps.put("type", RequestBody.create(MediaType.parse("text/plain"), "mt"));
        // The builder holds only the "img" part, so index 0 is that part and it is the only thing
        // sent.
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<BaseResponse> call = RetrofitClient.getApiService().uploadImage(parts.get(0));
        // This dialog is dismissed on every response branch, in the catch block and on failure, so
        // no path leaves it open.
        LoadingDialog.show(this);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().getCode().equals("success")) {
                            LoadingDialog.dismiss();
                            // Index 0 is read again at response time, which is the latest pick
                            // when the response arrives.
                            ImageItem curImg = selectedImages.get(0);
                            // The preview source is chosen in this order: the crop url when
                            // non-empty, else the uri when not null, else the path.
                            if (curImg.getCropUrl() != null && curImg.getCropUrl().length() > 0) {
                                Glide.with(activity).load(curImg.getCropUrl()).into(iv);
                            } else if (curImg.getUri() != null) {
                                Glide.with(activity).load(curImg.getUri()).into(iv);
                            } else {
                                Glide.with(activity).load(curImg.path).into(iv);
                            }
                            // The data value, as a string, goes into the field chosen by
                            // imageType. A value outside 1 to 8 stores nothing, while the preview
                            // above has still been shown.
                            switch (imageType) {
                                case (1):
                                    merchantInfo.setOpening_permit(response.body().getData().toString());
                                    break;
                                case (2):
                                    merchantInfo.setPositive_bank_card_img(response.body().getData().toString());
                                    break;
                                case (3):
                                    merchantInfo.setBank_card_img(response.body().getData().toString());
                                    break;
                                case (4):
                                    merchantInfo.setAccount_authorization_one(response.body().getData().toString());
                                    break;
                                case (5):
                                    merchantInfo.setAccount_authorization_two(response.body().getData().toString());
                                    break;
                                case (6):
                                    merchantInfo.setUni_positive_id_card_img(response.body().getData().toString());
                                    break;
                                case (7):
                                    merchantInfo.setUni_id_card_img(response.body().getData().toString());
                                    break;
                                case (8):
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
                    // In this callback the dismiss sits inside each branch, so an exception would
                    // otherwise leave the dialog open.
                    LoadingDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure leaves the model field unchanged, so the matching image
                // check in the next button still fails.
                LoadingDialog.dismiss();
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });
    }
}
