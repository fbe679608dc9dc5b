/*
 * Butter Knife binding for AllianceManageActivity. The constructor finds five views inside the
 * given source view and stores them in the activity's fields. It also gives the back button a
 * debounced click listener that calls the activity's onClick. unbind reverses this: it nulls those
 * fields and removes the listener. It works only once, because the first call clears target.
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

public class AllianceManageActivity_ViewBinding implements Unbinder {
  private AllianceManageActivity target;

  /**
   * Kept so unbind can still remove the back button's listener after the activity's own
   * toolbar_back field has been nulled.
   */
  private View viewToolbarBack;

  public AllianceManageActivity_ViewBinding(final AllianceManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_right_text_b = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // findRequiredView throws if the id is absent from source, and the message text names the
    // field and the click method bound to it.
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
    AllianceManageActivity target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right_text_b = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tabLayout = null;
    target.xViewPager = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which holds a reference
    // to the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
