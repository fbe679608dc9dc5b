/*
 * Connects SetFunctionActivity to its layout. The constructor looks up each view by id in source
 * and casts it into the matching activity field. For the two toolbar buttons and the two date rows
 * it also installs a listener that forwards clicks to the activity's onClick. Those four views are
 * also kept in private fields, so unbind can detach their listeners, clear the activity's fields
 * and refuse a second call.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class SetFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private SetFunctionActivity target;

  private View toolbarBackView;

  private View toolbarRightTextView;

  private View startTimeView;

  private View endTimeView;

  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these ids throws here
   * with the field's description, instead of leaving a null field to fail later.
   */
  public SetFunctionActivity_ViewBinding(final SetFunctionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The description names both the field and onClick because this one view is stored and also
    // listened to.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable runnable, posted
    // to the main thread on the first click, has run. A fast double tap on save or a date row
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(view, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    toolbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_start_time, "field 'rv_start_time' and method 'onClick'");
    target.rv_start_time = Utils.castView(view, R.id.rv_start_time, "field 'rv_start_time'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_end_time, "field 'rv_end_time' and method 'onClick'");
    target.rv_end_time = Utils.castView(view, R.id.rv_end_time, "field 'rv_end_time'", RelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider lines are plain Views, so no cast is needed.
    target.line_start_time = Utils.findRequiredView(source, R.id.line_start_time, "field 'line_start_time'");
    target.line_end_time = Utils.findRequiredView(source, R.id.line_end_time, "field 'line_end_time'");
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SetFunctionActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.toolbar_right_text_b = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.rv_start_time = null;
    target.rv_end_time = null;
    target.line_start_time = null;
    target.line_end_time = null;
    target.switcher = null;

    // Each listener is removed from its view, so later clicks can no longer reach the activity
    // through the captured target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarRightTextView.setOnClickListener(null);
    toolbarRightTextView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
