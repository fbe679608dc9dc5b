package com.garlelor.midezhidian.agent.fragments;

import android.view.View;

import com.garlelor.midezhidian.agent.retrofit.RetrofitClient;
import com.garlelor.midezhidian.agent.prefs.SpUtils;
import com.garlelor.midezhidian.agent.util.NetworkChecker;

import in.srain.cube.views.ptr.PtrDefaultHandler;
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
  public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }

  @Override
  public final void onRefreshBegin(PtrFrameLayout paramPtrFrame) {
    // When offline, paramPtrFrame.refreshComplete() is called and no request is sent.
    if (NetworkChecker.notifyIfNetworkUnavailable()) {
      paramPtrFrame.refreshComplete();
      return;
    }
    // Offset 0 makes the shared callback replace the list rather than append.
    fragment.pageOffset = 0;
    if (SpUtils.getString("token_header", "0") != null) {
      RetrofitClient.getApiService().getAgentFeedList("", "1", "", fragment.pageOffset+ "", SpUtils.getString("user_id", "0")).enqueue(new AgentFeedManageFragmentTwo$4(fragment));
    }
  }
}
