/*
 * Binds the title, back button, done text, five rate inputs and two switches of
 * AgentFeedRateActivity to its fields, and sends taps on the back button and the right toolbar
 * text to its onClick(View). Only those two views get listeners and a kept reference; the other
 * eight are plain field assignments. unbind clears all ten activity fields, then removes both
 * listeners, and throws if called a second time.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class AgentFeedRateActivity_ViewBinding implements Unbinder {
  private AgentFeedRateActivity target;

  private View toolbarBackView;

  private View toolbarRightTextBView;

  public AgentFeedRateActivity_ViewBinding(AgentFeedRateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Looked up untyped first, so one instance fills the activity field, the kept reference and
    // the listener host. ButterKnife throws if the id is absent or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    toolbarRightTextBView = view;
    // Taps here reach the same onClick as the back button; the activity tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_wx_rate = Utils.findRequiredViewAsType(source, R.id.et_wx_rate, "field 'et_wx_rate'", EditText.class);
    target.et_zfb_rate = Utils.findRequiredViewAsType(source, R.id.et_zfb_rate, "field 'et_zfb_rate'", EditText.class);
    target.et_ysf_rate = Utils.findRequiredViewAsType(source, R.id.et_ysf_rate, "field 'et_ysf_rate'", EditText.class);
    target.et_ysf1_rate = Utils.findRequiredViewAsType(source, R.id.et_ysf1_rate, "field 'et_ysf1_rate'", EditText.class);
    target.et_ysf2_rate = Utils.findRequiredViewAsType(source, R.id.et_ysf2_rate, "field 'et_ysf2_rate'", EditText.class);
    // The switches are bound without listeners; their state is only read when the done tap is
    // handled.
    target.sw_is_card_liushui = Utils.findRequiredViewAsType(source, R.id.sw_is_card_liushui, "field 'sw_is_card_liushui'", Switch.class);
    target.sw_is_liushui = Utils.findRequiredViewAsType(source, R.id.sw_is_liushui, "field 'sw_is_liushui'", Switch.class);
  }

  @Override
  public void unbind() {
    AgentFeedRateActivity target = this.target;
    // The field is nulled before anything is cleared, so a repeat call fails at once instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.et_wx_rate = null;
    target.et_zfb_rate = null;
    target.et_ysf_rate = null;
    target.et_ysf1_rate = null;
    target.et_ysf2_rate = null;
    target.sw_is_card_liushui = null;
    target.sw_is_liushui = null;

    // Listeners are removed after the fields are nulled, which keeps a late tap from reaching
    // onClick once the activity's views are gone.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarRightTextBView.setOnClickListener(null);
    toolbarRightTextBView = null;
  }
}
