package com.zenbetec.battgw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen preview image: the whole picture is fitted and centred in the view.
 */
public class PreviewImageView extends ImageView {

    public PreviewImageView(Context context) {
        this(context, null);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER scales the whole image to fit inside the view, keeps its aspect ratio and
        // centres it.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
