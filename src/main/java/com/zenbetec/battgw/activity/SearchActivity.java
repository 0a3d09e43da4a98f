/*
 * Searches goods by keyword and shows the results in a list that loads more pages as the user
 * scrolls to its bottom. A tap on the search text reads and trims the input, resets paging,
 * empties the list and calls search. The scroll listener calls search again with the same saved
 * keyword. The fields pageNum, hasNext, loading and content carry paging state between these calls
 * and the network callbacks.
 */
package com.zenbetec.battgw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.GoodsListAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.bean.StatusBarStyle;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 *
 */

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText edtSearch;

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    /**
     * Rows shown by the adapter; page 1 replaces this reference with the response list, and later
     * pages are appended to it.
     */
    private List<GoodsListBean.DataBean.DataListBean> dataList;

    /**
     * Next page to ask for, sent to the server as a string; it only grows after a non-empty page.
     */
    private int pageNum = 1;

    private GoodsListAdapter adapter;

    /**
     * Keyword of the current search, kept so that scrolling fetches more pages of the same query.
     */
    private String content = "";

    /**
     * Set false when a page comes back empty, which stops scroll paging until a later non-empty
     * page.
     */
    private boolean hasNext = true;

    /**
     * True while a page request is on its way, so scrolling does not ask for the same page again.
     */
    private boolean loading;


    @Override
    public void initView() {
        dataList = new ArrayList<>();
        rvSearch.setLayoutManager(Local.getVerticalManager(this));
        rvSearch.setHasFixedSize(true);
        adapter = new GoodsListAdapter(dataList);
        // Shows the item_empty layout while the list has no rows, for example before the first
        // search.
        adapter.setEmptyView(R.layout.item_empty, rvSearch);
        rvSearch.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll event at the bottom; only one page request is in flight at
                // a time.
                if (ViewUtils.isSlideToBottom(recyclerView) && hasNext && !loading) {
                    search(content);
                }
            }
        });
    }

    @Override
    public StatusBarStyle StatusBarStyle() {
        return new StatusBarStyle(false, true, 0, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_search:
                // Starting over means page 1, no rows on screen, then the first request; hasNext
                // is not reset here, but this path does not check it.
                content = edtSearch.getText().toString().trim();
                pageNum = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                search(content);
                break;
        }
    }

    private void search(final String keyword) {
        // An empty keyword sends nothing and leaves loading unchanged.
        if (keyword.isEmpty()) {
            return;
        }
        loading = true;
        // Example: after two non-empty pages pageNum is 3, so the next scroll requests page "3".
        NetApi.GoodsList("0", keyword, "" + pageNum, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                loading = false;
                GoodsListBean bean = new Gson().fromJson(json, GoodsListBean.class);
                // An empty page keeps pageNum as it is, so no page number is skipped.
                if (bean.getData().getDataList().isEmpty()) {
                    hasNext = false;
                    DialogUtils.toast(SearchActivity.this, "没有找到更多" + keyword + "相关商品");
                } else {
                    hasNext = true;
                    if (pageNum == 1) {
                        dataList = bean.getData().getDataList();
                    } else {
                        dataList.addAll(bean.getData().getDataList());
                    }
                    adapter.setNewData(dataList);
                    pageNum++;
                }
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                DialogUtils.toast(SearchActivity.this, message);
            }
        }));
    }
}
