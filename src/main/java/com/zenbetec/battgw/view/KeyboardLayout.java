package com.zenbetec.battgw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that reports the soft keyboard from its own height changes: shrinking means the
 * keyboard came up (-3), growing back means it went away (-2).
 */
public class KeyboardLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    private onKeyboardChangeListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateListener(onKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and rotations (width change) are not keyboard changes.
        if (listener == null || oldh == 0 || w != oldw || h == oldh) return;
        // A smaller height with an unchanged width is read as the keyboard appearing (SHOW, -3). A
        // taller height is read as it leaving (HIDE, -2).
        listener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
    }

    public interface onKeyboardChangeListener {
        void onKeyBoardStateChange(int state);
    }
}
