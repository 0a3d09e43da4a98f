/*
 * Lists refunded goods for one refund stage, given once as the type string "1" to "4". convert
 * fills in the name, order number, spec and quantity, loads the image with Glide, and shows the
 * finish time. It sets the status label from the type and wires the status view's click. Stages 1,
 * 2 and 4 open the order detail screen with the order and record ids. Stage 3 opens the logistics
 * screen with the record id.
 */
package com.zenbetec.battgw.adapter;

import android.content.Intent;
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
import com.zenbetec.battgw.bean.ReturnGoodsListBean;
import com.zenbetec.battgw.goods.sale.LogisticsActivity;
import com.zenbetec.battgw.order.OrderInfoActivity;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.Local;

import java.util.Date;
import java.util.List;

/**
 * 退款商品列表
 *
 * 1审核中;
 * 2填写退款单;
 * 3退款中;
 * 4已完成
 */

public class ReturnGoodsListAdapter extends BaseQuickAdapter<ReturnGoodsListBean.DataBean, BaseViewHolder> {
    /**
     * Applies to every row. A value outside "1" to "4" leaves the status text unset and makes its
     * click do nothing. A null value makes the string switch throw NullPointerException.
     */
    private String type;

    public ReturnGoodsListAdapter(@Nullable List<ReturnGoodsListBean.DataBean> data, String type) {
        super(R.layout.item_returngoods, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReturnGoodsListBean.DataBean bean) {
        ViewHolder viewHolder = new ViewHolder(helper.itemView);
        viewHolder.tv_name.setText(bean.getGoodsName());
        viewHolder.tv_orderid.setText("订单编号：" + bean.getOrderSn());
        viewHolder.tv_goods.setText(bean.getSpecName() + " *" + bean.getGoodsNum());
        Glide.with(mContext)
                .load(bean.getGoodsImage())
                .apply(Local.DefaultOptions())
                .into(viewHolder.iv_goods);
        // The finish time is in seconds. Casting to long before multiplying keeps the millisecond
        // product in 64-bit arithmetic.
        long mTimer = (long)bean.getFinishTime() * 1000;
        // A zero or negative finish time hides the time view, though its text is still set from
        // that value.
        viewHolder.tvTime.setVisibility(mTimer > 0 ? View.VISIBLE : View.GONE);
        viewHolder.tvTime.setText(DateHelper.getInstance().getDataString_1(new Date(mTimer)));

        switch (type) {
            case "1":
                viewHolder.status.setText("审核中");
                break;
            case "2":
                viewHolder.status.setText("填写退款单");
                break;
            case "3":
                viewHolder.status.setText("退款中");
                break;
            case "4":
                viewHolder.status.setText("已完成");
                break;
        }

        viewHolder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch reads the type when the click happens. Since type is only set in the
                // constructor, it matches the label chosen above.
                switch (type) {
                    case "1":
                    case "2":
                    case "4":
                        //跳转到订单详情
                        startOrderInfo(bean);
                        break;
                    case "3":
                        //退款中 跳转到物流详情
                        mContext.startActivity(new Intent(mContext, LogisticsActivity.class)
                                .putExtra("recID",bean.getRecID()));
                        break;
                }
            }
        });
    }


    static class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_goods;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_orderid)
        TextView tv_orderid;
        @BindView(R.id.tv_goods)
        TextView tv_goods;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 跳转到订单详情
     */
    private void startOrderInfo(ReturnGoodsListBean.DataBean bean) {
        Intent intent = new Intent(mContext, OrderInfoActivity.class);
        // Both ids are sent as strings built by concatenation, under "OrderID" and "RecID". The
        // logistics screen instead receives the record id unconverted under "recID".
        intent.putExtra("OrderID", "" + bean.getOrderID());
        intent.putExtra("RecID", "" + bean.getRecID());
        mContext.startActivity(intent);
    }

}
