/*
 * Shows a list as a wrapping flow of generated text labels and keeps at most one of them selected.
 * setLabels builds one TextView per item, stores the item as its tag and wires its click to select
 * or deselect. Those two methods update the shared selected index, restyle labels through
 * styleLabel and report to the listener. onMeasure and onLayout apply the same greedy line
 * breaking, so a label moves to a new line only when it would overflow the width.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Flow of single-choice text labels (goods specs). Selecting a label deselects the previous one;
 * the listener hears both changes, the deselection first. Tapping the selected label clears the choice.
 */
public class LabelsView extends ViewGroup {

    private static final int COLOR_SELECTED = Color.parseColor("#E60012");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_BORDER = Color.parseColor("#DDDDDD");

    private OnLabelSelectChangeListener listener;
    /**
     * Index of the selected child, or -1 when none; it only refers to the children built by the
     * latest setLabels call.
     */
    private int selected = -1;
    /**
     * Gap in pixels used both between labels on a line and between lines.
     */
    private final int spacing;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        // Rebuilding drops the old choice without notifying the listener.
        selected = -1;
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            // A final copy is needed for the click listener, so each label remembers its own
            // index.
            final int position = i;
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            // The item rides on the label as its tag and comes back as the data argument of the
            // listener.
            label.setTag(data);
            label.setClickable(true);
            label.setText(provider.getLabelText(label, i, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the current choice clears it; any other click moves the choice
                    // there.
                    if (position == selected) deselect();
                    else select(position);
                }
            });
            styleLabel(label, false);
            addView(label);
        }
    }

    public void setSelects(int... positions) {
        // Only the first position is applied, since at most one label can be selected; an
        // out-of-range or already-selected position is ignored by select.
        if (positions == null || positions.length == 0) return;
        select(positions[0]);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        // Invalid or unchanged positions return before any state change, so the listener hears
        // nothing.
        if (position < 0 || position >= getChildCount() || position == selected) return;
        int old = selected;
        selected = position;
        // The old label is restyled and reported before the new one, so listeners see the
        // deselection first.
        if (old >= 0 && old < getChildCount()) {
            TextView oldLabel = (TextView) getChildAt(old);
            styleLabel(oldLabel, false);
            if (listener != null) listener.onLabelSelectChange(oldLabel, oldLabel.getTag(), false, old);
        }
        TextView label = (TextView) getChildAt(position);
        styleLabel(label, true);
        if (listener != null) listener.onLabelSelectChange(label, label.getTag(), true, position);
    }

    private void deselect() {
        TextView label = (TextView) getChildAt(selected);
        int old = selected;
        selected = -1;
        styleLabel(label, false);
        if (listener != null) listener.onLabelSelectChange(label, label.getTag(), false, old);
    }

    private void styleLabel(TextView label, boolean isSelect) {
        // A new drawable per call keeps labels from sharing one background's state.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setColor(Color.WHITE);
        // dp truncates, so below density 1 dp(1) would be 0; the max keeps the border at least one
        // pixel wide.
        background.setStroke(Math.max(1, dp(1)), isSelect ? COLOR_SELECTED : COLOR_BORDER);
        label.setBackground(background);
        label.setTextColor(isSelect ? COLOR_SELECTED : COLOR_NORMAL);
        label.setSelected(isSelect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit every label goes on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each label may be at most as wide as the content area, with unbounded height.
            child.measure(MeasureSpec.makeMeasureSpec(unbounded ? 0 : Math.max(0, maxWidth),
                            unbounded ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Break before a label only if the line already has one, so a single too-wide label
            // still gets a line of its own. Example with 300px content, 10px spacing and widths
            // 120, 120, 80: the line grows to 120, then 250, then 340 would exceed 300, so the 80
            // starts line two.
            if (lineWidth > 0 && !unbounded && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line's height is added here, since the loop only adds a line's height when it
        // breaks.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous label, so this test matches the
            // one in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, dropping any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
