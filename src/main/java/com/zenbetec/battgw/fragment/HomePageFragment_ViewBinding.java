/*
 * Connects HomePageFragment's view fields to views in an inflated layout and sends clicks on six
 * of those views to the fragment's one onClick handler, under ButterKnife's Unbinder contract. The
 * constructor looks each view up by id and fails at once if one is missing or of the wrong type,
 * and it also keeps the six clickable views in private fields. unbind must follow construction
 * exactly once: it nulls all eighteen bound fields on the fragment, detaches each click listener
 * and drops the fragment reference.
 */
package com.zenbetec.battgw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.MoneyLinearLayout;
import com.zenbetec.battgw.view.banner.Banner;
import com.zenbetec.battgw.view.xscroll.XScrollView;

/**
 * The type bound lets the binding fill a HomePageFragment or any subclass, with target typed as
 * that subclass.
 */
public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the five below hold the clickable views only so that unbind can remove their
   * listeners; of these views, only the read-order view also fills a fragment field.
   */
  private View viewSearch;

  private View viewReadOrder;

  private View viewRight;

  private View viewCall;

  private View viewMoreKill;

  private View viewMoreReserve;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception ButterKnife throws when the id is missing
    // from source or the view is not of the given class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", XScrollView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.vpReserve = Utils.findRequiredViewAsType(source, R.id.vp_reserve, "field 'vpReserve'", ViewPager.class);
    target.vpKill = Utils.findRequiredViewAsType(source, R.id.vp_kill, "field 'vpKill'", ViewPager.class);
    // The view is found and cast in two steps because it both fills ivReadyOrder and takes a
    // listener; the description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_read_order, "field 'ivReadyOrder' and method 'onClick'");
    target.ivReadyOrder = Utils.castView(view, R.id.iv_read_order, "field 'ivReadyOrder'", ImageView.class);
    viewReadOrder = view;
    // The debouncing listener ignores a click that comes right after one it just handled, then
    // hands the clicked view to the fragment, so one handler serves all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llKill = Utils.findRequiredViewAsType(source, R.id.ll_kill, "field 'llKill'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", MoneyLinearLayout.class);
    target.tvKillMoney = Utils.findRequiredViewAsType(source, R.id.tv_kill_money, "field 'tvKillMoney'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tvUserNum'", TextView.class);
    target.service_number = Utils.findRequiredViewAsType(source, R.id.service_number, "field 'service_number'", TextView.class);
    target.llReserve = Utils.findRequiredViewAsType(source, R.id.llReserve, "field 'llReserve'", LinearLayout.class);
    target.llIconReserve = Utils.findRequiredViewAsType(source, R.id.ll_icon_reserve, "field 'llIconReserve'", LinearLayout.class);
    target.llIconKill = Utils.findRequiredViewAsType(source, R.id.ll_icon_kill, "field 'llIconKill'", LinearLayout.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tvBar, "field 'tvBar'", TextView.class);
    // From here on the views get only a listener and fill no fragment field, so the found View is
    // kept without a cast.
    view = Utils.findRequiredView(source, R.id.fl_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_kill, "method 'onClick'");
    viewMoreKill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_reserve, "method 'onClick'");
    viewMoreReserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.rvGoods = null;
    target.banner = null;
    target.rvMenu = null;
    target.rvNews = null;
    target.tvGoodsTitle = null;
    target.vpReserve = null;
    target.vpKill = null;
    target.ivReadyOrder = null;
    target.llKill = null;
    target.llMoney = null;
    target.tvKillMoney = null;
    target.tvUserNum = null;
    target.service_number = null;
    target.llReserve = null;
    target.llIconReserve = null;
    target.llIconKill = null;
    target.tvBar = null;

    // Each listener captures the target, so clearing it cuts the link from the views back to the
    // fragment.
    viewReadOrder.setOnClickListener(null);
    viewReadOrder = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewMoreKill.setOnClickListener(null);
    viewMoreKill = null;
    viewMoreReserve.setOnClickListener(null);
    viewMoreReserve = null;

    // This is cleared last, because the check at the top relies on it to detect repeat calls.
    this.target = null;
  }
}
