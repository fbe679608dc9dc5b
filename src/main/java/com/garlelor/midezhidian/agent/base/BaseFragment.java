/*
 * Forwards the framework's view creation to a two-argument hook, dropping the saved state, and
 * lets subclasses reach the host activity as a BaseActivity.
 */
package com.garlelor.midezhidian.agent.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 跟fragment继承相关，子类在onCreateView(inflater, container)中创建视图
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is another activity type, and returns null while
        // the fragment is detached.
        return (BaseActivity) getActivity();
    }
}
