/*
 * Shows a list of goods, one row per bean, and opens the goods detail screen when a row is tapped.
 * convert wraps the row view in a new ViewHolder bound by Butter Knife and hands it to bind. bind
 * loads the image, sets five text fields through Local.setText and attaches the click listener.
 */
package com.zenbetec.battgw.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

/**
 * 商品列表
 */

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean.DataBean.DataListBean, BaseViewHolder> {
    public GoodsListAdapter(@Nullable List<GoodsListBean.DataBean.DataListBean> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.DataBean.DataListBean item) {
        ViewHolder holder = new ViewHolder(helper.itemView);
        bind(holder, item);
    }

    private void bind(ViewHolder holder, GoodsListBean.DataBean.DataListBean bean) {
        Glide.with(mContext)
                .load(bean.getImage())
                .apply(Local.circleRoundOptions(mContext, 10, false, false, false, false))
                .into(holder.imgHot);
        Local.setText(holder.tvPrice, bean.getPrice());
        Local.setText(holder.tvGoodsName, bean.getName());
        Local.setText(holder.tvGoodsDescribe, bean.getGoodsRemark());
        // The order count is joined with a 'people have bought' suffix, so 12 becomes '12人已购买'.
        Local.setText(holder.tvBuyNumber, bean.getOrderCount() + "人已购买");
        Local.setText(holder.tvGoodsSpec, bean.getSpecNum());
        // A new listener replaces any earlier one on each bind, so a reused row opens the goods it
        // currently shows; the anonymous class captures this call's bean.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                // The goods id travels to GoodsInfoActivity under the extra key 'goods_id'.
                intent.putExtra("goods_id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgHot;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_describe)
        TextView tvGoodsDescribe;
        @BindView(R.id.tv_goods_price)
        TextView tvPrice;
        @BindView(R.id.tv_goods_spec)
        TextView tvGoodsSpec;
        @BindView(R.id.tv_buy_number)
        TextView tvBuyNumber;
        @BindView(R.id.ll_main)
        RelativeLayout llMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
