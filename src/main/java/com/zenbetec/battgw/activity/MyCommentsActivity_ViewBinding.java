/*
 * Binds MyCommentsActivity's rvMyComments, refresh and ll_main fields to views found by id in the
 * source view, and unbind clears them again. Construct it on the UI thread once the layout holding
 * all three ids is in place, because each lookup is required and fails when an id is missing or
 * the view has another type.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenbetec.battgw.R;

public class MyCommentsActivity_ViewBinding<T extends MyCommentsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyCommentsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvMyComments = Utils.findRequiredViewAsType(source, R.id.rvMyComments, "field 'rvMyComments'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rvMyComments = null;
        target.refresh = null;
        target.ll_main = null;

        this.target = null;
    }
}
