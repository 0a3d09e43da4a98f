/*
 * Binds each image URL of a list into one cell; BaseQuickAdapter creates the holders from the
 * layout id passed in and calls convert per item.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;

import java.util.List;

public class CommentsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentsImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A new holder is built on every convert call only to find ivCommentImg in the item view;
        // nothing keeps it between binds.
        ImageView ivCommentImg =  new ViewHolder(helper.itemView).ivCommentImg;
        // Caches the decoded resource on disk and shows a half-size thumbnail while the full image
        // loads.
        Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .thumbnail(0.5f)
                .into(ivCommentImg);
    }

    static class ViewHolder {
        @BindView(R.id.ivCommentImg)
        ImageView ivCommentImg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
