/*
 * Attaches click listeners for a RegisterSuccessActivity without filling any fields. Taps on the
 * next view and on the improve-info view are both forwarded to onViewClick. Unbind detaches both
 * listeners and clears the target. Calling unbind after that throws.
 */
package com.zenbetec.battgw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class RegisterSuccessActivity_ViewBinding<T extends RegisterSuccessActivity> implements Unbinder {
	protected T target;

	private View nextClickView;

	private View improveInfoClickView;

	@UiThread
	public RegisterSuccessActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Only the method name is quoted, because this view is a click target and not a field, so
		// the missing-id error names onViewClick.
		view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
		nextClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_improve_info, "method 'onViewClick'");
		improveInfoClickView = view;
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
		// This method reads the target field directly, without a local copy. A cleared target
		// still makes a second call fail.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		// Both listeners capture the target, so both are detached before the target reference is
		// dropped.
		nextClickView.setOnClickListener(null);
		nextClickView = null;
		improveInfoClickView.setOnClickListener(null);
		improveInfoClickView = null;

		target = null;
	}
}
