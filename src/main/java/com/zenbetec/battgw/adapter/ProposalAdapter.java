/*
 * Shows the chosen LocalMedia images, followed by an extra "add" cell while fewer than six are
 * chosen. getItemCount counts that extra cell. onBindViewHolder decides for each position whether
 * to load an image with Glide, show the add icon, or show the delete button. Its click handlers
 * send add, preview and delete events to the OnCallbackListener. The list is held by reference and
 * can be swapped with setList. A listener must be set before any cell is clicked, because every
 * handler calls it.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbetec.battgw.R;

import java.util.List;

public class ProposalAdapter extends RecyclerView.Adapter<ProposalAdapter.ViewHolder> {

    private Context              mContext;
    /**
     * A null list is treated like an empty one, giving a single add cell.
     */
    private List<LocalMedia>     mList               = null;
    // 回调监听
    private OnCallbackListener   mOnCallbackListener;

    public ProposalAdapter(Context context, List<LocalMedia> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ProposalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_proposal, null, false);
        return new ProposalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProposalAdapter.ViewHolder holder, final int position) {
        String path;
        // The bound check skips image loading for the trailing add cell, whose position equals the
        // list size. When the media item is marked compressed, its compressed path replaces the
        // original path.
        if (mList != null && position < mList.size()) {
            path = mList.get(position).getPath();
            if(mList.get(position).isCompressed()){
                path = mList.get(position).getCompressPath();
            }
            Glide.with(mContext).load(path).into (holder.imgSel);
        }

        // The last position is the add cell only when fewer than six images exist. With 3 images
        // there are 4 cells, and position 3 gets the add icon with no delete button. With 6 images
        // every cell shows its delete button.
        if (mList == null) {
            holder.imgDel.setVisibility(View.GONE);
            holder.imgSel.setImageResource(R.mipmap.icon_add_bitmap);
        } else if (position == getItemCount() - 1 && mList.size() < 6) {
            holder.imgDel.setVisibility(View.GONE);
            holder.imgSel.setImageResource(R.mipmap.icon_add_bitmap);
        } else {
            holder.imgDel.setVisibility(View.VISIBLE);
        }


        // Uses the same test as the display above. The add cell asks for more photos; any other
        // cell asks to preview the image at that position.
        holder.imgSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList == null) {
                    mOnCallbackListener.onAddPhotoClick();
                } else if (position == getItemCount() - 1 && mList.size() < 6){
                    mOnCallbackListener.onAddPhotoClick();
                }else{
                    mOnCallbackListener.onPicturePreview(position);
                }
            }
        });


        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                mOnCallbackListener.onPictureDelete(position);
            }
        });
    }

    /**
     * A null or empty list gives 1 cell, 1 to 5 images give size + 1, and 6 or more give exactly
     * size. For example, 5 images give 6 cells, and 6 images also give 6.
     */
    @Override
    public int getItemCount() {
        if (mList == null){
            return 1;
        }
        if (mList.size() == 0){
            return 1;
        }
        if (mList.size() > 0 && mList.size() < 6){
            return mList.size() + 1;
        }
        return mList.size();
    }

    // 设置数据
    public void setList(List<LocalMedia> list) {
        // Only replaces the reference. The RecyclerView shows the change only after the caller
        // calls one of the adapter's notify methods.
        this.mList = list;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_sel)
        ImageView imgSel;
        @BindView(R.id.img_del)
        ImageView imgDel;

        ViewHolder(View view) {
            super(view);
            // Fills imgSel and imgDel from the inflated item view.
            ButterKnife.bind(this, view);
        }
    }

    // 设置回调监听
    public void setOnCallbackListener(OnCallbackListener l) {
        // Every click handler set up in onBindViewHolder calls this listener.
        this.mOnCallbackListener = l;
    }

    // 回调接口
    public interface OnCallbackListener {
        // 选择图片按钮回调
        void onAddPhotoClick();

        // 删除图片按钮回调
        void onPictureDelete(int position);

        // 预览图片按钮回调
        void onPicturePreview(int position);
    }

}
