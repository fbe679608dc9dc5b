/*
 * Shows the alliance membership approval screen. Its grid has one inflated picture cell for each
 * entry in images, plus an add tile at the end when images has fewer than maxImages entries.
 * onCreate sizes every cell as a square a third of the usable row width, where the row width is
 * the screen width minus 20dp. images starts empty, and in that state the grid holds only the add
 * tile. The ViewPager page callbacks do nothing.
 */
package com.garlelor.midezhidian.agent.activity;

import android.content.Context;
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

import com.ypx.imagepicker.bean.ImageItem;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseActivity;

import java.util.ArrayList;

public class AllianceMemberApproveActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

  @BindView(R.id.toolbar_title) TextView toolbar_title;
  @BindView(R.id.toolbar_back) TextView toolbar_back;
  @BindView(R.id.gridLayout) GridLayout gridLayout;

  @OnClick(R.id.toolbar_back)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_back:
        finish();
        break;
    }
  }

  private ArrayList<ImageItem> images = new ArrayList<>();

  /**
   * Threshold for the grid: at 5 or more images no add tile is shown, and below 5 the tile follows
   * the pictures.
   */
  final int maxImages = 5;

  @Override
  public void onPageSelected(int i) {}

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparent();
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    setContentView(R.layout.activity_alliance_member_approve);

    ButterKnife.bind(this);

    toolbar_title.setText("入盟审批");

    gridLayout.setVisibility(View.VISIBLE);
    gridLayout.removeAllViews();

    int width = 0;
    int rowWidth = 0;
    //增加所有要显示照片
    int imageCount = images.size();
    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    assert wm != null;
    wm.getDefaultDisplay().getMetrics(outMetrics);
    final int screenWidth = outMetrics.widthPixels;
    // Example: a 1080px-wide screen at density 3 gives 20dp = 60px, so rowWidth is 1020 and each
    // cell is 1020 / 3 = 340px square.
    rowWidth = screenWidth - dpToPx(20);
    width = rowWidth / 3;

    // A single LayoutParams object is applied to every cell, so all cells share the same width and
    // height.
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);

    // At or above maxImages each picture cell also gets 5dp of padding on every side. In the other
    // branch the pictures get no padding.
    if (imageCount >= maxImages) {
      gridLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < imageCount; i++) {
        // The inflation has no parent, so the layout's own root params are not applied, and the
        // shared params are set by hand.
        RelativeLayout picLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.a_layout_pic_select, null);
        picLayout.setLayoutParams(params);
        picLayout.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        gridLayout.addView(picLayout);
      }
    } else {
      //添加图片按钮
      gridLayout.setVisibility(View.VISIBLE);
      ImageView imageView = new ImageView(this);
      imageView.setLayoutParams(params);
      imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_alliance_img_add));
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      // The add tile has 10dp of padding left and right and none top and bottom. FIT_XY stretches
      // the drawable to fill what remains.
      imageView.setPadding(dpToPx(10), dpToPx(0), dpToPx(10), dpToPx(0));
      imageView.setMaxHeight(dpToPx(76));
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });

      for (int i = 0; i < imageCount; i++) {
        RelativeLayout picLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.a_layout_pic_select, null);
        picLayout.setLayoutParams(params);
        gridLayout.addView(picLayout);
      }
      // Added after the loop, so the add tile always sits after the existing pictures.
      gridLayout.addView(imageView);
    }
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px
   */
  private int dpToPx(float height) {
    // applyDimension multiplies dp by the display density, and the int cast then drops the
    // fraction. For example, 20dp at density 2.75 is 55px.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        height, getResources().getDisplayMetrics());
  }
}
