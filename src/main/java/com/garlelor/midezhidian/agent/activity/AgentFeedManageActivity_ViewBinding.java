/*
 * Binds the toolbar, tab strip, search bar and pager of AgentFeedManageActivity to its fields, and
 * sends taps on the right toolbar text, the back button and the search bar to its onClick(View),
 * which branches on view id. unbind clears the six activity fields and removes the three
 * listeners; calling it twice throws.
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

public class AgentFeedManageActivity_ViewBinding implements Unbinder {
  private AgentFeedManageActivity target;

  /**
   * A reference is kept for each clickable view so unbind can remove its listener; the three plain
   * fields need no such copy.
   */
  private View toolbarRightTextBView;

  private View toolbarBackView;

  private View tvSearchView;

  public AgentFeedManageActivity_ViewBinding(AgentFeedManageActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped, then cast, so one view serves as the activity field, the kept reference and
    // the listener host. A missing id or a view of the wrong class makes ButterKnife throw here.
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    toolbarRightTextBView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with this id in the layout must be an XViewPager for the type check to pass.
    target.xViewPager = Utils.findRequiredViewAsType(source, R.id.xViewPager, "field 'xViewPager'", XViewPager.class);
  }

  @Override
  public void unbind() {
    AgentFeedManageActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right_text_b = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tabLayout = null;
    target.tv_search = null;
    target.xViewPager = null;

    // Listeners are removed after the fields are nulled, which keeps a late tap from reaching
    // onClick once the activity's view fields are gone.
    toolbarRightTextBView.setOnClickListener(null);
    toolbarRightTextBView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
