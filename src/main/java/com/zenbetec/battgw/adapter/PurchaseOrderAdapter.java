/*
 * Renders purchase orders in a BaseQuickAdapter list. convert wraps each row's itemView in a
 * ViewHolder whose views are bound by ButterKnife. It fills them from format strings with the
 * commodity, quantity and creation time, then colors and labels the audit status from the sts
 * code. timeStampO2Date turns a creation time given in seconds into "yyyy.MM.dd HH:mm" in the
 * device locale.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.module.impl.PurchaseOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseOrderAdapter extends BaseQuickAdapter<PurchaseOrder.DataListBean, BaseViewHolder> {

    public PurchaseOrderAdapter(int layoutResId, @Nullable List<PurchaseOrder.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseOrder.DataListBean item) {
        // A new holder is bound to the row's views on every convert call.
        PurchaseOrderAdapter.ViewHolder viewHolder = new PurchaseOrderAdapter.ViewHolder(helper.itemView);

        viewHolder.tvCommodity.setText(mContext.getString(R.string.purchase_order_name, item.getCommodity()));
        viewHolder.tvCommodityNumber.setText(mContext.getString(R.string.purchase_order_number, String.valueOf(item.getNum())));
        // The creation time is passed as text and parsed back with Long.valueOf. Text that is not
        // a whole number throws NumberFormatException.
        viewHolder.tvCommodityDate.setText(mContext.getString(R.string.purchase_order_release_date, timeStampO2Date(String.valueOf(item.getCreateTime()))));

        TextView tvToExamineStatus = viewHolder.tvToExamineStatus;
        String status = "";
        // Codes 1, 2 and 3 pick blue "to be audited", red "not passed" and green "passed". Any
        // other code leaves the text empty and keeps the view's current color.
        switch (item.getSts()){
            case 1:
                tvToExamineStatus.setTextColor(mContext.getResources().getColor(R.color.blue_267DE3));
                status = mContext.getString(R.string.purchase_order_to_be_audited);
                break;
            case 2:
                tvToExamineStatus.setTextColor(mContext.getResources().getColor(R.color.red_E60012));
                status = mContext.getString(R.string.purchase_order_not_pass);
                break;
            case 3:
                tvToExamineStatus.setTextColor(mContext.getResources().getColor(R.color.green_0EC856));
                status = mContext.getString(R.string.purchase_order_have_passed);
                break;
        }
        tvToExamineStatus.setText(status);
        // The bound item is stored as the status view's tag.
        tvToExamineStatus.setTag(item);
    }

    private String timeStampO2Date(String timeStampString){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("yyyy.MM.dd HH:mm", Locale.getDefault ());
        // Seconds are converted to the milliseconds Date expects; for example, "1500000000"
        // becomes 1500000000000.
        Long timeStamp = Long.valueOf (timeStampString) * 1000;
        return simpleDateFormat.format (new Date (timeStamp));
    }

    static class ViewHolder {
        @BindView(R.id.tvCommodity)
        TextView tvCommodity;
        @BindView(R.id.tvCommodityNumber)
        TextView tvCommodityNumber;
        @BindView(R.id.tvCommodityDate)
        TextView tvCommodityDate;
        @BindView(R.id.tvToExamineStatus)
        TextView tvToExamineStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
