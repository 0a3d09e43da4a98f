/*
 * Shows a paged goods list for the id passed in the arguments under "ID", loading 1-based pages as
 * the list is scrolled to the bottom. createView only inflates the layout; initData, which uses
 * the bound recyclerView, builds the adapter and scroll listener and requests the first page. A
 * non-empty page replaces the list (page 1) or extends it and advances pageNo, while an empty page
 * clears hasNext. Both hasNext and loading gate every request, and onDestroyView resets the
 * counters.
 */
package com.zenbetec.battgw.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.GoodsListAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuGoodsListFragment extends BaseFragment {
    private View view;
    private GoodsListAdapter adapter;
    @BindView(R.id.rv_goods)
    RecyclerView recyclerView;

    /**
     * Null until initData runs; a successful first page replaces it with the server's list, which
     * later pages extend.
     */
    private List<GoodsListBean.DataBean.DataListBean> dataList = null;
    /**
     * The next page to request; it moves on only after a non-empty page, so a failed request is
     * retried with the same number.
     */
    private int pageNo = 1;
    private String id;
    private boolean hasNext = true;
    private boolean loading;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        return view;
    }

    @Override
    protected void initData() {
        id = getArguments().getString("ID");
        Log.i("TAG", "ID:" + id);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(Local.getVerticalManager(getActivity()));
        // The adapter starts with this empty list; the first page later hands it a different list
        // through setNewData.
        adapter = new GoodsListAdapter(dataList);
        adapter.setEmptyView(R.layout.item_empty, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for at the bottom once a full first page of 10 is shown.
                if (ViewUtils.isSlideToBottom(recyclerView) && dataList.size() >= 10) {
                    initGetDataGoodsList();
                }
            }
        });
        // Sent after the listener is attached; meanwhile, loading stops the listener from sending
        // a duplicate.
        initGetDataGoodsList();
    }

    private void initGetDataGoodsList() {
        // Once an empty page has been seen, no further requests are made until the view is
        // recreated; while a request is out, no second one is sent.
        if (!hasNext || loading) {
            return;
        }
        loading = true;
        NetApi.GoodsList(id, "", pageNo + "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String string) {
                loading = false;
                GoodsListBean goodsList = new Gson().fromJson(string, GoodsListBean.class);
                // Example: pages 1 and 2 held items, so pageNo is 3; an empty page 3 sets hasNext
                // to false and pageNo stays at 3.
                if (goodsList.getData().getDataList().isEmpty()) {
                    hasNext = false;
                } else {
                    if (pageNo == 1) {
                        dataList = goodsList.getData().getDataList();
                    } else {
                        dataList.addAll(goodsList.getData().getDataList());
                    }
                    adapter.setNewData(dataList);
                    pageNo++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only loading is reset, so the next bottom scroll asks for the same page again.
                loading = false;
            }
        }));
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging when the view is torn down, so a recreated view loads from page 1 again.
        pageNo = 1;
        hasNext = true;
    }
}
