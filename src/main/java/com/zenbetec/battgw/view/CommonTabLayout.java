/*
 * Builds a row of equal-width tabs from a list of entities and keeps a parallel list of fragments
 * stacked in one container, matched to the tabs by index. setTabData must run first: it adds or
 * reuses the fragments, builds the tab views and applies the selection. A click goes through the
 * optional listener, which can veto the switch. setCurrentTab then recolours the tabs and shows
 * the chosen fragment while hiding the rest. currentTab is the one selection all of these read,
 * and it starts at 0.
 */
package com.zenbetec.battgw.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.battgw.Iinterface.CustomTabEntity;
import com.zenbetec.battgw.Iinterface.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Bottom tab bar: one tab (icon above title) per entity, each tab showing its fragment in a
 * container while the other fragments are hidden.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * Title colours that updateTabs applies to the selected and unselected tabs.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#E60012");
    private static final int COLOR_UNSELECTED = Color.parseColor("#999999");

    /**
     * The entity and fragment lists are indexed alike, so entity i's tab shows fragment i.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabSelectListener listener;
    /**
     * Index of the selected tab. It is 0 until changed and is not checked against the list sizes.
     */
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity, int containerId,
                           ArrayList<Fragment> fragments) {
        this.tabEntities = tabEntities;
        this.fragments = fragments;
        this.fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Tagging by index lets fragments that the fragment manager recreated be matched back
            // to the same tab.
            String tag = "tab_" + i;
            // Drops a fragment restored from an earlier instance so the tab is not shown twice.
            Fragment old = fragmentManager.findFragmentByTag(tag);
            if (old != null && old != fragments.get(i)) transaction.remove(old);
            Fragment fragment = fragments.get(i);
            // Fragments that are already added, for example when setTabData is called again with
            // the same list, are not added twice.
            if (!fragment.isAdded()) transaction.add(containerId, fragment, tag);
            // Uses the current selection, so calling setCurrentTab beforehand chooses which
            // fragment is shown first.
            if (i == currentTab) transaction.show(fragment);
            else transaction.hide(fragment);
        }
        // Commits even after the activity has saved its state instead of throwing, though the
        // change can then be lost on restore.
        transaction.commitAllowingStateLoss();
        // Runs the transaction immediately, so the fragments are attached before the tabs are
        // built and before any later transaction.
        fragmentManager.executePendingTransactions();

        // Clears the old tab views so that repeated calls do not append duplicates.
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            addView(createTab(i, tabEntities.get(i)));
        }
        // Applies the icons and colours for the current selection to the new views.
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // The tab visuals update even when no fragments are set.
        updateTabs();
        // Before setTabData there is no fragment manager, so only the tab appearance changes.
        if (fragmentManager == null || fragments.isEmpty()) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments other than the chosen one are hidden rather than removed, so their state and
        // views survive tab switches.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) transaction.show(fragments.get(i));
            else transaction.hide(fragments.get(i));
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private View createTab(final int position, CustomTabEntity entity) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setClickable(true);
        // Zero width with weight 1 gives each tab an equal share of the row.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        // A 22 dp square icon sits above an 11 sp title, with a 2 dp gap between them.
        int iconSize = dp(22);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LayoutParams(iconSize, iconSize));
        tab.addView(icon);

        TextView title = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        title.setLayoutParams(titleParams);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setText(entity.getTabTitle());
        tab.addView(title);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == currentTab) {
                    // Already showing: the listener is told, nothing needs switching.
                    if (listener != null) listener.onTabReselect(position);
                    return;
                }
                // A listener returning false from onTabSelect keeps the current tab. With no
                // listener, the switch always happens.
                if (listener != null && !listener.onTabSelect(position)) return;
                setCurrentTab(position);
            }
        });
        return tab;
    }

    private void updateTabs() {
        // Stops at the shorter of the view count and the entity count. Child 0 of each tab must be
        // the icon and child 1 the title, as createTab builds them.
        for (int i = 0; i < getChildCount() && i < tabEntities.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            setIcon((ImageView) tab.getChildAt(0),
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            // Setting the selected state lets state-list drawables on the tab react.
            tab.setSelected(selected);
        }
    }

    private void setIcon(ImageView imageView, Object icon) {
        // An icon may be a resource id or a drawable; anything else, including null, clears the
        // image.
        if (icon instanceof Integer) {
            imageView.setImageResource((Integer) icon);
        } else if (icon instanceof Drawable) {
            imageView.setImageDrawable((Drawable) icon);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates the result. For example, 22
        // dp at density 2.75 gives 60 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
