/*
 * Wires the views of the agent-review screen into a CheckAgentActivity and later releases them
 * again. The constructor looks up each view by resource id inside the given root view, stores most
 * of them in the activity's fields, and gives seven of them a click listener that forwards to the
 * activity's single onClick(View). The target field and the seven stored listener views are the
 * state shared with unbind(). unbind() must run at most once, after construction: it clears the
 * activity's fields and detaches the listeners.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class CheckAgentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind() sets it to null and uses that to detect a
   * second call.
   */
  private CheckAgentActivity target;

  /**
   * Each of these seven fields holds a view that got a click listener, so unbind() can remove that
   * listener even where the activity itself keeps no field for the view, as with the three check
   * buttons.
   */
  private View viewToolbarBack;

  private View viewToolbarRightTextB;

  private View viewRate;

  private View viewLogs;

  private View viewCheckPass;

  private View viewCheckNotPass;

  private View viewCheckDelete;

  /**
   * Every lookup here is required, so a layout lacking any listed id fails in this constructor
   * rather than later with a null field. All seven listeners call the same target.onClick(v), so
   * the activity must tell the clicks apart by v's id.
   */
  public CheckAgentActivity_ViewBinding(final CheckAgentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The description string is only used in the error message when the id is missing, which is
    // why it names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    // castView checks the found view against TextView before assigning, so a layout that uses
    // another widget type under this id fails here.
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    viewToolbarRightTextB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_referrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tv_referrer'", TextView.class);
    target.tv_sub_name = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tv_sub_name'", TextView.class);
    target.tv_sub_type = Utils.findRequiredViewAsType(source, R.id.tv_sub_type, "field 'tv_sub_type'", TextView.class);
    target.tv_sub_utype = Utils.findRequiredViewAsType(source, R.id.tv_sub_utype, "field 'tv_sub_utype'", TextView.class);
    target.tv_sub_uname = Utils.findRequiredViewAsType(source, R.id.tv_sub_uname, "field 'tv_sub_uname'", TextView.class);
    target.tv_agent_type = Utils.findRequiredViewAsType(source, R.id.tv_agent_type, "field 'tv_agent_type'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_agent_mode = Utils.findRequiredViewAsType(source, R.id.tv_agent_mode, "field 'tv_agent_mode'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_add_img = Utils.findRequiredViewAsType(source, R.id.tv_add_img, "field 'tv_add_img'", TextView.class);
    target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", TextView.class);
    target.tv_agent_id = Utils.findRequiredViewAsType(source, R.id.tv_agent_id, "field 'tv_agent_id'", TextView.class);
    target.tv_agent_jiancheng = Utils.findRequiredViewAsType(source, R.id.tv_agent_jiancheng, "field 'tv_agent_jiancheng'", TextView.class);
    target.tv_agent_phone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'tv_agent_phone'", TextView.class);
    target.tv_user_note = Utils.findRequiredViewAsType(source, R.id.tv_user_note, "field 'tv_user_note'", TextView.class);
    target.rv_agent_level = Utils.findRequiredViewAsType(source, R.id.rv_agent_level, "field 'rv_agent_level'", RelativeLayout.class);
    target.rv_agent_mode = Utils.findRequiredViewAsType(source, R.id.rv_agent_mode, "field 'rv_agent_mode'", RelativeLayout.class);
    // rv_rate is bound two ways: the activity gets it as a RelativeLayout field, and its clicks go
    // to onClick like the toolbar buttons.
    view = Utils.findRequiredView(source, R.id.rv_rate, "field 'rv_rate' and method 'onClick'");
    target.rv_rate = Utils.castView(view, R.id.rv_rate, "field 'rv_rate'", RelativeLayout.class);
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_id_card = Utils.findRequiredViewAsType(source, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    target.img_back_id_card = Utils.findRequiredViewAsType(source, R.id.img_back_id_card, "field 'img_back_id_card'", ImageView.class);
    target.img_hand_id_card = Utils.findRequiredViewAsType(source, R.id.img_hand_id_card, "field 'img_hand_id_card'", ImageView.class);
    target.img_bussiness_img = Utils.findRequiredViewAsType(source, R.id.img_bussiness_img, "field 'img_bussiness_img'", ImageView.class);
    target.img_agreement_img1 = Utils.findRequiredViewAsType(source, R.id.img_agreement_img1, "field 'img_agreement_img1'", ImageView.class);
    target.img_agreement_img2 = Utils.findRequiredViewAsType(source, R.id.img_agreement_img2, "field 'img_agreement_img2'", ImageView.class);
    target.img_agreement_img3 = Utils.findRequiredViewAsType(source, R.id.img_agreement_img3, "field 'img_agreement_img3'", ImageView.class);
    target.img_agreement_img4 = Utils.findRequiredViewAsType(source, R.id.img_agreement_img4, "field 'img_agreement_img4'", ImageView.class);
    target.lv_check = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'lv_check'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_logs, "field 'rv_logs' and method 'onClick'");
    target.rv_logs = Utils.castView(view, R.id.rv_logs, "field 'rv_logs'", RelativeLayout.class);
    viewLogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_logs = Utils.findRequiredViewAsType(source, R.id.tv_logs, "field 'tv_logs'", TextView.class);
    // The pass, not-pass and delete buttons are bound only for their click handler: the activity
    // gets no field for them, and this class keeps the only reference used to unbind them.
    view = Utils.findRequiredView(source, R.id.tv_check_pass, "method 'onClick'");
    viewCheckPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_not_pass, "method 'onClick'");
    viewCheckNotPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_delete, "method 'onClick'");
    viewCheckDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckAgentActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below means that even if a later step throws, this
    // binding is already marked as unbound.
    this.target = null;

    // After this block any of these activity fields reads as null. Activity code that runs after
    // unbind(), for example from a late callback, must not touch them without a check.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.tv_referrer = null;
    target.tv_sub_name = null;
    target.tv_sub_type = null;
    target.tv_sub_utype = null;
    target.tv_sub_uname = null;
    target.tv_agent_type = null;
    target.tv_rate = null;
    target.tv_agent_mode = null;
    target.tv_address = null;
    target.tv_add_img = null;
    target.tv_agent_name = null;
    target.tv_agent_id = null;
    target.tv_agent_jiancheng = null;
    target.tv_agent_phone = null;
    target.tv_user_note = null;
    target.rv_agent_level = null;
    target.rv_agent_mode = null;
    target.rv_rate = null;
    target.img_id_card = null;
    target.img_back_id_card = null;
    target.img_hand_id_card = null;
    target.img_bussiness_img = null;
    target.img_agreement_img1 = null;
    target.img_agreement_img2 = null;
    target.img_agreement_img3 = null;
    target.img_agreement_img4 = null;
    target.lv_check = null;
    target.rv_logs = null;
    target.tv_logs = null;

    // Each listener is an anonymous class that captures the activity. Setting it to null on its
    // view breaks that view-to-activity link, and the field is nulled after it so this object
    // holds no view either. These seven calls match the seven listeners set in the constructor,
    // one for one.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarRightTextB.setOnClickListener(null);
    viewToolbarRightTextB = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewLogs.setOnClickListener(null);
    viewLogs = null;
    viewCheckPass.setOnClickListener(null);
    viewCheckPass = null;
    viewCheckNotPass.setOnClickListener(null);
    viewCheckNotPass = null;
    viewCheckDelete.setOnClickListener(null);
    viewCheckDelete = null;
  }
}
