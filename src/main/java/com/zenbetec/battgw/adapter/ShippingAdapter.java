/*
 * RecyclerView adapter for a single-choice list of strings, where the row whose index equals
 * selectedPosition is highlighted. A tap moves the selection, refreshes only the previous and the
 * new row, then reports the name and index to the listener given through setOnSelectListener. The
 * initial selection comes from the constructor.
 */
package com.zenbetec.battgw.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetec.battgw.R;

import java.util.List;

/**
 * Single-choice list of names (carriers, return reasons); the selected row is shown in red.
 */
public class ShippingAdapter extends RecyclerView.Adapter<ShippingAdapter.ViewHolder> {

    private final List<String> items;
    /**
     * Index of the highlighted row. A value outside the list, such as -1, highlights nothing.
     */
    private int selectedPosition;
    private onSelectListener onSelectListener;

    public ShippingAdapter(List<String> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.tvName.setText(items.get(position));
        // The selected row's text is red and every other row's is dark grey.
        holder.tvName.setTextColor(selected ? Color.parseColor("#E60012") : Color.parseColor("#333333"));
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, not the one captured at bind time, because
                // rows may have moved since. NO_POSITION means the holder is no longer in the
                // list, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                int old = selectedPosition;
                selectedPosition = pos;
                // The old index is range-checked because the starting selection may be -1. Moving
                // from row 2 to row 5 refreshes rows 2 and 5 only.
                if (old >= 0 && old < items.size()) notifyItemChanged(old);
                notifyItemChanged(pos);
                // The listener is optional, and it is called after both row refreshes have been
                // requested.
                if (onSelectListener != null) onSelectListener.selectListener(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_shipping_name);
        }
    }

    public interface onSelectListener {
        void selectListener(String name, int position);
    }
}
