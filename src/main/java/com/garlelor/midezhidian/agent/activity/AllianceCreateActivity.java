/*
 * Lets the user choose up to five PNG or JPEG images for an alliance application and shows them in
 * a GridLayout. refreshGrid rebuilds the grid from selectedImages after every change. Each image
 * gets a row with a delete icon, and an add button follows while fewer than maxCount are chosen.
 * The add button opens the image picker seeded with the current selection, and its result replaces
 * selectedImages and redraws the grid. Delete removes one entry and redraws. The ViewPager
 * callbacks take no action.
 */
package com.garlelor.midezhidian.agent.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.SelectMode;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;
import com.garlelor.midezhidian.agent.picker.loader.ImagePickerLoader;

import java.util.ArrayList;

public class AllianceCreateActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar_back)
    TextView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;

    /**
     * Holds the current selection; the grid views are rebuilt from this list and never read back.
     */
    ArrayList<ImageItem>selectedImages = new ArrayList<>();
    /**
     * Used both as the picker's maximum and as the count at which the add button is no longer
     * shown.
     */
    final int maxCount = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_alliance_create);
        ButterKnife.bind(this);
        toolbar_title.setText("盟主申请");

        refreshGrid();
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    void refreshGrid(){
        gridLayout.setVisibility(View.VISIBLE);
        // Each call rebuilds the whole grid, which keeps the positions given to bindItem equal to
        // list indexes.
        gridLayout.removeAllViews();
        int size = selectedImages.size();
        // Example: a 1080px wide screen at density 3 gives 1080 - 60 = 1020px wide and 76dp =
        // 228px tall, and this one params object is shared by every child.
        int sw = getScreenWidth()-dpToPx(20);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(sw,dpToPx(76));
        // At 5 or more images, only picture rows are shown, each padded 5dp; below 5, the add
        // button is appended after the pictures.
        if (size >= maxCount){
            gridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                RelativeLayout picLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.a_layout_pic_select, null);
                picLayout.setLayoutParams(params);
                picLayout.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
                bindItem(picLayout, i);
                gridLayout.addView(picLayout);
            }
        } else{
            gridLayout.setVisibility(View.VISIBLE);
            ImageView addImg = new ImageView(this);
            addImg.setLayoutParams(params);
            addImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_alliance_img_add));
            addImg.setScaleType(ImageView.ScaleType.FIT_XY);
            addImg.setPadding(dpToPx(10),0,dpToPx(10),0);
            addImg.setMaxHeight(dpToPx(76));
            addImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                     // Maximum of 5 items and four columns, PNG and JPEG offered, GIF filtered
                     // out, and a camera entry shown.
                     MultiPickerBuilder builder =  ImagePicker
                                .withMulti(new ImagePickerLoader())
                                .setMaxCount(maxCount)
                                .setColumnCount(4).mimeTypes(MimeType.of(MimeType.PNG,MimeType.JPEG))
                                .filterMimeTypes(MimeType.GIF).showCamera(true).setVideoSinglePick(true).setOriginal(true);
                    MultiPickerBuilder pickerBuilder = builder
                                .setSinglePickImageOrVideoType(true).setSinglePickWithAutoComplete(true).setPreviewVideo(false).setPreview(false).setSelectMode(SelectMode.MODE_SINGLE).setMaxVideoDuration(120000L).setMinVideoDuration(5000L);
                    // hand the current selection to the picker as its last image list
                    if (selectedImages != null && selectedImages.size() != 0) {
                        ArrayList<ImageItem> lastImages = new ArrayList<>();
                        // Iterates as Object so a String path can be wrapped in an ImageItem with
                        // that path; any other type that is not an ImageItem throws a
                        // RuntimeException.
                        for (Object item : selectedImages) {
                            if (item instanceof String) {
                                ImageItem pathItem = new ImageItem();
                                pathItem.path = (String) item;
                                lastImages.add(pathItem);
                                continue;
                            }
                            if (!(item instanceof ImageItem)) {
                                throw new RuntimeException("ImageList item must be instanceof String or ImageItem");
                            }
                            lastImages.add((ImageItem) item);
                        }
                        // Only set when there is a current selection. With none, the picker's list
                        // is left as it was.
                        pickerBuilder.setLastImageList(lastImages);
                    }
                    pickerBuilder
                                .pick(AllianceCreateActivity.this, new OnImagePickCompleteListener() {
                                    @Override
                                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                                        // The picked list replaces the selection instead of adding
                                        // to it, so the grid shows exactly what the picker
                                        // returned.
                                        selectedImages.clear();
                                        selectedImages.addAll(arrayList);
                                        refreshGrid();
                                    }
                                });
                }
            });

            for (int i = 0; i < size; i++) {
                RelativeLayout picLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.a_layout_pic_select, null);
                picLayout.setLayoutParams(params);
                bindItem(picLayout, i);
                gridLayout.addView(picLayout);
            }

            gridLayout.addView(addImg);
        }
    }

    private void bindItem(RelativeLayout relativeLayout, final int position){
        // Relies on the child order in a_layout_pic_select: child 0 is the picture and child 1 is
        // the delete icon.
        ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
        ImageView deleteView = (ImageView) relativeLayout.getChildAt(1);
        loadImage(selectedImages.get(position),imageView);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was fixed at bind time and stays valid because refreshGrid rebinds
                // every row. Example: removing index 1 from three images leaves two, and the old
                // index 2 is rebound as 1.
                selectedImages.remove(position);
                refreshGrid();
            }
        });
        // Tapping the picture itself does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Uses the first available source: the crop url when non-empty, then the uri when non-null, then the path.
     */
    private void loadImage(final ImageItem imageItem, final ImageView imageView){
        if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
            Glide.with(AllianceCreateActivity.this)
                    .load(imageItem.getCropUrl())
                    .into(imageView);
        } else {
            if (imageItem.getUri() != null) {
                Glide.with(AllianceCreateActivity.this).load(imageItem.getUri()).into(imageView);
            } else {
                Glide.with(AllianceCreateActivity.this).load(imageItem.path)
                        .into(imageView);
            }
        }
    }

    /**
     * The float result is cast to int, which drops the fraction: 5dp at density 2.75 is 13.75 and
     * becomes 13.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns the width in pixels of the default display, read from its DisplayMetrics.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        assert wm != null;
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
