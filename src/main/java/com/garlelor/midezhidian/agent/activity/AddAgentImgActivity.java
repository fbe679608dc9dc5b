/*
 * Lets the user fill eight document image slots, each shown in its own ImageView, and hands the
 * resulting server-side image names back to the screen that started it. The names arrive as intent
 * extras, and each non-empty one is loaded into its tile from a fixed image host prefix. Tapping a
 * tile records its slot in imageType and opens a single-image picker. The picked file is
 * compressed and uploaded as one multipart part, and on success the returned name replaces that
 * slot's field and the local picture is shown. The toolbar's right text returns all eight names
 * with result code 200.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class AddAgentImgActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_right_text_b)
    TextView toolbar_right_text_b;

    @BindView(R.id.img_id_card)
    ImageView img_id_card;
    @BindView(R.id.img_back_id_card)
    ImageView img_back_id_card;
    @BindView(R.id.img_hand_id_card)
    ImageView img_hand_id_card;
    @BindView(R.id.img_bussiness_img)
    ImageView img_bussiness_img;
    @BindView(R.id.img_agreement_img1)
    ImageView img_agreement_img1;
    @BindView(R.id.img_agreement_img2)
    ImageView img_agreement_img2;
    @BindView(R.id.img_agreement_img3)
    ImageView img_agreement_img3;
    @BindView(R.id.img_agreement_img4)
    ImageView img_agreement_img4;

    /**
     * Holds the picker's latest result. It is cleared and refilled on every pick, and the upload
     * callback reads its first item again to decide what to display.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Slot chosen by the last tap, numbered 1 to 8 in this order: id card, back id card, hand id
     * card, business, then agreement images 1 to 4. The upload callback reads it when the response
     * arrives, not when the upload starts.
     */
    int imageType = 1;

    /**
     * Server-side names of the eight images, one per slot. The tiles load from these names, not
     * from local paths, and these are what is returned to the caller; empty means the slot has no
     * image.
     */
    String idCardImg = "";
    String backIdCardImg = "";
    String handIdCardImg = "";
    String businessImg = "";
    String agreementImg1 = "";
    String agreementImg2 = "";
    String agreementImg3 = "";
    String agreementImg4 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_add_agent_img);
        ButterKnife.bind(this);
        // The caller must pass all eight keys, because the isEmpty checks below are called
        // directly on each value.
        idCardImg = getIntent().getStringExtra("id_card_img");
        backIdCardImg = getIntent().getStringExtra("back_id_card_img");
        handIdCardImg = getIntent().getStringExtra("hand_id_card_img");
        businessImg = getIntent().getStringExtra("bussiness_img");
        agreementImg1 = getIntent().getStringExtra("agreement_img1");
        agreementImg2 = getIntent().getStringExtra("agreement_img2");
        agreementImg3 = getIntent().getStringExtra("agreement_img3");
        agreementImg4 = getIntent().getStringExtra("agreement_img4");
        // Only non-empty names are loaded. Each is appended to the same host prefix, so the stored
        // value is a path relative to that host.
        if(!idCardImg.isEmpty()) {
            Glide.with(this).load("https://img.example/" + idCardImg).into(img_id_card);
        }
        if(!backIdCardImg.isEmpty()) {
            Glide.with(this).load("https://img.example/" + backIdCardImg).into(img_back_id_card);
        }
        if(!handIdCardImg.isEmpty()) {
            Glide.with(this).load("https://img.example/" + handIdCardImg).into(img_hand_id_card);
        }
        if(!businessImg.isEmpty()) {
            Glide.with(this).load("https://img.example/" + businessImg).into(img_bussiness_img);
        }
        if(!agreementImg1.isEmpty()) {
            Glide.with(this).load("https://img.example/" + agreementImg1).into(img_agreement_img1);
        }
        if(!agreementImg2.isEmpty()) {
            Glide.with(this).load("https://img.example/" + agreementImg2).into(img_agreement_img2);
        }
        if(!agreementImg3.isEmpty()) {
            Glide.with(this).load("https://img.example/" + agreementImg3).into(img_agreement_img3);
        }
        if(!agreementImg4.isEmpty()) {
            Glide.with(this).load("https://img.example/" + agreementImg4).into(img_agreement_img4);
        }
        toolbar_title.setText("资料图片上传");
        toolbar_right_text_b.setText("完成");
        toolbar_right_text_b.setVisibility(View.VISIBLE);

    }

    /**
     * Handles every bound click. The back arrow closes without a result, each image tile sets
     * imageType to its slot number and opens the picker for that tile, and the right toolbar text
     * returns the current names.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right_text_b, R.id.img_id_card, R.id.img_back_id_card,
            R.id.img_bussiness_img, R.id.img_hand_id_card, R.id.img_agreement_img1,
            R.id.img_agreement_img2, R.id.img_agreement_img3, R.id.img_agreement_img4})
    public void onClick(View view) {
        // Hides the soft keyboard first, whichever view was clicked.
        showKeyboard(false);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.img_id_card:
                // imageType must be set before pickImage, because the upload callback uses it to
                // choose which field to overwrite; the tile passed in is where the picture is
                // shown.
                imageType = 1;
                pickImage(img_id_card);
                break;
            case R.id.img_back_id_card:
                imageType = 2;
                pickImage(img_back_id_card);
                break;
            case R.id.img_hand_id_card:
                imageType = 3;
                pickImage(img_hand_id_card);
                break;
            case R.id.img_bussiness_img:
                imageType = 4;
                pickImage(img_bussiness_img);
                break;
            case R.id.img_agreement_img1:
                imageType = 5;
                pickImage(img_agreement_img1);
                break;
            case R.id.img_agreement_img2:
                // Example: tapping the agreement image 2 tile sets imageType to 6, so a later
                // successful upload writes agreementImg2.
                imageType = 6;
                pickImage(img_agreement_img2);
                break;
            case R.id.img_agreement_img3:
                imageType = 7;
                pickImage(img_agreement_img3);
                break;
            case R.id.img_agreement_img4:
                imageType = 8;
                pickImage(img_agreement_img4);
                break;
            case R.id.toolbar_right_text_b:
                // Returns all eight names, including slots the user did not change; the keys match
                // the ones read in onCreate.
                Intent backIntent = new Intent();
                backIntent.putExtra("id_card_img",idCardImg);
                backIntent.putExtra("back_id_card_img",backIdCardImg);
                backIntent.putExtra("bussiness_img",businessImg);
                backIntent.putExtra("hand_id_card_img",handIdCardImg);
                backIntent.putExtra("agreement_img1",agreementImg1);
                backIntent.putExtra("agreement_img2",agreementImg2);
                backIntent.putExtra("agreement_img3",agreementImg3);
                backIntent.putExtra("agreement_img4",agreementImg4);
                // The caller sees result code 200 only on this path; the back arrow sets no
                // result.
                setResult(200, backIntent);
                finish();
                break;
        }
    }

    /**
     * Opens the picker limited to one PNG or JPEG, with GIF filtered out and the camera offered.
     * On completion it uploads the pick, and imageView is the tile to refresh once the server
     * accepts it.
     */
    private void pickImage(ImageView imageView) {
        ImagePicker.withMulti(new ImagePickerLoader()).setMaxCount(1)
                .setColumnCount(4).mimeTypes(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .filterMimeTypes(new MimeType[]{MimeType.GIF}).showCamera(true).setPreview(true).setPreviewVideo(true).setVideoSinglePick(true).setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(true).setOriginal(true).setSelectMode(SelectMode.MODE_SINGLE).setMaxVideoDuration(120000L).setMinVideoDuration(5000L).pick(this, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> result) {
                // Copying into the field lets the response callback read the same item after the
                // upload finishes.
                selectedImages.clear();
                selectedImages.addAll(result);
                // An empty result does nothing: there is no upload and no dialog.
                if (selectedImages.size() > 0) {
                    ImageItem image = selectedImages.get(0);
                    MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // The upload sends the file returned by PhotoCompressor.compressFile for the
                    // picked path, not the picked file itself.
                    File file = PhotoCompressor.compressFile(image.getPath());

                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    multiBuilder.addFormDataPart("img", file.getName(), fileBody);
                    // The form is built only to obtain its single part, named img and carrying the
                    // file's name, which is passed on its own to uploadImage.
                    List<MultipartBody.Part> parts = multiBuilder.build().parts();
                    Call<BaseResponse> uploadCall = RetrofitClient.getApiService().uploadImage(parts.get(0));

                    // The loading dialog opened here is closed on every outcome below: success, a
                    // non-success code, a missing body, a thrown exception and a transport
                    // failure.
                    LoadingDialog.show(AddAgentImgActivity.this);
                    uploadCall.enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            try {
                                if (response != null && response.body() != null) {
                                    // Only a code equal to success updates the tile and the stored
                                    // name. Any other code shows the server's message and keeps
                                    // the previous image and name.
                                    if (response.body().getCode().equals("success")) {
                                        LoadingDialog.dismiss();
                                        ImageItem image = selectedImages.get(0);
                                        // Display prefers the crop URL when it is non-empty, then
                                        // the URI, then the raw path, so the local copy is shown
                                        // rather than the uploaded file.
                                        if(image.getCropUrl() != null && image.getCropUrl().length() > 0) {
                                            Glide.with(AddAgentImgActivity.this).load(image.getCropUrl()).into(imageView);
                                        } else if(image.getUri() != null) {
                                            Glide.with(AddAgentImgActivity.this).load(image.getUri()).into(imageView);
                                        } else {
                                            Glide.with(AddAgentImgActivity.this).load(image.path).into(imageView);
                                        }
                                        // The upload's returned data, as a string, becomes the
                                        // slot's name; for example, imageType 3 stores it in
                                        // handIdCardImg.
                                        switch (imageType){
                                            case 1:
                                                idCardImg = response.body().getData().toString();
                                                break;
                                            case 2:
                                                backIdCardImg = response.body().getData().toString();
                                                break;
                                            case 3:
                                                handIdCardImg = response.body().getData().toString();
                                                break;
                                            case 4:
                                                businessImg = response.body().getData().toString();
                                                break;
                                            case 5:
                                                agreementImg1 = response.body().getData().toString();
                                                break;
                                            case 6:
                                                agreementImg2 = response.body().getData().toString();
                                                break;
                                            case 7:
                                                agreementImg3 = response.body().getData().toString();
                                                break;
                                            case 8:
                                                agreementImg4 = response.body().getData().toString();
                                                break;
                                        }

                                    } else {
                                        LoadingDialog.dismiss();
                                        ToastUtil.show2( response.body().getMsg());
                                    }
                                } else {
                                    LoadingDialog.dismiss();
                                    // A missing response or body gets the generic request-failure
                                    // toast.
                                    ToastUtil.show2( getResources().getString(R.string.network_request_fail));
                                }
                            } catch (Exception e) {
                                // Any exception, for instance from a null code or null data, still
                                // closes the dialog. The error is only printed, with no toast.
                                LoadingDialog.dismiss();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            // A transport failure closes the dialog and shows a toast.
                            LoadingDialog.dismiss();
                            ToastUtil.show2( getResources().getString(R.string.abnormal_network_access));
                        }
                    });
                }
            }
        });
    }
}
