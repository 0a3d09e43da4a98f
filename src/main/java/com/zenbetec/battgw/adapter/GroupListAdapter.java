/*
 * Renders one row per group-buy order: product name, quantity, image, prices, and a status line
 * with an action button. convert binds a new ViewHolder to the row and registers tvNext as a child
 * click target. It then sets the price block and picks the status text and button label from
 * getIsStatus.
 */
package com.zenbetec.battgw.adapter;

import android.graphics.Paint;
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
import com.zenbetec.battgw.bean.GroupListBean;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {
    public GroupListAdapter(@Nullable List<GroupListBean.DataBean> data) {
        super(R.layout.item_fragment_group_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean item) {
        ViewHolder holder = new ViewHolder(helper.itemView);
        // BaseQuickAdapter forwards taps on tvNext to its item-child click listener, so the action
        // itself is handled by whoever sets that listener.
        helper.addOnClickListener(R.id.tvNext);
        holder.tvName.setText(item.getGoodsName());
        holder.tvNum.setText("x " + item.getGoodsNum());

        // Any exception in the price block is swallowed, leaving the price views as they were
        // partway through.
        try {
            // A goods price of 0 hides the struck price, shows the shop price as the amount to pay
            // and blanks the quantity set above.
            if (item.getGoodsPrice() == 0) {
                holder.tvPrice.setVisibility(View.GONE);
                holder.tv_price_pay.setText("¥" + item.getShopPrice());
                holder.tvNum.setText("");
            } else {
                holder.tvPrice.setText("¥" + item.getShopPrice());
                // Setting the flags replaces the paint's existing flags with strike-through plus
                // anti-aliasing.
                holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //使文字中间加一横线
                holder.tvPrice.invalidate();
                holder.tv_price_pay.setText("¥" + item.getGoodsPrice());

                // With shop 99 and goods 79, the row shows '¥99' struck through beside '¥79'. When
                // both are 79, the struck price is hidden but keeps its space, because INVISIBLE
                // is used.
                if (item.getShopPrice() == item.getGoodsPrice()) {//原价与现价相同时不显示原价
                    holder.tvPrice.setVisibility(View.INVISIBLE);
                } else
                    holder.tvPrice.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
        }
        Glide.with(mContext)
                .load(item.getOriginalImg())
                .apply(Local.DefaultOptions())
                .into(holder.ivPicture);

        int spellNum = item.getSpellNum();
        // Case 0 and the default do not touch tvNext's visibility, so it keeps whatever state the
        // row already had.
        switch (item.getIsStatus()) {
            case 0:
                holder.tvGroupNumber.setText("拼团完成");
                holder.tvNext.setText("查看详情");
                break;
            case 1:
                // With spellNum 2 this reads '还差1人，拼成3人团', one person short of a three-person
                // group.
                holder.tvGroupNumber.setText("还差1人，拼成" + (spellNum + 1) + "人团");
                holder.tvNext.setVisibility(View.VISIBLE);
                holder.tvNext.setText("邀请朋友");

                break;
            case 2:

                holder.tvGroupNumber.setText("订单尚未支付");
                holder.tvNext.setVisibility(View.VISIBLE);
                holder.tvNext.setText("去支付");
                break;
            case 3:
                holder.tvGroupNumber.setText("");
                holder.tvNext.setVisibility(View.VISIBLE);
                holder.tvNext.setText("去拼团");
                break;
            default:

                break;
        }
    }


    class ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tvGroupNumber)
        TextView tvGroupNumber;
        @BindView(R.id.tvNext)
        TextView tvNext;
        @BindView(R.id.tv_price_pay)
        TextView tv_price_pay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
