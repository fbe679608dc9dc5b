/*
 * Wires DataReportActivity's ButterKnife fields by looking up each required view in source,
 * casting it and storing it on target. Both toolbar_back and toolbar_right_text_b get a debouncing
 * listener that calls target.onClick, which tells them apart by view id. unbind clears the fields
 * and detaches both listeners.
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

public class DataReportActivity_ViewBinding implements Unbinder {
  private DataReportActivity target;

  /**
   * This field and viewToolbarBack keep the clicked views so unbind can remove the exact listeners
   * attached in the constructor.
   */
  private View viewToolbarRightTextB;

  private View viewToolbarBack;

  public DataReportActivity_ViewBinding(final DataReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a TextView, with messages naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    viewToolbarRightTextB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.xViewPager = Utils.findRequiredViewAsType(source, R.id.xViewPager, "field 'xViewPager'", XViewPager.class);
  }

  @Override
  public void unbind() {
    DataReportActivity target = this.target;
    // Throws on a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right_text_b = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tabLayout = null;
    target.xViewPager = null;

    viewToolbarRightTextB.setOnClickListener(null);
    viewToolbarRightTextB = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
