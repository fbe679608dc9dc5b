/*
 * Connects LowerAgentDetailActivity's annotated fields to views in a layout and sends clicks on
 * three of those views to its onClick. The constructor looks up each view by id in source, casts
 * it and stores it in the matching activity field. The back button, the date row and the
 * lower-agent row also get click listeners and are kept in private fields. unbind clears every
 * field and removes those listeners, and it may be called only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlelor.midezhidian.agent.R;

public class LowerAgentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind and used there to detect a second call.
   */
  private LowerAgentDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the next two fields.
   */
  private View toolbarBackView;

  private View dateSelectView;

  private View lowerAgentView;

  public LowerAgentDetailActivity_ViewBinding(final LowerAgentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // findRequiredView throws if the id is not in the layout, using the quoted description in the
    // error message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    // castView checks that the found view has the declared type before it is stored.
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", TextView.class);
    target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
    target.tv_sup_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_sup_agent_name, "field 'tv_sup_agent_name'", TextView.class);
    target.tv_agent_phone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'tv_agent_phone'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_mode_name = Utils.findRequiredViewAsType(source, R.id.tv_mode_name, "field 'tv_mode_name'", TextView.class);
    target.img_agent_logo = Utils.findRequiredViewAsType(source, R.id.img_agent_logo, "field 'img_agent_logo'", SimpleDraweeView.class);
    // Same pattern as the back button: the date row is both stored in a field and wired to
    // onClick, which opens the picker.
    view = Utils.findRequiredView(source, R.id.rv_date_select, "field 'rv_date_select' and method 'onClick'");
    target.rv_date_select = Utils.castView(view, R.id.rv_date_select, "field 'rv_date_select'", RelativeLayout.class);
    dateSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_ysf_rate = Utils.findRequiredViewAsType(source, R.id.tv_ysf_rate, "field 'tv_ysf_rate'", TextView.class);
    target.tv_ysf1_rate = Utils.findRequiredViewAsType(source, R.id.tv_ysf1_rate, "field 'tv_ysf1_rate'", TextView.class);
    target.tv_ysf2_rate = Utils.findRequiredViewAsType(source, R.id.tv_ysf2_rate, "field 'tv_ysf2_rate'", TextView.class);
    target.tv_wx_rate = Utils.findRequiredViewAsType(source, R.id.tv_wx_rate, "field 'tv_wx_rate'", TextView.class);
    target.tv_ali_rate = Utils.findRequiredViewAsType(source, R.id.tv_ali_rate, "field 'tv_ali_rate'", TextView.class);
    // The lower-agent row is the third clickable view; its taps reach onClick, which opens the
    // list screen.
    view = Utils.findRequiredView(source, R.id.rv_lower_agent, "field 'rv_lower_agent' and method 'onClick'");
    target.rv_lower_agent = Utils.castView(view, R.id.rv_lower_agent, "field 'rv_lower_agent'", RelativeLayout.class);
    lowerAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LowerAgentDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state check above catches any later call.
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.tv_agent_name = null;
    target.tv_add_time = null;
    target.tv_sup_agent_name = null;
    target.tv_agent_phone = null;
    target.tv_total_amount = null;
    target.tv_total_num = null;
    target.tv_mode_name = null;
    target.img_agent_logo = null;
    target.rv_date_select = null;
    target.tv_month = null;
    target.tv_year = null;
    target.tv_ysf_rate = null;
    target.tv_ysf1_rate = null;
    target.tv_ysf2_rate = null;
    target.tv_wx_rate = null;
    target.tv_ali_rate = null;
    target.rv_lower_agent = null;

    // Each listener holds the activity through target, so removing the listeners stops these views
    // from keeping the activity reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
    lowerAgentView.setOnClickListener(null);
    lowerAgentView = null;
  }
}
