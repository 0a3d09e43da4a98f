/*
 * Connects a RegisterActivity to its two password fields, the next button and the invite-code
 * field. Taps on the next button are forwarded to onViewClicked. The constructor fills the
 * target's fields and attaches the listener, and unbind clears both in reverse. A second unbind
 * throws.
 */
package com.zenbetec.battgw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
	protected T target;

	private View nextClickView;

	@UiThread
	public RegisterActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
		target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
		// The next view is kept as one instance that serves as the tvNext field, the listener
		// owner, and the reference unbind uses to detach the listener.
		view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
		target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
		nextClickView = view;
		// The listener forwards the tapped view itself, and onViewClicked uses that view's id to
		// choose what to run.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means the bindings were already cleared, so a repeated unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etPassword = null;
		target.etPassword2 = null;
		target.tvNext = null;
		target.edtInviteCode = null;

		// The listener is removed because it holds the target activity.
		nextClickView.setOnClickListener(null);
		nextClickView = null;

		this.target = null;
	}
}
