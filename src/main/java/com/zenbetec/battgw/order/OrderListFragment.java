/*
 * Shows a paged list of orders of one kind in a pull-to-refresh RecyclerView, and sends taps on
 * each row and on its three buttons to detail, after-sale, comment, payment, cancel or share
 * actions. createView reads the kind from the arguments, initView builds the adapter over `data`
 * and loads page 1, and onSuccess reinstalls the listeners after each non-empty page. pageIndex,
 * hasNext and loading are shared by the network callbacks, the scroll and refresh listeners and
 * onEvent, which together decide which page is asked for next. GoodsApi calls are given
 * RX_ORDER_REFRESH, and onEvent reloads from page 1 when that code arrives.
 */
package com.zenbetec.battgw.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.CommentActivity;
import com.zenbetec.battgw.adapter.OrderListAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.OrderListBean;
import com.zenbetec.battgw.goods.RefundActivity;
import com.zenbetec.battgw.net.GoodsApi;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment {
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    private View view;
    /**
     * type is sent to the server as the list kind and also picks the row-click target (6 opens
     * after-sale details); pageIndex counts pages from 1.
     */
    private int type, pageIndex = 1;
    private List<OrderListBean.DataBean.DataListBean> data;
    private OrderListAdapter adapter;
    /**
     * hasNext turns false after an empty page and blocks orderList until a refresh or event resets
     * it; loading is set only by the scroll listener and blocks a second bottom-scroll request
     * while one is pending.
     */
    private boolean hasNext = true;
    private boolean loading;

    public OrderListFragment() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null when none were set, so the fragment must be created with a
        // Bundle; a missing "type" key reads as 0.
        type = getArguments().getInt("type");

        useRxBus();
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        return view;
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        rvOrder.setLayoutManager(Local.getVerticalManager(getActivity()));
        // The adapter is built over `data`, and the empty layout shows whenever it holds no items.
        adapter = new OrderListAdapter(data);
        rvOrder.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_empty, rvOrder);

        // Nothing else is loaded until this request returns; onSuccess then installs the listeners
        // for refresh, paging and clicks.
        orderList();
    }

    /**
     * Sends type and pageIndex as strings; the reply is applied to the list in onSuccess or rolled
     * back in onError.
     */
    private void orderList() {
        if (!hasNext) return;
        NetApi.OrderList("" + type, "" + pageIndex, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                loading = false;
                // refreshLayout and rvOrder are null once the views are unbound; then there is no
                // list to fill.
                if (refreshLayout == null || rvOrder == null) return;
                refreshLayout.setRefreshing(false);
                // The parse result is used without null checks, so the reply must contain data and
                // dataList.
                OrderListBean bean = new Gson().fromJson(json, OrderListBean.class);
                // An empty page 1 empties the adapter and shows the empty view; an empty later
                // page adds nothing. In both cases hasNext goes false, so bottom scrolls stop
                // requesting.
                if (bean.getData().getDataList().isEmpty()) {
                    if (pageIndex == 1) adapter.setNewData(bean.getData().getDataList());
                    else adapter.addData(bean.getData().getDataList());
                    hasNext = false;
                    return;
                } else hasNext = true;
                // Page 1 takes the response list itself as data, so later pages append into that
                // same list, and item clicks read positions from it.
                // The adapter stays, so the list keeps its scroll position.
                if (pageIndex == 1) data = bean.getData().getDataList();
                else data.addAll(bean.getData().getDataList());
                adapter.setNewData(data);
                setListeners();
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                // A failed later page is asked for again by the next bottom scroll.
                if (pageIndex > 1) pageIndex--;
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    protected void setListeners() {
        // A pull resets paging: after pages 1 to 3 are loaded, a pull sets pageIndex to 1, and the
        // page 1 reply replaces `data` instead of appending to it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasNext = true;
                pageIndex = 1;
                orderList();
            }
        });
        // setListeners runs again after every page, so the earlier scroll listener is dropped.
        rvOrder.clearOnScrollListeners();
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ViewUtils.isSlideToBottom(recyclerView)) {
                    // Paging starts only once at least 10 rows are loaded; if page 1 returns 7
                    // rows, reaching the bottom never asks for page 2.
                    if (data.size() >= 10) {
                        if (hasNext && !loading) {
                            // The page number is raised before the request, so each bottom scroll
                            // while hasNext holds and no page is on its way asks for the next page.
                            loading = true;
                            pageIndex++;
                            orderList();
                        }
                    }

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes `data`, the same list the adapter shows after a non-empty load.
                if (type == 6) {
                    startSaleInfo(data.get(position));
                } else {
                    startOrderInfo(data.get(position));
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // afterSaleStatus stays -1 when the field cannot be parsed (null, empty or
                // non-numeric), and the click handlers treat -1 as no after-sale; "2" gives 2.
                OrderListBean.DataBean.DataListBean baseBean = data.get(position);
                int afterSaleStatus = -1;
                try {
                    afterSaleStatus = Integer.parseInt(baseBean.getAfterSaleStatus());
                } catch (Exception e) {
                }
                int orderSts = baseBean.getOrderSts();
                // Each button's meaning depends on orderSts, so one status pair is handed to the
                // left, centre or right handler; taps on other child views are ignored.
                switch (view.getId()) {
                    case R.id.tv_left:
                        clickLeft(afterSaleStatus, orderSts, baseBean);

                        break;
                    case R.id.tv_center:
                        clickCenter(afterSaleStatus, orderSts, baseBean);
                        break;
                    case R.id.tv_right:
                        clickRight(afterSaleStatus, orderSts, baseBean);
                        break;
                }
            }
        });
    }

    /**
     * Acts on statuses 0, 1, 2, 3, 5 and 6; status 4 and unknown values do nothing, and status 6
     * acts only when afterSaleStatus is 0.
     */
    private void clickLeft(int afterSaleStatus, int orderSts, OrderListBean.DataBean.DataListBean baseBean) {
        switch (orderSts) {
            case 0:///待付款 ，取消订单  订单详情
                startOrderInfo(baseBean);
                break;
            case 1: // 待发货 ， 申请售后  订单详情
                //售后状态：-1 可以申请售后状态不用发送 ，待付款，待确认，申请售后被拒绝，售后被取消
                // 跳申请售后页面， 审核中，审核通过，完成 ，跳转售后详细页面
                if (afterSaleStatus >= 0) {
                    startSaleInfo(baseBean);
                } else {
                    startSale(baseBean);
                }
                break;
            case 2: // 待收货
                // For status 2 the choice is the reverse of status 1: an existing after-sale
                // status opens the refund form, and none opens the order details.
                if (afterSaleStatus >= 0) {
                    startSale(baseBean);
                } else {
                    startOrderInfo(baseBean);
                }
                break;
            case 3: // 已收货
                // Both isComment branches open the same screen here, so the result depends on
                // isAfterSale and afterSaleStatus: a negative status opens the refund form, though
                // when isAfterSale is not "0" only if isComment is "0", and any other status opens
                // the after-sale details.
                if ("0".equals(baseBean.getIsAfterSale())) {
                    if (afterSaleStatus < 0) {
                        if ("0".equals(baseBean.getIsComment())) {
                            startSale(baseBean);
                        } else startSale(baseBean);

                    } else {
                        if ("0".equals(baseBean.getIsComment()))
                            startSaleInfo(baseBean);
                        else startSaleInfo(baseBean);
                    }
                } else {
                    if (afterSaleStatus < 0) {
                        if ("0".equals(baseBean.getIsComment()))
                            startSale(baseBean);
                    } else {
                        startSaleInfo(baseBean);
                    }
                }
                break;
            case 4: // 已完成
                break;
            case 5: // 团购
                startOrderInfo(baseBean);
                break;
            case 6: // 售后
                switch (afterSaleStatus) {
                    case 0: // 待审核
                        startSaleInfo(baseBean);
                        break;

                }
                break;
        }
    }

    /**
     * Acts only on statuses 0, 3, 5 and 6; other statuses leave the centre button without effect.
     */
    private void clickCenter(int afterSaleStatus, int orderSts, OrderListBean.DataBean.DataListBean baseBean) {
        switch (orderSts) {
            case 0: // 待付款 (取消订单)
                GoodsApi.OrderCancel(getActivity(), baseBean.getOrderID() + "", Local.RX_ORDER_REFRESH);
                break;
            case 3: // 已收货
                boolean afterSale = baseBean.getIsAfterSale().equals("0");
                boolean comment = baseBean.getIsComment().equals("0");
                // For received orders, order details open only when both flags are "0".
                if (afterSale && comment) {
                    startOrderInfo(baseBean);
                }

                break;
            case 5: // 发起者取消团  1发起者
                // Only a row whose commander value is "1" may close the group order, identified by
                // SpellListOrder.
                if (baseBean.getCommander().equals("1")) {
                    // 取消团购
                    GoodsApi.closeOrder(getActivity(), baseBean.getSpellListOrder() + "", Local.RX_ORDER_REFRESH);
                }
                break;
            case 6: // 售后
                switch (afterSaleStatus) {
                    case 0: // 待审核(重新申请)
                        startSale(baseBean);
                        break;
                }
                break;
        }
    }

    private void clickRight(int afterSaleStatus, int orderSts, OrderListBean.DataBean.DataListBean baseBean) {
        switch (orderSts) {
            case 0: // 待付款 (付款)
                GoodsApi.orderPay(getActivity(), Local.RX_ORDER_REFRESH, baseBean.getOrderID() + "");
                break;
            case 1: // 待发货 (订单详情)
                startOrderInfo(baseBean);
                break;
            case 2: // 待收货 (确认收货)
                GoodsApi.OrderConfirm(baseBean.getOrderID() + "", getActivity(), Local.RX_ORDER_REFRESH);
                break;
            case 3: // 已收货 (评论 ,  订单详情)
                boolean afterSale = baseBean.getIsAfterSale().equals("0");
                boolean comment = "0".equals(baseBean.getIsComment());
                // A "0" isComment opens CommentActivity for this order; any other value opens the
                // order details.
                if (comment) {

                    startActivity(new Intent(getActivity(), CommentActivity.class)
                            .putExtra("OrderID", baseBean.getOrderID() + ""));
                } else {
                    startOrderInfo(baseBean);
                }
                break;
            case 4: // 已完成
                startOrderInfo(baseBean);
                break;
            case 5: // 团购 分享
                // Shares the first goods item's name with a link built from its goods ID, the
                // group order and the current user ID, so goodsList must hold at least one item.
                Local.startShare(getActivity(),
                        baseBean.getGoodsList().get(0).getGoodsName(),
                        R.mipmap.ic_launcher,
                        "示例商城",
                        "https://shop.example/shoppingSystem/details/details.html?" +
                                "goodsID=" + baseBean.getGoodsList().get(0).getGoodsID() +
                                "&groupID=" + baseBean.getSpellListOrder() +
                                "&userID=" + NetApi.getUserID());
                break;
            case 6: // 售后
                switch (afterSaleStatus) {
                    case 0: // 待审核(撤销申请)
                        // The after-sale request is withdrawn by RecId, and the list reloads
                        // through RX_ORDER_REFRESH.
                        GoodsApi.CancelSale(getActivity(), baseBean.getRecId() + "", Local.RX_ORDER_REFRESH);
                        break;
                    case 1: // 审核中（售后详情）
                    case 2: // 审核通过（售后详情）
                    case 3: // 售后完成（售后详情）
                        startSaleInfo(baseBean);
                        break;

                }
                break;
        }
    }

    /**
     * Fills RefundActivity's extras as strings from the order and its first goods item, which must
     * exist; "type" is "0" when that item's goodsStatus is 0 and "1" for any other value.
     */
    private void startSale(OrderListBean.DataBean.DataListBean baseBean) {
        Intent intent = new Intent(getActivity(), RefundActivity.class);
        intent.putExtra("id", baseBean.getOrderID() + "");
        intent.putExtra("orderSn", baseBean.getOrderSn() + "");
        intent.putExtra("image", baseBean.getGoodsList().get(0).getImage() + "");
        intent.putExtra("number", baseBean.getGoodsCount() + "");
        intent.putExtra("specName", baseBean.getGoodsList().get(0).getSpecName() + "");
        intent.putExtra("goodsName", baseBean.getGoodsList().get(0).getGoodsName() + "");
        intent.putExtra("type", baseBean.getGoodsList().get(0).getGoodsStatus() == 0 ? "0" : "1");
        startActivity(intent);
    }

    /**
     * startSaleInfo and startOrderInfo pass the same OrderID and RecID extras and differ only in
     * the activity they open.
     */
    private void startSaleInfo(OrderListBean.DataBean.DataListBean baseBean) {
        Intent intent = new Intent(getActivity(), SaleInfoActivity.class);
        intent.putExtra("OrderID", baseBean.getOrderID() + "");
        intent.putExtra("RecID", baseBean.getRecId() + "");
        startActivity(intent);
    }

    private void startOrderInfo(OrderListBean.DataBean.DataListBean baseBean) {
        Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
        intent.putExtra("OrderID", baseBean.getOrderID() + "");
        intent.putExtra("RecID", baseBean.getRecId() + "");
        startActivity(intent);
    }

    @Override
    public void onEvent(Event event) {
        switch (event.getCode()) {
            // RX_WXPAY_SUCCESS has no break, so it runs the same reload as RX_ORDER_REFRESH.
            case Local.RX_WXPAY_SUCCESS:
            // Both follow order actions such as closing, confirming, cancelling or
            // paying; the list is reloaded from page 1 so rows show their new status.
            case Local.RX_ORDER_REFRESH: // 订单关闭 订单确认收货 取消团购 取消订单 订单付款
                hasNext = true;
                pageIndex = 1;
                orderList();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the page number is reset here; hasNext and loading keep their values.
        pageIndex = 1;
        super.onDestroy();
    }
}
