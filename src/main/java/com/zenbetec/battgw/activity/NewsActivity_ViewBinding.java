/*
 * Binds NewsActivity.recyclerView to the required rv_news view and clears it on unbind. A missing
 * rv_news, or one that is not a RecyclerView, makes the constructor fail, and a second unbind
 * throws because target is already null.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recyclerView = null;

        this.target = null;
    }
}
