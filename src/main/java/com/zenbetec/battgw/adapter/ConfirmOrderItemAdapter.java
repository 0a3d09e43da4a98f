/*
 * Shows the goods rows on an order-confirm page, each with a count stepper. It keeps a parallel
 * array holding each row's goods id, unit price and count, and it hands that array to a
 * GoodsNumberCallback whenever a count changes. The array is built once from the constructor's
 * data, and each row reads its count and price from its slot rather than from the bean. Unit
 * prices come from a tiered ladder list through getPrice, with the bean's base price used as a
 * fallback. setNumberCall must be called before any count changes, because initNumber calls the
 * callback directly.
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
import com.zenbetec.battgw.Iinterface.GoodsNumberCallback;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.GoodsSubmitBean;
import com.zenbetec.battgw.bean.OrderChangeNumberBean;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.view.CustomCartAddAndMinusView;

import java.util.List;

public class ConfirmOrderItemAdapter extends BaseQuickAdapter<GoodsSubmitBean.DataBean.GoodsListBean, BaseViewHolder> {
    /**
     * Receives the whole slot array after every count change; it is assigned through
     * setNumberCall.
     */
    GoodsNumberCallback numberCallback;
    /**
     * Holds one slot per item of the constructor's data and is indexed by adapter position, so a
     * row's position must fall inside that original size.
     */
    private OrderChangeNumberBean[] list;

    public ConfirmOrderItemAdapter(@Nullable List<GoodsSubmitBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_confirm_order, data);
        initCount(data);
    }

    /**
     * Seeds each slot from the server's goods id and count, at the ladder price for that count, so
     * an untouched row still reports its original values. The list must be non-null here.
     */
    private void initCount(List<GoodsSubmitBean.DataBean.GoodsListBean> data) {
        list = new OrderChangeNumberBean[data.size()];
        for (int i = 0; i < data.size(); i++) {
            String price = getPrice(Local.getInt(data.get(i).getGoodsNum()), data.get(i).getLadderList());
            list[i] = new OrderChangeNumberBean(data.get(i).getGoodsID()+"",price.equals("-1") ? data.get(i).getPrice() : price,data.get(i).getGoodsNum());
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsSubmitBean.DataBean.GoodsListBean bean) {
        ViewHolder viewHolder = new ViewHolder(baseViewHolder.itemView);
        // The row shows its slot's count; the previous row's callback is dropped first, so setting
        // the count does not write the previous goods into this slot.
        viewHolder.customNumber.setNumberCallBack(null);
        viewHolder.tvNumber.setText("x " + list[baseViewHolder.getPosition()].getNumber());
        viewHolder.customNumber.setNumText(list[baseViewHolder.getPosition()].getNumber());
        viewHolder.tvGoodsTitle.setText(bean.getGoodsName());
        viewHolder.tvPrice.setText("¥" + list[baseViewHolder.getPosition()].getPrice());
        Local.setText(viewHolder.tvItem, bean.getSpecName());
        Local.setText(viewHolder.tvUnit, bean.getSpecNum());
        Glide.with(mContext).load(bean.getImage()).apply(Local.circleRoundOptions(mContext, 10, false, false, false, false)).into(viewHolder.ivGoodsPiscture);
        // The listener is attached only after the count text is set, so showing the stored count
        // does not report a change.
        viewHolder.customNumber.setNumberCallBack(new CustomCartAddAndMinusView.NumberCallBack() {
            @Override
            public void OnNumberCallBack(int num) {
                // The position is read again when the click happens instead of being captured at
                // bind time, so the slot that is written matches the row's current place.
                initNumber(num, bean, viewHolder, baseViewHolder.getPosition());
                viewHolder.tvNumber.setText("x " + num);
            }
        });
    }

    private void initNumber(int num, GoodsSubmitBean.DataBean.GoodsListBean bean, ViewHolder viewHolder, int pos) {
        // getPrice returns "-1" when no tier applies, and then the bean's own price is shown and
        // stored.
        String price = getPrice(num, bean.getLadderList());
        String unitPrice = price.equals("-1") ? bean.getPrice() : price;
        viewHolder.tvPrice.setText("¥" + (price.equals("-1") ? bean.getPrice() : price));
        // The slot is replaced rather than updated, and the count is stored as a string, just as
        // the server count is in initCount.
        list[pos] = new OrderChangeNumberBean(bean.getGoodsID() + "", unitPrice, num + "");
        numberCallback.numberChange(list);
    }

    /**
     * With tiers in ascending amount order, this returns the price of the highest tier the count
     * reaches, as a Double string. For example, with tiers 10→9, 50→8 and 100→7, a count of 5
     * gives "-1", 60 gives "8.0" and 120 gives "7.0". A null or empty ladder gives "-1".
     */
    private String getPrice(int now, List<GoodsSubmitBean.DataBean.GoodsListBean.LadderListBean> list) {
        if (list == null) {
            return "-1";
        }
        if (list.isEmpty()) {
            return "-1";
        }
        int end = list.size();
        // Amounts and prices are parsed here, so a non-numeric tier value throws
        // NumberFormatException.
        int endNum = Integer.parseInt(list.get(end - 1).getAmount());
        double endPrice = Double.parseDouble(list.get(end - 1).getPrice());
        //数量 小于 初始阶梯
        if (now < Integer.parseInt(list.get(0).getAmount())) {
            return "-1";
        }
        //数量 达到最终阶梯
        if (now >= endNum) {
            return endPrice + "";
        }
        int pos = -1;
        // Every reached tier overwrites pos, so the last qualifying index wins.
        for (int i = 0; i < end; i++) {
            if (now >= Integer.parseInt(list.get(i).getAmount())) {
                pos = i;
            }
        }
        if (pos == -1) {
            return "-1";
        }
        return Double.parseDouble(list.get(pos).getPrice()) + "";
    }

    public void setNumberCall(GoodsNumberCallback callback) {
        this.numberCallback = callback;
    }

    /**
     * A new holder is created and bound on every convert call; nothing is cached on the
     * BaseViewHolder.
     */
    static class ViewHolder {
        @BindView(R.id.iv_goods_piscture)
        ImageView ivGoodsPiscture;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.customNumber)
        CustomCartAddAndMinusView customNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
