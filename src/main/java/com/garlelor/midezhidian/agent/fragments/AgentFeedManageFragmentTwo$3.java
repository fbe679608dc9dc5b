package com.garlelor.midezhidian.agent.fragments;

/**
 * Posted from onResume(), so refreshLayout.autoRefresh() runs later from the view's queue, not
 * during onResume() itself.
 */
final class AgentFeedManageFragmentTwo$3
    implements Runnable {

  AgentFeedManageFragmentTwo$3(AgentFeedManageFragmentTwo paramAgentFeedManageFragmentTwo) {
    fragment = paramAgentFeedManageFragmentTwo;
  }

  private AgentFeedManageFragmentTwo fragment;

  @Override
  public void run() {
    fragment.refreshLayout.autoRefresh();
  }
}
