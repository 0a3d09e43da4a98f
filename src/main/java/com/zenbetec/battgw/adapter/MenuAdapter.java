/*
 * Shows menu categories in a list where at most one row looks selected, and reports clicks to a
 * listener. convert styles each row from the shared select index. A click on a row hands its
 * position to the listener, calls setSelect to redraw every row, and records it in oldPosition, so
 * a repeated click on the same row does nothing.
 */
package com.zenbetec.battgw.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.ClassListBean;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<ClassListBean.DataBean, BaseViewHolder>
{
    /**
     * -1 matches no position, so no row is highlighted until setSelect is called.
     */
    private int select = -1;
    /**
     * Position last acted on; clicks on this position return early. The constructor seeds it, and
     * setSelect leaves it unchanged.
     */
    private int oldPosition = 0;
    public MenuAdapter(@Nullable List<ClassListBean.DataBean> data,int oldPosition)
    {
        super(R.layout.layout_menu, data);
        this.oldPosition = oldPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ClassListBean.DataBean item)
    {
        ViewHolder holder = new ViewHolder(helper.itemView);
        holder.tvMenuName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener must be set before the first click on any other row, because it is
                // called without a null check.
                if (oldPosition == helper.getPosition())
                    return;
                onMenuClickListener.onMenuClick(helper.getPosition());
                setSelect(helper.getPosition());
                oldPosition = helper.getPosition();
            }
        });
        holder.tvMenuName.setText(item.getTitle());
        // The selected row gets a visible marker, a white background and 16sp bold text; other
        // rows hide the marker and use 12sp regular text on a transparent background.
        if (select == helper.getPosition())
        {
            holder.tvSelectBg.setVisibility(View.VISIBLE);
            holder.tvMenuName.setBackgroundColor(Color.WHITE);
            holder.tvMenuName.setTextSize(16);
            holder.tvMenuName.setTypeface(Typeface.DEFAULT_BOLD);
        } else
        {
            holder.tvSelectBg.setVisibility(View.GONE);
            holder.tvMenuName.setBackgroundColor(Color.TRANSPARENT);
            holder.tvMenuName.setTextSize(12);
            holder.tvMenuName.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setSelect(int select)
    {
        this.select = select;
        // A full refresh also redraws the previously highlighted row, so it loses its styling.
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        @BindView(R.id.tvSelectBg)
        TextView tvSelectBg;
        @BindView(R.id.tvMenuName)
        TextView tvMenuName;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    private OnMenuClickListener onMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener)
    {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener
    {
        void onMenuClick(int position);
    }

}
