package com.garlelor.midezhidian.agent.fragments;

/**
 * Posted from l(), so refreshLayout.d() runs later from the view's queue, not during l() itself.
 */
final class AgentFeedManageFragmentTwo$3
    implements Runnable {

  AgentFeedManageFragmentTwo$3(AgentFeedManageFragmentTwo paramAgentFeedManageFragmentTwo) {
    fragment = paramAgentFeedManageFragmentTwo;
  }

  private AgentFeedManageFragmentTwo fragment;

  @Override
  public void run() {
    fragment.refreshLayout.d();
  }
}
