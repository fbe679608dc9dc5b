package com.garlelor.midezhidian.agent.fragments;

import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.storage.SpUtils;
import com.garlelor.midezhidian.agent.util.NetworkChecker;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull handler: every pull reloads the feed from the first page.
 */
final class AgentFeedManageFragmentTwo$2
    implements PtrHandler {

  AgentFeedManageFragmentTwo$2(AgentFeedManageFragmentTwo paramAgentFeedManageFragmentTwo) {
    fragment = paramAgentFeedManageFragmentTwo;
  }

  final AgentFeedManageFragmentTwo fragment;

  @Override
  public final boolean a() {
    return in.srain.cube.views.ptr.b_2.a(fragment.mRecyclerView);
  }

  @Override
  public final void onRefreshBegin(PtrFrameLayout paramPtrFrame) {
    // When offline, paramPtrFrame.c() is called and no request is sent.
    if (NetworkChecker.notifyIfNetworkUnavailable()) {
      paramPtrFrame.c();
      return;
    }
    // Offset 0 makes the shared callback replace the list rather than append.
    fragment.pageOffset = 0;
    if (SpUtils.getString("token_header", "0") != null) {
      RetrofitClient.getApi().getAgentFeedList("", "1", "", fragment.pageOffset+ "", SpUtils.getString("user_id", "0")).enqueue(new AgentFeedManageFragmentTwo$4(fragment));
    }
  }
}
