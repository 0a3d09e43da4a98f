/*
 * Connects the five view fields of a CollectionListAdapter.ViewHolder to their children in an item
 * view, and clears them again. The constructor resolves each id in source and casts it to the
 * field type. unbind nulls the same fields and then its own target, so a second call throws
 * instead of running twice.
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

public class CollectionListAdapter$ViewHolder_ViewBinding<T extends CollectionListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, when its id is absent or the view has another type,
    // so the item layout must hold all five ids.
    target.ivSelectSingle = Utils.findRequiredViewAsType(source, R.id.iv_select_single, "field 'ivSelectSingle'", ImageView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llItemCollection = Utils.findRequiredViewAsType(source, R.id.ll_item_collection, "field 'llItemCollection'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelectSingle = null;
    target.imgPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.llItemCollection = null;

    this.target = null;
  }
}
