/*
 * Lists flash-sale reservations, each with a countdown to the sale's start or end. type is fixed
 * at construction and picks the mode. With 0, the row counts down to the begin time and shows the
 * booked count. Any other value counts down to the end time and shows the remaining stock, and 2
 * also hides the countdown, count and button and shows the end marker instead. When a countdown
 * finishes, or is already past and type is not 2, a refresh event is posted on RxBus. Started
 * timers are kept in countDownMap, so cancelAllTimers can stop them.
 */
package com.zenbetec.battgw.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.ReserveListBean;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.CountDownTimerView;

import java.util.List;

/**
 * 预约列表适配器
 */

public class ReserveListAdapter extends BaseQuickAdapter<ReserveListBean.DataBean, BaseViewHolder> {
    private int type = 0;
    /**
     * Keyed by the time view's hashCode. Putting a timer under an existing key replaces the
     * earlier entry.
     */
    private SparseArray<CountDownTimer> countDownMap;


    public ReserveListAdapter(@Nullable List<ReserveListBean.DataBean> data, int type) {
        super(R.layout.item_reserve_list, data);
        this.type = type;
        countDownMap = new SparseArray<>();
    }

    /**
     * Cancels every stored timer but leaves them all in the map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0;i < size;i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReserveListBean.DataBean item) {
        final ViewHolder viewHolder = new ViewHolder(helper.itemView);
        // The previous timer is kept in the time view's tag, so a recycled row cancels it first,
        // whether or not this item starts a new one.
        viewHolder.countDownTimer = (CountDownTimer) viewHolder.tvTime.getTag();
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        Glide.with(mContext)
                .load(item.getImage())
                .apply(Local.DefaultOptions())
                .into(viewHolder.iv_picture);
        viewHolder.tv_name.setText(item.getGoodsName());
        viewHolder.SpellName.setText(item.getSpecName());
        viewHolder.tv_price.setText(item.getPrice());
        // Type 0 texts refer to the booked count and the time until the sale starts. The other
        // types refer to the remaining stock and the time until it ends.
        String btnText = type == 0 ? "查看详情" : "赶紧抢";
        String rushCount = type == 0 ? "您已预订 " + item.getGoodsNum() + " 件" : "仅剩 " + item.getStoreCount() + " 件";
        String prefix = type == 0 ? "距离秒杀开始 " : "距离秒杀结束 ";
        viewHolder.tv_hint.setText(prefix);
        viewHolder.tvClick.setText(btnText);
        viewHolder.tvClick.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        viewHolder.tvNum.setText(rushCount);
        viewHolder.tvNum.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // Sale times are in seconds and are multiplied by 1000 to compare with the current
        // milliseconds.
        long countDownTimestamp = type == 0 ? item.getSeckillBeginTime() : item.getSeckillEndTime();
        long timeNow = System.currentTimeMillis();
        if (countDownTimestamp * 1000 > timeNow) {
            // The remaining time is truncated to whole seconds; for example, 5,750 ms left becomes
            // a 5,000 ms timer.
            long millisInFuture = (countDownTimestamp * 1000 - timeNow) / 1000 * 1000;
            viewHolder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick shows the remaining whole seconds as formatted by PUB.Second2Time.
                    String timestamp = PUB.Second2Time((int) (millisUntilFinished / 1000));
                    viewHolder.tvTime.setTime(timestamp);
                }

                @Override
                public void onFinish() {
                    //中心发消息
                    RxBus.getDefault().post(new Event<Integer>(Local.RX_RESERVE_REFRESH));
                }
            }.start();
            // Stores the timer as the tv_time view's tag. The next bind of this row reads it back
            // there and cancels it.
            helper.setTag(R.id.tv_time, viewHolder.countDownTimer);
            countDownMap.put(viewHolder.tvTime.hashCode(), viewHolder.countDownTimer);
        } else if (type != 2) {
            //结束中心发消息
            RxBus.getDefault().post(new Event<Integer>(Local.RX_RESERVE_REFRESH));
        }
        viewHolder.tv_hint.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        viewHolder.tvTime.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        viewHolder.tvNum.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        viewHolder.tvClick.setVisibility(type == 2 ? View.GONE : View.VISIBLE);


        // The end marker is visible only for type 2, the opposite of the countdown views above.
        viewHolder.iv_end.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView iv_picture;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.SpellName)
        TextView SpellName;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_time)
        CountDownTimerView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_click)
        TextView tvClick;
        @BindView(R.id.iv_end)
        ImageView iv_end;
        @BindView(R.id.tv_hint)
        TextView tv_hint;

        /**
         * Holds the timer only during one bind. The copy that lasts between binds is the time
         * view's tag.
         */
        public CountDownTimer countDownTimer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
