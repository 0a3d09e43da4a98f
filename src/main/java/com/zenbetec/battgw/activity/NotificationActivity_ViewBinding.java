/*
 * Connects NotificationActivity to its layout. The expandable list goes into listView, and the
 * four message rows and the right-hand icon each get a debouncing click listener that forwards the
 * clicked view to onViewClicked. The row and icon views are held in this binding's own fields so
 * unbind can detach their listeners. After unbind every reference is dropped, and a second call
 * throws because target is already null.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbetec.battgw.R;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can reach them again, since the activity has no fields
     * for them.
     */
    private View llImView;
    private View llNotificationView;
    private View llSendmessageView;
    private View llKillmessageView;
    private View ivRightView;

    @UiThread
    public NotificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.ll_hot_question_expandableListView, "field 'listView'", ExpandableListView.class);

        llImView = Utils.findRequiredView(source, R.id.ll_im, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one
        // screen, not two.
        llImView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        llNotificationView = Utils.findRequiredView(source, R.id.ll_notification, "method 'onViewClicked'");
        llNotificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        llSendmessageView = Utils.findRequiredView(source, R.id.ll_sendmessage, "method 'onViewClicked'");
        llSendmessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        llKillmessageView = Utils.findRequiredView(source, R.id.ll_killmessage, "method 'onViewClicked'");
        llKillmessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ivRightView = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        ivRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.listView = null;


        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the target after unbind.
        llImView.setOnClickListener(null);
        llImView = null;
        llNotificationView.setOnClickListener(null);
        llNotificationView = null;
        llSendmessageView.setOnClickListener(null);
        llSendmessageView = null;
        llKillmessageView.setOnClickListener(null);
        llKillmessageView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;


        this.target = null;
    }
}
