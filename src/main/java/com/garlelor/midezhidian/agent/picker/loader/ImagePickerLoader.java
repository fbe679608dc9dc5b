/*
 * Adapts the image picker's display and tip hooks to Glide loading and the app's toast helper.
 */
package com.garlelor.midezhidian.agent.picker.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * 图片选择器的显示与提示
 */
public class ImagePickerLoader implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean isThumbnail) {
        // A Uri, when present, wins over the file path. The view must be an ImageView, and size
        // and isThumbnail are ignored.
        if (item.getUri() != null) {
            Glide.with(view.getContext()).load(item.getUri()).into((ImageView) view);
        } else {
            Glide.with(view.getContext()).load(item.path).into((ImageView) view);
        }
    }

    @Override
    public void tip(Context context, String msg) {
        ToastUtil.show2(msg);
    }
}
