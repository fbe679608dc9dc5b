/*
 * Collects a person's name, ID number, mobile number and address plus two ID-card photos, then
 * sends them with the API service's applyHost call. Tapping a photo view records which slot is
 * active in imageSlot and opens a single-image picker. The chosen file is compressed and sent with
 * uploadImage, and the server's data value, as a string, is kept in frontImageUrl or backImageUrl.
 * Submit runs its field checks in a fixed order and sends the form only when every field and both
 * stored photo values are non-empty. A loading dialog covers each network call, and each callback
 * dismisses it.
 */
package com.garlelor.midezhidian.agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.garlelor.midezhidian.agent.util.EmailUtils;
import com.garlelor.midezhidian.agent.util.PhotoCompressor;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in the two stored photo values and imageSlot. The view fields are injected by
 * ButterKnife in onCreate, so they are null before that bind and after the binder's unbind.
 */
public class HostApplyActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id_num)
    EditText et_id_num;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.img_id_card)
    ImageView img_id_card;
    @BindView(R.id.img_positive_id_card)
    ImageView img_positive_id_card;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Server value for the back photo. It stays empty until an upload for slot 2 succeeds, and
     * while it is empty submit is refused.
     */
    String backImageUrl = "";
    /**
     * Server value for the front photo. It is filled only by a successful upload for slot 1, and
     * it is checked before the back photo on submit.
     */
    String frontImageUrl = "";

    /**
     * Slot 1 is img_id_card and feeds frontImageUrl; slot 2 is img_positive_id_card and feeds
     * backImageUrl. It is read when the upload reply arrives, so it must still hold the value set
     * by the tap that started that pick.
     */
    int imageSlot = 1;
    /**
     * Holds only the latest pick. It is cleared and refilled on each completion, and the upload
     * callback reads its first item again to choose the preview source.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // The light-status-bar flag draws dark status-bar icons so they stay visible over a light
        // layout behind the transparent bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_host_apply);
        // Must follow setContentView so ButterKnife can find the views; toolbar_title is used
        // right after this.
        ButterKnife.bind(this);

        toolbar_title.setText("盟主申请");
    }

    @OnClick({R.id.img_id_card, R.id.img_positive_id_card, R.id.toolbar_back, R.id.tv_submit})
    public void onClick(View v) {
        // The keyboard is hidden on every bound click before the click is acted on.
        showKeyboard(false);
        switch (v.getId()) {
            case R.id.img_id_card:
                // The slot is set before the picker opens because the upload callback later uses
                // it to decide which value to store.
                imageSlot = 1;
                pickImage(img_id_card);
                break;
            case R.id.img_positive_id_card:
                imageSlot = 2;
                pickImage(img_positive_id_card);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_submit:
                // The checks stop at the first failure, so only one toast appears. For example, an
                // empty name together with an empty mobile shows only the name message.
                boolean doComplete = true;
                if (et_name.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入姓名！");
                    doComplete = false;
                } else if (et_id_num.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入身份证号码！");
                    doComplete = false;
                } else if (!EmailUtils.isValidIdCard(et_id_num.getText().toString())) {
                    ToastUtil.show2("身份证号码格式不正确！");
                    doComplete = false;
                } else if (et_mobile.getText().toString().isEmpty()) {
                    ToastUtil.show2("请输入手机号码！");
                    doComplete = false;
                } else if (!EmailUtils.isValidMobile(et_mobile.getText().toString())) {
                    ToastUtil.show2("手机号码格式不正确！");
                    doComplete = false;
                } else if (et_address.getText().toString().isEmpty()) {
                    ToastUtil.show2("请完善地址信息！");
                    doComplete = false;
                } else if (frontImageUrl.isEmpty()) {
                    ToastUtil.show2("请上传身份证正面照！");
                    doComplete = false;
                } else if (backImageUrl.isEmpty()) {
                    ToastUtil.show2("请上传身份证背面照！");
                    doComplete = false;
                }

                if (doComplete) {
                    LoadingDialog.show(this, "加载中…");
                    // Sends the form asynchronously, with the first argument passed as the fixed
                    // string shown. The photo arguments carry the server values returned by the
                    // uploads, not local file paths.
                    RetrofitClient.getApiService().applyHost("1", et_name.getText().toString(), et_id_num.getText().toString(),
                            et_mobile.getText().toString(), et_address.getText().toString(), frontImageUrl, backImageUrl)
                            .enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
                                    // Dismissed before the body is read, so the dialog closes on
                                    // every reply, including ones that later throw.
                                    LoadingDialog.dismiss();
                                    try {
                                        if (response != null && response.body() != null) {
                                            // Only a code equal to "success" closes the screen;
                                            // any other code shows the server's msg and leaves the
                                            // form filled in.
                                            if ("success".equals(response.body().getCode())) {
                                                ToastUtil.show2("提交成功！");
                                                finish();
                                            } else {
                                                ToastUtil.show2(response.body().getMsg());
                                            }
                                        } else {
                                            ToastUtil.show2(getResources().getString(R.string.network_request_fail));
                                        }
                                    } catch (Exception e) {
                                        // An exception while handling the reply is only logged, so
                                        // the user stays on the form with no message.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    // A transport failure shows a generic network message; the
                                    // form keeps its contents, so the user can submit again.
                                    LoadingDialog.dismiss();
                                    ToastUtil.show2(getResources().getString(R.string.abnormal_network_access));
                                }
                            });
                }

                break;
        }
    }

    /**
     * Opens the picker for a single PNG or JPEG item, with GIF filtered out, a camera option,
     * preview, and auto-complete on a single pick. On completion it compresses the file, wraps it
     * as the multipart part "img" and uploads it. On success it loads a preview into imageView and
     * stores the returned data under the current slot.
     */
    private void pickImage(final ImageView imageView) {
        ImagePicker.withMulti(new ImagePickerLoader()).setMaxCount(1).setColumnCount(4).mimeTypes(MimeType.of(MimeType.PNG, MimeType.JPEG)).filterMimeTypes(new MimeType[]{MimeType.GIF}).showCamera(true).setPreview(true).setPreviewVideo(true).setVideoSinglePick(true).setSinglePickImageOrVideoType(true).setSinglePickWithAutoComplete(true).setOriginal(true).setSelectMode(SelectMode.MODE_SINGLE).setMaxVideoDuration(120000L).setMinVideoDuration(5000L).pick(this,
                new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Clears the list first so that index 0 is always the item from this pick.
                        selectedImages.clear();
                        selectedImages.addAll(items);

                        // An empty result, such as a cancelled pick, does nothing, and the stored
                        // value for the slot is kept.
                        if (selectedImages.size() > 0) {
                            ImageItem image = selectedImages.get(0);
                            // Captured so the nested callbacks can pass the activity to Glide,
                            // because inside them this refers to the callback.
                            final HostApplyActivity activity = HostApplyActivity.this;
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                            // Add files
                            File compressedFile = PhotoCompressor.compressFile(image.getPath());
                            // The compressed file, not the original path, is what gets uploaded,
                            // and its name becomes the part's filename.
                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                            builder.addFormDataPart("img", compressedFile.getName(), fileBody);

                            // The multipart body is built only to pull out its single part. The
                            // part added above sits at index 0 and is passed alone to uploadImage.
                            List<MultipartBody.Part> parts = builder.build().parts();
                            Call<BaseResponse> call = RetrofitClient.getApiService().uploadImage(parts.get(0));
                            // The dialog is shown before enqueue so it is up before any callback
                            // can dismiss it.
                            LoadingDialog.show(activity);
                            call.enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
                                    try {
                                        if (response != null && response.body() != null) {
                                            // A null code throws here and lands in the catch,
                                            // which still dismisses the dialog.
                                            if (response.body().getCode().equals("success")) {
                                                LoadingDialog.dismiss();
                                                ImageItem image = selectedImages.get(0);

                                                // Preview source priority: a non-empty crop URL
                                                // first, then the Uri, then the raw path.
                                                if (image.getCropUrl() != null && image.getCropUrl().length() > 0) {
                                                    Glide.with(activity).load(image.getCropUrl()).into(imageView);
                                                } else if (image.getUri() != null) {
                                                    Glide.with(activity).load(image.getUri()).into(imageView);
                                                } else {
                                                    Glide.with(activity).load(image.path).into(imageView);
                                                }

                                                // The slot picks which value receives the upload
                                                // result. Any slot other than 1 or 2 stores nothing.
                                                switch (imageSlot) {
                                                    case 1:
                                                        // The response's data is stored via toString, so
                                                        // whatever object the server returned becomes its
                                                        // string form.
                                                        frontImageUrl = response.body().getData().toString();
                                                        break;
                                                    case 2:
                                                        backImageUrl = response.body().getData().toString();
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
                                        // Dismissed here too, because an exception may be thrown
                                        // before any branch has dismissed the dialog.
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
