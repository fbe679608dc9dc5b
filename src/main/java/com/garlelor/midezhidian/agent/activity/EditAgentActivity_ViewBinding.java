/*
 * Connects an EditAgentActivity to the views in its layout. The constructor looks up each required
 * id under source, casts the view and stores it in the activity's fields. It also routes taps on
 * eight of those views to the activity's single onClick(View), which tells them apart by the view
 * it receives. Views that get a listener are also kept in private fields here so that unbind() can
 * detach them later. unbind() may run only once; it clears the activity's view fields and every
 * listener set here.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class EditAgentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets this to null, which is how a second unbind()
   * is detected.
   */
  private EditAgentActivity target;

  /**
   * Each View field in this class holds a view that got a click listener, so unbind() can remove
   * that listener; views bound without a listener are not kept here.
   */
  private View toolbarBackView;

  private View toolbarRightTextBView;

  private View submitView;

  private View agentModeView;

  private View rateView;

  private View logsView;

  private View addressView;

  private View agentImgView;

  public EditAgentActivity_ViewBinding(final EditAgentActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: findRequiredView fetches it
    // once, castView checks its type, and then the same reference is stored and given the
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source, so a layout missing any of these ids fails here rather than later in the
    // activity.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable has run on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    toolbarRightTextBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_referrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'et_referrer'", EditText.class);
    target.tv_agent_type = Utils.findRequiredViewAsType(source, R.id.tv_agent_type, "field 'tv_agent_type'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_agent_mode = Utils.findRequiredViewAsType(source, R.id.tv_agent_mode, "field 'tv_agent_mode'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_add_img = Utils.findRequiredViewAsType(source, R.id.tv_add_img, "field 'tv_add_img'", TextView.class);
    target.et_agent_name = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'et_agent_name'", EditText.class);
    target.et_agent_id = Utils.findRequiredViewAsType(source, R.id.et_agent_id, "field 'et_agent_id'", EditText.class);
    target.et_agent_jiancheng = Utils.findRequiredViewAsType(source, R.id.et_agent_jiancheng, "field 'et_agent_jiancheng'", EditText.class);
    target.et_agent_phone = Utils.findRequiredViewAsType(source, R.id.et_agent_phone, "field 'et_agent_phone'", EditText.class);
    // et_user_note is cast to TextView, not EditText, so the activity field it is assigned to must
    // accept a TextView.
    target.et_user_note = Utils.findRequiredViewAsType(source, R.id.et_user_note, "field 'et_user_note'", TextView.class);
    target.rv_agent_level = Utils.findRequiredViewAsType(source, R.id.rv_agent_level, "field 'rv_agent_level'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_agent_mode, "field 'rv_agent_mode' and method 'onClick'");
    target.rv_agent_mode = Utils.castView(view, R.id.rv_agent_mode, "field 'rv_agent_mode'", RelativeLayout.class);
    agentModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_rate, "field 'rv_rate' and method 'onClick'");
    target.rv_rate = Utils.castView(view, R.id.rv_rate, "field 'rv_rate'", RelativeLayout.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sub_name = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tv_sub_name'", TextView.class);
    target.tv_sub_type = Utils.findRequiredViewAsType(source, R.id.tv_sub_type, "field 'tv_sub_type'", TextView.class);
    target.tv_sub_utype = Utils.findRequiredViewAsType(source, R.id.tv_sub_utype, "field 'tv_sub_utype'", TextView.class);
    target.tv_sub_uname = Utils.findRequiredViewAsType(source, R.id.tv_sub_uname, "field 'tv_sub_uname'", TextView.class);
    target.rv_submit = Utils.findRequiredViewAsType(source, R.id.rv_submit, "field 'rv_submit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_logs, "field 'rv_logs' and method 'onClick'");
    target.rv_logs = Utils.castView(view, R.id.rv_logs, "field 'rv_logs'", RelativeLayout.class);
    logsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_logs = Utils.findRequiredViewAsType(source, R.id.tv_logs, "field 'tv_logs'", TextView.class);
    // rv_address and rv_agent_img are bound for clicks only, so no activity field receives them.
    // The description names just the method and is used in the error if either id is missing.
    view = Utils.findRequiredView(source, R.id.rv_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_agent_img, "method 'onClick'");
    agentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be nulled
    // through it.
    EditAgentActivity target = this.target;
    // A repeated call finds target null and throws IllegalStateException instead of dereferencing
    // listener fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references into the view tree, so the
    // activity no longer reaches those views after unbind.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.tv_submit = null;
    target.et_referrer = null;
    target.tv_agent_type = null;
    target.tv_rate = null;
    target.tv_agent_mode = null;
    target.tv_address = null;
    target.tv_add_img = null;
    target.et_agent_name = null;
    target.et_agent_id = null;
    target.et_agent_jiancheng = null;
    target.et_agent_phone = null;
    target.et_user_note = null;
    target.rv_agent_level = null;
    target.rv_agent_mode = null;
    target.rv_rate = null;
    target.tv_sub_name = null;
    target.tv_sub_type = null;
    target.tv_sub_utype = null;
    target.tv_sub_uname = null;
    target.rv_submit = null;
    target.rv_logs = null;
    target.tv_logs = null;

    // Removing each listener releases the anonymous listener, which captures the final target, so
    // the views stop pointing back at the activity; the order of these pairs does not matter.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarRightTextBView.setOnClickListener(null);
    toolbarRightTextBView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    agentModeView.setOnClickListener(null);
    agentModeView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    logsView.setOnClickListener(null);
    logsView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    agentImgView.setOnClickListener(null);
    agentImgView = null;
  }
}
