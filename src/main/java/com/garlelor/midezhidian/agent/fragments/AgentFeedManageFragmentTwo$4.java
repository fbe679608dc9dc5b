package com.garlelor.midezhidian.agent.fragments;

import android.view.View;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentFeed;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;
import com.garlelor.midezhidian.agent.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles both refresh and load-more; pageOffset decides whether feedList is replaced or appended.
 */
final class AgentFeedManageFragmentTwo$4 implements Callback<BaseResponse<List<ResponseAgentFeed>>> {

  AgentFeedManageFragmentTwo$4(AgentFeedManageFragmentTwo paramAgentFeedManageFragmentTwo) {
    fragment = paramAgentFeedManageFragmentTwo;
  }

  private AgentFeedManageFragmentTwo fragment;

  @Override
  public void onResponse(Call<BaseResponse<List<ResponseAgentFeed>>> paramCall, Response<BaseResponse<List<ResponseAgentFeed>>> paramResponse) {
    // Null once the views are unbound, so a late reply is dropped.
    if (fragment.refreshLayout == null) {
      return;
    }

    fragment.refreshLayout.refreshComplete();
    try {
      if (paramResponse == null || paramResponse.body() == null) {
        LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
        ToastUtil.show2(fragment.getResources().getString(R.string.network_request_fail));
        return;
      }

      if ("success".equals(paramResponse.body().getCode())) {
        // Offset 0 means a refresh, so earlier pages are discarded first.
        if (fragment.pageOffset == 0) {
          fragment.feedList.clear();
        }

        if (paramResponse.body().getData() != null && paramResponse.body().getData().size() > 0) {
          fragment.feedList.addAll(paramResponse.body().getData());
        }

        fragment.feedAdapter.items = fragment.feedList;
        fragment.feedAdapter.notifyDataSetChanged();

        // The empty-state mask follows only the first page: shown when it holds no items.
        if (fragment.pageOffset == 0) {
          if (paramResponse.body().getData() != null && paramResponse.body().getData().size() > 0) {
            fragment.masking.setVisibility(View.GONE);
          } else {
            fragment.masking.setVisibility(View.VISIBLE);
          }
        }

        // A page shorter than 15 ends paging; for example, 15 items keeps hasMore set and 9 clears
        // it.
        if (paramResponse.body().getData() != null && paramResponse.body().getData().size() < 15) {
          fragment.hasMore = false;
        } else {
          fragment.hasMore = true;
        }

        // Advances so the next load-more asks for the following page.
        fragment.pageOffset++;
        if (fragment.pageOffset > 0) {
          LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
          return;
        }
      } else {
        LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
        ToastUtil.show2(paramResponse.body().getMsg());
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
  }

  @Override
  public void onFailure(Call<BaseResponse<List<ResponseAgentFeed>>> paramCall, Throwable paramThrowable) {
    if (fragment.refreshLayout == null) {
      return;
    }
    fragment.refreshLayout.refreshComplete();
    LoadStateHelper.setLoadState(fragment.mRecyclerView, LoadState.State.Normal);
    ToastUtil.show2(fragment.getResources().getString(R.string.abnormal_network_access));
  }
}
