/*
 * Shows the alliance work screen, made of three rows that each open one activity: card settings,
 * member join approval and coupon approval. ButterKnife's binder maps all three row IDs to
 * onClick, which picks the activity by view ID. onDestroyView unbinds to remove those listeners.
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
import com.garlelor.midezhidian.agent.activity.AllianceCardSettingActivity;
import com.garlelor.midezhidian.agent.activity.AllianceCouponApproveActivity;
import com.garlelor.midezhidian.agent.activity.AllianceMemberApproveListActivity;
import com.garlelor.midezhidian.agent.base.BaseFragment;

public class AllianceWorkFragment extends BaseFragment {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alliance_work, container, false);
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every ID listed here also needs a case in the switch below, or a click on that row does
     * nothing.
     */
    @OnClick({R.id.rv_alliance_card_create, R.id.rv_alliance_member_approve, R.id.rv_coupon_approve})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_alliance_card_create://联盟会员卡设置
                // The later cases reuse this one intent variable, and each case builds a fresh
                // Intent from getActivity().
                Intent intent = new Intent(getActivity(), AllianceCardSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rv_alliance_member_approve://入盟审批
                intent = new Intent(getActivity(), AllianceMemberApproveListActivity.class);
                startActivity(intent);
                break;
            case R.id.rv_coupon_approve://联盟优惠券审批
                intent = new Intent(getActivity(), AllianceCouponApproveActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the three rows no longer call onClick.
        unbinder.unbind();
    }

}
