/*
 * View helpers that tie a button's enabled state to two input fields, detect when a list has
 * scrolled to its end, and size a view from the screen width.
 */
package com.zenbetec.battgw.utils;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Keeps btn enabled only while both fields hold text.
     */
    public static void BtnEnable(final TextView btn, final EditText edit1, final EditText edit2) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks both fields on any edit, since one watcher serves both of them.
                btn.setEnabled(edit1.length() > 0 && edit2.length() > 0);
            }
        };
        edit1.addTextChangedListener(watcher);
        edit2.addTextChangedListener(watcher);
        // Sets the state now because the watcher fires only on later edits, for example when the
        // fields are prefilled.
        btn.setEnabled(edit1.length() > 0 && edit2.length() > 0);
    }

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when the visible extent plus the scroll offset reaches the total range, for example
        // 800 + 1200 >= 2000. Null gives false. Content shorter than the list also counts as the
        // bottom, because its extent equals its range at offset 0.
        return recyclerView != null
                && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Makes the view as wide as the screen and ratio times as high.
     */
    public static void changeViewSize(View view, float ratio) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params. For example, a screen 1080 px wide with ratio
        // 0.5 gives a height of 540.
        params.width = width;
        params.height = (int) (width * ratio);
        view.setLayoutParams(params);
    }
}
