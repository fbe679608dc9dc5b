/*
 * Collects the legal representative's part of a merchant record: name, ID number, the ID validity
 * start and end dates, and three ID photos. onCreate loads the record named by the "mid" extra
 * into merchantInfo, and the date picker and image uploads then write into that same object.
 * submitInfo copies the two text fields in, marks status "6" and sends the whole object. A save
 * from the toolbar stays on this screen, while a validated next step opens
 * AddMerchantInfoFourActivity with request 9529. When that screen returns 200, this one passes 200
 * back and closes; any other result reloads the record.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.picker.loader.ImagePickerLoader;
import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
import com.garlelor.midezhidian.agent.util.DateUtil;
import com.garlelor.midezhidian.agent.util.EmailUtils;
import com.garlelor.midezhidian.agent.util.ObjectFieldMapper;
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
 * 添加商户资料
 */

public class AddMerchantInfoThirdActivity extends BaseActivity {

    @BindView(R.id.img_step_3)
    ImageView img_step_3;

    @BindView(R.id.layout3)
    View layout3;

    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;

    @BindView(R.id.et_operator_name)
    EditText et_operator_name;

    @BindView(R.id.et_id_number)
    EditText et_id_number;

    @BindView(R.id.tv_id_number_start_time)
    TextView tv_id_number_start_time;

    @BindView(R.id.tv_id_number_end_time)
    TextView tv_id_number_end_time;

    @BindView(R.id.rv_id_number_start_time)
    RelativeLayout rv_id_number_start_time;

    @BindView(R.id.rv_id_number_end_time)
    RelativeLayout rv_id_number_end_time;

    @BindView(R.id.img_id_card)
    ImageView img_id_card;

    @BindView(R.id.img_positive_id_card)
    ImageView img_positive_id_card;

    @BindView(R.id.img_hand_id_card)
    ImageView img_hand_id_card;

    /**
     * Holds the "mid" extra. It is used to load the record and is passed on unchanged to the
     * fourth step.
     */
    String merchantId = "";
    /**
     * Filled only by a successful load in loadMerchantInfo. The date callback, the validation,
     * submitInfo and uploadImage all read it, so they do nothing while it is null.
     */
    MerchantInfoAdd merchantInfo;
    /**
     * Set on the photo click before the picker opens, and read again in the upload callback to
     * choose which of the three image fields gets the returned server path.
     */
    int idCardType = 1; //1：身份证正面照；2：身份证背面照；3：手持身份证照

    /**
     * Holds the picker result. uploadImage reads index 0 when it builds the request and again in
     * its callback when it shows the preview.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Read in submitInfo's success callback: 2 opens the fourth step, and 1 only shows the saved
     * toast.
     */
    private int nextStep = 1; //1：保存；2：下一步
    /**
     * The start and end rows set this before showing the one shared timePicker, whose single
     * callback uses it to decide which field the picked date fills.
     */
    int dateTarget = 1; //1：开始日期；2：结束日期
    /**
     * Built once at the end of onCreate and reused for both dates.
     */
    TimePickerView timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_add_merchant_info);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        merchantId = getIntent().getStringExtra("mid");
        img_step_3.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);
        toolbar_title.setText("法人信息");
        toolbar_right_text_b.setText("暂存");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

        // The load is asynchronous. Until it succeeds, merchantInfo stays null and every handler
        // guarded on it returns early.
        loadMerchantInfo();

        // This pattern must match the one passed to DateUtil.parseToUnixTime below, because the
        // string made here is parsed back with it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //time picker
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 are the first and last months. These two
        // calendars bound the wheel through setRangDate below.
        startDate.set(1949, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2129, 11, 28);

        //时间选择器
        TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A date picked before the record has loaded is dropped, with neither the label
                // nor the model changed.
                if (merchantInfo == null) return;
                if (dateTarget == 1) {
                    tv_id_number_start_time.setText(dateFormat.format(date));
                    // The label and the stored value come from the same formatted day string. The
                    // stored value is what parseToUnixTime returns, which loadMerchantInfo later
                    // turns back into text with formatUnixTime.
                    merchantInfo.setId_number_start_time(DateUtil.parseToUnixTime(dateFormat.format(date),"yyyy-MM-dd"));
                } else {
                    tv_id_number_end_time.setText(dateFormat.format(date));
                    merchantInfo.setId_number_end_time(DateUtil.parseToUnixTime(dateFormat.format(date),"yyyy-MM-dd"));
                }
            }
        });
        // The six flags are year, month, day, hour, minute and second, and only the first three
        // are shown.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});// 只显示年月日
        timePickerBuilder = timePickerBuilder.setLabel("年", "月", "日", "时", "", "");
        timePickerBuilder.isCenterLabel(true);
        timePickerBuilder.setDividerColor(Color.DKGRAY);
        timePickerBuilder.setContentSize(21);
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder = timePickerBuilder.setRangDate(startDate, endDate);// 起始终止年月日设定
        timePickerBuilder.setDecorView(null);
        timePicker = timePickerBuilder.build();
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.tv_next, R.id.rv_store_type,
            R.id.rv_id_number_start_time, R.id.rv_id_number_end_time, R.id.img_id_card,
            R.id.img_positive_id_card, R.id.img_hand_id_card})
    public void onClick(View view) {
        // The keyboard is hidden before any action so that pickers and toasts are not covered.
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.toolbar_right_text_b: //右上角文字按钮
                // The draft save skips all validation. nextStep 1 keeps the user on this screen
                // after a successful save.
                if (merchantInfo == null) return;
                nextStep = 1;
                submitInfo();
                break;

            case R.id.tv_next:
                if (merchantInfo == null) return;
                // The checks run top to bottom and only the first failure is toasted. Name and ID
                // number are read from the EditTexts, while the dates and photos are checked on
                // merchantInfo because the picker and upload callbacks store them there.
                if (et_operator_name.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入法人姓名！");
                } else if (et_id_number.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入法人身份证号码！");
                } else if (!EmailUtils.isValidIdCard(et_id_number.getText().toString())) {
                    ToastUtil.show2("身份证号码格式不正确！");
                } else if (merchantInfo.getId_number_start_time().isEmpty()) {
                    ToastUtil.show2("请选择身份证有效期开始时间！");
                } else if (merchantInfo.getId_number_end_time().isEmpty()) {
                    ToastUtil.show2("请选择身份证有效期结束时间！");
                } else if (merchantInfo.getId_card_img().isEmpty()) {
                    ToastUtil.show2("请上传身份证正面照！");
                } else if (merchantInfo.getPositive_id_card_img().isEmpty()) {
                    ToastUtil.show2("请上传身份证背面照！");
                } else if (merchantInfo.getHand_id_card_img().isEmpty()) {
                    ToastUtil.show2("请上传手持身份证正面面照！");
                } else {
                    // This is reached only when every check passed. The success callback then
                    // opens the fourth step.
                    nextStep = 2;
                    submitInfo();
                }
                break;

            case R.id.rv_store_type: {
                OptionsPickerView.Builder optionsBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //选择后不做处理
                    }
                });
                optionsBuilder.setTitleText(dateTarget == 1 ? "开始日期" : "结束日期");
                optionsBuilder.setDividerColor(Color.BLACK);
                optionsBuilder.setTextColorCenter(Color.BLACK);
                optionsBuilder.setContentTextSize(20);
                optionsBuilder.build().show();
                break;
            }

            case R.id.rv_id_number_start_time:
                // dateTarget must be set before show, because the shared callback reads it only
                // when a date is confirmed.
                dateTarget = 1;
                timePicker.show();
                break;

            case R.id.rv_id_number_end_time:
                dateTarget = 2;
                timePicker.show();
                break;

            case R.id.img_id_card:
                // Each photo click records its slot (1 front, 2 back, 3 hand-held) and passes its
                // own ImageView, so the preview lands in the view that was tapped.
                idCardType = 1;
                pickImage(img_id_card);
                break;

            case R.id.img_positive_id_card:
                idCardType = 2;
                pickImage(img_positive_id_card);
                break;

            case R.id.img_hand_id_card:
                idCardType = 3;
                pickImage(img_hand_id_card);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9527:
                if (resultCode == 200) {

                    return;
                }
                break;

            case 9528:
                if (resultCode == 200) {

                    return;
                }
                break;

            // 9529 is the request code that submitInfo uses to start the fourth step.
            case 9529: //从下一步返回
                if (resultCode == 200) {
                    // Passing 200 up lets the screen that opened this one also see success, so the
                    // chain of steps closes together.
                    setResult(200);
                    finish();
                    return;
                }
                // On any other result, including back navigation, the record is fetched again so
                // the fields show the server's current data.
                loadMerchantInfo();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //提交法人资料，status=6
    private void submitInfo() {
        // Status "6" is set on both the draft save and the next step. Name and ID number are
        // copied here because, unlike the dates and photos, they are not written into the model as
        // they change.
        merchantInfo.setStatus("6");
        merchantInfo.setOperator_name(et_operator_name.getText().toString());
        merchantInfo.setId_number(et_id_number.getText().toString());

        LoadingDialog.show(this, "加载中…");
        // ObjectFieldMapper.toFieldMap turns the whole object into request fields, so the dates
        // and image paths stored earlier are sent together with the text fields.
        Call<BaseResponse> addCall = RetrofitClient.getApiService().saveMerchantInfo(ObjectFieldMapper.toFieldMap(merchantInfo));
        addCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The dialog is dismissed first, so every branch below, including the catch,
                // leaves it closed.
                LoadingDialog.dismiss();
                try {
                    if (response == null || response.body() == null) {
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        return;
                    }
                    // Only the exact code "success" counts as saved. Any other code shows the
                    // server's message.
                    if ("success".equals(response.body().getCode())) {
                        ToastUtil.show2("保存成功！");
                        if (nextStep==2) {
                            Intent intent = new Intent(AddMerchantInfoThirdActivity.this,AddMerchantInfoFourActivity.class);
                            intent.putExtra("mid",merchantId);
                            // The result of this start arrives in onActivityResult under 9529.
                            startActivityForResult(intent, 9529);
                        }
                    } else {
                        ToastUtil.show2(response.body().getMsg());
                    }
                } catch (Exception e) {
                    // Exceptions raised while handling the response are only printed, so the user
                    // sees nothing more.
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

    private void loadMerchantInfo() {
        LoadingDialog.show(this, "加载中…");
        Call<BaseResponse<MerchantInfoAdd>> infoCall = RetrofitClient.getApiService().getMerchantInfo(merchantId);
        infoCall.enqueue(new Callback<BaseResponse<MerchantInfoAdd>>() {
            @Override
            public void onResponse(Call<BaseResponse<MerchantInfoAdd>> call, Response<BaseResponse<MerchantInfoAdd>> response) {
                LoadingDialog.dismiss();
                try {
                    if (response == null || response.body() == null) {
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        return;
                    }
                    BaseResponse<MerchantInfoAdd> infoAddBaseResponse = response.body();
                    if ("success".equals(infoAddBaseResponse.getCode())) {

                        // The loaded object replaces the previous one, so any dates or image paths
                        // held only locally are replaced by the server's values.
                        merchantInfo = infoAddBaseResponse.getData();

                        et_id_number.setText(merchantInfo.getId_number());
                        et_operator_name.setText(merchantInfo.getOperator_name());
                        // An empty timestamp shows a blank label. Otherwise
                        // DateUtil.formatUnixTime turns the stored value into display text.
                        tv_id_number_start_time.setText(merchantInfo.getId_number_start_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getId_number_start_time()));
                        tv_id_number_end_time.setText(merchantInfo.getId_number_end_time().isEmpty() ? "" : DateUtil.formatUnixTime(merchantInfo.getId_number_end_time()));

                        //图片
                        if (!merchantInfo.getId_card_img().isEmpty()) {
                            Glide.with(AddMerchantInfoThirdActivity.this).load("https://cdn.agentapp.example/"+merchantInfo.getId_card_img())
                                    .into(img_id_card);
                        }
                        if (!merchantInfo.getPositive_id_card_img().isEmpty()) {
                            Glide.with(AddMerchantInfoThirdActivity.this).load("https://cdn.agentapp.example/"+merchantInfo.getPositive_id_card_img())
                                    .into(img_positive_id_card);
                        }
                        if (!merchantInfo.getHand_id_card_img().isEmpty()) {
                            Glide.with(AddMerchantInfoThirdActivity.this).load("https://cdn.agentapp.example/"+merchantInfo.getHand_id_card_img())
                                    .into(img_hand_id_card);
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

    //选择图片
    private void pickImage(ImageView imageView) {
        // Picking is refused until the record has loaded, because the upload needs merchantInfo
        // for its uid and its callback stores the result there.
        if (merchantInfo == null) return;
        // Single selection with a maximum of 1, PNG or JPEG only, GIF filtered out and camera
        // offered. Auto-complete on a single pick makes the callback fire after one tap.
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
                        selectedImages.clear();
                        selectedImages.addAll(images);
                        // An empty result, for example a cancelled pick, uploads nothing.
                        if (selectedImages.size() > 0) {
                            uploadImage(imageView);
                        }
                    }
                });
    }

    //上传图片
    private void uploadImage(ImageView imageView) {
        // Only the first selected image is sent, compressed by PhotoCompressor from its local
        // path.
        ImageItem image = selectedImages.get(0);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        File file = PhotoCompressor.compressFile(image.getPath());
        RequestBody imgFile = null;
        imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes in a form part named "img" under the compressed file's name.
        builder.addFormDataPart("img", file.getName(), imgFile);
        Map<String, RequestBody> params = new HashMap<>();
        //处理参数
        params.put("uid", RequestBody.create(
                MediaType.parse("text/plain"), merchantInfo.getUid()));
        params.put("type", RequestBody.create(
                MediaType.parse("text/plain"), "mt"));
        List<MultipartBody.Part> parts = builder.build().parts(); //获取Parts
        // Only the first built part, the "img" part, is passed to the upload call.
        Call<BaseResponse> uploadCall = RetrofitClient.getApiService().uploadImage(parts.get(0));
        // Here the dialog is opened after the request is built, and each branch of the callback
        // below dismisses it itself.
        LoadingDialog.show(this);
        uploadCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                try {
                    if (response == null || response.body() == null) {
                        LoadingDialog.dismiss();
                        ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                        return;
                    }
                    // On success the preview uses the local image, while the model keeps the path
                    // returned by the server.
                    if (response.body().getCode().equals("success")) {
                        LoadingDialog.dismiss();

                        ImageItem imageItem = selectedImages.get(0);
                        // The preview source is tried in order: the crop url when non-empty, then
                        // the uri, then the path.
                        if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                            Glide.with(AddMerchantInfoThirdActivity.this).load(imageItem.getCropUrl())
                                    .into(imageView);
                        } else if (imageItem.getUri() != null) {
                            Glide.with(AddMerchantInfoThirdActivity.this).load(imageItem.getUri())
                                    .into(imageView);
                        } else {
                            Glide.with(AddMerchantInfoThirdActivity.this).load(imageItem.path)
                                    .into(imageView);
                        }
                        // The slot is read when the response arrives, not when the upload was
                        // started. For a value of 1 the returned data becomes the front-photo path
                        // that the next-step validation checks, and values other than 1 to 3
                        // change no field.
                        switch (idCardType) {
                            case 1:
                                merchantInfo.setId_card_img(response.body().getData().toString());
                                break;

                            case 2:
                                merchantInfo.setPositive_id_card_img(response.body().getData().toString());
                                break;

                            case 3:
                                merchantInfo.setHand_id_card_img(response.body().getData().toString());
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
                // On a network failure no image field changes and the view keeps its previous
                // picture.
                LoadingDialog.dismiss();
                ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
            }
        });
    }
}
