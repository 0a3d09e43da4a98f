/*
 * Backs a RecyclerView of the comment images the user has picked, showing at most three cells. A
 * cell whose compress path parses to the add-image resource id acts as the add button: it shows
 * that icon and forwards taps to onAddImgClick. Any other cell loads the image and shows a close
 * button. Tapping the image previews a copy of the list with its last entry dropped, and tapping
 * close reports the bound position to deleteImgClick. The listener is set through
 * OnAddImgClickListener(...) and is checked for null before each callback.
 */
package com.zenbetec.battgw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.CommentActivity;
import com.zenbetec.battgw.utils.LogLogger;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context context;
    private List<LocalMedia> mediaList;
    /**
     * getItemCount returns the smaller of the list size and this cap, so entries after the third
     * are never bound.
     */
    private static final int MAX_ADD_IMG = 3;

    private OnAddImgClickListener mOnItemClickListener;

    public CommentAdapter(Context context, List<LocalMedia> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }


    @NonNull
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageView ivCommentImgClose = holder.ivCommentImgClose;
        ImageView ivUserCommentImg = holder.ivUserCommentImg;
        // The add cell is marked by a path equal to the add icon's resource id written as a
        // decimal string. Null or ordinary file paths parse to 0 through StringTypeInteger and
        // take the image branch.
        String strPath = mediaList.get(position).getCompressPath();
        if (StringTypeInteger(strPath) == R.mipmap.icon_add_img) {
            // Visibility is set in both branches because holders are reused between add and image
            // cells.
            ivCommentImgClose.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_add_img).into(ivUserCommentImg);
            ivUserCommentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAddImgClick();
                    }
                }
            });

        } else {
            ivCommentImgClose.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(strPath)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .thumbnail(0.5f)
                    .into(ivUserCommentImg);
            ivUserCommentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Working on a copy leaves mediaList untouched; the last entry is removed from
                    // the copy before preview.
                    List<LocalMedia> localMediaList = new ArrayList<>(mediaList);
                    localMediaList.remove(localMediaList.size() - 1);
                    // The context is cast to CommentActivity, so this adapter must be created with
                    // that activity as its context.
                    PictureSelector.create((CommentActivity) context).externalPicturePreview(position, localMediaList);
                }
            });
        }
        // Set in both branches. The index sent is the position passed to this bind, not one read
        // again at click time.
        ivCommentImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    LogLogger.e("position = " + position);
                    mOnItemClickListener.deleteImgClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 2 entries this returns 2; with 5 entries it returns 3.
        if (mediaList.size() <= MAX_ADD_IMG) {
            return mediaList.size();
        } else {
            return MAX_ADD_IMG;
        }
    }

    /**
     * Parses str as a decimal int and swallows every exception, so null, empty or non-numeric
     * input gives 0. For example, "12" gives 12 and "a.jpg" gives 0.
     */
    public static int StringTypeInteger(String str) {
        int s = 0;
        try {
            s = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return s;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUserCommentImg)
        ImageView ivUserCommentImg;
        @BindView(R.id.ivCommentImgClose)
        ImageView ivCommentImgClose;

        ViewHolder(View view) {
            super(view);
            // Fills the two annotated fields from the item view; the binding fails at once if
            // either id is missing.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAddImgClickListener {
        void onAddImgClick();

        void deleteImgClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns off both the add and delete callbacks.
     */
    public void OnAddImgClickListener(OnAddImgClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
