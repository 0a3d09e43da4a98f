/*
 * Draws five stars in a row, filled up to the rating, and lets a touch set a whole-star rating.
 * The rating lives in one field clamped to 0..5 by applyRating, which every change goes through
 * and which redraws and notifies the listener with whether the user made it. onMeasure asks for
 * 18dp stars, while starSize fits the stars into whatever size the view finally gets, and both
 * drawing and touch mapping use that same size.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of 5 stars filled up to the rating (0..5, partial stars allowed). Touching the bar sets a
 * whole-star rating: the touched star and those left of it.
 */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;
    private static final int COLOR_FILL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultStarSize;
    private final int starSpacing;

    /**
     * Current value, kept within 0..5; fractional values come only from setRating.
     */
    private float rating;
    /**
     * With a border, stars show an outline; without one, each star is first painted in the empty
     * colour.
     */
    private boolean drawBorder = true;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultStarSize = dp(18);
        starSpacing = dp(4);
        fillPaint.setColor(COLOR_FILL);
        emptyPaint.setColor(COLOR_EMPTY);
        borderPaint.setColor(COLOR_FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, dp(1)));
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setRating(float rating) {
        // Also notifies the listener, with fromUser false, even when the value is unchanged.
        applyRating(rating, false);
    }

    public void setDrawBorderEnabled(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void applyRating(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(STARS, value));
        invalidate();
        if (listener != null) listener.onRatingChanged(this, rating, fromUser);
    }

    private float starSize() {
        // The smaller of the width-limited and height-limited sizes wins. Example: 130px wide, 4px
        // spacing, 18px tall, no padding gives (130 - 16) / 5 = 22.8 by width, so the size is 18.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - starSpacing * (STARS - 1)) / (float) STARS;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is five default stars plus four gaps: 5 × 18 + 4 × 4 = 106dp, plus
        // padding.
        int w = defaultStarSize * STARS + starSpacing * (STARS - 1) + getPaddingLeft() + getPaddingRight();
        int h = defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                // A view too small to show stars still consumes the touch but changes nothing.
                if (size <= 0) return true;
                float x = event.getX() - getPaddingLeft();
                // Each star with its following gap forms one slot, and ceil counts the slot
                // touched. Example with size 18 and spacing 4: x = 30 gives 30 / 22 = 1.36, so 2
                // stars; x = 0 or a touch left of the padding gives 0.
                int stars = (int) Math.ceil(x / (size + starSpacing));
                stars = Math.max(0, Math.min(STARS, stars));
                // An int compared to a float: a fractional rating such as 2.5 always differs, so
                // any touch on it sets a whole value.
                if (stars != rating) applyRating(stars, true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                // Consuming DOWN keeps MOVE and UP coming, so dragging updates the rating live.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) return;
        // Centres the square star cell vertically in the padded area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left, top, size);
            // Fraction of star i to fill: rating 3.4 gives 1 for stars 0 to 2, 0.4 for star 3 and
            // 0 for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (!drawBorder) canvas.drawPath(starPath, emptyPaint);
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the cell fills the star partially from the left.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            // The outline is drawn last so it sits over the fill.
            if (drawBorder) canvas.drawPath(starPath, borderPaint);
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        // Shrinking the radius by the stroke width keeps the outline inside the cell.
        float outer = size / 2f - borderPaint.getStrokeWidth();
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36° apart, alternating outer and inner radius, starting straight up.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? outer : inner;
            float px = cx + (float) (radius * Math.cos(angle));
            // The star reaches up by outer but down only by about 0.81 × outer; shifting by 0.1 ×
            // outer spreads it about evenly, from -0.9 to 0.91.
            float py = cy + (float) (radius * Math.sin(angle)) + outer * 0.1f;
            if (k == 0) starPath.moveTo(px, py);
            else starPath.lineTo(px, py);
        }
        starPath.close();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }
}
