/*
 * Shows each string in the list as a circular image, loading it with Glide into the group_icon
 * view of an item_group_icon row; each item string is passed to Glide's load as given.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

public class GroupUserIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GroupUserIconAdapter(@Nullable List<String> data) {
        super(R.layout.item_group_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

       ImageView iv = helper.getView(R.id.group_icon);

        Glide.with(mContext)
                .load(item)
                .apply(Local.circleOptions())
                .into(iv);
    }
}
