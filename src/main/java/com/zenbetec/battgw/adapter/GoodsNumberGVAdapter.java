/*
 * Fills each cell of a grid of quantity price tiers from a LadderBean, using the two text views of
 * the item_product_content layout.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.base.CommonAdapter;
import com.zenbetec.battgw.adapter.base.ViewHolder;
import com.zenbetec.battgw.bean.GoodsInfoBean;

import java.util.List;

/**
 * 商品数量gridview适配器
 */

public class GoodsNumberGVAdapter extends CommonAdapter<GoodsInfoBean.DataBean.SpecBean.LadderBean> {

    public GoodsNumberGVAdapter(Context context, List<GoodsInfoBean.DataBean.SpecBean.LadderBean> datas) {
        super(context, datas, R.layout.item_product_content);
    }

    @Override
    public void convert(ViewHolder holder, GoodsInfoBean.DataBean.SpecBean.LadderBean ladderBean) {
        TextView tvCondition = holder.getView(R.id.tvCondition);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        // An amount of 10 and a price of 8.5 show as '10件以上' (10 items or more) and '¥ 8.5'.
        tvCondition.setText(ladderBean.getAmount() + "件以上");
        tvPrice.setText("¥ " + ladderBean.getPrice());
    }
}
