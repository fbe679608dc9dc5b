/*
 * Inflates the alliance card sell data layout and binds it with ButterKnife, keeping the returned
 * Unbinder so onDestroyView can release the binding. The other lifecycle overrides only call
 * through to the base fragment.
 */
package com.garlelor.midezhidian.agent.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.base.BaseFragment;

public class AllianceCardSellDataFragment extends BaseFragment {
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alliance_card_sell_data, container, false);
        // The Unbinder stored here is what onDestroyView releases, so onCreateView has to run
        // first or the unbind call would hit a null field.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
