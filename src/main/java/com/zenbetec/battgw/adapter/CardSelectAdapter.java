/*
 * Shows a list of coupons with a single-choice selection. The index field holds the selected
 * position. The constructor takes that starting position and records the coupon's id and sum if it
 * is usable. When a usable coupon's check icon is tapped, bind stores the new position, passes the
 * coupon's id, sum and position to the onSelectListener, and redraws every row. Rows with other
 * positions show the unselected icon, and the selected row shows the selected icon only when its
 * coupon is usable. Status, platform scope and the last-row divider are decided per row inside
 * bind.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.CardListBean;
import com.zenbetec.battgw.utils.Local;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CardSelectAdapter extends BaseQuickAdapter<CardListBean.DataBean.DataListBean, BaseViewHolder> {

    private List<CardListBean.DataBean.DataListBean> list;
    private int index;
    //接口对象
    onSelectListener listener;
    private int id;
    private double price;

    /**
     * The constructor reads data.get(index) at once, so data must be non-null and index must lie
     * within its bounds. If the coupon at that position is not usable, id and price stay 0.
     */
    public CardSelectAdapter(@Nullable List<CardListBean.DataBean.DataListBean> data,int index) {
        super(R.layout.item_coupon, data);
        list=data;
        this.index=index;
        if (data.get(index).isUse()){
            id=data.get(index).getId();
            price=data.get(index).getSum();
        }

    }

    //设置接口对象
    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.DataBean.DataListBean item) {
        CouponHolder holder = new CouponHolder(helper.itemView);
        // The item_coupon layout is shared, and in this list the type label is hidden while the
        // check icon is shown.
        holder.tv_type.setVisibility(View.GONE);
        holder.iv_check.setVisibility(View.VISIBLE);
        bind(holder, item, helper.getPosition());
    }

    /**
     * The input is in seconds and is multiplied in long arithmetic into milliseconds, then
     * formatted in the device's default time zone. For example, 86400 becomes 86,400,000 ms, which
     * is 1970.01.02 in UTC.
     */
    public static String getUserDate(long sysTime) {
        Date date = new Date(sysTime * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return format.format(date);
    }



    private void bind(CouponHolder holder, CardListBean.DataBean.DataListBean item, int position) {
        Local.setText(holder.tv_sum,item.getSum());
        // The text reads "usable when spending at least" the fullSum amount in yuan.
        Local.setText(holder.tv_fullSum, "满" + item.getFullSum() + "元可用");
        // A useType of -1 shows "(platform-wide)" and 0 hides that label. Other values leave the
        // label as the reused row last had it.
        if (item.getUseType()==-1){
            holder.tv_useType.setText("（平台通用）");
            holder.tv_useType.setVisibility(View.VISIBLE);
        }else if (item.getUseType()==0){
            holder.tv_useType.setVisibility(View.GONE);
        }
        // At the selected position the selected icon is set only for a usable coupon. Otherwise
        // the background is left unchanged.
        if (position==index) {
            if (list.get(index).isUse()) {
                holder.iv_check.setBackgroundResource(R.mipmap.icon_default_address_select_2);
            }
        } else {
            holder.iv_check.setBackgroundResource(R.mipmap.icon_default_address_unselect);
        }
        // Status 1 shows "valid:" with the start and end dates, 2 shows "used" and 3 shows
        // "expired". Other values leave the text unchanged.
        if (item.getCouponStatus()==1){
            holder.tv_period.setText("有效期：" + getUserDate(item.getStartTime()) + "-" + getUserDate(item.getEndTime()));

        }else if (item.getCouponStatus()==2){
            holder.tv_period.setText("已使用");

        }else if (item.getCouponStatus()==3){
            holder.tv_period.setText("已过期");
        }

        // Usable coupons get the coloured background and a click handler. Others get the grey
        // background, and their listener is cleared so that a reused row cannot keep a stale
        // handler.
        if (item.isUse()){
            holder.iv_coupon.setImageResource(R.mipmap.bg_coupon);
            holder.iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound. For example, with index 0, a
                    // tap on row 2 sets index to 2 and reports (id, sum, 2), and the full refresh
                    // redraws row 0 with the unselected icon.
                    index=position ;
                    holder.iv_check.setBackgroundResource(R.mipmap.icon_default_address_select_2);
                    listener.selectListener(item.getId(),item.getSum(),index);
                    notifyDataSetChanged();
                }
            });
        }else {
            holder.iv_coupon.setImageResource(R.mipmap.bg_coupon_gray);
            holder.iv_check.setOnClickListener(null);
        }
        holder.tv_couponId.setText(item.getCouponId());
        // Only the last row hides its divider. With 3 coupons, position 2 hides it and positions 0
        // and 1 show it.
        if (position+1==list.size()){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the coupon row's views by id once for each convert call.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        private ImageView iv_coupon, iv_check;
        private TextView tv_sum, tv_fullSum, tv_useType, tv_type, tv_period, tv_couponId,tv_line;

        public CouponHolder(View itemView) {
            super(itemView);
            iv_coupon = itemView.findViewById(R.id.iv_coupon);
            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_fullSum = itemView.findViewById(R.id.tv_fullSum);
            tv_useType = itemView.findViewById(R.id.tv_useType);
            tv_period = itemView.findViewById(R.id.tv_period);
            tv_couponId = itemView.findViewById(R.id.tv_couponId);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_line=itemView.findViewById(R.id.tv_line);
        }
    }

    // 定义一个接口
    public interface onSelectListener {
        void selectListener(int id,double price,int index);
       }
}
