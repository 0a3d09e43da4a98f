/*
 * Shows category titles as toggleable chips backed by each bean's status flag, and collects the
 * chosen ids. convert styles each chip from isStatus, and its click listener restyles the chip and
 * flips the flag in the bean. getSkill later walks the whole data list and joins the ids of rows
 * whose status is true, so selections made by tapping are what it reports.
 */
package com.zenbetec.battgw.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.OperationsListBean;

import java.util.List;

public class CategoryListMyAdapter extends BaseQuickAdapter<OperationsListBean.DataBean, BaseViewHolder> {

    public CategoryListMyAdapter(@Nullable List<OperationsListBean.DataBean> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OperationsListBean.DataBean item) {
        final ViewHolder viewHolder = new ViewHolder(helper.itemView);
        viewHolder.tvSkill.setText(item.getTitle());

        // Both branches set background and text color because a reused row keeps the previous
        // row's styling.
        if (item.isStatus()) {
            viewHolder.tvSkill.setBackgroundResource(R.drawable.category_check);
            viewHolder.tvSkill.setTextColor(Color.parseColor("#E60012"));
        } else {
            viewHolder.tvSkill.setBackgroundResource(R.drawable.category_uncheck);
            viewHolder.tvSkill.setTextColor(Color.parseColor("#E8E8E8"));
        }

        viewHolder.tvSkill.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The chip is restyled from the status before it is flipped on the last line, so
                // drawing and flag stay in step.
                if (!item.isStatus()) {
                    viewHolder.tvSkill.setBackgroundResource(R.drawable.category_check);
                    viewHolder.tvSkill.setTextColor(Color.parseColor("#E60012"));
                } else {
                    viewHolder.tvSkill.setBackgroundResource(R.drawable.category_uncheck);
                    viewHolder.tvSkill.setTextColor(Color.parseColor("#E8E8E8"));
                }
                item.setStatus(!item.isStatus());
            }
        });
    }

    /**
     * Returns ids in list order separated by commas with no trailing separator, for example "3,7"
     * when the rows with ids 3 and 7 are on; it returns an empty string when no row is on.
     */
    public String getSkill() {

        String sSkill = "";

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isStatus()) {
                // The first match is appended without a comma; every later one is prefixed with
                // one.
                if (sSkill.equals("")) {
                    sSkill = sSkill + mData.get(i).getId() ;
                }else {
                    sSkill = sSkill +"," + mData.get(i).getId() ;
                }

            }
        }
        return sSkill;
    }

    static class ViewHolder {
        @BindView(R.id.tv_skill)
        TextView tvSkill;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
