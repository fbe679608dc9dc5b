// Stand-in for YImagePicker 3.x bean.ImageItem (com.ypx.yimagepicker), which no registry here serves.
package com.ypx.imagepicker.bean;

import android.net.Uri;

/** One picked image: a file on this device. */
public class ImageItem {
    public String path;
    private Uri uri;
    private String cropUrl;

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The stand-in does not crop, so this stays null. */
    public String getCropUrl() {
        return cropUrl;
    }
}
