/*
 * Fills each row of a product-review list from a review bean. convert wraps the row view in a
 * fresh ViewHolder, whose constructor has Butter Knife fill its view fields. bind then writes the
 * text, avatar, two dates, a strip of photo thumbnails and a star rating into them. Every view is
 * rewritten on each call, so nothing from a previously shown review stays in a reused row.
 */
package com.zenbetec.battgw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.GoodsCommentListBean;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.view.SimpleRatingBar;

import java.util.Date;
import java.util.List;

/**
 * 评价列表
 */

public class GoodsCommentListAdapter extends BaseQuickAdapter<GoodsCommentListBean.DataBean.DataListBean, BaseViewHolder> {
    public GoodsCommentListAdapter(@Nullable List<GoodsCommentListBean.DataBean.DataListBean> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentListBean.DataBean.DataListBean item) {
        ViewHolder viewHolder = new ViewHolder(helper.itemView);
        bind(viewHolder, item);
    }

    private void bind(ViewHolder holder, GoodsCommentListBean.DataBean.DataListBean bean) {
        holder.tvContent.setText(bean.getContent());
        Glide.with(mContext)
                .load(bean.getPhoto())
                .apply(Local.circleOptions())
                .into(holder.ivIcon);
        holder.tvNickName.setText(bean.getUserName());
        // The bean times are multiplied by 1000 because Date takes milliseconds, so 1600000000
        // becomes 1600000000000; the L keeps the product in long arithmetic.
        holder.tvCommentTime.setText(DateHelper.getInstance().getDataString_3(new Date(bean.getAddTime() * 1000L)));
        holder.tvBuyTime.setText("购买日期：" + DateHelper.getInstance().getDataString_3(new Date(bean.getByTime() * 1000L)));

        /*图片*/
        holder.llComentImg.removeAllViews();
        String img = bean.getImg();
        if (img != null && !img.isEmpty()) {
            // Thumbnails from an earlier review are gone because the container was emptied just
            // above. The image string is split on '-', so 'a.jpg-b.jpg' yields two thumbnails, and
            // a null or empty string yields none.
            String[] imgStr = img.split("-");

            for (int i = 0; i < imgStr.length; i++) {
                ImageView childImg = new ImageView(mContext);
                // Each thumbnail is a square of the dp_80 dimension converted to pixels, with a
                // 10-pixel right margin separating it from its neighbour.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.dp_80), (int) mContext.getResources().getDimension(R.dimen.dp_80));
                layoutParams.setMargins(0, 0, 10, 0);
                childImg.setLayoutParams(layoutParams);

                Glide.with(mContext)
                        .load(imgStr[i])
                        .apply(Local.circleRoundOptions(mContext, 10, false, false, false, false))
                        .into(childImg);
                holder.llComentImg.addView(childImg);
            }
        }


        /*星级*/
        String goodsRank = bean.getGoodsRank();
        holder.simpleRatingBar.setDrawBorderEnabled(false);
        // A null rank shows zero stars. A rank that Float.parseFloat rejects also ends at 0
        // because the exception is swallowed, while '4.5' shows four and a half.
        if (goodsRank == null) {
            holder.simpleRatingBar.setRating(0);
        } else {
            float v = 0;
            try {
                v = Float.parseFloat(goodsRank);
            } catch (Exception e) {
            }
            holder.simpleRatingBar.setRating(v);
        }
    }


    class ViewHolder {
        @BindView(R.id.ll_comment_img)
        LinearLayout llComentImg;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_nickName)
        TextView tvNickName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ratingBar)
        SimpleRatingBar simpleRatingBar;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
