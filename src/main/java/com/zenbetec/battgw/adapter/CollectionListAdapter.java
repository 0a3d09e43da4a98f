/*
 * Shows favorited goods with a title, price, image and a per-row selection icon, and supports
 * selecting or clearing every row at once. convert draws each row from its bean's checked flag and
 * registers the icon as a child click target. checkAll and uncheckAll rewrite the flags across the
 * whole data list and then redraw through notifyDataSetChanged.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.CollectListBean;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

public class CollectionListAdapter extends BaseQuickAdapter<CollectListBean.DataBean.DataListBean, BaseViewHolder> {

    /**
     * Replaced on each convert, so it only ever refers to the most recently bound row.
     */
    private ViewHolder holder;

    /**
     * Controls whether convert shows the selection icon; it starts true.
     */
    private boolean isShow= true;

    public CollectionListAdapter(@Nullable List<CollectListBean.DataBean.DataListBean> data) {
        super(R.layout.item_collection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListBean.DataBean.DataListBean item) {
        holder = new ViewHolder(helper.itemView);
        holder.tvTitle.setText(item.getGoodsName());
        holder.tvPrice.setText(item.getPrice());
        Glide.with(mContext).load(item.getImage()).apply(Local.DefaultOptions()).into(holder.imgPic);
        // Taps on the icon go to the adapter's item child click listener, so toggling the flag is
        // left to whoever registers that listener.
        helper.addOnClickListener(R.id.iv_select_single);
        if (!item.isChecked()){
            helper.setImageResource(R.id.iv_select_single, R.mipmap.icon_default_address_unselect);
        }else{
            helper.setImageResource(R.id.iv_select_single, R.mipmap.icon_default_address_select);
        }

        if (isShow){
            holder.ivSelectSingle.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelectSingle.setVisibility(View.GONE);
        }
    }

    public void checkAll() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(true);
        }
        // Every row is redrawn because convert is what turns each checked flag into an icon.
        notifyDataSetChanged();
    }

    public void uncheckAll() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_select_single)
        ImageView ivSelectSingle;
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_item_collection)
        LinearLayout llItemCollection;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
