/*
 * Shows a bottom sheet with camera, album and cancel choices as soon as it is built. The
 * constructor stores the context and the ICommentView, and init then inflates popup_camera_album,
 * wires the three buttons and displays the window. Camera and album forward to openCamera or
 * openAlbum on the view and then dismiss, while cancel only dismisses.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.module.interfaces.ICommentView;

import java.lang.ref.WeakReference;

/**
 * Title:CameraAlbumPopupWindow
 * Description: 评论图片选择
 */
public class CameraAlbumPopupWindow extends BasePopupWindow {

    /**
     * Only used by init to get a LayoutInflater for the popup layout.
     */
    private Context context;

    /**
     * ICommentView 接口支持调用activity方法
     */
    private WeakReference<ICommentView> weakReference;

    /**
     * Building the object has a side effect: init shows the popup, so callers need no separate
     * show call.
     */
    public CameraAlbumPopupWindow(Context context, ICommentView iCommentView) {
        super(context);
        this.context = context;
        weakReference = new WeakReference<>(iCommentView);
        init();
    }

    /**
     * 初始化布局
     */
    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_camera_album, null);

        TextView tvCamera = (TextView) contentView.findViewById(R.id.tvCamera);
        TextView tvAlbum = (TextView) contentView.findViewById(R.id.tvAlbum);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view method runs before dismiss, so the popup is still open when openCamera
                // starts.
                weakReference.get().openCamera();
                dismiss();
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weakReference.get().openAlbum();
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the window take touches and the back key, so it can be closed without
        // pressing a button.
        setFocusable(true);

        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        showAtLocation(this.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
