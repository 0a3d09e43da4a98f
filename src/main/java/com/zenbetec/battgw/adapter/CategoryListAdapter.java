/*
 * Shows category titles as toggleable chips backed by each bean's checked flag. convert styles the
 * chip from isChecked on every bind. The click listener restyles the chip and flips the flag in
 * the bean, so the selection survives row reuse and can be read back from the data list.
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

public class CategoryListAdapter extends BaseQuickAdapter<OperationsListBean.DataBean, BaseViewHolder> {

    public CategoryListAdapter(@Nullable List<OperationsListBean.DataBean> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OperationsListBean.DataBean item) {
        final ViewHolder viewHolder = new ViewHolder(helper.itemView);
        viewHolder.tvSkill.setText(item.getTitle());

        // Both branches set background and text color because a reused row keeps the previous
        // row's styling.
        if (item.isChecked()) {
            viewHolder.tvSkill.setBackgroundResource(R.drawable.category_check);
            viewHolder.tvSkill.setTextColor(Color.parseColor("#E60012"));
        } else {
            viewHolder.tvSkill.setBackgroundResource(R.drawable.category_uncheck);
            viewHolder.tvSkill.setTextColor(Color.parseColor("#777777"));
        }

        viewHolder.tvSkill.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Styling is chosen from the state before the flip on the last line, so an
                // unchecked chip is drawn checked and then marked checked.
                if (!item.isChecked()) {
                    viewHolder.tvSkill.setBackgroundResource(R.drawable.category_check);
                    viewHolder.tvSkill.setTextColor(Color.parseColor("#E60012"));
                } else {
                    viewHolder.tvSkill.setBackgroundResource(R.drawable.category_uncheck);
                    viewHolder.tvSkill.setTextColor(Color.parseColor("#777777"));
                }
                item.setChecked(!item.isChecked());
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tv_skill)
        TextView tvSkill;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
