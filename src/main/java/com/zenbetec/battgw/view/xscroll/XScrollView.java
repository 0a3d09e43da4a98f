/*
 * Adds a pull-to-refresh gesture and bottom detection to a ScrollView with a single content child.
 * onInterceptTouchEvent takes over a downward drag at the top, and onTouchEvent moves the content
 * down by half the finger distance. releasePull then either settles into the refreshing state and
 * calls onRefresh or springs back, and stopRefresh ends the refreshing state. onDraw writes a
 * status text in the gap the translation opens, and onScrollChanged reports scrolling and reaching
 * the bottom.
 */
package com.zenbetec.battgw.view.xscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView with pull-down refresh: at the top, dragging down moves the content down; letting go
 * past the header height calls onRefresh and keeps the header open until stopRefresh. Reaching the
 * bottom calls the scroll-to-bottom listener (and onLoadMore when pull loading is enabled).
 */
public class XScrollView extends ScrollView {

    /**
     * Content moves half as far as the finger.
     */
    private static final float PULL_RATIO = 0.5f;

    /**
     * 60dp in pixels: the pull needed to trigger a refresh and the offset held while refreshing.
     */
    private final int headerHeight;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private IXScrollViewListener xScrollViewListener;
    private OnScrollBottomListener scrollBottomListener;
    private ScrollViewListener scrollViewListener;
    private boolean pullLoadEnable;
    /**
     * While true, canPull fails, so a new pull cannot start until stopRefresh.
     */
    private boolean refreshing;

    private float downY;
    private float lastY;
    /**
     * Current content offset in pixels; the content's translationY follows it.
     */
    private float pullDistance;
    /**
     * True from the point this view takes the drag as a pull until UP or CANCEL.
     */
    private boolean pulling;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        // Ensures onDraw runs, so the status text gets drawn.
        setWillNotDraw(false);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void stopRefresh() {
        // The owner calls this once refreshing is done; until then the header stays open and
        // pulling stays disabled.
        refreshing = false;
        pullDistance = 0;
        View child = getContent();
        if (child != null) child.animate().translationY(0).setDuration(200).start();
        invalidate();
    }

    public void setXScrollViewListener(IXScrollViewListener listener) {
        xScrollViewListener = listener;
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        scrollBottomListener = listener;
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull() {
        // Pulling needs a refresh listener, no refresh running and a content child.
        return xScrollViewListener != null && !refreshing && getContent() != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move of more than the touch slop from the down point, at the
                // very top, takes the gesture from the children; smaller or upward moves still
                // reach them.
                if (canPull() && getScrollY() == 0 && ev.getY() - downY > touchSlop) {
                    pulling = true;
                    // Resetting lastY keeps the slop distance from being added to the pull.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Once pulling, upward moves also land here and shrink the pull instead of
                // scrolling the view.
                if (canPull() && getScrollY() == 0 && (pulling || dy > 0)) {
                    pulling = true;
                    // Example at density 2: the header is 120px, so a 240px drag reaches the
                    // refresh threshold; the offset never goes below 0.
                    pullDistance = Math.max(0, pullDistance + dy * PULL_RATIO);
                    getContent().setTranslationY(pullDistance);
                    invalidate();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            // CANCEL releases the same way as UP, so an interrupted pull still springs back or
            // refreshes.
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    releasePull();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void releasePull() {
        View child = getContent();
        // The offset snaps to exactly the header height, however far past it the pull went.
        if (pullDistance >= headerHeight && xScrollViewListener != null) {
            refreshing = true;
            pullDistance = headerHeight;
            child.animate().translationY(headerHeight).setDuration(150).start();
            invalidate();
            // Called after refreshing is set, so a stopRefresh made directly inside the listener
            // ends the refresh.
            xScrollViewListener.onRefresh();
        } else {
            pullDistance = 0;
            child.animate().translationY(0).setDuration(200).start();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View child = getContent();
        float shown = child == null ? 0 : child.getTranslationY();
        if (shown <= 0) return;
        // Picks one of three texts by state: one while refreshing, one when the pull has reached
        // the header height, another below it.
        String text = refreshing ? "正在刷新..." : (pullDistance >= headerHeight ? "松开刷新" : "下拉刷新");
        // Centres the text vertically in the opened gap; scrollY is added because the canvas is in
        // content coordinates.
        float baseline = getScrollY() + shown / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(l, t, oldl, oldt);
        View child = getContent();
        // Only downward scrolling is checked for the bottom.
        if (child == null || t <= oldt) return;
        // Example: 2000px of content in an 800px view without padding gives range 1200, so the
        // listeners fire once the top offset reaches 1200; content that fits never fires them.
        int range = child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
        if (range > 0 && t >= range) {
            if (scrollBottomListener != null) scrollBottomListener.scrollBottom();
            // Fires on each downward scroll change at the bottom, not once per arrival.
            if (pullLoadEnable && xScrollViewListener != null) xScrollViewListener.onLoadMore();
        }
    }

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnScrollBottomListener {
        void scrollBottom();
    }

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
