/*
 * Shows news headlines, each prefixed with a bracketed type label, and opens an item's detail when
 * its row is tapped. convert sets the text and attaches a click listener to each row that hands
 * the item's detail and title to Local.startWeb.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.HomeNewsBean;
import com.zenbetec.battgw.utils.Local;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<HomeNewsBean.DataBean.NewsBean, BaseViewHolder>
{
    public NewsListAdapter(@Nullable List<HomeNewsBean.DataBean.NewsBean> data)
    {
        super(R.layout.item_news_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNewsBean.DataBean.NewsBean item)
    {
        ViewHolder holder = new ViewHolder(helper.itemView);
        holder.tvName.setText(item.getTitle());
        // Article type 1 gets the first label; every other value, including 0, gets the second.
        holder.tvTitle.setText(item.getArticleType() == 1 ? "[公告]" : "[资讯]");
        holder.llMain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener captures this row's item, so a recycled row gets a new listener on
                // its next bind.
                String detail = item.getDetail();
                Local.startWeb(mContext,detail,item.getTitle());

            }
        });
    }

    static class ViewHolder
    {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
