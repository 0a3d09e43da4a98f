/*
 * Fills the six views of an address row holder from the row's root view, and clears them again in
 * unbind. Lookups happen only in the constructor. Unbind sets every field to null and then drops
 * the target.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class AddressAdapter$ViewHolder_ViewBinding<T extends AddressAdapter.ViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Every lookup is required, so a row layout that lacks any of these six ids throws while the
	 * holder is being built.
	 */
	@UiThread
	public AddressAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
		// The edit and delete icons keep their underscored field names, and the quoted
		// descriptions match those names for the error messages.
		target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
		target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvName = null;
		target.tvNumber = null;
		target.tvAddress = null;
		target.ivSelect = null;
		target.iv_edit = null;
		target.iv_delete = null;

		this.target = null;
	}
}
