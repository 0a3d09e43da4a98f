/*
 * Renders each address in a list row showing the consignee, the mobile number and the full
 * address. It registers four clickable children so the owner can react to taps on them. A type
 * chosen at construction hides the delete icon when it is 1. A fresh ViewHolder binds the row's
 * views each time a row is converted. The default-address flag chooses the selection icon.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.AddressListBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {

    /**
     * The value val becomes the adapter's mode for its whole lifetime, and only 1 changes what is
     * drawn.
     */
    public AddressAdapter(@Nullable List<AddressListBean.DataBean> data,int val) {
        super(R.layout.item_address_list, data);
        this.type = val;
    }

    private int type=0;

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.DataBean item) {
        // Binding runs on every convert call, so each scroll rebind repeats the view lookups.
        ViewHolder holder = new ViewHolder(helper.itemView);
        holder.tvName.setText(item.getConsignee());
        holder.tvNumber.setText(item.getMobile());
        // Region and address are joined with no separator, so "Region" and "Street 5" display as
        // "RegionStreet 5".
        holder.tvAddress.setText(item.getRegionName() + item.getAddress());
        // These ids are passed to BaseQuickAdapter's child-click mechanism. The owner tells a tap
        // on the select icon, the row, the edit icon or the delete icon apart by the view id.
        helper.addOnClickListener(R.id.iv_select);

        helper.addOnClickListener(R.id.rl_main);
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);

        // No branch makes the icon visible again. Because type is fixed for the adapter, every row
        // gets the same result.
        if (type==1){
            holder.iv_delete.setVisibility(View.GONE);
        }

        // The default address shows the selected icon, and every other address shows the
        // unselected one.
        if (!item.isDefaultX()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_default_address_unselect);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_default_address_select_2);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
