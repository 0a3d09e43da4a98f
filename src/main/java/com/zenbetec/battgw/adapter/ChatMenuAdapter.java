/*
 * Lists chat menu entries. Each row shows the bean's title in txt_title and loads its image
 * reference into img_menu through Glide, using the adapter's context.
 */
package com.zenbetec.battgw.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.ChatMenuBean;

import java.util.List;

public class ChatMenuAdapter extends BaseQuickAdapter<ChatMenuBean, BaseViewHolder> {

    public ChatMenuAdapter(List<ChatMenuBean> data) {
        super(R.layout.item_chat_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMenuBean item) {
        // Both ids must exist in item_chat_menu, and the casts assume a TextView and an ImageView
        // respectively.
        TextView title = (TextView) helper.getView(R.id.txt_title);
        ImageView imgMenu = (ImageView) helper.getView(R.id.img_menu);
        title.setText(item.getTitle());
        Glide.with(mContext).load(item.getImg()).into(imgMenu);
    }

}
