/*
 * Lists messages, each row showing its title and a formatted send time. convert reads addTime as a
 * count of seconds, converts it to a Date and formats it through DateHelper.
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
import com.zenbetec.battgw.bean.MessageListBean;
import com.zenbetec.battgw.utils.DateHelper;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean.DataListBean, BaseViewHolder>
{

    public MessageAdapter(@Nullable List<MessageListBean.DataBean.DataListBean> data)
    {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  MessageListBean.DataBean.DataListBean item)
    {
        // A new holder is bound on every convert call rather than cached.
        ViewHolder holder = new ViewHolder(helper.itemView);
        holder.tvMessages.setText(item.getTitle());
        // Date takes milliseconds, so the seconds are scaled by 1000, e.g. "1500000000" becomes
        // 1500000000000. A non-numeric or null addTime throws while binding.
        long l = Long.parseLong(item.getAddTime()) * 1000;
        holder.tvMsgDate.setText(DateHelper.getInstance().getDataString_1(new Date(l)));
    }

    static class ViewHolder
    {
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.tv_messages)
        TextView tvMessages;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
