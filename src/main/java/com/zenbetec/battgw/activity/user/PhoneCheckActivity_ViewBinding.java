/*
 * Connects a PhoneCheckActivity to the views of its layout, and later removes those connections.
 * The constructor looks up each required view by id under the source view and stores it in the
 * target's fields. It also attaches click listeners to the verification text, the next button and
 * the login text, and each listener forwards the tap to the target's onViewClick. The three
 * click-view fields are kept only so that unbind can detach those listeners. Construct the binding
 * once and unbind it once, because a second unbind throws.
 */
package com.zenbetec.battgw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class PhoneCheckActivity_ViewBinding<T extends PhoneCheckActivity> implements Unbinder {
	protected T target;

	private View verificationClickView;

	private View nextClickView;

	private View loginClickView;

	@UiThread
	public PhoneCheckActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing from the layout, and the quoted
		// description names the field or method in that error, so the layout must contain every
		// one of these ids.
		target.edtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edtPhone'", EditText.class);
		target.edtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'edtCode'", EditText.class);
		// The verification view is both a field and a click target, so it is found once as a plain
		// View, cast for the field, and kept as the same instance for the listener.
		view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvCode' and method 'onViewClick'");
		target.tvCode = Utils.castView(view, R.id.tv_verification, "field 'tvCode'", TextView.class);
		verificationClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next, "field 'tvNext' and method 'onViewClick'");
		target.tvNext = Utils.castView(view, R.id.btn_next, "field 'tvNext'", TextView.class);
		nextClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitle'", TextView.class);
		target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
		// The login view only needs a click listener and no field, so it is never cast.
		view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
		loginClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so calling it twice fails here instead of
		// dereferencing the cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.edtPhone = null;
		target.edtCode = null;
		target.tvCode = null;
		target.tvNext = null;
		target.tvTitle = null;
		target.llContent = null;

		// Each listener captures the target, so removing the listeners stops the views from
		// keeping the activity reachable.
		verificationClickView.setOnClickListener(null);
		verificationClickView = null;
		nextClickView.setOnClickListener(null);
		nextClickView = null;
		loginClickView.setOnClickListener(null);
		loginClickView = null;

		this.target = null;
	}
}
