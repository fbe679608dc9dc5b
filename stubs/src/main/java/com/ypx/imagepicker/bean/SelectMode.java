// Stand-in for YImagePicker 3.x bean.SelectMode (com.ypx.yimagepicker), which no registry here serves.
package com.ypx.imagepicker.bean;

public class SelectMode {
    /** One image per pick (the only mode the stand-in has). */
    public static final int MODE_SINGLE = 0;
}
