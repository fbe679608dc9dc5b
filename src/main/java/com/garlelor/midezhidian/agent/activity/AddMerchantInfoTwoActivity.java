/*
 * Lets an agent view and edit one merchant's shop details as a step of a multi-screen form, and
 * send them to the server. The mid extra from the starting Intent selects the record.
 * loadMerchantInfo fetches it into merchantInfo, which every handler then reads and writes. It
 * also shows the license and receipt sections according to mcc_jc_id and fills the inputs and
 * images. Address picking, store-type picking and image uploads write their results straight into
 * merchantInfo. submitMerchantInfo copies the text inputs into it and saves it. A save made
 * through the next button then opens AddMerchantInfoThirdActivity, whose result either closes this
 * screen or triggers a reload.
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
import com.bumptech.glide.Glide;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.SelectMode;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.address.SelectAddressActivity;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.picker.loader.ImagePickerLoader;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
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

public class AddMerchantInfoTwoActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in onCreate, so they can be used only after
     * ButterKnife.bind has run.
     */
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;

    @BindView(R.id.et_merchant_name)
    EditText et_merchant_name;

    @BindView(R.id.et_merchant_jiancheng)
    EditText et_merchant_jiancheng;

    @BindView(R.id.et_business_license_number)
    EditText et_business_license_number;

    @BindView(R.id.tv_store_type)
    TextView tv_store_type;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.img_business_license)
    ImageView img_business_license;

    @BindView(R.id.img_receipt_img_one)
    ImageView img_receipt_img_one;

    @BindView(R.id.img_receipt_img_two)
    ImageView img_receipt_img_two;

    @BindView(R.id.rv_address)
    RelativeLayout rv_address;

    @BindView(R.id.rv_business_license_number)
    RelativeLayout rv_business_license_number;

    @BindView(R.id.lv_receipt_img)
    LinearLayout lv_receipt_img;

    @BindView(R.id.rv_receipt_img)
    RelativeLayout rv_receipt_img;

    @BindView(R.id.line_receipt_img)
    View line_receipt_img;

    @BindView(R.id.lv_business_license)
    LinearLayout lv_business_license;

    @BindView(R.id.rv_business_license)
    RelativeLayout rv_business_license;

    @BindView(R.id.line_business_license_number)
    View line_business_license_number;

    @BindView(R.id.line_business_license)
    View line_business_license;

    /**
     * The step indicator and layout2 are made visible in onCreate; the layout file alone does not
     * show them.
     */
    @BindView(R.id.img_step_2)
    ImageView img_step_2;

    @BindView(R.id.layout2)
    View layout2;



    /**
     * Stays null until the first load succeeds. Every handler that reads it does nothing while it
     * is null.
     */
    MerchantInfoAdd merchantInfo;

    /**
     * Replaced in onCreate by the mid Intent extra, which is null if the caller left it out. It
     * keys the load request and is passed on to the next screen.
     */
    String midId = "";

    /**
     * Picker options in a fixed order: the store_type code is worked out from the selected index,
     * so reordering or inserting entries changes the codes that get saved.
     */
    List<String> storeTypes = new ArrayList<>();

    /**
     * Upload target: 1 is the business license, 2 the first receipt image, 3 the second. The
     * upload callback reads it when the response arrives, not when the pick began.
     */
    int selectedImageSlot = 1;

    /**
     * Holds only the latest pick; pickImage clears it before each fill, and the upload callback
     * shows its first item.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_add_merchant_info);
        ButterKnife.bind(this);
        // Read before loadMerchantInfo runs at the end of onCreate, because the load request uses
        // it.
        midId = getIntent().getStringExtra("mid");
        storeTypes.add("单门店");
        storeTypes.add("总店");
        img_step_2.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.VISIBLE);
        toolbar_title.setText("店铺信息");
        toolbar_right_text_b.setText("暂存");
        toolbar_right_text_b.setVisibility(View.VISIBLE);
        // Sent asynchronously; merchantInfo stays null until the response is handled, so early
        // taps on guarded buttons do nothing.
        loadMerchantInfo();
    }
    /**
     * 1 means save only (draft), 2 means save and then open the next screen. It is set just before
     * each submit and read in the save callback.
     */
    private int submitStep = 1;

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.toolbar_back,R.id.toolbar_right_text_b, R.id.tv_next,R.id.rv_store_type,R.id.rv_address,R.id.img_business_license,R.id.img_receipt_img_one,R.id.img_receipt_img_two})
    public void onClick(View v) {
        // Hides the soft keyboard before any action, so an open keyboard does not cover toasts or
        // pickers.
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_next:
                if (merchantInfo == null) return;
                // Checks run in this order, and the first failure shows its toast and stops;
                // nothing is sent until every check passes.
                if(et_merchant_name.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入商户名称！");
                    return;
                }
                if(et_merchant_jiancheng.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入商户简称！");
                    return;
                }
                // The license number is required only when mcc_jc_id is "1" or "2", the same cases
                // in which loadMerchantInfo shows that row.
                if(et_business_license_number.getText().toString().isEmpty() && ("1".equals(merchantInfo.getMcc_jc_id()) || "2".equals(merchantInfo.getMcc_jc_id()))) {
                    ToastUtil.show2("请输入营业执照号！");
                    return;
                }
                // store_type and address are checked on the loaded record, not on the views, so a
                // value loaded from the server counts as filled.
                if(merchantInfo.getStore_type().isEmpty()) {
                    ToastUtil.show2("请完善选择店铺类型！");
                    return;
                }
                if(merchantInfo.getAddress().isEmpty()) {
                    ToastUtil.show2("请完善店铺地址信息！");
                    return;
                }
                // Both receipt images are required unless mcc_jc_id is "3", the same case in which
                // loadMerchantInfo leaves the receipt section hidden.
                if(merchantInfo.getReceipt_img_one().isEmpty() && !"3".equals(merchantInfo.getMcc_jc_id())) {
                    ToastUtil.show2("请上传收单服务协议！");
                    return;
                }
                if(merchantInfo.getReceipt_img_two().isEmpty() && !"3".equals(merchantInfo.getMcc_jc_id())) {
                    ToastUtil.show2("请上传收单服务协议！");
                    return;
                }
                if(merchantInfo.getBusiness_license().isEmpty() && ("1".equals(merchantInfo.getMcc_jc_id()) || "2".equals(merchantInfo.getMcc_jc_id()))) {
                    ToastUtil.show2("请上传营业执照！");
                    return;
                }
                // Marks the save as a step-2 save, so that a successful response opens the third
                // screen.
                submitStep = 2;
                submitMerchantInfo();
                break;
            case R.id.toolbar_right_text_b:
                // The draft button skips all validation and saves whatever is in the record and
                // the inputs.
                if (merchantInfo == null) return;
                submitStep = 1;
                submitMerchantInfo();
                break;
            case R.id.img_business_license:
                // The slot is recorded before the picker opens, because the upload callback uses
                // it to decide which field receives the server's path.
                selectedImageSlot = 1;
                pickImage(img_business_license);
                break;
            case R.id.img_receipt_img_one:
                selectedImageSlot = 2;
                pickImage(img_receipt_img_one);
                break;
            case R.id.img_receipt_img_two:
                selectedImageSlot = 3;
                pickImage(img_receipt_img_two);
                break;
            case R.id.rv_address:
                // Passes the current address parts so the address screen starts from them; its
                // result returns under request code 9527.
                if (merchantInfo == null) return;
                Intent addressIntent = new Intent(this, SelectAddressActivity.class);
                addressIntent.putExtra("county", merchantInfo.getCounty());
                addressIntent.putExtra("province", merchantInfo.getProvince());
                addressIntent.putExtra("city", merchantInfo.getCity());
                addressIntent.putExtra("address", merchantInfo.getAddress());
                startActivityForResult(addressIntent, 9527);
                break;
            case R.id.rv_store_type:
                // The listener runs when the user confirms a choice and updates both the label and
                // merchantInfo.
                OptionsPickerView.Builder pickerViewBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (merchantInfo == null) return;
                        tv_store_type.setText(storeTypes.get(options1));
                        // Saves the index minus one: choosing the first label (index 0) stores
                        // "-1", and the second (index 1) stores "0". loadMerchantInfo shows the
                        // second label only for "0".
                        merchantInfo.setStore_type(""+(options1-1));
                    }
                });
                pickerViewBuilder.setTitleText("店铺类型");
                pickerViewBuilder.setDividerColor(Color.BLACK);
                pickerViewBuilder.setTextColorCenter(Color.BLACK);
                pickerViewBuilder.setContentTextSize(20);
                // 初始化pickerView
                OptionsPickerView pickerView = pickerViewBuilder.build();
                // Only the first column is filled, so options2 and options3 in the listener are
                // not used.
                pickerView.setPicker(storeTypes, null, null);
                pickerView.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        switch (requestCode){
            case 9527:
                // 200 here is a result code agreed with SelectAddressActivity, not
                // Activity.RESULT_OK, so a standard OK result is ignored.
                if (resultCode == 200) {
                    // Removes every "市" from the province before both storing and displaying it;
                    // city, county and address are stored unchanged.
                    String province = resultIntent.getStringExtra("province").replace("市", "");
                    merchantInfo.setProvince(province);
                    merchantInfo.setCity(resultIntent.getStringExtra("city"));
                    merchantInfo.setCounty(resultIntent.getStringExtra("county"));
                    merchantInfo.setAddress(resultIntent.getStringExtra("address"));
                    // The parts are joined with no separators, the same format loadMerchantInfo
                    // uses.
                    tv_address.setText(province + merchantInfo.getCity() + merchantInfo.getCounty() + merchantInfo.getAddress());
                }
                break;
            // A 200 result for request 9528 triggers no action.
            case 9528:
                if(resultCode==200){

                }
                break;
            case 9529:
                // 9529 is the third screen. A 200 result is passed up with the same code and this
                // screen closes; any other result reloads the record, so fields changed in later
                // steps show here.
                if(resultCode==200){
                    setResult(200);
                    finish();
                }else{
                    loadMerchantInfo();
                }
                break;
        }
    }



    /**
     * Copies the text inputs into merchantInfo, marks it with status "6" and posts it. The
     * callback reads submitStep to decide whether to move on. It needs a non-null merchantInfo;
     * each caller checks that first.
     */
    private void submitMerchantInfo() {

        // Set on every save, both draft and next-step, before the fields are copied.
        merchantInfo.setStatus("6");
        merchantInfo.setMerchant_name(et_merchant_name.getText().toString());
        merchantInfo.setBusiness_license_number(et_business_license_number.getText().toString());
        merchantInfo.setMerchant_name(et_merchant_name.getText().toString());
        merchantInfo.setMerchant_jiancheng(et_merchant_jiancheng.getText().toString());
        merchantInfo.setBusiness_license_number(et_business_license_number.getText().toString());
        // The dialog is dismissed in both onResponse and onFailure, so it closes whether the
        // request succeeds or fails.
        LoadingDialog.show(AddMerchantInfoTwoActivity.this,"加载中…");

        RetrofitClient
                .getApiService()
                .saveMerchantInfo( ObjectFieldMapper.toFieldMap(merchantInfo))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismiss();
                        try {
                            // A missing body counts as a request failure; a body whose code is not
                            // "success" shows the server's message instead.
                            if (null == response || response.body() == null) {
                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                            } else if ("success".equals(response.body().getCode())) {
                                ToastUtil.show2("保存成功！");
                                // Only a step-2 save moves on; a draft save only shows the success
                                // toast and stays on this screen.
                                if(submitStep==2){
                                    Intent nextIntent = new Intent(AddMerchantInfoTwoActivity.this, AddMerchantInfoThirdActivity.class);
                                    nextIntent.putExtra("mid", midId);
                                    startActivityForResult(nextIntent, 9529);
                                }
                            } else {
                                ToastUtil.show2(response.body().getMsg());
                            }
                        } catch (Exception e) {
                            // An exception thrown while handling the response is only printed, and
                            // the screen stays as it was.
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
     * Fetches the record for midId and, on success, replaces merchantInfo with the server's copy.
     * Any unsaved local edits are discarded when this runs again after the third screen.
     */
    private void loadMerchantInfo() {
        LoadingDialog.show(AddMerchantInfoTwoActivity.this,"加载中…");
        RetrofitClient
                .getApiService()
                .getMerchantInfo(midId)
                .enqueue(new Callback<BaseResponse<MerchantInfoAdd>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<MerchantInfoAdd>> call, Response<BaseResponse<MerchantInfoAdd>> response) {
                        LoadingDialog.dismiss();
                        try {
                            if (null == response || response.body() == null) {
                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                            } else if ("success".equals(response.body().getCode())) {
                                BaseResponse<MerchantInfoAdd> responseBody = response.body();
                                 // From here on the guarded handlers act, because merchantInfo is
                                 // no longer null.
                                 merchantInfo =  responseBody.getData();
                                // Sections are only ever made visible, never hidden again, so a
                                // reload that changes mcc_jc_id leaves earlier sections showing.
                                if(!"3".equals(merchantInfo.getMcc_jc_id())) {
                                    lv_receipt_img.setVisibility(View.VISIBLE);
                                    rv_receipt_img.setVisibility(View.VISIBLE);
                                    line_receipt_img.setVisibility(View.VISIBLE);
                                }
                                if("1".equals(merchantInfo.getMcc_jc_id()) || "2".equals(merchantInfo.getMcc_jc_id())) {
                                    lv_business_license.setVisibility(View.VISIBLE);
                                    rv_business_license.setVisibility(View.VISIBLE);
                                    line_business_license.setVisibility(View.VISIBLE);
                                    rv_business_license_number.setVisibility(View.VISIBLE);
                                    line_business_license_number.setVisibility(View.VISIBLE);
                                }
                                // These calls overwrite what the user had typed into the inputs.
                                et_merchant_name.setText(merchantInfo.getMerchant_name());
                                et_merchant_jiancheng.setText(merchantInfo.getMerchant_jiancheng());
                                et_business_license_number.setText(merchantInfo.getBusiness_license_number());
                                tv_address.setText(merchantInfo.getProvince() + merchantInfo.getCity() + merchantInfo.getCounty() + merchantInfo.getAddress());
                                // Any value other than "0", including "-1" and an empty string,
                                // shows the first label.
                                tv_store_type.setText(merchantInfo.getStore_type().equals("0")?"总店":"单门店");
                                if(!merchantInfo.getBusiness_license().isEmpty()) {
                                    // Each stored image path is appended to a fixed host prefix;
                                    // an empty path leaves that ImageView as it was.
                                    Glide.with(AddMerchantInfoTwoActivity.this).load("https://img.agent.example/" + merchantInfo.getBusiness_license()).into(img_business_license);
                                }
                                if(!merchantInfo.getReceipt_img_one().isEmpty()) {
                                    Glide.with(AddMerchantInfoTwoActivity.this).load("https://img.agent.example/" + merchantInfo.getReceipt_img_one()).into(img_receipt_img_one);
                                }
                                if(!merchantInfo.getReceipt_img_two().isEmpty()) {
                                    Glide.with(AddMerchantInfoTwoActivity.this).load("https://img.agent.example/" + merchantInfo.getReceipt_img_two()).into(img_receipt_img_two);
                                }

                            } else {
                                ToastUtil.show2(response.body().getMsg());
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
     * Opens a single-image picker limited to PNG and JPEG, then uploads the chosen file right
     * away. On success the tapped view shows the image and the slot's field in merchantInfo takes
     * the path the server returns.
     */
    private void pickImage(ImageView imageView) {
        if (merchantInfo == null) return;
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
                .pick(this, (ArrayList<ImageItem> images) -> {
                    // Replaces the previous pick, so index 0 below is always the image just
                    // chosen; an empty result makes no request.
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    if(selectedImages.size()>0) {
                        ImageItem imageItem = selectedImages.get(0);
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // The file is compressed before upload, and the compressed file's name is
                        // used as the part's filename.
                        File file = PhotoCompressor.compressFile(imageItem.getPath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("img", file.getName(), requestBody);
                        Map<String,RequestBody> fileMap = new HashMap<>();
                        fileMap.put("uid", RequestBody.create(MediaType.parse("text/plain"), merchantInfo.getUid() ));
                        fileMap.put("type", RequestBody.create(MediaType.parse("text/plain"), "mt" ));
                        // Building the multipart body turns it into a list of parts; only the
                        // first, the "img" image part, is sent.
                        List<MultipartBody.Part> multipartList = builder.build().parts();
                        Call<BaseResponse> uploadCall;
                        uploadCall = RetrofitClient.getApiService().uploadImage(multipartList.get(0));
                        // Shown only after the call is created; every branch in the callback,
                        // including the exception path, dismisses it.
                        LoadingDialog.show(this);
                        uploadCall.enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        try {
                                            if (null == response || response.body() == null) {
                                                LoadingDialog.dismiss();
                                                ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                            } else if (response.body().getCode().equals("success")) {
                                                LoadingDialog.dismiss();
                                                // show the currently selected image in the tapped slot
                                                ImageItem shownItem = selectedImages.get(0);
                                                // The view prefers the crop URL, then the content
                                                // Uri, then the file path, whichever is present
                                                // first.
                                                if (shownItem.getCropUrl() != null && shownItem.getCropUrl().length() > 0) {
                                                    Glide.with(AddMerchantInfoTwoActivity.this).load(shownItem.getCropUrl()).into(imageView);
                                                } else {
                                                    if (shownItem.getUri() != null) {
                                                        Glide.with(AddMerchantInfoTwoActivity.this).load(shownItem.getUri()).into(imageView);
                                                    } else {
                                                        Glide.with(AddMerchantInfoTwoActivity.this).load(shownItem.path).into(imageView);
                                                    }
                                                }
                                                // Reads the slot when the response arrives; a slot
                                                // tapped in the meantime would receive this upload's
                                                // path.
                                                switch (selectedImageSlot){
                                                    case 1:
                                                        // The data field of the response is stored as a
                                                        // string and later sent back by submitMerchantInfo
                                                        // and appended to the image host prefix on load.
                                                        merchantInfo.setBusiness_license(response.body().getData().toString());
                                                        break;
                                                    case 2:
                                                        merchantInfo.setReceipt_img_one(response.body().getData().toString());
                                                        break;
                                                    case 3:
                                                        merchantInfo.setReceipt_img_two(response.body().getData().toString());
                                                        break;
                                                }
                                            } else {
                                                LoadingDialog.dismiss();
                                                ToastUtil.show2(response.body().getMsg());
                                            }
                                        } catch (Exception e) {
                                            LoadingDialog.dismiss();
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        // A transport failure leaves the slot's field and its
                                        // image as they were.
                                        LoadingDialog.dismiss();
                                        ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                                    }
                                });
                    }
                });

    }



}
