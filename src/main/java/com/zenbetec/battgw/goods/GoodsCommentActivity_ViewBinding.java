/*
 * Binds the comment list view of GoodsCommentActivity to its rvComment field and clears that field
 * again on unbind. The constructor throws if the layout lacks that ID, and a second unbind throws
 * because target is already null by then.
 */
package com.zenbetec.battgw.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvComment = null;

        this.target = null;
    }
}
