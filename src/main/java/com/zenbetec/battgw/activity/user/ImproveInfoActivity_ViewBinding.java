/*
 * Binds ImproveInfoActivity's four inputs with ButterKnife. Clicks on both the address field and
 * the next button go to the single onViewClick method, which tells them apart by view id. Each
 * click listener is a DebouncingOnClickListener. unbind nulls the fields, removes both listeners,
 * and can run only once before it throws IllegalStateException.
 */
package com.zenbetec.battgw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ImproveInfoActivity_ViewBinding<T extends ImproveInfoActivity> implements Unbinder {
  protected T target;

  /**
   * References to the two clickable views are kept here so that unbind can detach their listeners
   * after the activity's fields are cleared.
   */
  private View chooseAddressView;

  private View nextView;

  @UiThread
  public ImproveInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    // The address field is both a bound field and a click target, so one lookup feeds both the
    // cast to EditText and the listener.
    view = Utils.findRequiredView(source, R.id.et_address_choose, "field 'etChooseAddress' and method 'onViewClick'");
    target.etChooseAddress = Utils.castView(view, R.id.et_address_choose, "field 'etChooseAddress'", EditText.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.etAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'etAddressInfo'", EditText.class);
    // The next button has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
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

    target.etName = null;
    target.etCompany = null;
    target.etChooseAddress = null;
    target.etAddressInfo = null;

    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
