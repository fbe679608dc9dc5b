/*
 * Adds to ViewPager only the constructors for code and for layout inflation; paging behaviour is
 * ViewPager's own.
 */
package com.garlelor.midezhidian.agent.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面容器
 */
public class XViewPager extends ViewPager {

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
