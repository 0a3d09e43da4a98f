/*
 * Loads a reservation list from NetApi.BookedList for one type and shows it, reloading whenever an
 * RX_RESERVE_REFRESH event arrives. Each successful load parses the JSON, cancels the previous
 * adapter's timers, and installs a new adapter with an empty view and a click listener. onDestroy
 * cancels the timers of the last adapter. Taps open the goods screen unless the type is 2.
 */
package com.zenbetec.battgw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ReserveListAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.ReserveListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;

public class ReserveListFragment extends BaseFragment {


    private View view;
    /**
     * Read from the "type" argument, sent to the server as text and passed to the adapter. Rows of
     * type 2 are not clickable.
     */
    private int type;
    @BindView(R.id.rv_reserve)
    RecyclerView recyclerView;
    private ReserveListAdapter adapter;


    @Override
    protected void initListeners() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registers for bus events so that onEvent receives RX_RESERVE_REFRESH.
        useRxBus();
        view = inflater.inflate(R.layout.fragment_reserve_list, container, false);

        return view;
    }

    @Override
    protected void initViews() {

        // getInt returns 0 when the "type" key is absent.
        type = getArguments().getInt("type");

        recyclerView.setLayoutManager(Local.getVerticalManager(getActivity()));
        getListData();
    }

    private void getListData() {
        // The type is sent as a string, e.g. 2 becomes "2".
        NetApi.BookedList(type + "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String res) {

                // Final so the click listener can look rows up by position in this same bean.
                final ReserveListBean bean = new Gson().fromJson(res, ReserveListBean.class);
                // A new adapter is made on every load; the old adapter's timers are cancelled
                // before it is replaced.
                if (adapter != null) {
                    adapter.cancelAllTimers();
                }
                adapter = new ReserveListAdapter(bean.getData(), type);
                recyclerView.setAdapter(adapter);
                adapter.setEmptyView(R.layout.item_empty, recyclerView);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        if (type != 2) {
                            // position indexes bean.getData(), the same list this adapter was
                            // built from.
                            startActivity(new Intent(getActivity(), GoodsInfoActivity.class).putExtra("goods_id",bean.getData().get(position).getGoodsID()));
                        }
                    }
                });

            }

            // A failed load leaves the current adapter and rows as they were.
            @Override
            public void onError(int code, String msg) {

            }


        }));

    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // RX_RESERVE_REFRESH reloads the whole list.
        if (event.getCode() == Local.RX_RESERVE_REFRESH) {
            getListData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放定时器
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }
}
