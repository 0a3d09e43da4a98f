/*
 * Lists the goods for the id in the "itemID" extra and loads further pages as the user scrolls.
 * initView requests page 1. The scroll listener asks for the next page when the list reaches the
 * bottom and already holds at least 10 rows. pageNo, hasNext and loading together keep a single
 * request in flight and stop requests after an empty page.
 */
package com.zenbetec.battgw.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.GoodsListAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuGoodsListActivity extends BaseActivity {
    @BindView(R.id.rv_goods)
    RecyclerView recyclerView;

    private GoodsListAdapter adapter;
    /**
     * Page 1 replaces this with the list object from the server, and later pages append to that
     * object. The adapter is handed it after each answer.
     */
    private List<GoodsListBean.DataBean.DataListBean> dataList = null;
    /**
     * The next page to request. It advances only after a non-empty answer.
     */
    private int pageNo = 1;
    /**
     * Cleared when a page comes back empty, after which no more requests are made.
     */
    private boolean hasNext = true;
    /**
     * True from the moment a request is sent until it succeeds or fails.
     */
    private boolean loading;


    private String id, title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_goods_list;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("itemID");
        title = getIntent().getStringExtra("title");
        setTitleText(title);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(Local.getVerticalManager(this));
        adapter = new GoodsListAdapter(dataList);
        adapter.setEmptyView(R.layout.item_empty, recyclerView);
        recyclerView.setAdapter(adapter);
        initGetDataGoodsList();
    }

    @Override
    public void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ViewUtils.isSlideToBottom(recyclerView)) {
                    // Fewer than 10 rows means the next page is never requested. For example, a
                    // first page of 7 rows stays as it is.
                    if (MenuGoodsListActivity.this.dataList.size() >= 10) {
                        initGetDataGoodsList();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 获得商品列表
     */
    private void initGetDataGoodsList() {
        // After an empty page, and while a page is on its way, further scroll-to-bottom events
        // send no request.
        if (!this.hasNext || this.loading) {
            return;
        }
        this.loading = true;
        // pageNo is sent as its decimal string.
        NetApi.GoodsList(this.id, "", "" + this.pageNo, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                MenuGoodsListActivity.this.loading = false;
                GoodsListBean bean = new Gson().fromJson(json, GoodsListBean.class);
                // An empty page ends paging and leaves both the list and pageNo unchanged.
                if (bean.getData().getDataList().isEmpty()) {
                    MenuGoodsListActivity.this.hasNext = false;
                    return;
                }
                if (MenuGoodsListActivity.this.pageNo == 1) {
                    MenuGoodsListActivity.this.dataList = bean.getData().getDataList();
                } else {
                    MenuGoodsListActivity.this.dataList.addAll(bean.getData().getDataList());
                }
                adapter.setNewData(dataList);
                // For example, after page 1 arrives pageNo becomes 2, so the next scroll to the
                // bottom asks for page 2.
                MenuGoodsListActivity.this.pageNo++;
            }

            @Override
            public void onError(int code, String message) {
                // A failure clears loading without changing pageNo, so the next scroll to the
                // bottom asks for the same page again.
                MenuGoodsListActivity.this.loading = false;
            }
        }));
    }
}
