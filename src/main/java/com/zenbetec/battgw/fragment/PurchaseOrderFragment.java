/*
 * Shows purchase orders of one type in a paged pull-to-refresh list and opens the detail screen
 * for a tapped row. The fragment is the IPurchaseOrderView of a module built in createView.
 * onRefresh and onLoadMore set pageIndex and then call purchaseList. getPageIndex and getType
 * expose the page and type, and refreshSuccess and stopRefreshingOrLoadMore are the callbacks that
 * view provides. The rows sit in one list shared with the adapter, so refreshSuccess edits that
 * list in place and then notifies the adapter.
 */
package com.zenbetec.battgw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.PurchaseDetailsActivity;
import com.zenbetec.battgw.adapter.PurchaseOrderAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.module.impl.PurchaseOrder;
import com.zenbetec.battgw.module.impl.PurchaseOrderModule;
import com.zenbetec.battgw.module.interfaces.IPurchaseOrderModule;
import com.zenbetec.battgw.module.interfaces.IPurchaseOrderView;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购订单
 */

public class PurchaseOrderFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener, IPurchaseOrderView {

    @BindView(R.id.rvPurchaseOrder)
    RecyclerView rvPurchaseOrder;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tvOrderPaidTip)
    TextView tvOrderPaidTip;

    /**
     * Argument key under which newInstance stores the order type that getType reads back.
     */
    private static final String TYPE_KEY = "type_key";
    /**
     * Intent extra keys for the detail screen: the order id is sent as a String and the status as
     * an int.
     */
    public static final String PURCHASE_ORDER_ID = "purchase_order_id";
    public static final String PURCHASE_STATUS = "purchase_status";
    private PurchaseOrderAdapter purchaseOrderAdapter;
    /**
     * Backing list handed to the adapter in initViews. It is cleared and refilled but never
     * replaced, so the adapter keeps seeing the same rows.
     */
    private List<PurchaseOrder.DataListBean> purchaseOrder;
    /**
     * One-based page number: refresh resets it to 1, load more increments it, and getPageIndex
     * reads it.
     */
    private int pageIndex = 1;
    private IPurchaseOrderModule iPurchaseOrderModule;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {

        // Must exist before the adapter is built below, because the adapter is given this list.
        purchaseOrder = new ArrayList<>();

        if (getActivity() != null) {
            rvPurchaseOrder.setLayoutManager(Local.getVerticalManager(getActivity()));
            rvPurchaseOrder.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        }

        rvPurchaseOrder.setAdapter(purchaseOrderAdapter
                = new PurchaseOrderAdapter(R.layout.item_purchase_order, purchaseOrder));

        purchaseOrderAdapter.setEmptyView(R.layout.item_empty, rvPurchaseOrder);

        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        //内容不满一页时不允许加载更多
        refresh.setEnableLoadMoreWhenContentNotFull(false);

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        // Fires onRefresh once at start, so the first page is requested with pageIndex 1.
        refresh.autoRefresh();

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The module gets this fragment as its view. onRefresh and onLoadMore both rely on this
        // field being set.
        iPurchaseOrderModule = new PurchaseOrderModule(getActivity(), this);
        return inflater.inflate(R.layout.fragment_purchase_order, container, false);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes refreshSuccess replace the rows instead of appending to them.
        pageIndex = 1;
        iPurchaseOrderModule.purchaseList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moving from page 1 to 2 here makes refreshSuccess append the next rows after the current
        // ones.
        pageIndex += 1;
        iPurchaseOrderModule.purchaseList();
    }

    @Override
    public void stopRefreshingOrLoadMore() {
        // Both are finished because this one callback ends either kind of request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public String getType() {
        // Without arguments the type defaults to "1". With arguments but no stored key,
        // Bundle.getString returns null.
        return getArguments() != null ? getArguments().getString(TYPE_KEY) : "1";
    }

    @Override
    public Integer getPageIndex() {
        return pageIndex;
    }

    @Override
    public void refreshSuccess(List<PurchaseOrder.DataListBean> list) {

        // A first page replaces the rows, an empty one clearing them.
        if (getPageIndex() <= 1) {
            purchaseOrder.clear();
            purchaseOrder.addAll(list);

            // Re-attaching the adapter resets the list to the top after a refresh; the click
            // listener is set here, so rows are not clickable until a first page arrives.
            rvPurchaseOrder.setAdapter(purchaseOrderAdapter);
            purchaseOrderAdapter.setOnItemClickListener(this);

        } else if (getPageIndex() > 1) {
            // A page above 1 appends, e.g. a second page of 10 rows after 10 existing rows gives
            // 20.
            purchaseOrder.addAll(list);
        }

        //显示提示
        if (!list.isEmpty() && getType().equals("3")) {
            tvOrderPaidTip.setVisibility(View.VISIBLE);
        }

        // Needed because the rows were changed in place in the shared list.
        purchaseOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The row's bean is read from the tag on its status view, not looked up by position. That
        // tag must hold a DataListBean or the cast fails.
        PurchaseOrder.DataListBean bean = (PurchaseOrder.DataListBean) view.findViewById(R.id.tvToExamineStatus).getTag();
        int purchaseOrderId = bean.getPurchaseOrderId();
        int sts = bean.getSts();

        // The int order id is turned into a String before it goes into the intent.
        startActivity(new Intent(getActivity(), PurchaseDetailsActivity.class)
                .putExtra(PURCHASE_ORDER_ID, String.valueOf(purchaseOrderId))
                .putExtra(PURCHASE_STATUS, sts));

    }

    @Override
    public void showToast(String msg) {
        DialogUtils.showToast(getActivity(), msg);
    }

    /**
     * Keeps the type in the arguments bundle so getType can still read it when the system
     * recreates the fragment.
     */
    public static PurchaseOrderFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        PurchaseOrderFragment purchaseOrderFragment = new PurchaseOrderFragment();
        purchaseOrderFragment.setArguments(bundle);
        return purchaseOrderFragment;
    }


}
