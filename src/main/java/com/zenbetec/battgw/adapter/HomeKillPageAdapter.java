/*
 * Shows a paged strip of timed-sale goods, two per page, each with a live countdown to its sale
 * end. The ViewPager calls instantiateItem, which inflates a page and hands it to bind. bind picks
 * the pair of list entries for that page and fills each present slot through bindTop or
 * bindBottom, which start a CountDownTimer via bindTime. Each started timer is held both in
 * timerList and in its time view's tag, so destroyItem can cancel a page's timers when the page is
 * dropped and destoryTimer can cancel all still held at once.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.view.CountDownTimerView;

import java.util.ArrayList;
import java.util.List;

public class HomeKillPageAdapter extends PagerAdapter {
    /**
     * Read on every getCount and bind call, so each page reflects the list as it is when that page
     * is built.
     */
    private List<GoodsListBean.DataBean.DataListBean> dataList;
    /**
     * Timers started by bindTime whose page has not yet been destroyed; destroyItem removes
     * entries from it and destoryTimer cancels what remains.
     */
    private List<CountDownTimer> timerList;
    private Context context;
    private LayoutInflater inflater;

    public HomeKillPageAdapter(List<GoodsListBean.DataBean.DataListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        timerList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // two goods per page
        if (dataList.size() % 2 == 1) {
            // Odd sizes round up so the last item gets its own page: 5 items give 5 / 2 + 1 = 3
            // pages, and 4 items give 2.
            return dataList.size() / 2 + 1;
        } else {
            return dataList.size() / 2;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so layout parameters on the page root in the XML are not
        // applied; the view is added to the pager and returned as its own key, which
        // isViewFromObject compares by identity.
        View view = inflater.inflate(R.layout.item_home_kill_page, null);
        bind(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's countdowns, kept in their views' tags, are cancelled with the view.
        container.removeView((View) object);
        // Both slots are checked; a tag is null when that slot was hidden or had a negative sale
        // date, and such slots are skipped.
        for (int id : new int[]{R.id.tv_time_top, R.id.tv_time_bottom}) {
            CountDownTimer timer = (CountDownTimer) ((View) object).findViewById(id).getTag();
            if (timer != null) {
                timer.cancel();
                timerList.remove(timer);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void bind(View view, int position) {
        GoodsListBean.DataBean.DataListBean topItem = null;
        GoodsListBean.DataBean.DataListBean bottomItem = null;
        // Page p shows entries 2p and 2p+1. On the last page of an odd-length list the second get
        // throws, the exception is swallowed and bottomItem stays null, so that slot is hidden;
        // with 5 entries, page 2 reads index 4 and fails on index 5.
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
            // The id is copied out at bind time, so a click opens GoodsInfoActivity with the
            // "goods_id" of the goods this slot was filled with.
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
        CountDownTimerView tv_time = view.findViewById(R.id.tv_time_top);
        tv_time.setSplitTextColor(Color.parseColor("#593F05"));
        tv_time.setTimeTextColor(Color.parseColor("#593F05"));
        tv_time.setBold();
        // Name and price go through Local.setText here, while bindBottom sets them on its views
        // directly.
        Local.setText(tv_name_top, bean.getName());
        Local.setText(tv_describe, bean.getGoodsRemark());
        Local.setText(tv_spec, bean.getSpecNum());
        // setFlags replaces the paint's whole flag set, leaving only strike-through and
        // anti-aliasing on the market price.
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        tv_price_market.setText("¥" + bean.getMarketPrice());
        Local.setText(tv_price, bean.getPrice());
        Glide.with(context).load(bean.getImage()).apply(Local.circleRoundOptions(context, 10, false, false, false, false)).into(iv);
        // A negative sale date starts no timer and sets no tag, so the time view keeps its layout
        // text and destroyItem finds nothing to cancel for this slot.
        if (bean.getKillDate() < 0) {
            return;
        }
        bindTime(bean.getKillDate(), tv_time);
    }

    private void bindBottom(View view, int position, GoodsListBean.DataBean.DataListBean bean) {
        ImageView iv = view.findViewById(R.id.img2);
        TextView tv_name_bottom = view.findViewById(R.id.tv_goods_name_bottom);
        TextView tv_describe = view.findViewById(R.id.tv_goods_describe_bottom);
        TextView tv_price = view.findViewById(R.id.tv_goods_price_bottom);
        TextView tv_price_market = view.findViewById(R.id.tv_goods_price_market_bottom);
        TextView tv_spec = view.findViewById(R.id.tv_goods_spec_bottom);
        CountDownTimerView tv_time = view.findViewById(R.id.tv_time_bottom);
        tv_time.setSplitTextColor(Color.parseColor("#593F05"));
        tv_time.setTimeTextColor(Color.parseColor("#593F05"));
        tv_time.setBold();
        tv_name_bottom.setText(bean.getName());
        tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        tv_price_market.setText("¥" + bean.getMarketPrice());
        Local.setText(tv_describe, bean.getGoodsRemark());
        Local.setText(tv_spec, bean.getSpecNum());
        tv_price.setText(bean.getPrice());
        Glide.with(context).load(bean.getImage()).apply(Local.circleRoundOptions(context, 10, false, false, false, false)).into(iv);
        if (bean.getKillDate() < 0) {
            return;
        }
        bindTime(bean.getKillDate(), tv_time);
    }

    // time is the end time in seconds; the countdown is rounded down to whole seconds
    private void bindTime(long time, CountDownTimerView time_tv) {
        // Worked example: an end time of 1,000 s with now at 990,500 ms gives (1,000,000 −
        // 990,500) / 1000 * 1000 = 9,000 ms of countdown. Java division truncates toward zero, so
        // an end time already passed gives zero or a negative duration, and CountDownTimer then
        // calls onFinish without any tick.
        long remainTime = (time * 1000 - System.currentTimeMillis()) / 1000 * 1000;
        CountDownTimer timer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are cut to whole seconds before formatting, so 8,999 ms
                // shows as 8 seconds.
                String time = PUB.Second2Time((int) (millisUntilFinished / 1000));
                time_tv.setTime(time);
            }

            @Override
            public void onFinish() {
                // The message is posted through a Handler instead of being set directly, so the
                // text is written after the current callback returns. The view shows only a
                // day:hh:mm:ss time, so an ended sale shows zero.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        time_tv.setTime(PUB.Second2Time(0));
                    }
                });
            }
        }.start();
        // Every started timer is kept so destoryTimer can cancel it, and in its view's tag so
        // destroyItem can cancel it with its page.
        timerList.add(timer);
        // Set after start; page views are freshly inflated, so a slot's tag stays null until this
        // line runs.
        time_tv.setTag(timer);
    }

    /**
     * Cancels every timer this adapter started whose page is still there.
     */
    public void destoryTimer(){
        if(timerList==null){
            return;
        }
        for(int i=0;i<timerList.size();i++){
            timerList.get(i).cancel();
        }
    }
}
