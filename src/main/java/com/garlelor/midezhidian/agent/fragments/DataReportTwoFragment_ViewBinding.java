/*
 * Connects the fragment's layout views to its fields and sends clicks on the four period tabs to
 * target.onClick; unbind undoes all of it. Every lookup is required, so the constructor needs a
 * view tree that contains all eight ids. unbind may run only once per binding.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.view.ImageWebView;

public class DataReportTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private DataReportTwoFragment target;

  /**
   * The tab views are kept here so unbind can still remove their listeners after it has set the
   * fragment's fields to null.
   */
  private View viewTimeType1;
  private View viewTimeType2;
  private View viewTimeType3;
  private View viewTimeType4;

  public DataReportTwoFragment_ViewBinding(final DataReportTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message that names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_time_type_1, "field 'tv_time_type_1' and method 'onClick'");
    target.tv_time_type_1 = Utils.castView(view, R.id.tv_time_type_1, "field 'tv_time_type_1'", TextView.class);
    viewTimeType1 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_type_2, "field 'tv_time_type_2' and method 'onClick'");
    target.tv_time_type_2 = Utils.castView(view, R.id.tv_time_type_2, "field 'tv_time_type_2'", TextView.class);
    viewTimeType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_type_3, "field 'tv_time_type_3' and method 'onClick'");
    target.tv_time_type_3 = Utils.castView(view, R.id.tv_time_type_3, "field 'tv_time_type_3'", TextView.class);
    viewTimeType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_type_4, "field 'tv_time_type_4' and method 'onClick'");
    target.tv_time_type_4 = Utils.castView(view, R.id.tv_time_type_4, "field 'tv_time_type_4'", TextView.class);
    viewTimeType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler only need to be looked up and cast.
    target.tv_time_type_amount = Utils.findRequiredViewAsType(source, R.id.tv_time_type_amount, "field 'tv_time_type_amount'", TextView.class);
    target.tv_time_type_num = Utils.findRequiredViewAsType(source, R.id.tv_time_type_num, "field 'tv_time_type_num'", TextView.class);
    target.wv_trade_amount_excel = Utils.findRequiredViewAsType(source, R.id.wv_trade_amount_excel, "field 'wv_trade_amount_excel'", ImageWebView.class);
    target.wv_trade_num_excel = Utils.findRequiredViewAsType(source, R.id.wv_trade_num_excel, "field 'wv_trade_num_excel'", ImageWebView.class);
  }

  @Override
  public void unbind() {
    DataReportTwoFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time_type_1 = null;
    target.tv_time_type_2 = null;
    target.tv_time_type_3 = null;
    target.tv_time_type_4 = null;
    target.tv_time_type_amount = null;
    target.tv_time_type_num = null;
    target.wv_trade_amount_excel = null;
    target.wv_trade_num_excel = null;

    // Removing the listener drops its reference to the fragment, so the tab views no longer hold
    // the fragment.
    viewTimeType1.setOnClickListener(null);
    viewTimeType1 = null;
    viewTimeType2.setOnClickListener(null);
    viewTimeType2 = null;
    viewTimeType3.setOnClickListener(null);
    viewTimeType3 = null;
    viewTimeType4.setOnClickListener(null);
    viewTimeType4 = null;
  }
}
