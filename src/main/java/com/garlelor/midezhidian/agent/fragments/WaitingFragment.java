/*
 * Inflates the waiting layout and binds it with ButterKnife, keeping the Unbinder so onDestroyView
 * can release it. The remaining lifecycle overrides only call the base fragment.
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

public class WaitingFragment extends BaseFragment {
    Unbinder unbinder;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_waiting, container, false);
        // ButterKnife.bind builds WaitingFragment_ViewBinding through its (target, View)
        // constructor, which binds nothing, so the later unbind has no effect.
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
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
