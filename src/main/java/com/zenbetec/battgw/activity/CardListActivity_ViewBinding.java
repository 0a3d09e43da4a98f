/*
 * Binds CardListActivity's refresh layout and list view from the inflated layout and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind reverses this,
 * clearing the fields and the click listener, and throws if it is called a second time.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class CardListActivity_ViewBinding<T extends CardListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same back-button view it was set on.
     */
    private View view2131231053;

    @UiThread
    public CardListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'recyclerView'", RecyclerView.class);
        view2131231053 = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131231053.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;

        view2131231053.setOnClickListener(null);
        view2131231053 = null;

        this.target = null;
    }
}
