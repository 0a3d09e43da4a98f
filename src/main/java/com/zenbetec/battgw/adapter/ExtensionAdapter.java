/*
 * Shows a ranking list with a header row at position 0, followed by one row per ListBean.
 * getItemCount adds one row for the header. getItemViewType gives the title type for position 0
 * and the content type for every other position, and onCreateViewHolder inflates the matching
 * layout. A content row's adapter position is also its displayed rank, and it reads listBeans at
 * position minus one. Ranks 1 to 3 show a medal image, and later ranks show the number as text.
 */
package com.zenbetec.battgw.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.ExtensionBean;

import java.util.List;

public class ExtensionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * These are the view type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TITLE_VIEW = 1;
    private final int CONTENT_VIEW = 2;
    /***
     * 数据源
     */
    private List<ExtensionBean.ListBean> listBeans;
    /**
     * LayoutInflater
     */
    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     *
     * @param mContext  上下文
     * @param listBeans listBeans
     */
    public ExtensionAdapter(Context mContext, List<ExtensionBean.ListBean> listBeans) {
        this.mContext = mContext;
        this.listBeans = listBeans;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TITLE_VIEW) {
            View titleView = layoutInflater.inflate(R.layout.item_extension_title, viewGroup, false);
            return new TitleView(titleView);
        } else if (viewType == CONTENT_VIEW) {
            View contentView = layoutInflater.inflate(R.layout.item_extension, viewGroup, false);
            return new ExtensionContent(contentView);
        }
        // getItemViewType only produces the two codes above, so this return is reached only for
        // some other type.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The header holder has no content to bind, so only content rows are filled.
        if (viewHolder instanceof ExtensionContent) {
            final ExtensionContent extensionContent = (ExtensionContent) viewHolder;
            int num = i;
            // Every branch sets both the text and image visibility, because a recycled holder may
            // last have shown another rank's style.
            if (num == 1) {
                extensionContent.tvContentRanking.setVisibility(View.GONE);
                extensionContent.ivContentRanking.setVisibility(View.VISIBLE);
                extensionContent.ivContentRanking.setImageResource(R.drawable.ic_champion);
            } else if (num == 2) {
                extensionContent.tvContentRanking.setVisibility(View.GONE);
                extensionContent.ivContentRanking.setVisibility(View.VISIBLE);
                extensionContent.ivContentRanking.setImageResource(R.drawable.ic_runner_up);
            } else if (num == 3) {
                extensionContent.tvContentRanking.setVisibility(View.GONE);
                extensionContent.ivContentRanking.setVisibility(View.VISIBLE);
                extensionContent.ivContentRanking.setImageResource(R.drawable.ic_second_runner_up);
            } else {
                extensionContent.tvContentRanking.setVisibility(View.VISIBLE);
                extensionContent.ivContentRanking.setVisibility(View.GONE);
                extensionContent.tvContentRanking.setText(String.valueOf(num));
            }
            // Subtracting one skips the header: position 1 reads listBeans[0] and shows the
            // champion image, while position 4 reads listBeans[3] and shows "4".
            extensionContent.tvContentName.setText(listBeans.get(num - 1).getUserName());
            extensionContent.tvContentPeopleNumber.setText(String.valueOf(listBeans.get(num - 1).getExtensioNum()));
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list yields just the header row.
        return listBeans.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TITLE_VIEW;
        } else {
            return CONTENT_VIEW;
        }
    }

    /**
     * Title
     */
    class TitleView extends RecyclerView.ViewHolder {
        /**
         * 构造函数
         */
        TitleView(View itemView) {
            super(itemView);
            // The title row has no bound fields, so nothing is stored on this holder.
            ButterKnife.bind(itemView);
        }
    }

    /**
     * ExtensionContent
     */
    class ExtensionContent extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContentRanking)
        TextView tvContentRanking;
        @BindView(R.id.ivContentRanking)
        ImageView ivContentRanking;
        @BindView(R.id.tvContentName)
        TextView tvContentName;
        @BindView(R.id.tvContentPeopleNumber)
        TextView tvContentPeopleNumber;

        /**
         * 构造函数
         */
        ExtensionContent(View itemView) {
            super(itemView);
            // This fills the four annotated fields from the inflated row, which must contain all
            // four ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
