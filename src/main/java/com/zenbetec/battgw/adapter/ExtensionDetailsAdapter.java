/*
 * Fills each extension detail row with the user's name and a time text, taken directly from its
 * ExtensionDateBean. The caller supplies the row layout, which must contain both bound ids. Each
 * convert call builds a fresh holder that binds the views again before the text is set.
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
import com.zenbetec.battgw.bean.ExtensionDateBean;

import java.util.List;

public class ExtensionDetailsAdapter extends BaseQuickAdapter<ExtensionDateBean, BaseViewHolder> {
    public ExtensionDetailsAdapter(int layoutResId, @Nullable List<ExtensionDateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtensionDateBean item) {
        // No holder is cached on the BaseViewHolder, so the view lookup is repeated for every
        // bound row.
        ViewHolder viewHolder = new ViewHolder(helper.itemView);
        viewHolder.tvUserName.setText(item.getUserName());
        viewHolder.tvAuthenticationTime.setText(item.getContentTime());
    }

    static class ViewHolder {
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvAuthenticationTime)
        TextView tvAuthenticationTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
