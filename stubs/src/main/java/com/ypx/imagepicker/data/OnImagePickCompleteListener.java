// Stand-in for YImagePicker 3.x data.OnImagePickCompleteListener (com.ypx.yimagepicker), which no registry here serves.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
