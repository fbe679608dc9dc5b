/*
 * Connects MineFragment to its inflated layout. The constructor copies five views into the
 * fragment's fields and attaches a click listener to each of nine views, all forwarding to the
 * fragment's onClick. Every clickable view is also kept in a private field so that unbind can
 * remove its listener. unbind clears the fragment's fields and the listeners and works only once,
 * because target is set to null on the first call.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlelor.midezhidian.agent.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * These private fields keep each click source so that unbind can detach its listener. Of them,
   * only rv_become_host is also copied into a fragment field.
   */
  private View viewBecomeHost;

  private View viewCommissionToday;

  private View viewCash;

  private View viewEmployeeManage;

  private View viewMyRate;

  private View viewHelp;

  private View viewSetting;

  private View viewFeedback;

  private View viewAbout;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rv_become_host, "field 'rv_become_host' and method 'onClick'");
    target.rv_become_host = Utils.castView(view, R.id.rv_become_host, "field 'rv_become_host'", RelativeLayout.class);
    viewBecomeHost = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, and
    // MineFragment adds its own DoubleClickFilter check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType looks up the view and casts it, failing with the named field if the
    // view is missing or has another type.
    target.riv_user_header_small = Utils.findRequiredViewAsType(source, R.id.riv_user_header_small, "field 'riv_user_header_small'", RoundedImageView.class);
    target.tv_user_name_small = Utils.findRequiredViewAsType(source, R.id.tv_user_name_small, "field 'tv_user_name_small'", TextView.class);
    target.tv_user_desc_small = Utils.findRequiredViewAsType(source, R.id.tv_user_desc_small, "field 'tv_user_desc_small'", TextView.class);
    target.tv_host_apply_status = Utils.findRequiredViewAsType(source, R.id.tv_host_apply_status, "field 'tv_host_apply_status'", TextView.class);
    // lv_commission_today, tv_cash and the rows after them get only a listener, with no field on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.lv_commission_today, "method 'onClick'");
    viewCommissionToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onClick'");
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_employee_manage, "method 'onClick'");
    viewEmployeeManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_my_rate, "method 'onClick'");
    viewMyRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the destroyed view hierarchy.
    target.rv_become_host = null;
    target.riv_user_header_small = null;
    target.tv_user_name_small = null;
    target.tv_user_desc_small = null;
    target.tv_host_apply_status = null;

    // Each listener captures target, so removing it drops the views' references to the fragment
    // before the private fields are cleared.
    viewBecomeHost.setOnClickListener(null);
    viewBecomeHost = null;
    viewCommissionToday.setOnClickListener(null);
    viewCommissionToday = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewEmployeeManage.setOnClickListener(null);
    viewEmployeeManage = null;
    viewMyRate.setOnClickListener(null);
    viewMyRate = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
