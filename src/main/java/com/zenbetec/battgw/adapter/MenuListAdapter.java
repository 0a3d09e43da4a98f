/*
 * Lays out menu entries as fixed-width cells, each showing a title and an image loaded by Glide.
 * The caller passes the window width, and convert sizes each cell's background layout from it
 * before filling in the text and image.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.ClassListBean;

import java.util.List;

public class MenuListAdapter extends BaseQuickAdapter<ClassListBean.DataBean, BaseViewHolder>
{
    /**
     * Pixel width supplied by the caller; used only to size cells.
     */
    private int windowWidth;
    public MenuListAdapter(@Nullable List<ClassListBean.DataBean> data,int windowWidth)
    {
        super(R.layout.item_menu, data);
        this.windowWidth = windowWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper,  ClassListBean.DataBean item)
    {
        ViewHolder holder = new ViewHolder(helper.itemView);
        ViewGroup.LayoutParams layoutParams = holder.llBg.getLayoutParams();
        // Integer division fits five cells across the window width, e.g. 1080 / 5 = 216, and any
        // remainder is dropped.
        layoutParams.width = windowWidth/5;
        // Reassigning the params makes the view request a new layout with the changed width.
        holder.llBg.setLayoutParams(layoutParams);
        holder.tvName.setText(item.getTitle());
        Glide.with(mContext).load(item.getImage()).into(holder.imgMenu);
    }

    static class ViewHolder
    {
        @BindView(R.id.img_menu)
        ImageView imgMenu;
        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
