/*
 * Fills each cell of a grid of group-buy tiers from a SpellLadderBean, sharing the
 * item_product_content layout with the quantity-tier grid.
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
 * 拼团人数gridview适配器
 */

public class GoodsPeopleGVAdapter extends CommonAdapter<GoodsInfoBean.DataBean.SpecBean.SpellLadderBean> {

    public GoodsPeopleGVAdapter(Context context, List<GoodsInfoBean.DataBean.SpecBean.SpellLadderBean> datas) {
        super(context, datas, R.layout.item_product_content);
    }

    @Override
    public void convert(ViewHolder holder, GoodsInfoBean.DataBean.SpecBean.SpellLadderBean spellLadderBean) {
        TextView tvCondition = holder.getView(R.id.tvCondition);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        // An amount of 3 and a price of 20 show as '3人团' (three-person group) and '¥ 20'.
        tvCondition.setText(spellLadderBean.getAmount() + "人团");
        tvPrice.setText("¥ " + spellLadderBean.getPrice());
    }
}
