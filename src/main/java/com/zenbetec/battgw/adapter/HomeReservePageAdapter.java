/*
 * Shows a paged strip of reservable goods, two per page, each with its name, description, spec,
 * prices, image and a fixed time text. instantiateItem inflates a page and hands it to bind, which
 * picks the two list entries for that page and fills each present slot through bindTop or
 * bindBottom; absent slots are hidden. Nothing keeps running after binding, so destroyItem only
 * has to remove the view.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

public class HomeReservePageAdapter extends PagerAdapter {
    /**
     * Read on every getCount and bind call, so each page reflects the list as it is when that page
     * is built.
     */
    private List<GoodsListBean.DataBean.DataListBean> dataList;
    private Context context;
    private LayoutInflater inflater;

    public HomeReservePageAdapter(List<GoodsListBean.DataBean.DataListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // two goods per page
        if (dataList.size() % 2 == 1) {
            // Odd sizes round up: 7 goods give 7 / 2 + 1 = 4 pages, the last holding a single
            // item.
            return dataList.size() / 2 + 1;
        } else {
            return dataList.size() / 2;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so layout parameters on the page root in the XML are ignored;
        // the view becomes both the pager's child and the key that isViewFromObject compares by
        // identity.
        View view = inflater.inflate(R.layout.item_home_reserve_page, null);
        bind(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page holds no timers or other work outside its view, so removing the view is all
        // the cleanup a page needs.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void bind(View view, int position) {
        GoodsListBean.DataBean.DataListBean topItem = null;
        GoodsListBean.DataBean.DataListBean bottomItem = null;
        // Page p reads entries 2p and 2p+1; on the last page of an odd-length list the second read
        // throws, the exception is swallowed and bottomItem stays null, so that slot is set GONE.
        // A throw on the first read leaves both null and hides both slots.
        try {
            topItem = dataList.get(position * 2);
            bottomItem = dataList.get((position * 2) + 1);
        } catch (Exception e) {

        }

        RelativeLayout topLayout = view.findViewById(R.id.rl_top);
        RelativeLayout bottomLayout = view.findViewById(R.id.rl_bottom);
        if (topItem == null) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            // The id is taken once here, so each click opens GoodsInfoActivity with the "goods_id"
            // of the goods bound into this slot.
            final int goodsId = topItem.getId();
            topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, GoodsInfoActivity.class).putExtra("goods_id", goodsId));
                }
            });
            bindTop(view, position, topItem);
        }
        if (bottomItem == null) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            final int goodsId = bottomItem.getId();
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, GoodsInfoActivity.class).putExtra("goods_id", goodsId));
                }
            });
            bindBottom(view, position, bottomItem);
        }

    }

    private void bindTop(View view, int position, GoodsListBean.DataBean.DataListBean bean) {
        ImageView iv = view.findViewById(R.id.img1);
        TextView tv_name_top = view.findViewById(R.id.tv_goods_name_top);
        TextView tv_describe = view.findViewById(R.id.tv_goods_describe_top);
        TextView tv_price = view.findViewById(R.id.tv_goods_price_top);
        TextView tv_price_market = view.findViewById(R.id.tv_goods_price_market_top);
        TextView tv_spec = view.findViewById(R.id.tv_goods_spec_top);
        TextView tv_time = view.findViewById(R.id.tv_time_top);
        // Name and price are set on the views directly, while description and spec go through
        // Local.setText.
        tv_name_top.setText(bean.getName());
        Local.setText(tv_describe, bean.getGoodsRemark());
        Local.setText(tv_spec, bean.getSpecNum());
        // setFlags replaces the paint's whole flag set, so the market price gets only
        // strike-through and anti-aliasing.
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price_market.setText("¥" + bean.getMarketPrice());
        tv_price.setText(bean.getPrice());
        // The time is a single text from Local.GetRealTime, set once when the page is bound; it
        // does not tick.
        tv_time.setText(Local.GetRealTime(bean.getKillDate()));
        Glide.with(context).load(bean.getImage()).apply(Local.circleRoundOptions(context, 10, false, false, false, false)).into(iv);
    }

    private void bindBottom(View view, int position, GoodsListBean.DataBean.DataListBean bean) {
        ImageView iv = view.findViewById(R.id.img2);
        TextView tv_name_bottom = view.findViewById(R.id.tv_goods_name_bottom);
        TextView tv_describe = view.findViewById(R.id.tv_goods_describe_bottom);
        TextView tv_price = view.findViewById(R.id.tv_goods_price_bottom);
        TextView tv_price_market = view.findViewById(R.id.tv_goods_price_market_bottom);
        TextView tv_spec = view.findViewById(R.id.tv_goods_spec_bottom);
        TextView tv_time = view.findViewById(R.id.tv_time_bottom);
        // Same filling as bindTop, applied to the bottom slot's view ids.
        tv_name_bottom.setText(bean.getName());
        Local.setText(tv_describe, bean.getGoodsRemark());
        Local.setText(tv_spec, bean.getSpecNum());
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price_market.setText("¥" + bean.getMarketPrice());
        tv_price.setText(bean.getPrice());
        tv_time.setText(Local.GetRealTime(bean.getKillDate()));
        Glide.with(context).load(bean.getImage()).apply(Local.circleRoundOptions(context, 10, false, false, false, false)).into(iv);
    }
}
