/*
 * Shows cart lines in a list, lets the user select lines, change quantities and open a product
 * page, and keeps a total for the selected lines. convert wires each row's views to its DataBean.
 * Both the initial bind and each quantity tap go through getPrice, which picks a tier price from
 * the item's ladder or falls back to the base price, then stores it in the bean. getTotalPrice
 * sums those stored prices over selected rows, and any registered CallBack receives the new total
 * after each price resolve and each selection toggle.
 */
package com.zenbetec.battgw.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.zenbetec.battgw.bean.CartListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.view.CustomCartAddAndMinusView;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<CartListBean.DataBean, BaseViewHolder> {

    private CallBack mCallBack;
    private List<CartListBean.DataBean> mList;

    /**
     * Receives updates from row interactions; neither method is called until a callback has been
     * set with setOnCallBack.
     */
    public interface CallBack {
        void onShowTotalPrices(Double totalPrice);
        void onPostId(int id , boolean isSelect);
    }

    public void setOnCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Sums goodsNum times the stored price over rows that are selected, have a non-empty price and
     * a count above zero; for example a selected row of 3 at "12.5" adds 37.5. It returns 0.0 for
     * an empty list, and a price that is not a number makes parseDouble throw.
     */
    public Double getTotalPrice() {

        Double totalPrice = 0.0;

        for (int i = 0; i < mData.size(); i++) {

            if (!TextUtils.isEmpty(mData.get(i).getPrice()) && mData.get(i).getGoodsNum() > 0 && mData.get(i).isSelected()) {

                if (mData.get(i).getPrice() != null && !mData.get(i).getPrice().equals("-1")) {

                    totalPrice = totalPrice + (mData.get(i).getGoodsNum() * Double.parseDouble(mData.get(i).getPrice()));

                } else if (mData.get(i).getPrice() == null || mData.get(i).getPrice().equals("-1")) {

                    totalPrice = totalPrice + (mData.get(i).getGoodsNum() * Double.parseDouble(mData.get(i).getPrice()));

                }

            }
        }
        return totalPrice;
    }

    public CartAdapter(@Nullable List<CartListBean.DataBean> data) {
        super(R.layout.item_cart_list, data);
        this.mList = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, final CartListBean.DataBean item) {
        final ViewHolder viewHolder = new ViewHolder(helper.itemView);

        viewHolder.customCartAddAndMinusView.CancelInput();

        viewHolder.ladderPrice.setText("¥" + item.getPrice());
        // tvPrice is drawn struck through and keeps the price the bean held before getPrice below
        // replaces it with the resolved tier or base price.
        viewHolder.tvPrice.setText("¥" + item.getPrice());
        viewHolder.tvUnit.setText(item.getOrderCount() + "人已购买");
        viewHolder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Because the price is resolved on every bind, a fresh total is also reported to the
        // callback each time a row is bound.
        getPrice(item.getGoodsNum(), item, viewHolder);

        viewHolder.tvName.setText(item.getGoodsName());
        viewHolder.tvSpec.setText(item.getGoodsRemark());
        viewHolder.customCartAddAndMinusView.setNumText(item.getGoodsNum() + "");
        Glide.with(mContext).load(item.getImage()).apply(Local.circleRoundOptions(mContext, 10.0F, false, false, false, false)).into(viewHolder.ivThumbnail);

        if (!item.isSelected()) {
            helper.setImageResource(R.id.iv_choice, R.mipmap.icon_default_address_unselect);
        } else {
            helper.setImageResource(R.id.iv_choice, R.mipmap.icon_default_address_select_2);
        }

        viewHolder.customCartAddAndMinusView.setDataCallBack(new CustomCartAddAndMinusView.DataCallBack() {
            @Override
            public void addClick() {
                // The check runs before the increment, so a count of 200 still steps to 201, which
                // is the highest count reachable by tapping.
                if (item.getGoodsNum() <= 200) {
                    item.setGoodsNum(item.getGoodsNum() + 1);
                    viewHolder.customCartAddAndMinusView.setNumText(item.getGoodsNum() + "");
                    // Re-resolving after each change can move the row into another ladder tier,
                    // and it also pushes a new total.
                    getPrice(item.getGoodsNum(), item, viewHolder);
                }
            }

            @Override
            public void minusClick() {
                // Stops at 1, so minus never takes a line to zero or removes it.
                if (item.getGoodsNum() > 1) {
                    item.setGoodsNum(item.getGoodsNum() - 1);
                    viewHolder.customCartAddAndMinusView.setNumText(item.getGoodsNum() + "");
                    getPrice(item.getGoodsNum(), item, viewHolder);
                }
            }
        });
        // 商品选择点击事件
        viewHolder.ivChoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (item.isSelected()) {
                    helper.setImageResource(R.id.iv_choice, R.mipmap.icon_default_address_unselect);
                    item.setSelected(false);
                } else {
                    helper.setImageResource(R.id.iv_choice, R.mipmap.icon_default_address_select_2);
                    item.setSelected(true);
                }
                // The flag is flipped before this point, so the reported total includes the new
                // selection state, and the id is sent with that new state.
                if (mCallBack != null) {
                    mCallBack.onShowTotalPrices(getTotalPrice());
                    mCallBack.onPostId(item.getId(),item.isSelected());
                }
            }
        });
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the name and the thumbnail open the product page, passing the bean's goods
                // id under the "goods_id" extra.
                Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                intent.putExtra("goods_id", item.getGoodsID());
                mContext.startActivity(intent);
            }
        });
        viewHolder.ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                intent.putExtra("goods_id", item.getGoodsID());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Resolves the unit price for goodsNum, writes it back into item and refreshes the total;
     * "-1" from the ladder means no tier applies and the server's price is used.
     */
    private String getPrice(int goodsNum, CartListBean.DataBean item, ViewHolder viewHolder) {
        String basePrice = item.getBasePrice();
        String ladderPrice = getLadderPrice(goodsNum, item.getLadder());

        // When no tier applies, tvPrice is hidden and basePrice becomes the line's price;
        // otherwise both prices are shown.
        if (ladderPrice.equals("-1")) {
            viewHolder.tvPrice.setVisibility(View.GONE);

            ladderPrice = basePrice;

        } else {
            viewHolder.tvPrice.setVisibility(View.VISIBLE);

        }
        viewHolder.ladderPrice.setText("¥"+ladderPrice);

        // getTotalPrice reads the bean's price, so the price must be stored before the total is
        // reported below.
        item.setPrice(ladderPrice);

        viewHolder.tvPrice.invalidate();
        if (mCallBack != null) {
            mCallBack.onShowTotalPrices(getTotalPrice());
        }

        return ladderPrice;
    }

    /**
     * Expects a non-null ladder sorted by ascending integer amount strings. Below the first amount
     * it returns "-1". At or above the last amount it returns the last tier's price. Otherwise it
     * returns the price of the tier whose range, from amount i up to but not including amount i+1,
     * holds num. For amounts 10, 50 and 100, num 5 gives "-1", 60 gives the second tier's price
     * and 150 gives the third's.
     */
    private String getLadderPrice(int num, List<CartListBean.DataBean.LadderBean> ladderBeans) {

        String appPrice = "-1";
        if (ladderBeans.isEmpty()) {
            return "-1";
        }
        int size = ladderBeans.size();
        int minNum = Integer.parseInt(ladderBeans.get(0).getAmount());
        int maxNum = Integer.parseInt(ladderBeans.get(size - 1).getAmount());

        if (num < minNum) {

            return "-1";
        }

        if (num >= maxNum) {

            return ladderBeans.get(size - 1).getPrice();
        }
        for (int i = 0; i < size - 1; i++) {
            int min = Integer.parseInt(ladderBeans.get(i).getAmount());
            int max = Integer.parseInt(ladderBeans.get(i + 1).getAmount());
            if (num >= min && num < max)
                appPrice = ladderBeans.get(i).getPrice();
        }

        return appPrice;
    }

    /**
     * Looks up the row's views by id through ButterKnife each time it is constructed, which
     * convert does on every bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_choice)
        ImageView ivChoice;
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.cart_add_minus_view)
        CustomCartAddAndMinusView customCartAddAndMinusView;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_ladder_price)
        TextView ladderPrice;
        @BindView(R.id.tv_item)
        TextView tvSpec;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
