/*
 * Lists the user's coupons as RecyclerView cards. setList replaces the whole list and redraws it.
 * Each row formats the amount and the spending threshold, shows an optional note for platform-wide
 * coupons, and shows either the validity period or a used or expired label with a matching
 * background. The divider is hidden under the final row. Start and end times are treated as
 * seconds, scaled to milliseconds, and formatted as yyyy.MM.dd by one shared formatter.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.CardListBean;
import com.zenbetec.battgw.utils.Local;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CardListBean.DataBean.DataListBean> list;
    /**
     * Created once and reused for every row's period text.
     */
    private SimpleDateFormat format;

    public CouponAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        format = new SimpleDateFormat("yyyy.MM.dd");
    }

    /**
     * Keeps the caller's list reference as given; a null list would make getItemCount throw.
     */
    public void setList(List<CardListBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CouponHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CouponHolder holder = (CouponHolder) viewHolder;
        CardListBean.DataBean.DataListBean data = list.get(i);

        // Whole amounts drop the decimal part: 20.0 shows as "20", while 20.5 stays "20.5".
        if (data.getSum() == (int)data.getSum()) {
            holder.tv_sum.setText((int)data.getSum() + "");
        }else {
            holder.tv_sum.setText(data.getSum() + "");
        }

        if (data.getFullSum() == (int)data.getFullSum()) {
            holder.tv_fullSum.setText("满" + (int)data.getFullSum() + "元可用");
        }else {
            holder.tv_fullSum.setText("满" + data.getFullSum() + "元可用");
        }

        // Only -1 and 0 are handled, so any other use type keeps whatever text and visibility this
        // recycled holder last had.
        if (data.getUseType() == -1) {
            holder.tv_useType.setText("（平台通用）");
            holder.tv_useType.setVisibility(View.VISIBLE);
        }else if (data.getUseType() == 0){
            holder.tv_useType.setVisibility(View.GONE);
        }

        // Status 1 is a usable coupon, and its period multiplies the second-based times by 1000 to
        // get the epoch milliseconds the formatter expects.
        if (data.getCouponStatus() == 1) {
            holder.tv_period.setText("有效期：" + formatTime(Local.getLong(data.getStartTime()) * 1000) + "-" + formatTime(Local.getLong(data.getEndTime()) * 1000));
            holder.iv_coupon.setImageResource(R.mipmap.bg_coupon);
            holder.tv_type.setVisibility(View.VISIBLE);
        }else if (data.getCouponStatus() == 2){
            holder.tv_period.setText("已使用");
            holder.iv_coupon.setImageResource(R.mipmap.bg_coupon_gray);
            holder.tv_type.setVisibility(View.GONE);
        }else if (data.getCouponStatus() == 3){
            holder.tv_period.setText("已过期");
            holder.iv_coupon.setImageResource(R.mipmap.bg_coupon_gray);
            holder.tv_type.setVisibility(View.GONE);
        }

        // Repeats the background choice so that statuses outside 1 to 3 also end up with the gray
        // image.
        holder.iv_coupon.setImageResource(data.getCouponStatus() == 1 ? R.mipmap.bg_coupon : R.mipmap.bg_coupon_gray);

        holder.tv_couponId.setText(data.getCouponId());

        // tv_type reads "抵扣" only for type 1; other types show no label.
        if (data.getType() == 1) {
            holder.tv_type.setText("抵扣");
        } else {
            holder.tv_type.setText("");
        }

        // The divider is hidden only under the last item and is restored on every other row,
        // because holders are reused.
        if (i + 1 == list.size()) {
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The long is boxed and passed to DateFormat.format(Object), which reads it as milliseconds
     * since the epoch.
     */
    private String formatTime(long l) {
        return format.format(l);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each view once when the holder is created, so binding only sets content.
     */
    class CouponHolder extends RecyclerView.ViewHolder{

        private ImageView iv_coupon;
        private TextView tv_sum,tv_fullSum,tv_useType,tv_period,tv_couponId;
        private TextView tv_type,tv_line;

        public CouponHolder(View itemView) {
            super(itemView);

            iv_coupon = itemView.findViewById(R.id.iv_coupon);
            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_fullSum = itemView.findViewById(R.id.tv_fullSum);
            tv_useType = itemView.findViewById(R.id.tv_useType);
            tv_period = itemView.findViewById(R.id.tv_period);
            tv_couponId = itemView.findViewById(R.id.tv_couponId);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_line = itemView.findViewById(R.id.tv_line);
        }
    }
}
