/*
 * Per-row holder for CommonAdapter. Each row view is inflated once and tagged with its holder, and
 * that tag is how recycled rows are recognised. getView caches findViewById results in a
 * SparseArray keyed by view id, so repeated binds skip the view-tree search.
 */
package com.zenbetec.battgw.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one CommonAdapter row; child views are looked up once and cached by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what lets get() recover this holder when the AdapterView hands the view back
        // for reuse.
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a ViewHolder is not reused; a fresh row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // If the id is not in this layout, null is stored. Because get then returns null
            // again, the search repeats on every call for that id.
            views.put(id, view);
        }
        return (T) view;
    }

    View getConvertView() {
        return convertView;
    }
}
