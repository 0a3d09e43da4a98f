/*
 * Binds sale-goods items to list rows: convert picks one of two price layouts from the type given
 * at construction, loads the image, and starts a per-row countdown to the item's kill date. Each
 * started CountDownTimer is stored in two places. It is kept as a tag on the row's timer view, so
 * a later bind of the same recycled row can cancel it. It is also kept in countDownMap, keyed by
 * that view, so cancelAllTimers can stop every timer still held.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.SparseArray;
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
import com.zenbetec.battgw.bean.GoodsListBean.DataBean.DataListBean;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.view.CountDownTimerView;
import com.zenbetec.battgw.view.ProgressBar;

import java.util.List;

public class KillItemAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {


    private Context mContext;
    /**
     * 1 selects the layout with a struck-through market price beside the price and a sales-rate
     * bar. Any other value shows the market price below the price, and the price in red with a
     * labelled currency prefix.
     */
    private int type = 1;

    private Resources mResources;
    /**
     * Keyed by the timer view's hash code, so rebinding a row replaces that row's entry and the
     * map holds at most one timer per row view.
     */
    private SparseArray<CountDownTimer> countDownMap;//管理所有存在的定时器

    public KillItemAdapter(Context context, @Nullable List<DataListBean> data, int type) {
        super(R.layout.item_kill_list, data);
        this.mContext = context;
        this.type = type;
        mResources = mContext.getResources();
        countDownMap = new SparseArray<>();//创建管理定时器的集合
    }

    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // Timers are cancelled but their entries stay in the map.
        int len = countDownMap.size();
        for (int i = 0; i < len; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer cdt = countDownMap.get(key);
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DataListBean item) {
        // A new ViewHolder is created on every bind, so its countDownTimer field starts null each
        // time. A running timer survives between binds only through the view tag read below.
        ViewHolder viewHolder = new ViewHolder(holder.itemView);

        if (type == 1) {
            // setFlags replaces the paint's flags, so only strikethrough and anti-aliasing stay
            // set on this view.
            viewHolder.price_right.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.price_right.setText("¥" + item.getMarketPrice());
            viewHolder.progressBar.setPercentInt(item.getSaleRate());
            viewHolder.tv_percent.setText(item.getSaleRate() + "%");

            viewHolder.rl_progress.setVisibility(View.VISIBLE);
            viewHolder.price_right.setVisibility(View.VISIBLE);
            viewHolder.price_bottom.setVisibility(View.GONE);
            viewHolder.tv_rmb.setTextColor(mResources.getColor(R.color.black_222222));
            viewHolder.tv_real_price.setTextColor(mResources.getColor(R.color.black_222222));
            viewHolder.tv_rmb.setText("¥");
        } else {
            viewHolder.rl_progress.setVisibility(View.GONE);
            viewHolder.price_right.setVisibility(View.GONE);
            viewHolder.price_bottom.setVisibility(View.VISIBLE);
            viewHolder.price_bottom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.price_bottom.setText("¥" + item.getMarketPrice());

            viewHolder.tv_rmb.setTextColor(mResources.getColor(R.color.red_E60012));
            viewHolder.tv_real_price.setTextColor(mResources.getColor(R.color.red_E60012));
            viewHolder.tv_rmb.setText("秒杀价：¥");
        }

        viewHolder.tvSubTitle.setText(item.getGoodsRemark());
        // Picks up the timer a previous bind left on this recycled row and cancels it, whether or
        // not this item starts a new one; otherwise it keeps writing the previous item's countdown.
        viewHolder.countDownTimer = (CountDownTimer) viewHolder.tvTimer.getTag();//获得存储的CDT
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }

        Glide.with(mContext)
                .load(item.getImage())
                .apply(Local.circleRoundOptions(mContext, 10, false, false, false, false))
                .into(viewHolder.iv_goods);
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_real_price.setText(item.getPrice());


        if (item.getKillDate() > 0) {
            // Converted from seconds to milliseconds to compare with System.currentTimeMillis().
            // The cast to long before multiplying keeps the product from overflowing int.
            long endTimestamp = ((long) item.getKillDate()) * 1000;
            long curTime = System.currentTimeMillis();
            // A kill date that is zero, negative or already past starts no timer.
            if (endTimestamp > curTime) {
                // Integer division drops the part-second: 5,750 ms left becomes 5,000, so the
                // first tick shows 5 seconds.
                long mTotalTime = ((endTimestamp - curTime) / 1000) * 1000;//计算剩余时间 - 毫秒
                viewHolder.countDownTimer = new CountDownTimer(mTotalTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // millisUntilFinished is rounded down to whole seconds; with ticks one
                        // second apart, the shown value drops by about one each tick.
                        long sec = millisUntilFinished / 1000;//倒计时时间 - 将毫秒数转化成秒
                        // The int cast keeps every countdown shorter than about 68 years intact.
                        String time = PUB.Second2Time((int) sec);//进时间格式化，将秒转化成时间格式
                        viewHolder.tvTimer.setTime(time);//设置时间格式
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();//开始倒计时

                // holder.setTag with a view id stores the timer as the tag of the tvTimer view,
                // which is the same tag read on the next bind of this row.
                holder.setTag(R.id.tvTimer, viewHolder.countDownTimer);//存储CountDownTimer

                // The key is the same each time this row view is rebound, so the new timer
                // replaces the previous one in the map.
                countDownMap.put(viewHolder.tvTimer.hashCode(), viewHolder.countDownTimer);//将CountDownTimer进行管理
            }
        }

        // Only items whose status equals Local.GOODS_STATUS_KILL get the first button text; any
        // other status gets the second.
        if(item.getGoodsStatus() == Local.GOODS_STATUS_KILL){
            viewHolder.btn.setText("马上抢");
        } else {
            viewHolder.btn.setText("我要预定");
        }


    }

    /**
     * Field holder filled by ButterKnife.bind through its ViewBinding; countDownTimer is set by
     * convert and is not bound.
     */
    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView iv_goods;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_real_price)
        TextView tv_real_price;

        @BindView(R.id.price_bottom)
        TextView price_bottom;

        @BindView(R.id.tvTimer)
        CountDownTimerView tvTimer;

        @BindView(R.id.btn)
        TextView btn;

        @BindView(R.id.tv_rmb)
        TextView tv_rmb;

        @BindView(R.id.rl_progress)
        RelativeLayout rl_progress;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.tv_percent)
        TextView tv_percent;

        @BindView(R.id.price_right)
        TextView price_right;

        @BindView(R.id.tv_subTitle)
        TextView tvSubTitle;

        /**
         * Lives only for one convert call, because a fresh holder is built on every bind.
         */
        public CountDownTimer countDownTimer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
