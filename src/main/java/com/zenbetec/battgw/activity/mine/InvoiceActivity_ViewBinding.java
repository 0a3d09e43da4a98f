/*
 * Connects an InvoiceActivity to its layout. The constructor assigns ten view fields on the target
 * from the source view. It also attaches debounced listeners to the region label and the submit
 * button, and both forward to onViewClicked. unbind nulls the fields, detaches both listeners and
 * may run only once.
 */
package com.zenbetec.battgw.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

/**
 * 为发票信息的界面添加注解
 */
public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after the target's edt_region field has been cleared.
   */
  private View regionListenerView;

  private View submitListenerView;

  @UiThread
  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'edt_title'", EditText.class);
    target.edt_taxpayer = Utils.findRequiredViewAsType(source, R.id.et_taxpayer, "field 'edt_taxpayer'", EditText.class);
    target.edt_invoice_address = Utils.findRequiredViewAsType(source, R.id.et_invoice_address, "field 'edt_invoice_address'", EditText.class);
    target.edt_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'edt_tel'", EditText.class);
    target.edt_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'edt_bank'", EditText.class);
    target.edt_bankcard = Utils.findRequiredViewAsType(source, R.id.et_bankcard, "field 'edt_bankcard'", EditText.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'edt_name'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'edt_mobile'", EditText.class);
    // The region label is a TextView stored in the field edt_region; tapping it opens the picker
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_regionname, "field 'edt_region' and method 'onViewClicked'");
    target.edt_region = Utils.castView(view, R.id.tv_regionname, "field 'edt_region'", TextView.class);
    regionListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_address_info = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'edt_address_info'", EditText.class);
    // The submit button is only looked up to receive the listener; the activity has no field for
    // it, so unbind has nothing to null on the target for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitListenerView = view;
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
    // A second unbind throws here instead of failing on the listener fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_title = null;
    target.edt_taxpayer = null;
    target.edt_invoice_address = null;
    target.edt_tel = null;
    target.edt_bank = null;
    target.edt_bankcard = null;
    target.edt_name = null;
    target.edt_mobile = null;
    target.edt_region = null;
    target.edt_address_info = null;

    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    regionListenerView.setOnClickListener(null);
    regionListenerView = null;
    submitListenerView.setOnClickListener(null);
    submitListenerView = null;

    this.target = null;
  }
}
