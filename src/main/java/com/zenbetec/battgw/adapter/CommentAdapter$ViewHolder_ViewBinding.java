/*
 * Assigns the two image views of a CommentAdapter.ViewHolder from a root view, and unbind later
 * sets them back to null. The constructor must run before unbind, and unbind may run only once.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or the view is not an ImageView;
    // the quoted text names the field in that error.
    target.ivUserCommentImg = Utils.findRequiredViewAsType(source, R.id.ivUserCommentImg, "field 'ivUserCommentImg'", ImageView.class);
    target.ivCommentImgClose = Utils.findRequiredViewAsType(source, R.id.ivCommentImgClose, "field 'ivCommentImgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserCommentImg = null;
    target.ivCommentImgClose = null;

    this.target = null;
  }
}
