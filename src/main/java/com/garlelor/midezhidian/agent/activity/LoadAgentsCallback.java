/*
 * Handles each page reply of the lower-agent list request made by LowerAgentSearchListActivity,
 * and writes straight into that activity's package-visible fields. On success it clears the list
 * when the page index is 0, appends the returned agents and refreshes the adapter. It then shows
 * or hides the empty-state mask for the first page, sets hasMore from the page size and advances
 * pageIndex. A non-success code or a missing body shows a toast instead.
 */
package com.garlelor.midezhidian.agent.activity;

import android.view.View;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.util.ToastUtil;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseLowerAgent;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadState;
import com.garlelor.midezhidian.agent.ui.recyclerview.LoadStateHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoadAgentsCallback implements Callback<BaseResponse<List<ResponseLowerAgent>>> {
    final LowerAgentSearchListActivity activity;

    LoadAgentsCallback(LowerAgentSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse<List<ResponseLowerAgent>>> call, Response<BaseResponse<List<ResponseLowerAgent>>> response) {
        // A null refreshLayout means the views have been unbound, so a late reply is dropped.
        if (activity.refreshLayout == null) {
            return;
        }
        // Stops the pull-to-refresh spinner whatever the outcome, before any parsing can throw.
        activity.refreshLayout.refreshComplete();
        try {
            if (response != null && response.body() != null) {
                if ("success".equals(response.body().getCode())) {
                    // pageIndex 0 marks a fresh query, so old rows are discarded; a later page
                    // only appends.
                    if (activity.pageIndex == 0) {
                        activity.agents.clear();
                    }
                    if(response.body().getData() != null && response.body().getData().size() > 0){
                        activity.agents.addAll(response.body().getData());
                    }
                    // Hands the adapter the same list object, so clearing activity.agents
                    // elsewhere also empties what the adapter shows.
                    activity.adapter.agents = activity.agents;
                    activity.adapter.notifyDataSetChanged();

                    if (activity.pageIndex == 0) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            activity.masking.setVisibility(View.GONE);
                        } else {
                            activity.masking.setVisibility(View.VISIBLE);
                        }
                    }
                    // a page shorter than 15 items is the last one
                    if (response.body().getData() != null && response.body().getData().size() < 15) {
                        activity.hasMore = false;
                    } else {
                        activity.hasMore = true;
                    }
                    // Example: the first request sends index 0, and after its reply pageIndex is
                    // 1, so the next load-more asks for page 1.
                    activity.pageIndex++;
                    if (activity.pageIndex > 0) {
                        // Puts the footer back to Normal so the load-more listener, which skips
                        // while the state is Loading, can fetch again.
                        LoadStateHelper.setLoadState(activity.mRecyclerView, LoadState.State.Normal);
                    }
                } else {
                    ToastUtil.show2(response.body().getMsg());
                }
            } else {
                ToastUtil.show2(activity.getResources().getString(R.string.network_request_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<List<ResponseLowerAgent>>> call, Throwable e) {
        if (activity.refreshLayout == null) {
            return;
        }
        activity.refreshLayout.refreshComplete();
        ToastUtil.show2(activity.getResources().getString(R.string.abnormal_network_access));
    }
}
