/*
 * Shows each price-ladder tier as one grid cell built from item_order_confirm_number, through
 * CommonAdapter, which calls convert for each tier in the list.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.base.CommonAdapter;
import com.zenbetec.battgw.adapter.base.ViewHolder;
import com.zenbetec.battgw.bean.GoodsSubmitBean;

import java.util.List;

//优惠阶梯
public class OrderConfirmNumberGVAdapter extends CommonAdapter<GoodsSubmitBean.DataBean.GoodsListBean.LadderListBean>{

    public OrderConfirmNumberGVAdapter(Context context, List<GoodsSubmitBean.DataBean.GoodsListBean.LadderListBean> datas) {
        super(context, datas, R.layout.item_order_confirm_number);
    }

    /**
     * Writes the tier's threshold as the amount plus 件以上 (amount 10 gives 10件以上), and its price
     * after ¥ and a space.
     */
    @Override
    public void convert(ViewHolder holder, GoodsSubmitBean.DataBean.GoodsListBean.LadderListBean ladderListBean) {
        ((TextView) holder.getView(R.id.tvCondition)).setText(ladderListBean.getAmount()+"件以上");
        ((TextView) holder.getView(R.id.tvPrice)).setText("¥ "+ladderListBean.getPrice());
    }
}
