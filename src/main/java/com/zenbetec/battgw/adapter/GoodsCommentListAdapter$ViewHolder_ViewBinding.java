/*
 * Wires the seven views of one comment row into the matching fields of a
 * GoodsCommentListAdapter.ViewHolder, and later clears them. The constructor resolves each field
 * by id inside the source view. unbind sets every field back to null and drops the held target, so
 * each binding is meant to be built once and unbound once.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.SimpleRatingBar;

public class GoodsCommentListAdapter$ViewHolder_ViewBinding<T extends GoodsCommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name only feeds that error message.
    target.llComentImg = Utils.findRequiredViewAsType(source, R.id.ll_comment_img, "field 'llComentImg'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llComentImg = null;
    target.ivIcon = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.simpleRatingBar = null;
    target.tvBuyTime = null;
    target.tvCommentTime = null;

    this.target = null;
  }
}
