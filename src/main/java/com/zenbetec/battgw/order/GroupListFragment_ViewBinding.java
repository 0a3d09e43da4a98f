/*
 * Butter Knife binding for GroupListFragment. The constructor fills the fragment's list and
 * refresh-layout fields from the inflated view, and unbind() sets them back to null, which is why
 * the fragment's network callbacks test those fields for null.
 */
package com.zenbetec.battgw.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class GroupListFragment_ViewBinding<T extends GroupListFragment> implements Unbinder {

    protected T target;

    @UiThread
    public GroupListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id fails at binding time.
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only one unbind() is allowed; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvGroup = null;
        target.srlRefresh = null;

        this.target = null;
    }
}
