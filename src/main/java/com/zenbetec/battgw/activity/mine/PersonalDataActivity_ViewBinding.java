/*
 * Connects PersonalDataActivity's annotated fields to views in the inflated layout and sends
 * clicks on the avatar, the submit button and the back row to its onViewClicked. The constructor
 * looks up each required view, casts it into the target field, and keeps the three clickable views
 * in their own fields so unbind can detach their listeners. unbind clears every reference and may
 * run only once.
 */
package com.zenbetec.battgw.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to reject a second call.
   */
  protected T target;

  private View view2131230950;

  private View view2131231451;

  private View view2131231053;

  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source. The quoted text names the field
    // and method for the exception message.
    view = Utils.findRequiredView(source, R.id.img_sdv_head, "field 'imgSdvHead' and method 'onViewClicked'");
    target.imgSdvHead = Utils.castView(view, R.id.img_sdv_head, "field 'imgSdvHead'", ImageView.class);
    view2131230950 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComName = Utils.findRequiredViewAsType(source, R.id.et_com_name, "field 'etComName'", EditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRequest, "field 'tvRequest' and method 'onViewClicked'");
    target.tvRequest = Utils.castView(view, R.id.tvRequest, "field 'tvRequest'", TextView.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row has no field, so only this listener and the unbind field hold it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgSdvHead = null;
    target.etComName = null;
    target.etNickname = null;
    target.tvMobile = null;
    target.tvRequest = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbind.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;

    this.target = null;
  }
}
