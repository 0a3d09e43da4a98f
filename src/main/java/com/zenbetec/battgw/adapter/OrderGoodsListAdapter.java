/*
 * Fills each row of an order's goods list with name, spec, price, quantity and picture. It then
 * sets a status label and two action buttons from the goods status, and the adapter-wide type can
 * override them afterwards. The two buttons are registered as child clicks, so the adapter's owner
 * receives them through BaseQuickAdapter's item-child click listener. Each convert call binds a
 * fresh ButterKnife ViewHolder to the row view.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.OrderDetailBean;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

/**
 * 订单详情列表Adapter
 */
public class OrderGoodsListAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.DtoBean, BaseViewHolder> {
    /**
     * Set once in the constructor and read on every convert. The values 0, 4, 5 and 6 change what
     * the status switch has shown.
     */
    private int type;

    public OrderGoodsListAdapter(@Nullable List<OrderDetailBean.DataBean.DtoBean> data, int type) {
        super(R.layout.item_order_goods_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailBean.DataBean.DtoBean item) {
        // A new holder and binding are made on every bind rather than kept on the row, so the
        // generated lookups run each time.
        ViewHolder viewHolder = new ViewHolder(holder.itemView);
        //绑定点击事件
        holder.addOnClickListener(R.id.tv_click);
        // Both tv_click (the tvSale button) and tv_get report as child clicks, and the listener
        // tells them apart by view id.
        holder.addOnClickListener(R.id.tv_get);

        viewHolder.tvName.setText(item.getGoodsName());
        viewHolder.SpellName.setText(item.getSpecName());
        viewHolder.tvPrice.setText(item.getPrice());
        // Quantity shows as x followed by a space, so 3 becomes x 3.
        viewHolder.tvNum.setText("x "+item.getGoodsNum());
        Glide.with(mContext).load(item.getImage()).apply(Local.DefaultOptions()).into(viewHolder.ivPicture);
        //设置商品状态，按钮
        switch (item.getGoodsStatus()){
            // Each case sets the visibility of all three views because rows are recycled. A status
            // that matches no case leaves the previous item's state in place. tvSale text is
            // written only in the cases that show it.
            case 0://待发货
                viewHolder.tvSale.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvSale.setText("退款");
                viewHolder.tvStatus.setText("状态：待发货");
                viewHolder.tv_get.setVisibility(View.GONE);
                break;
            // Statuses 1 and 4 are the only ones that show tv_get.
            case 1://已发货
                viewHolder.tvSale.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("状态：已发货");
                viewHolder.tv_get.setVisibility(View.VISIBLE);
                break;
            case 2://已收货
                viewHolder.tvSale.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvSale.setText("申请售后");
                viewHolder.tvStatus.setText("状态：已收货");
                viewHolder.tv_get.setVisibility(View.GONE);
                break;
            case 3://退款完成
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("状态：退款完成");
                viewHolder.tvSale.setVisibility(View.GONE);
                viewHolder.tv_get.setVisibility(View.GONE);
                break;
            case 4://换货中
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("状态：换货中");
                viewHolder.tvSale.setVisibility(View.GONE);
                viewHolder.tv_get.setVisibility(View.VISIBLE);
                break;
            case 5://退款中
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("状态：退款中");
                viewHolder.tvSale.setVisibility(View.GONE);
                viewHolder.tv_get.setVisibility(View.GONE);
                break;
            case 6://已过期
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus.setText("状态：已过期");
                viewHolder.tvSale.setVisibility(View.GONE);
                viewHolder.tv_get.setVisibility(View.GONE);
                break;
            case 7://拼团中
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvSale.setVisibility(View.VISIBLE);
                viewHolder.tv_get.setVisibility(View.GONE);
                viewHolder.tvStatus.setText("状态：拼团中");
                viewHolder.tvSale.setText("邀请拼团");
                break;
        }

        // Runs after the switch, so it wins over it. It changes the text of tvSale and tvStatus
        // but not their visibility: for goods status 0 the row shows 状态：已完成 with a visible 联系客服
        // button, while for status 3 the 联系客服 text lands on a hidden view.
        if (type == 4){
            viewHolder.tv_get.setVisibility(View.GONE);
            viewHolder.tvStatus.setText("状态：已完成");
            viewHolder.tvSale.setText("联系客服");
        }

        // For types 0, 5 and 6 all three views are hidden whatever the goods status, leaving only
        // the goods details.
        if (type == 0 || type == 6 || type ==5){
            viewHolder.tv_get.setVisibility(View.GONE);
            viewHolder.tvSale.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Non-static inner class whose fields are filled by
     * OrderGoodsListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_click)
        TextView tvSale;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_get)
        TextView tv_get;
        @BindView(R.id.SpellName)
        TextView SpellName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
