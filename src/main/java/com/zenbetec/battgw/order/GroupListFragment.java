/*
 * Shows one kind of group order, chosen by the type argument, in a list with pull-to-refresh.
 * getData requests the list for that type. On success it replaces the list and the adapter and
 * attaches the click listeners again. Swipe-to-refresh and two RxBus event codes all call getData
 * again. Item clicks open the order detail, and the action button picks one of four actions from
 * the item's status.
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
import com.zenbetec.battgw.adapter.GroupListAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.GroupListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.net.GoodsApi;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends BaseFragment {
    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private View view;
    private int type;
    /**
     * Each successful load replaces this list. The click handlers read the field at click time, so
     * positions index the newest data.
     */
    private List<GroupListBean.DataBean> list;
    private GroupListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        useRxBus();
        view = inflater.inflate(R.layout.fragment_group_list, container, false);
        return view;
    }

    @Override
    protected void initData() {
        // Needs arguments holding "type", which is 1 or 2 when the fragment comes from
        // GroupListActivity.
        type = getArguments().getInt("type");
        list = new ArrayList<>();
        rvGroup.setLayoutManager(Local.getVerticalManager(getActivity()));
        adapter = new GroupListAdapter(list);
        getData();
    }

    private void getData() {
        // The type is sent as a string, so type 2 becomes "2".
        NetApi.GroupList("" + type, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                GroupListBean groupListBean = new Gson().fromJson(data, GroupListBean.class);
                list = groupListBean.getData();
                // The spinner is stopped before the view check. The null tests cover callbacks
                // that arrive after unbind() has cleared these fields.
                if(srlRefresh!=null&&srlRefresh.isRefreshing())
                srlRefresh.setRefreshing(false);
                // Without the view there is no list to fill.
                if(rvGroup==null) return;
                // Each load builds a new adapter instead of updating the old one, so the listeners
                // must be set again, which is why initListener() follows.
                adapter = new GroupListAdapter(list);
                adapter.setEmptyView(R.layout.item_empty, rvGroup);
                rvGroup.setAdapter(adapter);
                initListener();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the spinner is cleared the same way and the message is shown as a
                // toast. The previous list stays on screen.
                if(srlRefresh!=null&&srlRefresh.isRefreshing())
                    srlRefresh.setRefreshing(false);
                DialogUtils.toast(getActivity(), msg);
            }
        }));
    }

    @Override
    protected void initListener() {
        // Because getData calls this after every successful load, these setters run repeatedly.
        // Each call replaces the earlier listener rather than adding one.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), OrderInfoActivity.class)
                        .putExtra("OrderID", list.get(position).getOrderId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvNext:
                        // Status picks the action. 0 opens the order detail, 1 shares a goods page
                        // link built from the goods id, group id and user id, 2 starts payment for
                        // the order, and 3 opens the goods page with the group id. Any other value
                        // does nothing.
                        switch (list.get(position).getIsStatus()) {
                            case 0:
                                startActivity(new Intent(getActivity(), OrderInfoActivity.class)
                                        .putExtra("OrderID", list.get(position).getOrderId()));
                                break;
                            case 1:
                                Local.startShare(getActivity(), list.get(position).getGoodsName(),
                                        R.mipmap.ic_launcher, "示例团购网",
                                        "https://shop.example/shoppingSystem/details/details.html?goodsID="+list.get(position).getGoodsId()+"&groupID="+
                                                list.get(position).getSpellListOrder()+"&userID="+
                                                NetApi.getUserID());
                                break;
                            case 2:
                                // Passes RX_GROUP_LIST_REFRESH, the same code that onEvent answers
                                // with a reload.
                                GoodsApi.orderPay(getActivity(),Local.RX_GROUP_LIST_REFRESH,""+list.get(position).getOrderId());
                                break;
                            case 3:
                                Intent iGoodsInfo = new Intent(getActivity(), GoodsInfoActivity.class);
                                iGoodsInfo.putExtra("goods_id",list.get(position).getGoodsId());
                                iGoodsInfo.putExtra("GroupID",list.get(position).getSpellListOrder());
                                startActivity(iGoodsInfo);
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // The payment-success code and the list-refresh code both lead to the same reload. Other
        // codes get only the base class handling.
        switch (event.getCode()){
            case Local.RX_WXPAY_SUCCESS:
            case Local.RX_GROUP_LIST_REFRESH:
                getData();
                break;
        }
    }
}
