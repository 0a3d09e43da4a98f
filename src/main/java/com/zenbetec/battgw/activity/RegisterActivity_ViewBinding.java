/*
 * Binds the registration screen's views into a RegisterActivity. The constructor looks up each
 * view by id under the source view and assigns it to the target's fields. For four clickable views
 * it also installs debounced listeners that all forward to the same target.onViewClicked, which
 * must tell the views apart by their ids. unbind undoes this: it nulls the target's fields,
 * detaches the four listeners and drops the target, so each binding can be cleared only once.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

/**
 * The type parameter lets the same binding fill the view fields of RegisterActivity or any
 * subclass of it.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run; that null is what makes a second unbind call fail.
     */
    protected T target;

    /**
     * This and the next three fields keep the clickable views only so that unbind can remove their
     * listeners, including the ll_type view, which has no field on the target.
     */
    private View view2131231308;

    private View view2131231356;

    private View view2131230958;

    private View view2131231019;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
        // The description string appears in the exception thrown when the id is missing from the
        // layout; the view is fetched as a plain View first because it is used both as a field and
        // as a click source.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131231308 = view;
        // Debouncing drops a second click that arrives before the first has been dispatched, so
        // fast double taps on Next do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
        target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
        view2131231356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etComName = Utils.findRequiredViewAsType(source, R.id.et_com_name, "field 'etComName'", EditText.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClicked'");
        target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        view2131230958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.edtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edtInviteCode'", EditText.class);
        target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
        target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
        // Only a click handler is bound here; the target has no field for this layout.
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        view2131231019 = view;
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
        // Guards against double unbinding, since the view fields would already be null and
        // setOnClickListener would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etUsername = null;
        target.etVerification = null;
        target.etPassword = null;
        target.etPassword2 = null;
        target.tvNext = null;
        target.tvVerification = null;
        target.etComName = null;
        target.rvType = null;
        target.ll_address = null;
        target.tvAddress = null;
        target.edtInviteCode = null;
        target.tv_warning = null;
        target.iv_type = null;

        // Listeners are cleared so the views no longer hold anonymous classes that reference the
        // activity after it is gone.
        view2131231308.setOnClickListener(null);
        view2131231308 = null;
        view2131231356.setOnClickListener(null);
        view2131231356 = null;
        view2131230958.setOnClickListener(null);
        view2131230958 = null;
        view2131231019.setOnClickListener(null);
        view2131231019 = null;

        this.target = null;
    }
}
