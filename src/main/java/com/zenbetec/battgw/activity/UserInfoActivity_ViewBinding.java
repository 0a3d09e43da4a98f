/*
 * Wires a UserInfoActivity to its layout. The constructor looks up each required view under
 * source, stores ten of them in the activity's fields and gives six views debounced click
 * listeners, all of which forward to the activity's onViewClicked. Each clickable view is also
 * kept in one of this object's own view fields so that unbind can later detach its listener.
 * unbind must run once, after the constructor: it nulls the activity's view fields, clears the six
 * listeners and drops the target, and a second call throws.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the header image view so unbind can remove the listener set in the constructor; the
   * other view fields below play the same role for their own views.
   */
  private View view2131230984;

  private View view2131231217;

  private View view2131231213;

  private View view2131231212;

  private View view2131231210;

  private View view2131230962;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if source has no view with this id, so
    // a layout missing it fails at bind time rather than later; the view is then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader' and method 'onViewClicked'");
    target.ivUserHeader = Utils.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'", ImageView.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked and passes the clicked view
        // itself.
        target.onViewClicked(p0);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relRectangle, "field 'relRectangle' and method 'onViewClicked'");
    target.relRectangle = Utils.castView(view, R.id.relRectangle, "field 'relRectangle'", RelativeLayout.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relMyBusinessCategory, "field 'relMyBusinessCategory' and method 'onViewClicked'");
    target.relMyBusinessCategory = Utils.castView(view, R.id.relMyBusinessCategory, "field 'relMyBusinessCategory'", RelativeLayout.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.ivRectangle = Utils.findRequiredViewAsType(source, R.id.ivRectangle, "field 'ivRectangle'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvRectangleTip = Utils.findRequiredViewAsType(source, R.id.tvRectangleTip, "field 'tvRectangleTip'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    // The address, invite-bonus and back views only get click listeners; no activity field
    // receives them, so the view fields here are their only references.
    view = Utils.findRequiredView(source, R.id.relMyAddress, "method 'onViewClicked'");
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relInviteBonuses, "method 'onViewClicked'");
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131230962 = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserHeader = null;
    target.tvMember = null;
    target.relRectangle = null;
    target.relMyBusinessCategory = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivRectangle = null;
    target.tvCompanyName = null;
    target.tvRectangleTip = null;
    target.tvBtn = null;

    // Listeners are removed because each anonymous listener captures the target, and a view still
    // holding one would keep the activity reachable.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;

    this.target = null;
  }
}
