/*
 * Looks up the twelve views of a CommentsAdapter.ViewHolder under a root view and assigns them to
 * the holder's fields. unbind sets every one of them back to null, so the holder stops referencing
 * the view tree. unbind may be called only once after construction.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.SimpleRatingBar;

public class CommentsAdapter$ViewHolder_ViewBinding<T extends CommentsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentsAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The holder is kept so that unbind can clear the same fields it filled.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the item layout
    // must contain all twelve views. The quoted string names the field in that error.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.ivUserHeader, "field 'ivUserHeader'", ImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tvUserNickName, "field 'tvUserNickName'", TextView.class);
    target.tvUserCommentDate = Utils.findRequiredViewAsType(source, R.id.tvUserCommentDate, "field 'tvUserCommentDate'", TextView.class);
    target.ivDeleteComment = Utils.findRequiredViewAsType(source, R.id.ivDeleteComment, "field 'ivDeleteComment'", ImageView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    target.rvCommentImg = Utils.findRequiredViewAsType(source, R.id.rvCommentImg, "field 'rvCommentImg'", RecyclerView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.ivProductImg, "field 'ivProductImg'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductSpecifications = Utils.findRequiredViewAsType(source, R.id.tvProductSpecifications, "field 'tvProductSpecifications'", TextView.class);
    target.tvProductMoney = Utils.findRequiredViewAsType(source, R.id.tvProductMoney, "field 'tvProductMoney'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tvProductNum, "field 'tvProductNum'", TextView.class);
    // This view must be a SimpleRatingBar from the project's view package, not the platform
    // RatingBar.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a repeat call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserHeader = null;
    target.tvUserNickName = null;
    target.tvUserCommentDate = null;
    target.ivDeleteComment = null;
    target.tvCommentContent = null;
    target.rvCommentImg = null;
    target.ivProductImg = null;
    target.tvProductName = null;
    target.tvProductSpecifications = null;
    target.tvProductMoney = null;
    target.tvProductNum = null;
    target.ratingBar = null;

    // Clearing target last marks the bindings as released for the guard above.
    this.target = null;
  }
}
