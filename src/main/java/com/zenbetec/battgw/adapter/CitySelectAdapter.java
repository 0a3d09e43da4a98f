/*
 * Lists region beans by name: for each bound row, convert writes the bean's name into the TextView
 * with id tv inside the item_textview layout, which the constructor hands to the base adapter
 * together with the data list.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.RegionListBean;

import java.util.List;

public class CitySelectAdapter extends BaseQuickAdapter<RegionListBean.DataBean, BaseViewHolder> {

    public CitySelectAdapter(@Nullable List<RegionListBean.DataBean> data) {
        super(R.layout.item_textview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionListBean.DataBean item) {
        ((TextView)helper.getView(R.id.tv)).setText(item.getName());
    }
}
