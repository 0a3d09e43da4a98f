/*
 * Connects ProcurementActivity to its layout. Eight required views go into the activity's fields.
 * The commodity and remarks fields get text watchers that forward each finished change to
 * editTextCommodityChange and editTextRemarksChange. The release button and the address row get
 * debouncing click listeners that call onViewClicked. Views with a listener are also kept in this
 * binding's own fields, together with the watcher objects, because unbind nulls the activity's
 * fields first and still needs them to detach listeners. A second unbind throws.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ProcurementActivity_ViewBinding<T extends ProcurementActivity> implements Unbinder {
    protected T target;
    private View editProcurementCommodityView;
    /**
     * The same watcher instance has to be kept, because removeTextChangedListener only detaches
     * the exact object that was added.
     */
    private TextWatcher editProcurementCommodityWatcher;
    private View editProcurementRemarksView;
    private TextWatcher editProcurementRemarksWatcher;
    private View btnReleaseView;
    private View layProcurementAddressView;

    @UiThread
    public ProcurementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.editProcurementContacts = Utils.findRequiredViewAsType(source, R.id.editProcurementContacts, "field 'editProcurementContacts'", EditText.class);
        target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
        // Looked up once as a plain View so it can serve both the field cast and the watcher; the
        // lookup message names both uses in case the view is missing.
        editProcurementCommodityView = Utils.findRequiredView(source, R.id.editProcurementCommodity, "field 'editProcurementCommodity' and method 'editTextCommodityChange'");
        target.editProcurementCommodity = Utils.castView(editProcurementCommodityView, R.id.editProcurementCommodity, "field 'editProcurementCommodity'", EditText.class);
        editProcurementCommodityWatcher = new TextWatcher() {
            // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback the
            // activity asked for; the other two callbacks do nothing.
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.editTextCommodityChange(editable);
            }
        };
        ((TextView) editProcurementCommodityView).addTextChangedListener(editProcurementCommodityWatcher);
        target.editProcurementQuantity = Utils.findRequiredViewAsType(source, R.id.editProcurementQuantity, "field 'editProcurementQuantity'", EditText.class);
        target.editProcurementBudget = Utils.findRequiredViewAsType(source, R.id.editProcurementBudget, "field 'editProcurementBudget'", EditText.class);
        // The type check is against TextView, so any TextView subclass found under this id,
        // EditText included, fits the field.
        target.tvProcurementAddress = Utils.findRequiredViewAsType(source, R.id.editProcurementAddress, "field 'tvProcurementAddress'", TextView.class);
        editProcurementRemarksView = Utils.findRequiredView(source, R.id.editProcurementRemarks, "field 'editProcurementRemarks' and method 'editTextRemarksChange'");
        target.editProcurementRemarks = Utils.castView(editProcurementRemarksView, R.id.editProcurementRemarks, "field 'editProcurementRemarks'", EditText.class);
        editProcurementRemarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.editTextRemarksChange(editable);
            }
        };
        ((TextView) editProcurementRemarksView).addTextChangedListener(editProcurementRemarksWatcher);

        // btnRelease needs both a field and a click listener, so one lookup feeds both
        // target.btnRelease and the copy kept in btnReleaseView.
        View view = Utils.findRequiredView(source, R.id.btnRelease, "field 'btnRelease' and method 'onViewClicked'");
        target.btnRelease = Utils.castView(view, R.id.btnRelease, "field 'btnRelease'", Button.class);
        btnReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The address row has no field in the activity, so this binding's reference is the only
        // one kept.
        layProcurementAddressView = Utils.findRequiredView(source, R.id.layProcurementAddress, "method 'onViewClicked'");
        layProcurementAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // The activity's fields are cleared first; the listener removals below use this binding's
        // own references, which is why those were stored.
        target.editProcurementContacts = null;
        target.editPhoneNumber = null;
        target.editProcurementCommodity = null;
        target.editProcurementQuantity = null;
        target.editProcurementBudget = null;
        target.tvProcurementAddress = null;
        target.editProcurementRemarks = null;
        target.btnRelease = null;

        ((TextView) editProcurementCommodityView).removeTextChangedListener(editProcurementCommodityWatcher);
        editProcurementCommodityWatcher = null;
        editProcurementCommodityView = null;


        ((TextView) editProcurementRemarksView).removeTextChangedListener(editProcurementRemarksWatcher);
        editProcurementRemarksWatcher = null;
        editProcurementRemarksView = null;


        // Clearing the click listeners stops late clicks from reaching a target whose view fields
        // are already null.
        btnReleaseView.setOnClickListener(null);
        btnReleaseView = null;


        layProcurementAddressView.setOnClickListener(null);
        layProcurementAddressView = null;


        // Nulling target last makes any further unbind call throw at the check above.
        this.target = null;
    }
}
