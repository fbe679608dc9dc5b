/*
 * Gives the banner Fresco-backed image views. createImageView returns a SimpleDraweeView, and
 * displayImage parses the path's string form into a Uri for that view to load.
 */
package com.garlelor.midezhidian.agent.banner;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图片加载(Fresco)
 */
public class FrescoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setImageURI(Uri.parse(path.toString()));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
