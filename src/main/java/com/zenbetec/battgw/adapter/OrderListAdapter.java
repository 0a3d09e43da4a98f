/*
 * Fills each order-list row from an order record. It shows a buy-type label, total amount, goods
 * count and a colored status label, plus up to three action buttons whose text and visibility
 * follow the order and after-sale status. It also adds a strip of overlapping member avatars and
 * the first goods entry's details. convert registers the three buttons as child clicks, then
 * delegates to bind inside a try block, so a failure while filling leaves the row partly filled
 * without stopping the list.
 */
package com.zenbetec.battgw.adapter;

import android.graphics.Color;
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
import com.zenbetec.battgw.bean.OrderListBean;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

/**
 * 订单列表Adapter
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.DataListBean, BaseViewHolder> {
    public OrderListAdapter(@Nullable List<OrderListBean.DataBean.DataListBean> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.DataBean.DataListBean item) {
        ViewHolder viewHolder = new ViewHolder(holder.itemView);
        //绑定点击事件
        holder.addOnClickListener(R.id.tv_left);
        // Registered before bind, so the three buttons still report child clicks even when bind
        // throws.
        holder.addOnClickListener(R.id.tv_center);
        holder.addOnClickListener(R.id.tv_right);

        // Any exception from bind is caught and dropped. For example, an order with an empty goods
        // list reaches get(0) after the status and avatars are set and stops there, so the goods
        // views keep the data of the row's previous item.
        try {
            bind(viewHolder, item);
        } catch (Exception e) {
        }
    }

    /**
     * Reads everything from item and writes only to the holder's views. The goods section always
     * reads element 0 of the goods list, so only the first goods entry is shown.
     */
    private void bind(ViewHolder holder, OrderListBean.DataBean.DataListBean item) {
        //获取订单类型
        String type = "";
        // Buy type 0 gives 直接购买, 1 gives 拼团购买, and any other value, including negatives, falls to
        // 采购单.
        if (item.getBuyType() == 0) {
            type = "直接购买";
        } else if (item.getBuyType() == 1) {
            type = "拼团购买";
        } else {
            type = "采购单";
        }
        holder.tvOrderType.setText(type);
        //订单总金额
        Local.setText(holder.tvTotalAmount, item.getOrderAmount());
        //商品总数量
        Local.setText(holder.tvGoodsNum, "共" + item.getGoodsCount() + "件商品");

        //获取售后状态
        int sale = Local.getInt(item.getAfterSaleStatus());
        //获取订单状态
        int status = item.getOrderSts();
        //订单状态文字
        String btnStatus = "";
        // All three buttons are made visible before the switch because rows are recycled, and each
        // case then hides what it does not use. A status that matches no case keeps all three
        // visible with the previous row's labels and an empty status text.
        holder.tvLeft.setVisibility(View.VISIBLE);
        holder.tvCenter.setVisibility(View.VISIBLE);
        holder.tvRight.setVisibility(View.VISIBLE);
        switch (status) {
            case Local.ORDER_STATUS_WAIT_PAY:
                btnStatus = "待支付";
                holder.tvLeft.setText("查看");
                holder.tvCenter.setText("取消订单");
                holder.tvRight.setText("付款");
                break;
            case Local.ORDER_STATUS_WAIT_DELIVER:
                btnStatus = "待发货";
                holder.tvLeft.setText("退款");
                holder.tvCenter.setVisibility(View.GONE);
                holder.tvRight.setText("查看");

                // Any non-negative after-sale status relabels the refund button to 查看售后. With sale
                // 3 that button is hidden as well, leaving only 查看.
                if (sale >= 0) {
                    holder.tvLeft.setText("查看售后");
                }

                if (sale == 3) {
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvCenter.setVisibility(View.GONE);
                }
                break;
            case Local.ORDER_STATUS_WAIT_SIGN:
                btnStatus = "待收货";
                holder.tvLeft.setText("查看");
                holder.tvCenter.setVisibility(View.GONE);
                holder.tvRight.setText("确认收货");
                break;
            case Local.ORDER_STATUS_FINISH:
                btnStatus = "已完结";

                // Each flag is true only for the exact string "0"; null or any other value counts
                // as false.
                boolean isAfterSale = "0".equals(item.getIsAfterSale());
                boolean isComment = "0".equals(item.getIsComment());

                // With a negative sale, the buttons depend on the two flags. For example, sale -1
                // with isAfterSale "0" and isComment "1" shows 售后 and 查看 with the center hidden,
                // while both flags false hides left and center and shows only 查看.
                if (sale < 0) {
                    if (isAfterSale) {
                        if (isComment) {// 是否评论:0.未评论1.已评论
                            holder.tvLeft.setText("售后");
                            holder.tvCenter.setText("查看");
                            holder.tvRight.setText("评论");
                        } else {
                            holder.tvLeft.setText("售后");
                            holder.tvCenter.setVisibility(View.GONE);
                            holder.tvRight.setText("查看");
                        }

                    } else {
                        if (isComment) {// 是否评论:0.未评论1.已评论
                            holder.tvLeft.setText("查看");
                            holder.tvCenter.setVisibility(View.GONE);
                            holder.tvRight.setText("评论");

                        } else {
                            holder.tvLeft.setVisibility(View.GONE);
                            holder.tvCenter.setVisibility(View.GONE);
                            holder.tvRight.setText("查看");
                        }
                    }
                } else {
                    // A non-negative sale always shows 查看售后 on the left, and the comment flag
                    // decides whether 评论 is offered.
                    if (isComment) {// 是否评论:0.未评论1.已评论
                        holder.tvLeft.setText("查看售后");
                        holder.tvCenter.setText("查看");
                        holder.tvRight.setText("评论");
                    } else {
                        holder.tvLeft.setText("查看售后");
                        holder.tvCenter.setVisibility(View.GONE);
                        holder.tvRight.setText("查看");
                    }
                }
                break;
            case Local.ORDER_STATUS_CLOSE:
                btnStatus = "已关闭";
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvCenter.setVisibility(View.GONE);
                holder.tvRight.setText("查看");
                break;
            case Local.ORDER_STATUS_WAIT_GROUP:
                btnStatus = "待成团";
                holder.tvLeft.setText("查看");
                holder.tvCenter.setText("结束拼团");
                holder.tvRight.setText("分享");

                // Only a commander value of exactly "1" shows the end-group button; null or "0"
                // hides it. Visibility is set in both branches because rows are reused.
                if (!"1".equals(item.getCommander())) {
                    //是否是团长:0不是1是团长
                    holder.tvCenter.setVisibility(View.GONE);
                }else {
                    holder.tvCenter.setVisibility(View.VISIBLE);
                }
                break;
            // The literal 6 selects an after-sale view keyed by sale 0 to 3; it must differ from
            // every Local status constant above, since case labels must be distinct. Any other
            // sale leaves btnStatus empty and all three buttons visible with old labels.
            case 6:
                switch (sale) {
                    case 0://待处理
                        btnStatus = "待处理";
                        holder.tvLeft.setVisibility(View.VISIBLE);
                        holder.tvCenter.setVisibility(View.VISIBLE);
                        holder.tvRight.setVisibility(View.VISIBLE);

                        holder.tvLeft.setText("查看");
                        holder.tvCenter.setText("修改申请");
                        holder.tvRight.setText("撤销申请");
                        break;
                    case 1://处理中
                        btnStatus = "处理中";
                        holder.tvLeft.setVisibility(View.GONE);
                        holder.tvCenter.setVisibility(View.GONE);
                        holder.tvRight.setVisibility(View.VISIBLE);

                        holder.tvRight.setText("查看");
                        break;
                    case 2://申请通过
                        btnStatus = "申请通过";
                        holder.tvLeft.setVisibility(View.GONE);
                        holder.tvCenter.setVisibility(View.GONE);
                        holder.tvRight.setVisibility(View.VISIBLE);

                        holder.tvRight.setText("查看");
                        break;
                    case 3://申请未通过
                        btnStatus = "申请未通过";
                        holder.tvLeft.setVisibility(View.GONE);
                        holder.tvCenter.setVisibility(View.GONE);
                        holder.tvRight.setVisibility(View.VISIBLE);

                        holder.tvRight.setText("查看");
                        break;
                }

        }


        // Finished orders get a grey status label, and every other status gets red, including one
        // matched by no case.
        if (status == Local.ORDER_STATUS_FINISH){//已完结字色为灰色
            holder.tvOrderStatus.setTextColor(Color.parseColor("#777777"));
        }else {//其他字色为红色
            holder.tvOrderStatus.setTextColor(Color.parseColor("#E60012"));
        }
        Local.setText(holder.tvOrderStatus, btnStatus);


        //有几个人
        if (holder.llImg != null) {
            // Avatars from the item previously bound to this recycled row are removed before new
            // ones are added.
            holder.llImg.removeAllViews();
        }

        if (item.getMemberImg() != null) {
            // Member image URLs arrive as one string joined by -, so "a-b-c" yields three avatars.
            String[] headeImage = item.getMemberImg().split("-");

            if (headeImage != null) {
                for (int i = 0; i < headeImage.length; i++) {
                    ImageView imageView = new ImageView(mContext);
                    // Each avatar is a square of dp_22 on each side, cast to whole pixels.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.dp_22), (int) mContext.getResources().getDimension(R.dimen.dp_22));

                    if (i > 0) {
                        // The left margin i*dp_22 - i*dp_5 moves each avatar over by less than its
                        // width, so neighbours overlap by dp_5. If those resolve to 22 and 5
                        // pixels, avatar i=2 starts at 44-10=34.
                        lp.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_22) * i - ((int) mContext.getResources().getDimension(R.dimen.dp_5)) * i, 0, 0, 0);
                    }
                    imageView.setLayoutParams(lp);
                    // Each avatar is circle-cropped through Local.circleOptions and added in list
                    // order, so later avatars draw over earlier ones.
                    Glide.with(mContext).load(headeImage[i]).apply(Local.circleOptions()).into(imageView);
                    holder.llImg.addView(imageView);
                }
            }
        }
        //只展示第一个商品
        List<OrderListBean.DataBean.DataListBean.GoodsListBean> goodsList = item.getGoodsList();
        //商品图片
        Glide.with(mContext).load(goodsList.get(0).getImage()).apply(Local.circleRoundOptions(mContext, 10, false, false, false, false)).into(holder.ivSale);
        //商品名称
        Local.setText(holder.tvGoodsName, goodsList.get(0).getGoodsName());
        //商品规格
        Local.setText(holder.tvGoodsSpec, goodsList.get(0).getSpecName());
        //商品单位
        Local.setText(holder.tvUnit, goodsList.get(0).getSpecNum());
        //商品价格
        Local.setText(holder.tvMoney, "¥" + goodsList.get(0).getPrice());
        //商品件数
        Local.setText(holder.tvNumber, "x" + goodsList.get(0).getGoodsNum());
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled by
     * OrderListAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.ll_img)
        RelativeLayout llImg;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_total_amount)
        TextView tvTotalAmount;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_center)
        TextView tvCenter;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.iv_sale)
        ImageView ivSale;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_spec)
        TextView tvGoodsSpec;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
