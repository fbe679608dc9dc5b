/*
 * Wires FeedbackListActivity's annotated fields to views found under the given source view. Clicks
 * on the back view and on rv_feedback are routed to target.onClick. The constructor looks up each
 * required id; its description string names the field and method for the error raised when an id
 * is missing. mRecyclerView and masking are bound as fields only, with no listener. unbind clears
 * all five fields and both listeners, and may run only once.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.midezhidian.agent.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  /**
   * Held separately from the target's fields so unbind can remove the listener after those fields
   * are nulled.
   */
  private View toolbarBackView;

  private View feedbackView;

  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.masking = Utils.findRequiredViewAsType(source, R.id.masking, "field 'masking'", RelativeLayout.class);
    // rv_feedback is both a field and a click source, so it is found untyped first and then cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rv_feedback, "field 'rv_feedback' and method 'onClick'");
    target.rv_feedback = Utils.castView(view, R.id.rv_feedback, "field 'rv_feedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // A second unbind throws here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.mRecyclerView = null;
    target.masking = null;
    target.rv_feedback = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listener classes.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
