/*
 * Binds a list of the deepest ClassListBean category entries to an AdapterView. Each cell is the
 * item_gv layout with its text set to the entry's title, and recycled cells are reused instead of
 * inflating new ones.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.ClassListBean;

import java.util.List;

/**
 * Grid of one category group's children, showing each child's title.
 */
public class ItemGVAdapter extends BaseAdapter {

    private final Context context;
    private final List<ClassListBean.DataBean.ClassDTOBeanX.ClassDTOBean> list;

    public ItemGVAdapter(Context context, List<ClassListBean.DataBean.ClassDTOBeanX.ClassDTOBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null guard, unlike getCount. It is only reached for positions below getCount,
        // which is 0 when the list is null.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled cell. Passing false leaves attaching the cell to
        // the AdapterView itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv, parent, false);
        }
        // The title view is looked up again on every bind, because no holder caches it.
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_gv_title);
        tvTitle.setText(list.get(position).getTitle());
        return convertView;
    }
}
