package com.zenbetec.battgw.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Common parent of the app's popups; subclasses set the content view and show themselves.
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Passes context straight to PopupWindow and adds no setup of its own.
     */
    public BasePopupWindow(Context context) {
        super(context);
    }
}
