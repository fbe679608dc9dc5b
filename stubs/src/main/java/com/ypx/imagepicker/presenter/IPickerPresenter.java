// Stand-in for YImagePicker 3.x presenter.IPickerPresenter (com.ypx.yimagepicker), which no registry here serves.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

import java.io.Serializable;

/** What the app supplies to the picker: how to show an image and how to tell the user something. */
public interface IPickerPresenter extends Serializable {
    void displayImage(View view, ImageItem item, int size, boolean isThumbnail);

    void tip(Context context, String msg);
}
