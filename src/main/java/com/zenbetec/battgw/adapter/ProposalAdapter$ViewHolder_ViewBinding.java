/*
 * Connects a ProposalAdapter.ViewHolder to its row layout. The constructor finds the
 * selected-image and delete image views by id and stores them on the holder. unbind sets both
 * fields back to null.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class ProposalAdapter$ViewHolder_ViewBinding<T extends ProposalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProposalAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id. The quoted field name is
    // used in that error message.
    target.imgSel = Utils.findRequiredViewAsType(source, R.id.img_sel, "field 'imgSel'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSel = null;
    target.imgDel = null;

    this.target = null;
  }
}
