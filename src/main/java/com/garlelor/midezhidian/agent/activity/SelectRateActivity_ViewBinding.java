/*
 * Connects SelectRateActivity to its layout by looking up its toolbar views, the five rate fields
 * and the own-rate label by id and storing them in the activity's fields. It also sends clicks on
 * the back and save views to the activity's shared onClick, which tells them apart by view id.
 * Each required lookup fails at once if the layout lacks that id. unbind clears every field and
 * detaches both listeners, and it may run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class SelectRateActivity_ViewBinding implements Unbinder {
  private SelectRateActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View viewToolbarBack;

  private View viewToolbarRightTextB;

  public SelectRateActivity_ViewBinding(final SelectRateActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Found once as a plain View to attach the listener, then cast into the typed field, so the
    // save view needs only one lookup.
    viewToolbarRightTextB = Utils.findRequiredView(source, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b' and method 'onClick'");
    target.toolbar_right_text_b = Utils.castView(viewToolbarRightTextB, R.id.toolbar_right_text_b, "field 'toolbar_right_text_b'", TextView.class);
    // The debouncing listener drops a click that arrives right after another, which keeps a quick
    // double tap from running the save twice.
    viewToolbarRightTextB.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewToolbarBack = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(viewToolbarBack, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    viewToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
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
    target.tv_own_rate = Utils.findRequiredViewAsType(source, R.id.tv_own_rate, "field 'tv_own_rate'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRateActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_right_text_b = null;
    target.toolbar_back = null;
    target.et_wx_rate = null;
    target.et_zfb_rate = null;
    target.et_ysf_rate = null;
    target.et_ysf1_rate = null;
    target.et_ysf2_rate = null;
    target.tv_own_rate = null;

    viewToolbarRightTextB.setOnClickListener(null);
    viewToolbarRightTextB = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
