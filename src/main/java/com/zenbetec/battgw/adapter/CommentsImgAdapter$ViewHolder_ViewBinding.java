/*
 * Assigns the single ivCommentImg view of a CommentsImgAdapter.ViewHolder from a root view and
 * clears it on unbind, which may run only once.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class CommentsImgAdapter$ViewHolder_ViewBinding<T extends CommentsImgAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentsImgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no ImageView with this id.
    target.ivCommentImg = Utils.findRequiredViewAsType(source, R.id.ivCommentImg, "field 'ivCommentImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCommentImg = null;

    this.target = null;
  }
}
