/*
 * Binds ImproveOperateActivity with ButterKnife. It finds the category RecyclerView, stores it in
 * rvType, and forwards debounced taps on the tvNext view to onViewClick. unbind clears the field
 * and the listener, and a repeated call throws IllegalStateException.
 */
package com.zenbetec.battgw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ImproveOperateActivity_ViewBinding<T extends ImproveOperateActivity> implements Unbinder {
  protected T target;

  /**
   * Only the click source is kept here, because unbind must still reach it after the activity's
   * field is gone.
   */
  private View nextView;

  @UiThread
  public ImproveOperateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvType = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
