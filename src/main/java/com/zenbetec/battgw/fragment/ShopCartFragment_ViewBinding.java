/*
 * Binds the shopping-cart fragment's layout views to its fields and sends clicks on three of them
 * to one handler. The constructor looks up each view by resource ID in the source view, casts it
 * and stores it on the target. For the right-hand bar, the select-all row and the settlement
 * button, it also keeps the view in a private field and installs a debouncing listener that calls
 * the target's onViewClicked. unbind reverses this: it nulls every target field, detaches the
 * three listeners and drops the target, and it can run only once.
 */
package com.zenbetec.battgw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

/**
 * T is the fragment type whose fields get written; the three private View fields exist only so
 * unbind can remove the listeners added here.
 */
public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
    protected T target;
    private View llRightView;
    private View llAllView;
    private View tvSettlementSubmitView;

    @UiThread
    public ShopCartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each view that needs both a field and a listener, because the
        // listener is set on the uncast View.
        View view;
        // findRequiredView throws an IllegalStateException quoting this description when the ID is
        // absent, so every bound ID must exist in the layout.
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        llRightView = view;
        // All three listeners call the same onViewClicked with the clicked view, so that method
        // has to tell the sources apart; the debouncing base class drops repeat clicks that arrive
        // before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_shoppingcart, "field 'rvCart'", RecyclerView.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        llAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_settlement_submit, "field 'tvSettlementSubmit' and method 'onViewClicked'");
        target.tvSettlementSubmit = Utils.castView(view, R.id.tv_settlement_submit, "field 'tvSettlementSubmit'", TextView.class);
        tvSettlementSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llSum = Utils.findRequiredViewAsType(source, R.id.ll_sum, "field 'llSum'", LinearLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.tvBar = Utils.findRequiredViewAsType(source, R.id.tvBar, "field 'tvBar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llRight = null;
        target.rvCart = null;
        target.ivAll = null;
        target.llAll = null;
        target.tvTotalPrice = null;
        target.tvSettlementSubmit = null;
        target.llBottom = null;
        target.tvRight = null;
        target.llSum = null;
        target.srlRefresh = null;
        target.tvBar = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the fragment.
        llRightView.setOnClickListener(null);
        llRightView = null;
        llAllView.setOnClickListener(null);
        llAllView = null;
        tvSettlementSubmitView.setOnClickListener(null);
        tvSettlementSubmitView = null;

        this.target = null;
    }
}
