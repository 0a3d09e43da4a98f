/*
 * Lists the signed-in user's product comments in a RecyclerView. Each row shows the header photo,
 * nickname, star rating, date, text, a two-column grid of comment images and the reviewed product.
 * The grid is fed by a new CommentsImgAdapter over URLs split from one string on '-'. Tapping a
 * row's delete icon passes the holder's current adapter position to the ICommentsAdapterInterface
 * listener. That listener must be set before rows are tapped, because the click calls it directly.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.bean.MyCommentsBean;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.GridSpacingItemDecoration;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    private Context mContext;
    private TextView tvDeleteComment;
    /**
     * Rebuilt on every onCreateViewHolder call, so this field and tvDeleteComment hold only the
     * popup made for the latest row view.
     */
    private PopupWindow popupView;
    private List<MyCommentsBean.DataListBean> myCommentsBeanList;
    private ICommentsAdapterInterface iCommentsAdapterInterface;

    public CommentsAdapter(Context mContext, List<MyCommentsBean.DataListBean> myCommentsBeanList) {
        this.mContext = mContext;
        this.myCommentsBeanList = myCommentsBeanList;
    }


    @NonNull
    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_comments, parent, false);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_delete_comment, parent, false);

        tvDeleteComment = contentView.findViewById(R.id.tvDeleteComment);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        popupView = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.setTouchable(true);
        //true点击空白处消失
        popupView.setOutsideTouchable(true);
        //点击空白处消失
        popupView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        return new CommentsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsAdapter.ViewHolder holder, int position) {
        RecyclerView rvCommentImg = holder.rvCommentImg;
        // A new layout manager and a new image adapter are set on every bind, so a reused holder
        // always shows the images of its current row.
        rvCommentImg.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCommentImg.setAdapter(new CommentsImgAdapter(R.layout.item_comment_img, getImgList(myCommentsBeanList.get(position).getImg())));
        // The decoration is added on the holder's first bind only, so a reused holder keeps its
        // spacing.
        if (rvCommentImg.getItemDecorationCount() == 0) {
            rvCommentImg.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
        }
        // Uses the signed-in user's photo for every row; with no user bean nothing is loaded, as
        // the nickname line below does.
        Glide.with(mContext).load(MainActivity.mBean == null ? null : MainActivity.mBean.getData().getPhoto()).apply(Local.circleOptions()).into(holder.ivUserHeader);
        // The row's own userName wins. When it is null, the signed-in user's nickname is used, or
        // an empty string when there is no user bean.
        holder.tvUserNickName.setText(myCommentsBeanList.get(position).getUserName() == null ? MainActivity.mBean == null ? "" : MainActivity.mBean.getData().getNickName() : myCommentsBeanList.get(position).getUserName());
        // goodsRank arrives as text; getRating turns null or unparsable text into 0.
        holder.ratingBar.setRating(getRating(myCommentsBeanList.get(position).getGoodsRank()));
        // The add time is passed as a string to DateHelper and shown after a fixed Chinese label
        // meaning "publish date".
        holder.tvUserCommentDate.setText("发布日期：" + DateHelper.timeStampO2Date(String.valueOf(myCommentsBeanList.get(position).getAddTime())));
        holder.tvCommentContent.setText(myCommentsBeanList.get(position).getContent());
        Glide.with(mContext).load(myCommentsBeanList.get(position).getGoodsImg()).into(holder.ivProductImg);
        holder.tvProductSpecifications.setText(myCommentsBeanList.get(position).getGoodsName());
        // Price and quantity are passed as text into the product_price and product_sum format
        // strings.
        holder.tvProductMoney.setText(mContext.getString(R.string.product_price, String.valueOf(myCommentsBeanList.get(position).getGoodsPrice())));
        holder.tvProductNum.setText(myCommentsBeanList.get(position).getSpecNum() + "  " + mContext.getString(R.string.product_sum, String.valueOf(myCommentsBeanList.get(position).getSum())));
        holder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the index follows inserts and
                // removals made since the bind. It is RecyclerView.NO_POSITION (-1) if the holder
                // no longer maps to an item.
                iCommentsAdapterInterface.onDeleteCommentClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return myCommentsBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUserNickName)
        TextView tvUserNickName;
        @BindView(R.id.tvUserCommentDate)
        TextView tvUserCommentDate;
        @BindView(R.id.tvCommentContent)
        TextView tvCommentContent;
        @BindView(R.id.rvCommentImg)
        RecyclerView rvCommentImg;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvProductSpecifications)
        TextView tvProductSpecifications;
        @BindView(R.id.tvProductMoney)
        TextView tvProductMoney;
        @BindView(R.id.tvProductNum)
        TextView tvProductNum;
        @BindView(R.id.ivUserHeader)
        ImageView ivUserHeader;
        @BindView(R.id.ivDeleteComment)
        ImageView ivDeleteComment;
        @BindView(R.id.ivProductImg)
        ImageView ivProductImg;
        @BindView(R.id.ratingBar)
        SimpleRatingBar ratingBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Splits img on '-' into URLs, so "a.jpg-b.jpg" gives [a.jpg, b.jpg] and null gives a new
     * empty list. The list from Arrays.asList has a fixed size, so callers cannot add or remove
     * entries.
     */
    public List<String> getImgList(String img) {
        List<String> imgList = new ArrayList<>();
        if (img == null) {
            return imgList;
        }
        return Arrays.asList(img.split("-"));
    }

    public interface ICommentsAdapterInterface {
        void onDeleteCommentClick(int position);
    }

    /**
     * Must be called before any delete icon is tapped, because the click handler uses this
     * listener without a null check.
     */
    public void setICommentsAdapterInterface(ICommentsAdapterInterface iCommentsAdapterInterface) {
        this.iCommentsAdapterInterface = iCommentsAdapterInterface;
    }

    /**
     * Converts dp to px and rounds to the nearest pixel. For example, at density 2.0, 7.3dp gives
     * (int)(14.6 + 0.5) = 15.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Parses rating as a float. Null returns 0 at once; a parse failure prints the stack trace and
     * also returns 0. For example, "4.5" gives 4.5 and "good" gives 0.
     */
    private float getRating(String rating) {
        float f = 0.0f;
        if (rating == null) {
            return f;
        }
        try {
            f = Float.parseFloat(rating);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }
}
