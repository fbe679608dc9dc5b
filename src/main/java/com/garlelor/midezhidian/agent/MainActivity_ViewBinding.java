/*
 * ButterKnife binding for MainActivity. The constructor finds the pager and the navigation bar by
 * id in the given root view and writes them into the activity's fields, and unbind clears them
 * again.
 */
package com.garlelor.midezhidian.agent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garlelor.midezhidian.agent.view.XViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The required lookup fails at bind time when the layout lacks the view or it has another
        // type.
        target.xViewPager = Utils.findRequiredViewAsType(source, R.id.xViewPager, "field 'xViewPager'", XViewPager.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xViewPager = null;
        target.navigation = null;
    }
}
