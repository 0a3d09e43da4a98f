/*
 * A WebView that measures to its full content height rather than scrolling, and calls an optional
 * PlayFinish listener after each draw.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {
    private PlayFinish playFinish;
    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the two MeasureSpec mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after every draw, not once, so the listener may be called many times; a null field
        // means no listener.
        if (playFinish!=null)playFinish.finish();
    }

    public interface PlayFinish {
        void finish();
    }

    public void setPlayFinishListener(PlayFinish playFinish) {
        this.playFinish = playFinish;
    }
}
