/*
 * Lists return records of one status, chosen by the "type" argument. The type picks which notice
 * is shown and is sent to ReturnGoodsList. Each load replaces the adapter with one built from the
 * reply, and tapping a row opens OrderInfoActivity with that record's OrderID and RecID. An
 * RX_SALE_LIST_REFRESH event reloads the list.
 */
package com.zenbetec.battgw.goods.sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ReturnGoodsListAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.ReturnGoodsListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.order.OrderInfoActivity;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;

public class SaleFragment extends BaseFragment {
    @BindView(R.id.rv_return)
    RecyclerView rv_return;
    @BindView(R.id.tv_logistics_noti)
    TextView tv_logistics_noti;
    @BindView(R.id.ll_notification_request)
    LinearLayout ll_notification_request;
    private View view;
    private String type;
    private ReturnGoodsListAdapter adapter;
    /**
     * The latest reply; the click handler reads the record at the tapped position from it, which
     * lines up because the adapter was built from the same getData() list.
     */
    private ReturnGoodsListBean mBean;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscribes to the bus so a submit in LogisticsActivity reloads this list.
        useRxBus();
        view = inflater.inflate(R.layout.fragment_sale, container, false);
        return view;
    }

    @Override
    protected void initData() {
        rv_return.setLayoutManager(Local.getVerticalManager(getActivity()));
        type = getArguments().getString("type");
        // "1" shows the request notice and "2" the logistics notice; "3" and "4" show neither.
        switch (type) {
            case "1":
                ll_notification_request.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_logistics_noti.setVisibility(View.VISIBLE);
                break;
            case "3":
                break;
            case "4":
                break;
        }
        getData();
    }

    private void getData() {
        NetApi.ReturnGoodsList(type, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String rsp) {
                mBean = new Gson().fromJson(rsp, ReturnGoodsListBean.class);
                // Each load builds a new adapter and sets it again, along with its empty view and
                // click listener.
                adapter = new ReturnGoodsListAdapter(mBean.getData(), type);
                rv_return.setAdapter(adapter);
                // item_empty is shown in the list when the returned data is empty.
                adapter.setEmptyView(R.layout.item_empty, rv_return);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                        // Both ids are turned into strings by concatenation before they go into
                        // the Intent.
                        intent.putExtra("OrderID", "" + mBean.getData().get(position).getOrderID());
                        intent.putExtra("RecID", "" + mBean.getData().get(position).getRecID());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the previous list, if any, stays on screen.
                DialogUtils.toast(SaleFragment.this.getActivity(), msg);
            }
        }));
    }


    @Override
    public void onEvent(Event t) {
        super.onEvent(t);
        // Only the refresh code is handled here; other codes go just to the superclass.
        switch (t.getCode()) {
            case Local.RX_SALE_LIST_REFRESH:
                getData();
                break;
        }
    }


    @Override
    protected void initListener() {

    }
}
