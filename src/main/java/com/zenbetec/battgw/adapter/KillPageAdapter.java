/*
 * Pages through flash-sale goods, one page per entry in dataList. Each page shows the image, the
 * name, the struck-through market price and the sale price, and opens GoodsInfoActivity on tap.
 * When the sale end time (killDate, in seconds) lies ahead, a one-second CountDownTimer updates
 * the page's timer view. Timers are stored by position in timerList so destroyItem can cancel them
 * when the pager drops the page.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.view.CountDownTimerView;

import java.util.List;

/**
 * The page count follows the list size directly, so changing dataList needs notifyDataSetChanged
 * for the pager to see it.
 */
public class KillPageAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<GoodsListBean.DataBean.DataListBean> dataList;
    // running countdown timers, keyed by page position
    private SparseArray<CountDownTimer> timerList;
    private Context context;

    public KillPageAdapter(List<GoodsListBean.DataBean.DataListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        timerList = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page and stops any countdown for that position, so a dropped page is no
        // longer updated.
        container.removeView((View) object);
        CountDownTimer timer = timerList.get(position);
        if (timer != null) {
            timer.cancel();
            timerList.remove(position);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null parent and then added to the container by hand; the same view is
        // returned as the page key.
        View view = inflater.inflate(R.layout.item_kill_page, null);
        ImageView ivGoods = view.findViewById(R.id.iv_goods);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvMoney = view.findViewById(R.id.money);
        TextView tvKillMoney = view.findViewById(R.id.tv_kill_money);
        CountDownTimerView tvTimer = view.findViewById(R.id.tvTimer);
        TextView tvType = view.findViewById(R.id.tv_type);

        Glide.with(context).load(dataList.get(position).getImage()).apply(Local.DefaultOptions()).into(ivGoods);
        tvName.setText(dataList.get(position).getName());
        tvMoney.setText(dataList.get(position).getMarketPrice());
        tvKillMoney.setText(dataList.get(position).getPrice());
        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through.
        tvMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsInfoActivity.class);
                // The position is captured at creation time, so a tap opens the goods that was at
                // that index when the page was built.
                intent.putExtra("goods_id", dataList.get(position).getId());
                context.startActivity(intent);
            }
        });

        // A negative killDate means no countdown and no end text; the page is shown as is.
        if (dataList.get(position).getKillDate() < 0) {
            return view;
        }

        long killTime = dataList.get(position).getKillDate();
        long timeNow = System.currentTimeMillis();

        // killDate is in seconds and is scaled to milliseconds before it is compared with the
        // clock.
        if (killTime * 1000 <= timeNow) {
            tvTimer.setVisibility(View.GONE);
            tvType.setText("已结束");
            return view;
        }
        // Rounds the remaining time down to whole seconds: for an end time of 1,000,100 s and a
        // current time of 1,000,000,250 ms, the remaining 99,750 ms becomes 99,000 ms.
        long time = (((killTime * 1000) - timeNow) / 1000) * 1000;
        final CountDownTimer timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are turned into whole seconds before formatting, for
                // example 99,000 ms becomes 99.
                String dateTime = PUB.Second2Time((int) (millisUntilFinished / 1000));
                tvTimer.setTime(dateTime);
            }

            @Override
            public void onFinish() {
                // The UI change is posted through a Handler created on the current thread's
                // looper, so it runs after the current callback has finished.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        tvTimer.setVisibility(View.GONE);
                        tvType.setText("已结束");
                    }
                });
            }
        }.start();
        // Stored under the page's position; a later timer for the same position replaces the
        // entry, and destroyItem cancels whatever is stored there.
        timerList.put(position, timer);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
