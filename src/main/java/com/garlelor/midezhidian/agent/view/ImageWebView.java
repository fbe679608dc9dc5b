/*
 * Adds to WebView only the constructors for code and for layout inflation; all behaviour is
 * WebView's own.
 */
package com.garlelor.midezhidian.agent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示报表图表的WebView
 */
public class ImageWebView extends WebView {

    public ImageWebView(Context context) {
        super(context);
    }

    public ImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
