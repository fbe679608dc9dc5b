/*
 * An empty ButterKnife binding for WaitingFragment: nothing is bound, and unbind has nothing to
 * release, so calling it any number of times has no effect.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.view.View;

import butterknife.Unbinder;

public class WaitingFragment_ViewBinding implements Unbinder {
  @Deprecated
  public WaitingFragment_ViewBinding(WaitingFragment target, View source) {
    this();
    // nothing to bind; only touches the source view
    source.getContext();
  }

  public WaitingFragment_ViewBinding() {
  }

  @Override
  public void unbind() {
  }
}
