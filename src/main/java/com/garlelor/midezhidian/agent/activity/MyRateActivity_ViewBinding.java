/*
 * Binds MyRateActivity to its layout: the constructor looks up the title, the back button and the
 * five rate fields, casts each to its type, and routes back clicks to the activity's onClick.
 * unbind clears all seven fields and detaches the back listener. It throws if it is called again
 * after the bindings were cleared.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class MyRateActivity_ViewBinding implements Unbinder {
  private MyRateActivity target;

  /**
   * Held so unbind can remove the listener set on the back button.
   */
  private View toolbarBackView;

  public MyRateActivity_ViewBinding(final MyRateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The back button both fills a field and takes a listener, so it is found once and then cast,
    // instead of using a single typed lookup.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    // Debouncing drops a repeat click that comes in quick succession, so finish is not asked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_wx_rate = Utils.findRequiredViewAsType(source, R.id.et_wx_rate, "field 'et_wx_rate'", EditText.class);
    target.et_zfb_rate = Utils.findRequiredViewAsType(source, R.id.et_zfb_rate, "field 'et_zfb_rate'", EditText.class);
    target.et_ysf_rate = Utils.findRequiredViewAsType(source, R.id.et_ysf_rate, "field 'et_ysf_rate'", EditText.class);
    target.et_ysf1_rate = Utils.findRequiredViewAsType(source, R.id.et_ysf1_rate, "field 'et_ysf1_rate'", EditText.class);
    target.et_ysf2_rate = Utils.findRequiredViewAsType(source, R.id.et_ysf2_rate, "field 'et_ysf2_rate'", EditText.class);
  }

  @Override
  public void unbind() {
    MyRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.et_wx_rate = null;
    target.et_zfb_rate = null;
    target.et_ysf_rate = null;
    target.et_ysf1_rate = null;
    target.et_ysf2_rate = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
