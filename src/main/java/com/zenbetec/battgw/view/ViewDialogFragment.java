/*
 * Shows a registration dialog built from a layout whose tvNext view forwards clicks to a
 * caller-set Callback. The dialog ignores outside touches and the back key, and the click handler
 * does not dismiss it, so it closes only through code such as the callback. setOnNextClickListener
 * returns the fragment so it can be chained with show, and onDestroy drops the callback.
 */
package com.zenbetec.battgw.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.zenbetec.battgw.R;

public class ViewDialogFragment extends DialogFragment {
    private Callback callback;

    public void show(FragmentManager manager) {
        this.show(manager,"ViewDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_register_dialog, null);
        builder.setView(inflate);
        inflate.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // With no callback set, the click does nothing.
                    if (callback!=null){
                        callback.onClick();
                    }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of the back key, so the
                // dialog is not cancelled.
                if(keyCode== KeyEvent.KEYCODE_BACK) {
                    //拦截返回键，对话框不随之关闭
                    return true;
                }
                return false;
            }
        });
        return alertDialog;


    }

    /**
     * 设置按钮 设置监听
     */
    public ViewDialogFragment setOnNextClickListener(Callback callback){
        this.callback=callback;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference stops the destroyed fragment from keeping the caller's callback
        // alive.
        this.callback=null;
    }

    public interface Callback{
        /**
         * 点击了确定按钮
         */
        void onClick();
    }
}
