/*
 * Builds one clickable text tab per page of a ViewPager's adapter inside a horizontally scrolling
 * strip and keeps the current page's tab highlighted. Clicks go to the pager, and the pager's
 * page-change callback comes back through selectTab. selectTab recolours the tabs, stores the
 * selected index and scrolls that tab toward the centre. dispatchDraw then draws the indicator
 * under the tab at that index.
 */
package com.zenbetec.battgw.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of text tabs taken from a ViewPager's page titles. Tapping a tab turns to its page;
 * the current page's tab is red with a red line under it.
 */
public class TabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#E60012");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * The only child of this scroll view; it holds the tabs in page order, so a child index equals
     * its page index.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    /**
     * Index read by dispatchDraw; an index with no tab draws no indicator.
     */
    private int selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the viewport when the tabs are narrower, so the weights below can
        // share the spare width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Tabs are read once from the adapter; an adapter set or changed later shows only after
        // this is called again.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(14), 0, dp(14), 0);
            tab.setSingleLine(true);
            tab.setClickable(true);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is not changed here; it follows from the pager's onPageSelected
                    // callback.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Highlights the starting page, since onPageSelected is not called for it.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setSelected(i == position);
        }
        final View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Posted so it runs after the layout pass that gives new tabs their positions.
            // Example: a view 360px wide and a tab at 400 that is 80 wide scrolls to 400 - 140 =
            // 260, putting the tab in the middle.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the line over them; tab coordinates are strip
        // coordinates, so the line scrolls with its tab.
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(selected);
        if (tab != null) {
            int bottom = getHeight() - getPaddingBottom();
            // The line spans the text area only, leaving out the tab's side padding.
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), bottom - indicatorHeight,
                    tab.getRight() - tab.getPaddingRight(), bottom, indicatorPaint);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
