/*
 * Renders each subcategory as a titled section holding a grid of its child classes, or an empty
 * placeholder when it has none. convert picks the placeholder or the grid and gives the grid a
 * fresh ItemGVAdapter. It also adds a click listener that opens MenuGoodsListActivity for the
 * tapped child, and it hides the divider on the last row as counted by listSize.
 */
package com.zenbetec.battgw.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.MenuGoodsListActivity;
import com.zenbetec.battgw.bean.ClassListBean;

import java.util.List;

public class MenuItemAdapter extends BaseQuickAdapter<ClassListBean.DataBean.ClassDTOBeanX, BaseViewHolder>
{
    /**
     * Row count taken once from the constructor's list; data must not be null here.
     */
    private int listSize;

    public MenuItemAdapter(List<ClassListBean.DataBean.ClassDTOBeanX> data)
    {
        super(R.layout.layout_menu_item, data);
        this.listSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassListBean.DataBean.ClassDTOBeanX item)
    {
        ViewHolder holder = new ViewHolder(helper.itemView);
        holder.itemTitle.setText(item.getTitle());
        // getClassDTO must return a non-null list; an empty one shows ll_empty instead of the
        // grid.
        if (item.getClassDTO().isEmpty())
        {
            holder.ll_empty.setVisibility(View.VISIBLE);
            holder.gv.setVisibility(View.GONE);
        } else
        {
            holder.ll_empty.setVisibility(View.GONE);
            holder.gv.setVisibility(View.VISIBLE);
            ItemGVAdapter itemGVAdapter = new ItemGVAdapter(mContext, item.getClassDTO());
            holder.gv.setAdapter(itemGVAdapter);
            holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The grid position indexes straight into the same child list the grid adapter
                    // was built from. Appending "" turns the id and title into strings, and a null
                    // title becomes "null".
                    String ItemID = item.getClassDTO().get(position).getId()+"";
                    String ItemName = item.getClassDTO().get(position).getTitle()+"";
                    Intent intent = new Intent();
                    intent.putExtra("itemID",ItemID);
                    intent.putExtra("title",ItemName);
                    intent.setClass(mContext, MenuGoodsListActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
        // The divider is hidden only on the final row: with listSize 3, position 2 gives 2 + 1 ==
        // 3.
        if (helper.getAdapterPosition() + 1 == listSize)
        {
            holder.divider.setVisibility(View.GONE);
        } else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder {
        @BindView(R.id.itemTitle)
        TextView itemTitle;
        @BindView(R.id.Gv)
        GridView gv;
        @BindView(R.id.ll_empty)
        LinearLayout ll_empty;
        @BindView(R.id.divider)
        TextView divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
