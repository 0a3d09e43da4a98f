/*
 * Binds one flash-sale goods item into a banner page. createView inflates the layout and caches
 * its child views, so it must run before UpdateUI, which writes to those fields. UpdateUI fills in
 * the image, name and both prices. When the kill date has passed it marks the item ended;
 * otherwise it starts a one-second countdown. Each timer it starts goes into a caller-supplied
 * list, which destoryTimer cancels.
 */
package com.zenbetec.battgw.utils;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.view.CountDownTimerView;

import java.util.List;

public class KillPagerHolder implements Holder<GoodsListBean.DataBean.DataListBean> {
    ImageView goodsImage;
    TextView nameView;
    TextView marketPriceView;
    TextView killPriceView;
    CountDownTimerView timerView;
    TextView typeView;
    List<CountDownTimer> timers;

    /**
     * The caller owns this list; UpdateUI appends to it and never removes anything from it.
     */
    public KillPagerHolder(List<CountDownTimer> timers) {
        this.timers = timers;
    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_kill_page, null);
        goodsImage = (ImageView) view.findViewById(R.id.iv_goods);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        marketPriceView = (TextView) view.findViewById(R.id.money);
        killPriceView = (TextView) view.findViewById(R.id.tv_kill_money);
        timerView = (CountDownTimerView) view.findViewById(R.id.tvTimer);
        typeView = (TextView) view.findViewById(R.id.tv_type);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, GoodsListBean.DataBean.DataListBean data) {
        Glide.with(context).load(data.getImage()).apply(Local.circleRoundOptions(context, 10, false, false, false, false)).into(goodsImage);
        nameView.setText(data.getName());
        marketPriceView.setText(data.getMarketPrice());
        killPriceView.setText(data.getPrice());
        // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
        // strike-through.
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A negative kill date leaves the timer and status views unchanged.
        if (data.getKillDate() < 0) return;
        long killDate = data.getKillDate();
        long systemCurrentTime = System.currentTimeMillis();
        // The kill date is in seconds, so it is scaled to milliseconds. For example, 100 becomes
        // 100,000 ms before the comparison.
        if (killDate * 1000 <= systemCurrentTime) {
            //结束
            timerView.setVisibility(View.GONE);
            typeView.setText("已结束");
        } else {
            // The remaining time is cut to whole seconds. For example, 5,750 ms left gives a total
            // of 5,000 ms.
            long total = ((killDate * 1000 - systemCurrentTime) / 1000) * 1000;
            CountDownTimer timer = new CountDownTimer(total, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the value, so 4,990 ms shows as 4 seconds.
                    int time = (int) (millisUntilFinished / 1000);
                    timerView.setTime(PUB.Second2Time(time));
                }

                @Override
                public void onFinish() {
                    // The view changes are posted to a Handler on the current thread's Looper, so
                    // they run after this callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            timerView.setVisibility(View.GONE);
                            typeView.setText("已结束");
                        }
                    });
                }
            }.start();
            this.timers.add(timer);
        }
    }

    /**
     * Cancels every timer in the shared list, including ones added by other users of it; the list
     * itself is not emptied.
     */
    public void destoryTimer() {
        if (timers == null) return;
        for (int i = 0; i < timers.size(); i++) {
            timers.get(i).cancel();
        }
    }
}
