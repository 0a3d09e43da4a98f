/*
 * Wires CommentActivity's text field, rating bar, image grid and verdict label from the inflated
 * layout, and sends release-button clicks to onViewClicked through a debouncing listener. Each
 * lookup is required, so a layout missing one of these ids fails during construction. unbind
 * clears every bound field and the click listener, then nulls the target, so a second unbind
 * throws.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.view.SimpleRatingBar;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the release button so unbind can remove its listener from the same view.
     */
    private View view2131230787;


    @UiThread
    public CommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
        target.rvCommentImg = Utils.findRequiredViewAsType(source, R.id.rvCommentImg, "field 'rvCommentImg'", RecyclerView.class);
        target.tvEvaluationResult = Utils.findRequiredViewAsType(source, R.id.tvEvaluationResult, "field 'tvEvaluationResult'", TextView.class);
        view2131230787 = Utils.findRequiredView(source, R.id.btnRelease, "method 'onViewClicked'");
        view2131230787.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is the last field cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editComment = null;
        target.ratingBar = null;
        target.rvCommentImg = null;
        target.tvEvaluationResult = null;

        view2131230787.setOnClickListener(null);
        view2131230787 = null;


        this.target = null;
    }
}
