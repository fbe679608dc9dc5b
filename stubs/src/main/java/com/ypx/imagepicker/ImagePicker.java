// Stand-in for YImagePicker 3.x ImagePicker (com.ypx.yimagepicker), which no registry here serves; see builder.MultiPickerBuilder.
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
