/*
 * Attaches RankingListActivity's views to its fields and routes clicks on the back button and the
 * three month areas to its onViewClicked, which tells them apart by view id. The constructor finds
 * each view by id, failing if one is missing or of the wrong type. The four clickable views are
 * also kept in fields so unbind can remove their listeners. unbind nulls the activity fields,
 * detaches the listeners and drops the target, after which a second call throws.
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

public class RankingListActivity_ViewBinding<T extends RankingListActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views held only so unbind can detach their listeners; the activity has no fields for
   * them.
   */
  private View ivBackView;

  private View layLostTwoMonthView;

  private View layLostOneMonthView;

  private View layMonthView;

  @UiThread
  public RankingListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before that view is saved to its own field.
    View view;
    target.tvLostTwoMonth = Utils.findRequiredViewAsType(source, R.id.tvLostTwoMonth, "field 'tvLostTwoMonth'", TextView.class);
    target.tvLostTwoYear = Utils.findRequiredViewAsType(source, R.id.tvLostTwoYear, "field 'tvLostTwoYear'", TextView.class);
    target.tvLostOneMonth = Utils.findRequiredViewAsType(source, R.id.tvLostOneMonth, "field 'tvLostOneMonth'", TextView.class);
    target.tvLostOneYear = Utils.findRequiredViewAsType(source, R.id.tvLostOneYear, "field 'tvLostOneYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.rvRankingList = Utils.findRequiredViewAsType(source, R.id.rvRankingList, "field 'rvRankingList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // Found with findRequiredView since only a View is needed to attach the listener; the message
    // names the method it serves.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // double tap from finishing or refreshing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layLostTwoMonth, "method 'onViewClicked'");
    layLostTwoMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layLostOneMonth, "method 'onViewClicked'");
    layLostOneMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layMonth, "method 'onViewClicked'");
    layMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLostTwoMonth = null;
    target.tvLostTwoYear = null;
    target.tvLostOneMonth = null;
    target.tvLostOneYear = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.rvRankingList = null;
    target.refresh = null;
    target.ll_main = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes that hold target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layLostTwoMonthView.setOnClickListener(null);
    layLostTwoMonthView = null;
    layLostOneMonthView.setOnClickListener(null);
    layLostOneMonthView = null;
    layMonthView.setOnClickListener(null);
    layMonthView = null;

    this.target = null;
  }
}
