/*
 * Binds ExtensionActivity's four summary labels, ranking list, refresh layout and empty-state
 * container, and attaches debouncing click listeners for the view-more link, back button and
 * details link, each forwarding to onViewClicked. The view-more label is both a field and a click
 * target, so it is found once and cast rather than looked up twice. unbind nulls every field,
 * detaches the three listeners and clears the target, after which a second unbind throws.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenbetec.battgw.R;

public class ExtensionActivity_ViewBinding<T extends ExtensionActivity> implements Unbinder {
    protected T target;

    /**
     * The three click views are kept so unbind can remove the listeners from exactly the views
     * they were set on.
     */
    private View view2131231471;
    private View view2131231387;
    private View view2131230962;


    @UiThread
    public ExtensionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvPromotionsNumber = Utils.findRequiredViewAsType(source, R.id.tvPromotionsNumber, "field 'tvPromotionsNumber'", TextView.class);
        target.tvPromotionLastMonth = Utils.findRequiredViewAsType(source, R.id.tvPromotionLastMonth, "field 'tvPromotionLastMonth'", TextView.class);
        target.tvWheatConsumption = Utils.findRequiredViewAsType(source, R.id.tvWheatConsumption, "field 'tvWheatConsumption'", TextView.class);
        target.tvNotWheatConsumption = Utils.findRequiredViewAsType(source, R.id.tvNotWheatConsumption, "field 'tvNotWheatConsumption'", TextView.class);
        // One lookup serves both the field and the click listener; castView then checks that the
        // found view is a TextView.
        view2131231471 = Utils.findRequiredView(source, R.id.tvViewMore, "field 'tvViewMore' and method 'onViewClicked'");
        target.tvViewMore = Utils.castView(view2131231471, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
        view2131231471.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvRankingList = Utils.findRequiredViewAsType(source, R.id.rvRankingList, "field 'rvRankingList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        // Back and details have no fields on the activity, only click handling.
        view2131230962 = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view2131230962.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131231387 = Utils.findRequiredView(source, R.id.tvCheckDetails, "method 'onViewClicked'");
        view2131231387.setOnClickListener(new DebouncingOnClickListener() {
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
        // target is the last thing cleared, so this check catches a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPromotionsNumber = null;
        target.tvPromotionLastMonth = null;
        target.tvWheatConsumption = null;
        target.tvNotWheatConsumption = null;
        target.tvViewMore = null;
        target.rvRankingList = null;
        target.refresh = null;
        target.ll_main = null;

        // The anonymous listeners hold target, so detaching them stops clicks from reaching the
        // activity after unbind.
        view2131231471.setOnClickListener(null);
        view2131231471 = null;
        view2131230962.setOnClickListener(null);
        view2131230962 = null;
        view2131231387.setOnClickListener(null);
        view2131231387 = null;


        this.target = null;
    }
}
