// Stand-in for MagicIndicator's LinePagerIndicator (own small working code): a line along the
// bottom, under the selected title, sliding there when the selection changes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** Line of exactly lineWidth, centred under the title; otherwise the line spans the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineWidth;
    private float mLineHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<View> mTitles = new ArrayList<>();
    private int mFromIndex;
    private int mToIndex;
    private float mFraction = 1f;
    private ValueAnimator mAnimator;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    /**
     * Only the first colour is used; MagicIndicator's LinePagerIndicator keeps all of them and
     * blends between colours as the pages scroll.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onTitlesProvided(List<View> titleViews) {
        mTitles = titleViews;
        invalidate();
    }

    @Override
    public void onPageSelected(int position, Interpolator interpolator, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mFromIndex = mFraction >= 1f ? mToIndex : mFromIndex;
        mToIndex = position;
        if (duration <= 0 || mFromIndex == mToIndex) {
            mFromIndex = position;
            mFraction = 1f;
            invalidate();
            return;
        }
        mFraction = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(duration);
        if (interpolator != null) {
            mAnimator.setInterpolator(interpolator);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private boolean lineOf(int index, RectF out) {
        if (index < 0 || index >= mTitles.size()) {
            return false;
        }
        View title = mTitles.get(index);
        float left = title.getLeft();
        float right = title.getRight();
        // Any other mode spans the whole title view here, while MagicIndicator's MODE_WRAP_CONTENT
        // fits the line to the title's text.
        if (mMode == MODE_EXACTLY) {
            float center = (left + right) / 2f;
            left = center - mLineWidth / 2f;
            right = center + mLineWidth / 2f;
        }
        out.set(left, 0, right, 0);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF from = new RectF();
        RectF to = new RectF();
        if (!lineOf(mToIndex, to)) {
            return;
        }
        if (!lineOf(mFromIndex, from)) {
            from.set(to);
        }
        float left = from.left + (to.left - from.left) * mFraction;
        float right = from.right + (to.right - from.right) * mFraction;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        // Corners are always rounded by half the line height here; in MagicIndicator the radius
        // comes from setRoundRadius and starts at 0.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2f, mLineHeight / 2f, mPaint);
    }
}
