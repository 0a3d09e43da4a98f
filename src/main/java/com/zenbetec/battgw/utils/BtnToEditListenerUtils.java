/*
 * Ties one button's enabled state to a set of text fields: build attaches one shared watcher to
 * every added field, and each text change rescans them all. setBtn and addEditView must come
 * before build, because fields added later get no watcher and a missing button makes update throw.
 * getInstance returns a fresh object each call.
 */
package com.zenbetec.battgw.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a button enabled only while every given field holds text.
 */
public class BtnToEditListenerUtils {

    private Button btn;
    private final List<EditText> editTexts = new ArrayList<>();

    public static BtnToEditListenerUtils getInstance() {
        return new BtnToEditListenerUtils();
    }

    public BtnToEditListenerUtils setBtn(Button btn) {
        this.btn = btn;
        return this;
    }

    public BtnToEditListenerUtils addEditView(EditText... views) {
        for (EditText view : views) {
            editTexts.add(view);
        }
        return this;
    }

    public void build() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        };
        for (EditText view : editTexts) {
            view.addTextChangedListener(watcher);
        }
        // Runs once at build time so the button starts in the right state before any typing.
        update();
    }

    private void update() {
        boolean filled = true;
        for (EditText view : editTexts) {
            // trim makes whitespace-only text count as empty; with no fields at all, filled stays
            // true and the button is enabled.
            if (view.getText().toString().trim().isEmpty()) {
                filled = false;
            }
        }
        btn.setEnabled(filled);
    }
}
