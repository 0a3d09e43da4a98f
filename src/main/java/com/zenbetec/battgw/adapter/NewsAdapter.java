/*
 * Lists articles with a title, a formatted publish time and a thumbnail. convert turns addTime
 * from seconds into a Date for DateHelper and loads the image with Glide, using the request
 * options from Local.DefaultOptions.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.ArticleListBean;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.Local;

import java.util.Date;
import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<ArticleListBean.DataBean.DataListBean, BaseViewHolder>
{
    public NewsAdapter(@Nullable List<ArticleListBean.DataBean.DataListBean> data)
    {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean.DataBean.DataListBean item)
    {
        ViewHolder holder = new ViewHolder(helper.itemView);
        holder.tvTitleName.setText(item.getTitle());
        // Seconds times 1000 give the milliseconds Date expects, e.g. "1600000000" becomes
        // 1600000000000. A non-numeric addTime throws NumberFormatException during binding.
        long l = Long.parseLong(item.getAddTime()) * 1000;
        holder.tvDate.setText(DateHelper.getInstance().getDataString_1(new Date(l)));
        // Glide ties the load to mContext's lifecycle and replaces any earlier request on the same
        // ImageView, which matters when rows are recycled.
        Glide.with(mContext).load(item.getImage()).apply(Local.DefaultOptions()).into(holder.imgPic);
    }

    static class ViewHolder
    {
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_title_name)
        TextView tvTitleName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
