/*
 * Shows the alliance info screen, whose only action is a click on the member row that opens
 * AllianceMemberActivity. ButterKnife binds the layout in onCreateView, and
 * AllianceInfoFragment_ViewBinding routes the row's click to onClick. onDestroyView releases that
 * binding.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.activity.AllianceMemberActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;

public class AllianceInfoFragment extends BaseFragment {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alliance_info, container, false);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reached through the binder's debounced listener; the switch holds a case for the single
     * registered ID.
     */
    @OnClick(R.id.rv_alliance_member)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_alliance_member:
                Intent intent = new Intent(getActivity(), AllianceMemberActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listener the binder set, so the member row stops calling onClick.
        unbinder.unbind();
    }

}
