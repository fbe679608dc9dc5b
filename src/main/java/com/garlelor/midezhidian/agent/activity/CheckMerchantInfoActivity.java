/*
 * Shows one merchant's onboarding record as read-only and, when the screen is opened for review,
 * lets the reviewer approve or reject it. onCreate reads the merchant id and the review flag from
 * the intent, then calls loadMerchantInfo. That method fetches the record into merchantInfo, fills
 * and locks the fields, loads stored images with Glide and lets applyAccountType pick the
 * bank-section layout. It then fetches the industry tree so it can label the chosen sub-industry.
 * onClick's approve branch re-checks required data in a fixed order and sets status "0", while the
 * reject dialog sets status "4" with a reason; both go through submitMerchantInfo, which posts the
 * whole record and closes the screen on success. The rate and edit screens answer through
 * onActivityResult, which patches merchantInfo, closes with the edit result, or reloads.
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
import com.ypx.imagepicker.bean.ImageItem;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
import com.garlelor.midezhidian.agent.retrofit.model.RespIndustry;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMcc;
import com.garlelor.midezhidian.agent.retrofit.model.Son;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;
import com.garlelor.midezhidian.agent.util.PhoneValidator;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in the bound views and in merchantInfo. ButterKnife binds every view in
 * onCreate, so no bound field may be touched before ButterKnife.bind has run.
 */
public class CheckMerchantInfoActivity extends BaseActivity {
    //标题栏
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;
    //文字输入区
    @BindView(R.id.tv_referrer)
    TextView tv_referrer;
    @BindView(R.id.et_kefu_phone)
    EditText et_kefu_phone;
    @BindView(R.id.et_e_mail)
    EditText et_e_mail;
    @BindView(R.id.tv_mcc_jc)
    TextView tv_mcc_jc;
    @BindView(R.id.et_merchant_name)
    EditText et_merchant_name;
    @BindView(R.id.et_merchant_jiancheng)
    EditText et_merchant_jiancheng;
    @BindView(R.id.et_business_license_number)
    EditText et_business_license_number;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    @BindView(R.id.et_operator_name)
    EditText et_operator_name;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.et_opening_institution)
    EditText et_opening_institution;
    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account;
    @BindView(R.id.tv_branch_account)
    TextView tv_branch_account;
    @BindView(R.id.et_bank_account_no)
    EditText et_bank_account_no;
    @BindView(R.id.et_opening_phone)
    EditText et_opening_phone;
    @BindView(R.id.et_uni_name)
    EditText et_uni_name;
    @BindView(R.id.et_uni_id_number)
    EditText et_uni_id_number;
    //时间
    @BindView(R.id.tv_id_number_start_time)
    TextView tv_id_number_start_time;
    @BindView(R.id.tv_id_number_end_time)
    TextView tv_id_number_end_time;
    @BindView(R.id.tv_uni_id_number_start_time)
    TextView tv_uni_id_number_start_time;
    @BindView(R.id.tv_uni_id_number_end_time)
    TextView tv_uni_id_number_end_time;
    //下拉框
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_store_type)
    TextView tv_store_type;
    @BindView(R.id.tv_account_address)
    TextView tv_account_address;
    //入口
    @BindView(R.id.rv_rate)
    RelativeLayout rv_rate;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.rv_industry)
    RelativeLayout rv_industry;
    @BindView(R.id.rv_account_name)
    RelativeLayout rv_account_name;
    @BindView(R.id.rv_opening_institution)
    RelativeLayout rv_opening_institution;
    @BindView(R.id.rv_address)
    RelativeLayout rv_address;
    @BindView(R.id.img_uni_positive_id_card_img)
    ImageView img_uni_positive_id_card_img;
    @BindView(R.id.img_hand_uni_id_card_img)
    ImageView img_hand_uni_id_card_img;
    @BindView(R.id.img_uni_id_card_img)
    ImageView img_uni_id_card_img;
    //layout_布局
    @BindView(R.id.layout1)
    View layout1;
    /**
     * layout2 through layout4 are made visible on every successful load. applyAccountType also
     * shows layout4 for account types "1", "3" and "4". layout5 is shown only for type "2" and
     * hidden for "1", "3" and "4".
     */
    @BindView(R.id.layout2)
    View layout2;
    @BindView(R.id.layout3)
    View layout3;
    @BindView(R.id.layout4)
    View layout4;
    @BindView(R.id.layout5)
    View layout5;
    /**
     * Made visible only by applyAccountType for account type "2"; no code here sets it back to
     * GONE.
     */
    @BindView(R.id.tv_un_title)
    TextView tv_un_title;
    //从属行
    @BindView(R.id.line_business_license_number)
    View line_business_license_number;
    @BindView(R.id.line_business_license)
    View line_business_license;
    @BindView(R.id.line_receipt_img)
    View line_receipt_img;
    @BindView(R.id.tv_service_description)
    TextView tv_service_description;
    @BindView(R.id.line_service_description)
    View line_service_description;
    @BindView(R.id.rv_service_description)
    RelativeLayout rv_service_description;
    @BindView(R.id.rv_business_license)
    RelativeLayout rv_business_license;
    @BindView(R.id.rv_business_license_number)
    RelativeLayout rv_business_license_number;
    /**
     * The receipt-agreement rows are only ever set VISIBLE, for any merchant type other than "3";
     * otherwise they keep the visibility the layout gives them.
     */
    @BindView(R.id.lv_receipt_img)
    LinearLayout lv_receipt_img;
    @BindView(R.id.rv_receipt_img)
    RelativeLayout rv_receipt_img;
    @BindView(R.id.rv_id_number_end_time)
    RelativeLayout rv_id_number_end_time;
    @BindView(R.id.rv_id_number_start_time)
    RelativeLayout rv_id_number_start_time;

    /**
     * The three authorization rows are made visible only for account type "2". applyAccountType
     * never hides them, so for other types they keep their layout visibility.
     */
    @BindView(R.id.rv_account_authorization)
    RelativeLayout rv_account_authorization;
    /**
     * Disabled once the record's merchant type is "3", because loadMerchantInfo then forces the
     * account type to "4".
     */
    @BindView(R.id.rv_account_type)
    RelativeLayout rv_account_type;//账户类型
    @BindView(R.id.rv_branch_account)
    RelativeLayout rv_branch_account;
    @BindView(R.id.rv_account_address)
    RelativeLayout rv_account_address;
    /**
     * Bank-card rows are shown for account types "1", "2" and "4" and hidden for "3". For "3" the
     * opening-permit rows take their place.
     */
    @BindView(R.id.rv_bank_card_img)
    RelativeLayout rv_bank_card_img;
    @BindView(R.id.rv_opening_permit)
    RelativeLayout rv_opening_permit;
    //图片
    @BindView(R.id.img_header_interior)
    ImageView img_header_interior;
    @BindView(R.id.img_cashier)
    ImageView img_cashier;
    @BindView(R.id.img_abroad)
    ImageView img_abroad;
    @BindView(R.id.img_interior)
    ImageView img_interior;
    @BindView(R.id.img_receipt_img_one)
    ImageView img_receipt_img_one;
    @BindView(R.id.img_receipt_img_two)
    ImageView img_receipt_img_two;
    @BindView(R.id.img_business_license)
    ImageView img_business_license;
    @BindView(R.id.img_id_card)
    ImageView img_id_card;
    @BindView(R.id.img_positive_id_card)
    ImageView img_positive_id_card;
    @BindView(R.id.img_hand_id_card)
    ImageView img_hand_id_card;
    @BindView(R.id.img_account_authorization_one)
    ImageView img_account_authorization_one;
    @BindView(R.id.img_account_authorization_two)
    ImageView img_account_authorization_two;
    @BindView(R.id.img_positive_bank_card_img)
    ImageView img_positive_bank_card_img;
    @BindView(R.id.img_bank_card_img)
    ImageView img_bank_card_img;
    @BindView(R.id.img_opening_permit)
    ImageView img_opening_permit;
    //布局隐藏
    @BindView(R.id.lv_business_license)
    LinearLayout lv_business_license;
    @BindView(R.id.lv_account_authorization)
    LinearLayout lv_account_authorization;


    @BindView(R.id.tv_check_not_pass)
    TextView tv_check_not_pass;
    @BindView(R.id.tv_check_pass)
    TextView tv_check_pass;
    /**
     * Made visible only when the "isCheck" extra is "1"; nothing here hides it again.
     */
    @BindView(R.id.lv_check)
    LinearLayout lv_check;
    @BindView(R.id.line_account_type)
    View line_account_type;
    @BindView(R.id.line_bank_or_account_img)
    View line_bank_or_account_img;
    @BindView(R.id.lv_bank_card_img)
    LinearLayout lv_bank_card_img;
    @BindView(R.id.line_account_authorization)
    View line_account_authorization;
    @BindView(R.id.lv_opening_permit)
    LinearLayout lv_opening_permit;
    /**
     * Null until the first load succeeds. The click handlers that dereference it do nothing while
     * it is null; onActivityResult and applyAccountType run only after it loaded.
     */
    MerchantInfoAdd merchantInfo;
    /**
     * Taken from the "mid" intent extra. It is the key for getMerchantInfo and is also passed to
     * the edit screen, so both work on the same record.
     */
    String merchantId = "";
    /**
     * Taken from the "isCheck" extra. Only the exact value "1" changes anything, by showing the
     * review bar; null or any other value leaves it hidden.
     */
    String checkFlag = "";
    /**
     * Replaced as a whole by each successful industry-list response.
     */
    List<RespIndustry> industries = new ArrayList<>();
    private List<Son> sons = new ArrayList<>();
    private List<ResponseMcc> mccList = new ArrayList<>();
    private List<String> mccNameList = new ArrayList<>();
    /**
     * Filled in step with sonNames: entry i of sonNames lists the child names of industry i here,
     * in the order the server returned them.
     */
    List<String> industryNames = new ArrayList<>();
    List<List<String>> sonNames = new ArrayList<>();
    private List<String> areaNames = new ArrayList<>();
    private int mccIndex = 1;
    private int industryIndex = 1;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private int sonIndex = 1;

    /**
     * Order matters here. ButterKnife.bind must follow setContentView and come before any bound
     * view is used, and the extras must be read before loadMerchantInfo uses merchantId. The
     * right-hand toolbar text is the edit action handled in onClick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_check_merchant_info);
        ButterKnife.bind(this);
        merchantId = getIntent().getStringExtra("mid");
        checkFlag = getIntent().getStringExtra("isCheck");
        if ("1".equals(checkFlag)) {
            lv_check.setVisibility(View.VISIBLE);
        }
        layout1.setVisibility(View.VISIBLE);
        toolbar_title.setText("商户资料");
        toolbar_right_text_b.setText("编辑");
        toolbar_right_text_b.setVisibility(View.VISIBLE);
        loadMerchantInfo();
    }

    /**
     * Switches the bank-account section to match merchantInfo's account type and fills the account
     * name or the opening institution from the record. The four codes fall into three layouts: "1"
     * and "4" show bank-card photos and use the operator name; "2" adds the authorization and
     * non-legal-person section and uses that person's name; "3" swaps the card photos for the
     * opening permit and uses the merchant name. Any other value, including empty, changes
     * nothing. Only VISIBLE or GONE is set, so rows a branch does not touch keep their earlier
     * state.
     */
    private void applyAccountType() {
        // Types "1" and "4" share one layout and differ only in the label: "1" reads as a
        // legal-person account and "4" as a micro merchant.
        if ("1".equals(merchantInfo.getAccount_type())|| "4".equals(merchantInfo.getAccount_type()) ) {
            tv_account_type.setText("1".equals(merchantInfo.getAccount_type())?"法人账户":"小微商户");
            layout4.setVisibility(View.VISIBLE);
            line_bank_or_account_img.setVisibility(View.VISIBLE);
            lv_bank_card_img.setVisibility(View.VISIBLE);
            rv_bank_card_img.setVisibility(View.VISIBLE);
            lv_opening_permit.setVisibility(View.GONE);
            rv_opening_permit.setVisibility(View.GONE);
            layout5.setVisibility(View.GONE);
            rv_opening_institution.setVisibility(View.GONE);
            rv_account_name.setVisibility(View.VISIBLE);
            et_account_name.setText(merchantInfo.getOperator_name());
            et_opening_institution.setText("");
        }
        // Type "2" leaves layout4 as loadMerchantInfo set it. It also shows the non-legal-person
        // section layout5 and its title.
        if ("2".equals(merchantInfo.getAccount_type())) {
            tv_account_type.setText("非法人账户");
            line_bank_or_account_img.setVisibility(View.VISIBLE);
            lv_bank_card_img.setVisibility(View.VISIBLE);
            rv_bank_card_img.setVisibility(View.VISIBLE);
            line_account_authorization.setVisibility(View.VISIBLE);
            lv_account_authorization.setVisibility(View.VISIBLE);
            rv_account_authorization.setVisibility(View.VISIBLE);
            layout5.setVisibility(View.VISIBLE);
            tv_un_title.setVisibility(View.VISIBLE);
            rv_opening_institution.setVisibility(View.GONE);
            rv_account_name.setVisibility(View.VISIBLE);
            et_account_name.setText(merchantInfo.getUni_name());
            et_opening_institution.setText("");
        }
        // Type "3" hides and clears the account-name row and puts the merchant name into the
        // opening-institution row instead.
        if ("3".equals(merchantInfo.getAccount_type())) {
            tv_account_type.setText("对公账户");
            layout4.setVisibility(View.VISIBLE);
            line_bank_or_account_img.setVisibility(View.VISIBLE);
            lv_bank_card_img.setVisibility(View.GONE);
            rv_bank_card_img.setVisibility(View.GONE);
            lv_opening_permit.setVisibility(View.VISIBLE);
            rv_opening_permit.setVisibility(View.VISIBLE);
            layout5.setVisibility(View.GONE);
            rv_opening_institution.setVisibility(View.VISIBLE);
            rv_account_name.setVisibility(View.GONE);
            et_account_name.setText("");
            et_opening_institution.setText(merchantInfo.getMerchant_name());
        }
    }

    /**
     * Every click hides the keyboard first. Only the approve branch can set canSubmit; the others
     * leave it false, so nothing is submitted after the switch.
     */
    @OnClick({R.id.toolbar_back, R.id.rv_rate, R.id.toolbar_right_text_b, R.id.tv_check_not_pass, R.id.tv_check_pass})
    public void onClick(View v) {
        boolean canSubmit = false;
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Request code 9529 is matched in onActivityResult. An edit that returns 200 closes
            // this screen with 200; any other result reloads the record.
            case R.id.toolbar_right_text_b:
                Intent editIntent = new Intent(this, AddMerchantInfoOneActivity.class);
                editIntent.putExtra("mid", merchantId);
                startActivityForResult(editIntent, 9529);
                break;
            // Passes the current rates so the rate screen starts from them. The answer comes back
            // under request code 9527, and onActivityResult writes the new rates into merchantInfo
            // only, not to the server.
            case R.id.rv_rate:
                if (merchantInfo == null) return;
                Intent rateIntent = new Intent(this, SelectRateActivity.class);
                rateIntent.putExtra("uid", merchantInfo.getUid());
                rateIntent.putExtra("zfb_rate", merchantInfo.getZfb_rate());
                rateIntent.putExtra("wx_rate", merchantInfo.getWx_rate());
                rateIntent.putExtra("ysf1_rate", merchantInfo.getYsf1_rate());
                rateIntent.putExtra("ysf2_rate", merchantInfo.getYsf2_rate());
                rateIntent.putExtra("ysf_rate", merchantInfo.getYsf_rate());
                startActivityForResult(rateIntent, 9527);
                break;
            case R.id.tv_check_not_pass:
                if (merchantInfo == null) return;
                // The reason field comes from a separately inflated dialog_view layout. msgEdit is
                // final so the positive-button listener can read it when the button is pressed.
                LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_view, null);
                final EditText msgEdit = dialogView.findViewById(R.id.et_not_pass_msg);
                new AlertDialog.Builder(this).setTitle("不通过理由").setIcon(R.mipmap.ic_launcher).setView(dialogView).setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showKeyboard(false);
                        // An empty reason only shows a toast. AlertDialog buttons close the dialog
                        // after their listener returns, so the reviewer has to press reject again.
                        if (msgEdit.getText().toString().isEmpty()) {
                            ToastUtil.show2("请输入拒绝理由!");
                            return;
                        }
                        // The reject status "4" and the typed reason are written into merchantInfo
                        // before the whole record is submitted; on success submitMerchantInfo
                        // closes the screen.
                        merchantInfo.setStatus("4");
                        merchantInfo.setMsg(msgEdit.getText().toString());
                        submitMerchantInfo();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showKeyboard(false);
                    }
                }).show();
                break;

            case R.id.tv_check_pass:
                if (merchantInfo == null) return;
                // Checks run in the order shown and stop at the first failure with its own toast.
                // The break leaves the switch with canSubmit still false. A merchant type of "" or "0"
                // counts as not chosen.
                if (merchantInfo.getMcc_jc_id().isEmpty() || "0".equals(merchantInfo.getMcc_jc_id())) {
                    ToastUtil.show2("请选择商户类型！");
                    break;
                }
                if (merchantInfo.getIndustry().isEmpty()) {
                    ToastUtil.show2("请选择行业类型！");
                    break;
                }
                // Only merchant type "3" requires a service description; every other type skips
                // this check.
                if ("3".equals(merchantInfo.getMcc_jc_id()) && merchantInfo.getService_description().isEmpty()) {
                    ToastUtil.show2("请选择售卖商品/服务！");
                    break;
                }
                // These EditText checks read disabled fields that loadMerchantInfo filled from the
                // record, so they test the loaded values rather than anything the reviewer typed.
                if (et_kefu_phone.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入客服电话！");
                    break;
                }

                if (et_e_mail.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入邮箱！");
                    break;
                }
                if (merchantInfo.getHeader_interior_img().isEmpty()) {
                    ToastUtil.show2("请上传门头照！");
                    break;
                }
                if (merchantInfo.getCashier_img().isEmpty()) {
                    ToastUtil.show2("请上传收银台照！");
                    break;
                }
                if (merchantInfo.getAbroad_img().isEmpty()) {
                    ToastUtil.show2("请上传外景照！");
                    break;
                }
                if (merchantInfo.getInterior_img().isEmpty()) {
                    ToastUtil.show2("请上传内景照！");
                    break;
                }
                if (et_merchant_jiancheng.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入商户简称！");
                    break;
                }
                // The business licence number, and the licence image further down, are required
                // only for merchant types "1" and "2". These are the same types for which
                // loadMerchantInfo shows those rows.
                if (et_business_license_number.getText().toString().isEmpty() && ("1".equals(merchantInfo.getMcc_jc_id()) || "2".equals(merchantInfo.getMcc_jc_id()))) {
                    ToastUtil.show2("请输入营业执照号！");
                    break;
                }
                if (merchantInfo.getStore_type().isEmpty()) {
                    ToastUtil.show2("请完善选择店铺类型！");
                    break;
                }
                if (merchantInfo.getAddress().isEmpty()) {
                    ToastUtil.show2("请完善店铺地址信息！");
                    break;
                }
                // Both receipt-agreement images are required for every merchant type except "3",
                // and both failures show the same toast.
                if (merchantInfo.getReceipt_img_one().isEmpty() && !"3".equals(merchantInfo.getMcc_jc_id())) {
                    ToastUtil.show2("请上传收单服务协议！");
                    break;
                }
                if (merchantInfo.getReceipt_img_two().isEmpty() && !"3".equals(merchantInfo.getMcc_jc_id())) {
                    ToastUtil.show2("请上传收单服务协议！");
                    break;
                }
                if (merchantInfo.getBusiness_license().isEmpty() && ("1".equals(merchantInfo.getMcc_jc_id()) || "2".equals(merchantInfo.getMcc_jc_id()))) {
                    ToastUtil.show2("请上传营业执照！");
                    break;
                }
                if (et_operator_name.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入法人姓名！");
                    break;
                }
                if (et_id_number.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入法人身份证号码！");
                    break;
                }
                if (merchantInfo.getId_number_start_time().isEmpty()) {
                    ToastUtil.show2("请选择身份证有效期开始时间！");
                    break;
                }
                if (merchantInfo.getId_number_end_time().isEmpty()) {
                    ToastUtil.show2("请选择身份证有效期结束时间！");
                    break;
                }
                if (merchantInfo.getId_card_img().isEmpty()) {
                    ToastUtil.show2("请上传身份证正面照！");
                    break;
                }
                if (merchantInfo.getPositive_id_card_img().isEmpty()) {
                    ToastUtil.show2("请上传身份证背面照！");
                    break;
                }
                if (merchantInfo.getHand_id_card_img().isEmpty()) {
                    ToastUtil.show2("请上传手持身份证正面面照！");
                    break;
                }
                // From here the path splits on account type. Type "2" runs only the
                // non-legal-person checks and reaches canSubmit without any bank checks. Type "1"
                // or "4" runs the bank checks plus both card photos. Any other type, such as "3",
                // runs the bank checks plus the opening permit.
                if (merchantInfo.getAccount_type().isEmpty()) {
                    ToastUtil.show2("请选择账户类型！");
                    break;
                }
                // A break inside this if leaves the whole switch, not just the if, so the first
                // missing item ends the check.
                if (merchantInfo.getAccount_type().equals("2")) {
                    if (merchantInfo.getUni_name().isEmpty()) {
                        ToastUtil.show2("请输入非法人姓名！");
                        break;
                    }
                    if (merchantInfo.getUni_id_number().isEmpty()) {
                        ToastUtil.show2("请输入非法人身份证号码！");
                        break;
                    }
                    if (merchantInfo.getUni_id_number_start_time().isEmpty()) {
                        ToastUtil.show2("请选择非法人身份证有效期开始日期！");
                        break;
                    }
                    if (merchantInfo.getUni_id_number_end_time().isEmpty()) {
                        ToastUtil.show2("请选择非法人身份证有效期结束日期！");
                        break;
                    }
                    if (merchantInfo.getUni_positive_id_card_img().isEmpty()) {
                        ToastUtil.show2("请上传非法人身份证正面照！");
                        break;
                    }
                    if (merchantInfo.getUni_id_card_img().isEmpty()) {
                        ToastUtil.show2("请上传非法人身份证背面照！");
                        break;
                    }
                    if (merchantInfo.getHand_uni_id_card_img().isEmpty()) {
                        ToastUtil.show2("请上传非法人手持身份证正面面照！");
                        break;
                    }
                    if (merchantInfo.getAccount_authorization_one().isEmpty()) {
                        ToastUtil.show2("请上传授权书照！");
                        break;
                    }
                    if (merchantInfo.getAccount_authorization_two().isEmpty()) {
                        ToastUtil.show2("请上传授权书照！");
                        break;
                    }
                    // Every non-legal-person item is present; the bank section below is never
                    // checked for account type "2".
                    canSubmit = true;
                    break;
                }

                if (merchantInfo.getBank_account().isEmpty()) {
                    ToastUtil.show2("请选择开户银行！");
                    break;
                }
                if (merchantInfo.getProvince_area().isEmpty()) {
                    ToastUtil.show2("请选择开户省市区！");
                    break;
                }
                if (merchantInfo.getBranch_account().isEmpty()) {
                    ToastUtil.show2("请选择开户支行！");
                    break;
                }
                if (merchantInfo.getBank_account_no().isEmpty()) {
                    ToastUtil.show2("请填写开户银行卡号！");
                    break;
                }

                if (merchantInfo.getOpening_phone().isEmpty()) {
                    ToastUtil.show2("请填写开户预留手机号！");
                    break;
                }

                // After the empty check, the reserved phone must also pass
                // PhoneValidator.isValidPhone; a failure stops here with its own toast.
                if (!PhoneValidator.isValidPhone(merchantInfo.getOpening_phone())) {
                    ToastUtil.show2("预留手机号格式不正确！");
                    break;
                }
                if (merchantInfo.getAccount_type().equals("1") || merchantInfo.getAccount_type().equals("4")) {
                    if (merchantInfo.getPositive_bank_card_img().isEmpty()) {
                        ToastUtil.show2("请上传银行卡正面照！");
                        break;
                    }
                    if (merchantInfo.getBank_card_img().isEmpty()) {
                        ToastUtil.show2("请上传银行卡背面照！");
                        break;
                    }
                    canSubmit = true;
                    break;
                } else {
                    if (merchantInfo.getOpening_permit().isEmpty()) {
                        ToastUtil.show2("请上传开户许可证照！");
                        break;
                    }
                    canSubmit = true;
                    break;
                }
            default:
                break;
        }
        // Approval sets status "0" and submits merchantInfo as a whole, including any rates
        // changed through the rate screen since the last load.
        if (canSubmit) {
            merchantInfo.setStatus("0");
            submitMerchantInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Result code 200 is the success signal the child screens send back. Request code 9527 is the
     * rate screen and 9529 the edit screen; 9528 has no effect for any result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9527:
                if (resultCode == 200) {
                    // The returned rates overwrite only the local record, and the "wx_rate" extra
                    // fills both wx_rate and bank_rate. They reach the server with the next
                    // approve or reject submit.
                    merchantInfo.setZfb_rate(data.getStringExtra("zfb_rate"));
                    merchantInfo.setYsf_rate(data.getStringExtra("ysf_rate"));
                    merchantInfo.setYsf1_rate(data.getStringExtra("ysf1_rate"));
                    merchantInfo.setYsf2_rate(data.getStringExtra("ysf2_rate"));
                    merchantInfo.setWx_rate(data.getStringExtra("wx_rate"));
                    merchantInfo.setBank_rate(data.getStringExtra("wx_rate"));
                    tv_rate.setText("已设置");
                }

                break;

            case 9529:
                // A successful edit is passed up with 200 and this screen closes without
                // reloading. Any other result, including a cancel, goes to loadMerchantInfo so the
                // screen shows current server data.
                if (resultCode == 200) {
                    setResult(200);
                    finish();
                    return;
                }
                loadMerchantInfo();
                break;
            case 9528:
                if (resultCode == 200) {
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts every field of merchantInfo to saveMerchantInfo, flattened by
     * ObjectFieldMapper.toFieldMap. The caller must set the status first, and the message too for
     * a rejection. A body with code "success" closes the screen; any other code shows the server's
     * msg; a missing body or a transport failure shows a network string resource. The loading
     * dialog is dismissed before any of these outcomes.
     */
    private void submitMerchantInfo() {
        LoadingDialog.show(this, "加载中…");
        RetrofitClient.getApiService().saveMerchantInfo(ObjectFieldMapper.toFieldMap(merchantInfo)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismiss();
                try {
                    if (response != null && response.body() != null) {
                        if ("success".equals(response.body().getCode())) {
                            ToastUtil.show2("保存成功！");
                            finish();
                        } else {
                            ToastUtil.show2(response.body().getMsg());
                        }

                    } else {
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));

                    }
                } catch (Exception e) {
                    // An exception while handling the body is only printed. The dialog is already
                    // gone, so the screen stays open with no message.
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
     * Fetches the record for merchantId and rebuilds the screen from it. On success the loading
     * dialog stays up until the nested industry-list request answers, because that callback does
     * the dismissing. The failure paths of both requests dismiss it with a toast. Called from
     * onCreate and again whenever the edit screen returns anything but 200.
     */
    private void loadMerchantInfo() {
        LoadingDialog.show(this, "加载中…");
        RetrofitClient.getApiService().getMerchantInfo(merchantId).enqueue(new Callback<BaseResponse<MerchantInfoAdd>>() {
            @Override
            public void onResponse(Call<BaseResponse<MerchantInfoAdd>> call, Response<BaseResponse<MerchantInfoAdd>> response) {
                try {
                    if (response != null && response.body() != null) {
                        BaseResponse<MerchantInfoAdd> resp = response.body();
                        if ("success".equals(resp.getCode())) {
                            // merchantInfo is replaced before the views are filled, so from here
                            // on the click handlers and applyAccountType see the new record.
                            merchantInfo = resp.getData();
                            layout1.setVisibility(View.VISIBLE);
                            layout2.setVisibility(View.VISIBLE);
                            layout3.setVisibility(View.VISIBLE);
                            layout4.setVisibility(View.VISIBLE);
                            // All text fields are locked because this screen only displays the
                            // record; changes go through the edit screen.
                            et_account_name.setEnabled(false);
                            et_kefu_phone.setEnabled(false);
                            et_e_mail.setEnabled(false);
                            et_merchant_jiancheng.setEnabled(false);
                            et_business_license_number.setEnabled(false);
                            et_operator_name.setEnabled(false);
                            et_id_number.setEnabled(false);
                            et_bank_account_no.setEnabled(false);
                            et_opening_phone.setEnabled(false);
                            et_uni_id_number.setEnabled(false);
                            et_uni_name.setEnabled(false);
                            // The rate row shows the "set" text only when all five rates are
                            // non-empty; otherwise its text stays as it was.
                            if (!merchantInfo.getYsf_rate().isEmpty() && !merchantInfo.getYsf1_rate().isEmpty() && !merchantInfo.getYsf2_rate().isEmpty() && !merchantInfo.getWx_rate().isEmpty() && !merchantInfo.getZfb_rate().isEmpty()) {
                                tv_rate.setText("已设置");
                            }
                            //商户信息
                            tv_referrer.setText(merchantInfo.getReferrer());
                            et_kefu_phone.setText(merchantInfo.getKefu_phone());
                            et_e_mail.setText(merchantInfo.getE_mail());
                            // Merchant-type code to label: "1" individual business, "-1"
                            // individual, "2" enterprise, "3" micro merchant. Any other code,
                            // including "0", gives an empty label.
                            tv_mcc_jc.setText(merchantInfo.getMcc_jc_id().equals("1") ? "个体工商户" : merchantInfo.getMcc_jc_id().equals("-1") ? "个人" : merchantInfo.getMcc_jc_id().equals("2") ? "企业" : merchantInfo.getMcc_jc_id().equals("3") ? "小微商户" : "");
                            rv_service_description.setVisibility(merchantInfo.getMcc_jc_id().equals("3") ? View.VISIBLE : View.GONE);
                            line_service_description.setVisibility(merchantInfo.getMcc_jc_id().equals("3") ? View.VISIBLE : View.GONE);
                            tv_service_description.setText(merchantInfo.getService_description());
                            //门头环境
                            if (!merchantInfo.getHeader_interior_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getHeader_interior_img()).into(img_header_interior);
                            }
                            if (!merchantInfo.getCashier_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getCashier_img()).into(img_cashier);
                            }
                            if (!merchantInfo.getAbroad_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getAbroad_img()).into(img_abroad);
                            }
                            if (!merchantInfo.getInterior_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getInterior_img()).into(img_interior);
                            }
                            // Rows in these two blocks are only set VISIBLE; when the condition
                            // fails, their state is whatever the layout gives them.
                            if (!"3".equals(merchantInfo.getMcc_jc_id())) {
                                lv_receipt_img.setVisibility(View.VISIBLE);
                                rv_receipt_img.setVisibility(View.VISIBLE);
                                line_receipt_img.setVisibility(View.VISIBLE);
                            }
                            if ("1".equals(merchantInfo.getMcc_jc_id()) || "2".equals(merchantInfo.getMcc_jc_id())) {
                                lv_business_license.setVisibility(View.VISIBLE);
                                rv_business_license.setVisibility(View.VISIBLE);
                                line_business_license.setVisibility(View.VISIBLE);
                                rv_business_license_number.setVisibility(View.VISIBLE);
                                line_business_license_number.setVisibility(View.VISIBLE);
                            }
                            et_merchant_name.setText(merchantInfo.getMerchant_name());
                            et_merchant_name.setEnabled(false);
                            et_merchant_jiancheng.setText(merchantInfo.getMerchant_jiancheng());
                            et_business_license_number.setText(merchantInfo.getBusiness_license_number());
                            // The shop address is a plain concatenation of province, city, county
                            // and street with no separator. A null part would appear as the text
                            // "null".
                            tv_address.setText(merchantInfo.getProvince() + merchantInfo.getCity() + merchantInfo.getCounty() + merchantInfo.getAddress());
                            // Store type "0" shows the head-store label; any other value,
                            // including empty, shows the single-store label.
                            tv_store_type.setText(merchantInfo.getStore_type().equals("0") ? "总店" : "单门店");

                            if (!merchantInfo.getBusiness_license().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getBusiness_license()).into(img_business_license);
                            }
                            if (!merchantInfo.getReceipt_img_one().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getReceipt_img_one()).into(img_receipt_img_one);
                            }
                            if (!merchantInfo.getReceipt_img_two().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getReceipt_img_two()).into(img_receipt_img_two);
                            }
                            et_id_number.setText(merchantInfo.getId_number());
                            et_operator_name.setText(merchantInfo.getOperator_name());
                            // Validity dates are passed to DateUtil.formatUnixTime only when they
                            // are non-empty; an empty date stays empty.
                            tv_id_number_start_time.setText(merchantInfo.getId_number_start_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getId_number_start_time()));
                            tv_id_number_end_time.setText(merchantInfo.getId_number_end_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getId_number_end_time()));
                            if (!merchantInfo.getId_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getId_card_img()).into(img_id_card);
                            }
                            if (!merchantInfo.getPositive_id_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getPositive_id_card_img()).into(img_positive_id_card);
                            }
                            if (!merchantInfo.getHand_id_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getHand_id_card_img()).into(img_hand_id_card);
                            }
                            // Merchant type "3" forces account type "4" in the local record and
                            // disables the account-type row before applyAccountType runs. Approval
                            // and submission then use "4" whatever the server sent.
                            if (merchantInfo.getMcc_jc_id().equals("3")) {
                                tv_account_type.setText("小微商户");
                                merchantInfo.setAccount_type("4");
                                rv_account_type.setEnabled(false);
                                applyAccountType();
                            }

                            // Types "1", "2" and "-1" keep the stored account type. For any other
                            // merchant type applyAccountType is not called, and the bank section
                            // keeps its layout state.
                            if (merchantInfo.getMcc_jc_id().equals("1") || merchantInfo.getMcc_jc_id().equals("2")) {
                                applyAccountType();
                            }
                            if (merchantInfo.getMcc_jc_id().equals("-1")) {
                                applyAccountType();
                            }

                            // Disabled again after applyAccountType has filled the account name or
                            // the opening institution.
                            et_account_name.setEnabled(false);
                            et_opening_institution.setEnabled(false);
                            tv_bank_account.setText(merchantInfo.getBank_account());
                            // The bank branch region is also joined without separators, from
                            // province, city and county.
                            tv_account_address.setText(merchantInfo.getProvince_area() + merchantInfo.getCity_area() + merchantInfo.getCounty_area());
                            tv_branch_account.setText(merchantInfo.getBranch_account());
                            et_bank_account_no.setText(merchantInfo.getBank_account_no());
                            et_opening_phone.setText(merchantInfo.getOpening_phone());
                            et_uni_name.setText(merchantInfo.getUni_name());
                            et_uni_id_number.setText(merchantInfo.getUni_id_number());
                            // Non-legal-person dates are formatted even when the account type is
                            // not "2". An empty date is shown empty.
                            tv_uni_id_number_start_time.setText(merchantInfo.getUni_id_number_start_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getUni_id_number_start_time()));
                            tv_uni_id_number_end_time.setText(merchantInfo.getUni_id_number_end_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getUni_id_number_end_time()));
                            if (!merchantInfo.getOpening_permit().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getOpening_permit()).into(img_opening_permit);
                            }
                            if (!merchantInfo.getPositive_bank_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getPositive_bank_card_img()).into(img_positive_bank_card_img);
                            }
                            if (!merchantInfo.getBank_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getBank_card_img()).into(img_bank_card_img);
                            }
                            if (!merchantInfo.getAccount_authorization_one().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getAccount_authorization_one()).into(img_account_authorization_one);
                            }
                            if (!merchantInfo.getAccount_authorization_two().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getAccount_authorization_two()).into(img_account_authorization_two);
                            }
                            if (!merchantInfo.getUni_positive_id_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getUni_positive_id_card_img()).into(img_uni_positive_id_card_img);
                            }
                            if (!merchantInfo.getUni_id_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getUni_id_card_img()).into(img_uni_id_card_img);
                            }
                            if (!merchantInfo.getHand_uni_id_card_img().isEmpty()) {
                                Glide.with(CheckMerchantInfoActivity.this).load("https://files.example/" + merchantInfo.getHand_uni_id_card_img()).into(img_hand_uni_id_card_img);
                            }

                            // The industry tree is fetched only when SpUtils returns a non-null
                            // value for "token_header". When it does, the record request has
                            // already succeeded.
                            if (SpUtils.getString("token_header", "0") != null) {
                                RetrofitClient.getApiService().getIndustryList("1").enqueue(new Callback<BaseResponse<List<RespIndustry>>>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse<List<RespIndustry>>> call, Response<BaseResponse<List<RespIndustry>>> response) {
                                        try {
                                            if (response != null && response.body() != null) {
                                                BaseResponse<List<RespIndustry>> resp = response.body();
                                                if ("success".equals(resp.getCode())) {
                                                    // For each parent industry, its name and the list of
                                                    // its child names are appended in order. A child
                                                    // whose id equals the record's industry_two sets the
                                                    // industry label; if no child matches, the label is
                                                    // left unchanged.
                                                    industries = resp.getData();
                                                    for (RespIndustry item :
                                                            industries) {
                                                        industryNames.add(item.getName());
                                                        List<String> tempSonNames = new ArrayList<>();
                                                        List<Son> sons = item.getSon();
                                                        for (Son son : sons) {
                                                            tempSonNames.add(son.getName());
                                                            // Ids are compared as text with String.equals, so
                                                            // they must match exactly, character for character.
                                                            if (son.getId().equals(merchantInfo.getIndustry_two())) {
                                                                tv_industry.setText(son.getName());
                                                            }
                                                        }
                                                        sonNames.add(tempSonNames);
                                                    }
                                                    // This is where the success path of loadMerchantInfo
                                                    // finally dismisses the loading dialog.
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
                                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                                        LoadingDialog.dismiss();
                                    }
                                });

                            }
                        } else {
                            // A non-success code shows the server's msg. The views and
                            // merchantInfo have not been touched yet, so anything from an earlier
                            // load stays.
                            LoadingDialog.dismiss();
                            ToastUtil.show2(response.body().getMsg());
                        }

                    } else {
                        LoadingDialog.dismiss();
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                    }
                } catch (Exception e) {
                    // An exception while filling views is only printed and stops the fill partway;
                    // views set before it keep their new values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MerchantInfoAdd>> call, Throwable t) {
                // On a transport failure merchantInfo keeps its previous value, which on the first
                // load is still null.
                LoadingDialog.dismiss();
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });
    }
}
