/*
 * Draws a horizontal bar as two stacked ImageViews in a RelativeLayout: a full-size background and
 * a progress image whose layout width is the measured width times a fraction. initAttr fills the
 * progress, maximum, fraction and both drawables from XML attributes or fixed defaults, then adds
 * the two children. The first onMeasure that sees a non-zero width applies the fraction. Each
 * setter recomputes the fraction and reapplies it through refreshView, and calls made before
 * measurement only store the value for that first measure.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbetec.battgw.R;

/**
 * 自定义的进度条，支持自定义背景，进度条
 * 支持属性：
 * percent：百分比
 * backgroud：背景，支持选择器
 * progress：进度条，支持选择器
 * progressMax：进度条的最大值
 * progress：进度条的进度
 * max 进度条的最大值
 * 本进度条需要在获取宽度或高度后再设置Drawable的宽度
 * hasInit表示是否是第一次初始化
 */
public class ProgressBar extends RelativeLayout {
    private Context mContext;
    private int mWidth;//总宽度
    private int mHeight;//总高度
    private float mProgress;//进度条的进度，可重新设置
    private float mProgressMax;//进度条最大值
    /**
     * Fraction of the width to fill, 0.5 meaning half; the progress setters derive it as progress
     * divided by maximum.
     */
    private float mPercent;//百分比
    /**
     * Becomes true once a non-zero width has been applied; from then on onMeasure no longer
     * recomputes the progress width.
     */
    private boolean hasInit = false;//是否是第一次初始化
    private ImageView progressView;//进度条的imageView
    private Drawable mDrawableProgress;//进度条的进度Drawable
    private Drawable mDrawableBackground;//进度条的背景Drawable

    public ProgressBar(Context context) {
        super(context);
        this.mContext = context;
        this.initAttr(null);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initAttr(attrs);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        if (attrs == null) {
            // Without attributes the bar starts at 50 of 100, so the fraction is 0.5.
            this.mProgress = 50f;
            this.mProgressMax = 100f;
            this.mPercent = mProgress / mProgressMax;
            this.mDrawableProgress = getResources()
                    .getDrawable(R.drawable.progressbar);
            this.mDrawableBackground = getResources()
                    .getDrawable(R.drawable.progressbar_background);
        } else {
            //根据自定义属性设置参数
            TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
            this.mProgress = ta.getFloat(R.styleable.ProgressBar_pbProgress, 50f);
            this.mProgressMax = ta.getFloat(R.styleable.ProgressBar_pbProgressMax, 100f);
            // The XML fraction is read on its own, not derived from pbProgress and pbProgressMax;
            // those two only change the width once a setter recomputes the fraction.
            this.mPercent = ta.getFloat(R.styleable.ProgressBar_pbPercent, 0.5f);
            // When the attribute is absent, the fallback id is looked up by name in the app's own
            // package, so the default is the drawable named progressbar.
            int referenceProgress = ta.getResourceId(R.styleable.ProgressBar_pbProgressDrawable, getResources().getIdentifier(mContext.getPackageName()
                    + ":drawable/progressbar", null, null));
            int referenceBackground = ta.getResourceId(R.styleable.ProgressBar_pbBackground, getResources().getIdentifier(mContext.getPackageName()
                    + ":drawable/progressbar_background", null, null));
            this.mDrawableProgress = getResources().getDrawable(referenceProgress);
            this.mDrawableBackground = getResources().getDrawable(referenceBackground);
        }
        //初始化ImageView
        ImageView background = new ImageView(mContext);
        this.progressView = new ImageView(mContext);
        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        background.setLayoutParams(bgLayoutParams);
        background.setImageDrawable(this.mDrawableBackground);//设置背景的Drawable
        progressView.setLayoutParams(pLayoutParams);
        progressView.setImageDrawable(mDrawableProgress);//设置进度条的Drawable
        //添加到布局中
        this.addView(background);
        this.addView(progressView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST and the measured size only
        // for UNSPECIFIED.
        mWidth = getDefaultSize(getMeasuredWidth(), widthMeasureSpec);//获取总宽度
        mHeight = getDefaultSize(getMeasuredHeight(), heightMeasureSpec);//获取总高度
        this.setMeasuredDimension(mWidth, mHeight);
        if (!hasInit) {
            this.refreshView();
        }

    }

    /**
     * refreshView：刷新视图，设置进度条的ImageView的width
     */
    private void refreshView(){
        // Before the first measure the width is still 0, so a setter call only leaves mPercent to
        // be applied later.
        if (mWidth==0){
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // For example a 400 px wide bar at 0.25 gives a 100 px wide progress image; the int cast
        // truncates.
        lp.width=(int)(mWidth*mPercent);
        progressView.setLayoutParams(lp);
        hasInit=true;

    }

    /**
     * 给用户提供的方法，设置percent结果，设置完后重新刷新视图
     * 刷新宽度
     */
    public void setPercent(float mPercent) {
        this.mPercent = mPercent;
        this.refreshView();
    }

    /**
     * 设置百分比：参数为int 类型，为0-100之间的值
     */
    public void setPercentInt(int percent){
        // Casting before dividing keeps the fraction, so 37 gives 0.37 rather than the integer
        // result 0.
        this.mPercent=(float) percent/100;
        this.refreshView();
    }

    /**
     * 设置新的进度，进度不能超过现有的总进度
     */
    public void setProgress(float progress){
        // Only the upper bound is clamped: 150 with a maximum of 100 stores 100 and a fraction of
        // 1.0.
        if (progress>mProgressMax){
            this.mProgress=mProgressMax;
        }else {
            this.mProgress=progress;
        }
        this.mPercent = mProgress / mProgressMax;
        this.refreshView();
    }

    /**
     * 设置进度及最大值，进度不能超过最大总进度
     */
    public void setProgressAndMax(float mProgress,float max){
        if (mProgress>max){
            this.mProgress=max;
        }else {
            this.mProgress=mProgress;
        }
        this.mProgressMax=max;
        this.mPercent=this.mProgress/this.mProgressMax;
        this.refreshView();
    }

    public float getPercent() {
        return mPercent;
    }

    /**
     * 设置进度的最大值
     */
    public void setProgressMax(float max){
        // Lowering the maximum below the current progress pulls the progress down with it, e.g.
        // progress 80 with a new maximum 60 gives 60 and a fraction of 1.0.
        if (this.mProgress>max){
            this.mProgress=max;
        }
        this.mProgressMax=max;
        this.mPercent=this.mProgress/this.mProgressMax;
        this.refreshView();
    }

}
