/*
 * Butter Knife view binding for GroupListActivity. The constructor finds the tab layout and pager
 * by id in the source view and writes them into the activity's fields, and unbind() clears them
 * again.
 */
package com.zenbetec.battgw.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class GroupListActivity_ViewBinding<T extends GroupListActivity> implements Unbinder {

    protected T target;

    @UiThread
    public GroupListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id fails here instead of later.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'viewPager'", ViewPager.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
