/*
 * Shows one paged list of goods in a RecyclerView, fetched by page number, type and typeID taken
 * from the fragment's arguments, with pull-to-refresh and load-more at the bottom. onCreateView
 * builds the views and adapter, sends the first request, and then attaches listeners; initListener
 * relies on the adapter and refresh layout that initView sets. Each response either replaces the
 * list (page 1) or appends to it, and an empty or failed later page steps pageIndex back. The
 * loading flag keeps scroll events from starting overlapping requests, and tapping an item opens
 * GoodsInfoActivity with that item's id.
 */
package com.zenbetec.battgw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.KillItemAdapter;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class KillListFragment extends Fragment {

    private int type = 1;
    /**
     * This is the 1-based page to fetch. It is raised before a load-more request and lowered again
     * if that page comes back empty or fails, so it ends on the last page that held data.
     */
    private int pageIndex = 1;
    private boolean loading;
    private String typeID;
    private View view;
    private RecyclerView rv_kill;
    private KillItemAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Shared with the adapter; a successful first page swaps in the server's list, which later
     * pages then grow.
     */
    private List<GoodsListBean.DataBean.DataListBean> dataList = new ArrayList<>();

    public KillListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kill_list, container, false);
        // Arguments must be set before the view is built; otherwise getArguments returns null and
        // this line throws.
        typeID = getArguments().getString("typeID");
        type = getArguments().getInt("type", 1);
        initView();
        getKillData();
        initListener();
        return view;
    }

    private void getKillData() {
        loading = true;
        NetApi.KillList(pageIndex + "", type + "", typeID, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String string) {
                loading = false;
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                GoodsListBean goodsKillBean = new Gson().fromJson(string, GoodsListBean.class);
                // Example: pages 1 and 2 are loaded and a scroll asks for page 3, which comes back
                // empty, so pageIndex returns to 2 and the next bottom scroll asks for page 3
                // again.
                if (goodsKillBean.getData().getDataList().isEmpty()) {
                    if (pageIndex != 1) {
                        pageIndex--;
                    }
                } else {
                    if (pageIndex == 1) {
                        dataList = goodsKillBean.getData().getDataList();
                    } else {
                        dataList.addAll(goodsKillBean.getData().getDataList());
                    }
                    // setNewData gets the same list object that dataList now points to, which
                    // keeps item positions in step with dataList.
                    adapter.setNewData(dataList);
                }
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                // A failed first page keeps pageIndex at 1, so the next request still asks for
                // page 1.
                if (pageIndex != 1) {
                    pageIndex--;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }));
    }

    private void initListener() {
        rv_kill.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ViewUtils.isSlideToBottom(recyclerView)) {
                    // Fewer than 10 items is taken as a single short page, so no further page is
                    // requested; while a request is out, further scroll events send none.
                    if (dataList.size() >= 10 && !loading) {
                        pageIndex++;
                        getKillData();
                    }

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), GoodsInfoActivity.class);
                // position indexes dataList, which works because the adapter shows that same list.
                intent.putExtra("goods_id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                dataList.clear();
                // dataList is the adapter's list, so the adapter is told it is now empty.
                adapter.notifyDataSetChanged();
                getKillData();
            }
        });
    }

    private void initView() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv_kill = view.findViewById(R.id.rv_kill);
        rv_kill.setNestedScrollingEnabled(false);
        rv_kill.setLayoutManager(Local.getVerticalManager(getActivity()));
        rv_kill.setHasFixedSize(true);
        // The adapter is built on dataList itself, so clearing dataList on refresh empties what it
        // shows.
        adapter = new KillItemAdapter(getContext(), dataList, type);
        // data_empty2 is shown whenever the list has no items, such as after a refresh clears it
        // or when the first page is empty.
        adapter.setEmptyView(R.layout.data_empty2, rv_kill);
        rv_kill.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null only if the fragment is destroyed before onCreateView ran.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }
}
