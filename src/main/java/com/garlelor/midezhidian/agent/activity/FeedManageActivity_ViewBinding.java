/*
 * Connects FeedManageActivity to its layout. It fills the activity's view fields from source and
 * routes clicks on the back, right-text and search views to target.onClick, and unbind undoes
 * both. The three clicked views are kept in fields only so unbind can remove their listeners, and
 * a second unbind throws IllegalStateException.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.view.XViewPager;

public class FeedManageActivity_ViewBinding implements Unbinder {
    private FeedManageActivity target;
    private View toolbarRightTextView;
    private View toolbarBackView;
    private View searchView;

    public FeedManageActivity_ViewBinding(final FeedManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text names
        // the field and method that needed the view, for that error.
        view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored.
        target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
        toolbarRightTextView = view;
        // A click that arrives before the main thread has run the debouncer's re-enable step is
        // ignored, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.xViewPager = Utils.findRequiredViewAsType(source, R.id.xViewPager, "field 'xViewPager'", XViewPager.class);
        // The search view has no field in the activity, only the click handler, so it is kept here
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail at the check above.
        this.target = null;

        target.toolbar_right_text_b = null;
        target.toolbar_title = null;
        target.toolbar_back = null;
        target.tabLayout = null;
        target.xViewPager = null;

        // Removing the listeners ends the views' references to the activity through the anonymous
        // listeners.
        toolbarRightTextView.setOnClickListener(null);
        toolbarRightTextView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
