/*
 * Shows the shopping cart and lets the user select items. The bottom button either sends the
 * selection to order confirmation or deletes it, depending on an edit mode toggled by the header
 * button. initViews builds a fresh adapter and loads the cart. Each successful load sets the rows,
 * updates the select-all icon and total, attaches listeners, and shows or hides the header button
 * and bottom bar. Pull to refresh and a successful delete both rerun initViews, while the cart bus
 * events only reload data into the current adapter.
 */
package com.zenbetec.battgw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CartAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.CartListBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.parambean.GoodsParam;
import com.zenbetec.battgw.order.OrderConfirmActivity;
import com.zenbetec.battgw.utils.CartRecycleviewDecoration;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;

import java.util.List;

public class ShopCartFragment extends BaseFragment {

    @BindView(R.id.rv_shoppingcart)
    RecyclerView rvCart;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalPrice;
    @BindView(R.id.ll_sum)
    LinearLayout llSum;
    @BindView(R.id.tv_settlement_submit)
    TextView tvSettlementSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tvBar)
    TextView tvBar;

    private View view;
    /**
     * True only when every row is selected. It is recomputed on each load and flipped by
     * SelectAll.
     */
    private boolean isSelectAll = false;
    /**
     * True means the bottom button deletes the selected rows; false means it goes to checkout.
     */
    private boolean isEdit = false;
    private CartAdapter mCartAdapter;
    /**
     * Rows from the last successful load, null until the first one arrives.
     */
    private List<CartListBean.DataBean> data;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        useRxBus();
        view = inflater.inflate(R.layout.fragment_shop_cart, container, false);

        return view;
    }


    private void init() {
        // Starts with no data; rows arrive later through setNewData in getData.
        mCartAdapter = new CartAdapter(null);
        rvCart.setLayoutManager(Local.getVerticalManager(getActivity()));
        // init runs again on every refresh; the decoration is added only the first time.
        if (rvCart.getItemDecorationCount() == 0) {
            rvCart.addItemDecoration(new CartRecycleviewDecoration(getContext()));
        }
        rvCart.setAdapter(mCartAdapter);
        mCartAdapter.setEmptyView(R.layout.item_empty, rvCart);

    }


    @Override
    protected void initViews() {
        Local.setBar(getActivity(), tvBar);
        init();

        getData();
    }

    private void getData() {
        NetApi.CartList(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String res) {

                // The spinner is stopped on both success and failure, so a pull does not keep
                // spinning.
                if (srlRefresh != null && srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                CartListBean bean = new Gson().fromJson(res, CartListBean.class);
                data = bean.getData();
                mCartAdapter.setNewData(data);

                initCartView();
                // Called after each load, so the listeners attach to the adapter built by the
                // latest init; the refresh listener is simply set again.
                initListeners();
                initEmptyBoolean();
            }

            @Override
            public void onError(int code, String msg) {

                if (srlRefresh != null && srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }
        }));
    }

    private void initEmptyBoolean() {

        // With a null or empty list the count is 0, which hides the header button and bottom bar.
        int count = data != null ? data.size() : 0;

        if (count > 0) {
            llRight.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llRight.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }

    }


    private void initCartView() {

        // Starts true and becomes false at the first unselected row, so an empty cart counts as
        // all selected.
        isSelectAll = true;
        for (CartListBean.DataBean bean : data) {
            if (!bean.isSelected()) {
                isSelectAll = false;
            }
        }

        int intImg = isSelectAll ? R.mipmap.icon_default_address_select_2 : R.mipmap.icon_default_address_unselect;
        ivAll.setImageResource(intImg);
        // The total comes from the adapter, is formatted by PUB.doubleValue and gets a ¥ prefix.
        tvTotalPrice.setText("¥" + PUB.doubleValue(mCartAdapter.getTotalPrice()));

    }

    @Override
    protected void initListeners() {

        // Refresh reruns initViews rather than getData, so a new adapter replaces the old one.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh rebuilds the adapter through init(); the decoration stays single.
                initViews();
            }
        });

        mCartAdapter.setOnCallBack(new CartAdapter.CallBack() {

            @Override
            public void onShowTotalPrices(Double totalPrice) {
                tvTotalPrice.setText("¥" + PUB.doubleValue(totalPrice));
            }

            @Override
            public void onPostId(int position, boolean isChecked) {
                // Rechecks every row after one row's check changes: a single unselected row
                // switches the icon to unselected.
                if (data == null) return;
                int trueNum = 1;
                for (int j = 0; j < data.size(); j++) {

                    for (CartListBean.DataBean bean : data) {
                        if (!bean.isSelected()) {
                            trueNum = 0;
                        }
                    }
                }

                final int intImg = trueNum == 1 ? R.mipmap.icon_default_address_select_2 : R.mipmap.icon_default_address_unselect;
                ivAll.setImageResource(intImg);

            }

        });
    }


    @OnClick({R.id.ll_all, R.id.tv_settlement_submit, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                SelectAll();
                break;
            case R.id.tv_settlement_submit:
                deleteOrSubmit();
                break;

            case R.id.ll_right:
                // The labels show the mode being entered. With isEdit false the header reads "完成",
                // the sum is hidden and the button reads "删除", and then isEdit becomes true.
                tvRight.setText(isEdit ? "编辑" : "完成");
                llSum.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                tvSettlementSubmit.setText(isEdit ? "去结算" : "删除");
                isEdit = !isEdit; //模式切换
                break;
        }
    }

    private void SelectAll() {

        // The icon and every row take the opposite of isSelectAll, and then the flag flips, so two
        // taps return to the starting state.
        final int img = isSelectAll ? R.mipmap.icon_default_address_unselect : R.mipmap.icon_default_address_select_2;
        ivAll.setImageResource(img);
        for (int i = 0; i < data.size(); i++) {

            data.get(i).setSelected(!isSelectAll);
        }
        mCartAdapter.notifyDataSetChanged();
        tvTotalPrice.setText("¥" + PUB.doubleValue(mCartAdapter.getTotalPrice()));
        isSelectAll = !isSelectAll;
    }

    private void deleteOrSubmit() {

        String goodsID = "";    //商品id
        String ids = "";        //购物车id
        String goodsNumber = "";
        String itemID = "";
        String price = "";

        // Builds comma-joined fields from the selected rows, one entry per row so positions line
        // up. For example, selected goods 5 and 8 give goodsID "5,8" once the trailing comma is
        // cut.
        for (int i = 0; i < data.size(); i++) {
            //勾选的数据才判断
            if (data.get(i).isSelected()) {
                goodsID += data.get(i).getGoodsID() + ",";
                ids += data.get(i).getId() + ",";
                goodsNumber += data.get(i).getGoodsNum() + ",";
                itemID += data.get(i).getItemID() + ",";
                // A price is appended for every selected row whatever its value; a null price
                // appends the text "null", which keeps the price list the same length as the
                // others.
                if (data.get(i).getPrice() != null && !data.get(i).getPrice().equals("-1")) {
                    price += data.get(i).getPrice() + ",";
                } else if (data.get(i).getPrice() == null || data.get(i).getPrice().equals("-1")) {
                    price += data.get(i).getPrice() + ",";
                }
            }
        }
        // An empty goodsID means nothing is selected; returning here also keeps the substring
        // calls below from running on empty strings.
        if (goodsID.length() <= 0) {
            DialogUtils.toast(getActivity(), "请选择商品");
            return;
        }
        //去掉末尾逗号
        goodsID = goodsID.substring(0, goodsID.length() - 1);
        ids = ids.substring(0, ids.length() - 1);
        goodsNumber = goodsNumber.substring(0, goodsNumber.length() - 1);
        itemID = itemID.substring(0, itemID.length() - 1);
        price = price.substring(0, price.length() - 1);

        if (isEdit) {
            delete(ids);
        } else {
            submit(goodsID, goodsNumber, itemID, price);
        }

    }

    private void submit(String goodsID, String goodsNumber, String itemID, String price) {


        // Stops here, without opening the confirmation screen, whenever Local.isImprove returns
        // false.
        if (!Local.isImprove(getActivity())){
            return;
        }

        // The total is taken from the displayed text with ¥ removed, e.g. "¥12.50" gives "12.50".
        GoodsParam param = new GoodsParam.Builder()
                .goodsID("" + goodsID)
                .goodsNumber(goodsNumber)
                .itemID(itemID)
                .orderType("0")
                .price(price)
                .totalPrice(tvTotalPrice.getText().toString().replace("¥", ""))
                .build();

        Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
        intent.putExtra("param", param);
        startActivity(intent);
    }

    /**
     * 删除购物车商品
     */
    private void delete(String ids) {

        NetApi.DelCart(ids, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String res) {
                PubBean bean = new Gson().fromJson(res, PubBean.class);
                DialogUtils.toast(getActivity(), bean.getMessage());
                // After a delete the screen returns to checkout mode and reloads through
                // initViews, which builds a new adapter.
                isEdit = false;

                tvRight.setText("编辑");
                llSum.setVisibility(View.VISIBLE);
                tvSettlementSubmit.setText("去结算");

                tvTotalPrice.setText("¥" + PUB.doubleValue(mCartAdapter.getTotalPrice()));
                initViews();
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // RX_ADD_CART (goods added) and RX_CART_REFRESH (order submitted) reload the cart data only, without rebuilding the adapter.
        if (event.getCode() == Local.RX_ADD_CART || event.getCode() == Local.RX_CART_REFRESH) {
            getData();
        }
    }
}
