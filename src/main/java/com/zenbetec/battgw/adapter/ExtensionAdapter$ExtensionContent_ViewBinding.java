/*
 * Binds the four ranking-row views of the extension content holder from a source view and later
 * clears them. The constructor finds each view by id and checks its type, and it fails if any is
 * missing. unbind nulls those fields and the target, and a repeated unbind throws
 * IllegalStateException.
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

public class ExtensionAdapter$ExtensionContent_ViewBinding<T extends ExtensionAdapter.ExtensionContent> implements Unbinder {
  protected T target;

  @UiThread
  public ExtensionAdapter$ExtensionContent_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class.
    target.tvContentRanking = Utils.findRequiredViewAsType(source, R.id.tvContentRanking, "field 'tvContentRanking'", TextView.class);
    target.ivContentRanking = Utils.findRequiredViewAsType(source, R.id.ivContentRanking, "field 'ivContentRanking'", ImageView.class);
    target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tvContentName, "field 'tvContentName'", TextView.class);
    target.tvContentPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tvContentPeopleNumber, "field 'tvContentPeopleNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target signals that bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContentRanking = null;
    target.ivContentRanking = null;
    target.tvContentName = null;
    target.tvContentPeopleNumber = null;

    this.target = null;
  }
}
