/*
 * Shows a paged coupon list in a RecyclerView, loaded through NetApi.CardList, with
 * pull-to-refresh and load-more on scroll. initData starts the first load; a swipe resets
 * pageIndex to 1, and scrolling to rest with the last item fully visible bumps pageIndex and loads
 * the next page. refresh clears the shared list only for page 1, then appends each parsed page and
 * hands the whole list to the adapter. A failed or empty later page steps pageIndex back, so the
 * same page is asked for again next time.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CouponAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.CardListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描  述：优惠券
 */

public class CardListActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_card_list)
    RecyclerView recyclerView;
    private CouponAdapter adapter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Page requested by the next refresh call, counted from 1; the scroll listener raises it and
     * the callbacks roll it back when that page fails or comes back empty.
     */
    private int pageIndex = 1;
    /**
     * Collects every loaded page in order; both adapter calls pass this same list instance.
     */
    private List<CardListBean.DataBean.DataListBean> list;
    private boolean hasNext = true;


    @Override
    public void initView() {
        list = new ArrayList<>();
        setTitleText("优惠券");
        adapter = new CouponAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        refresh();
        // The spinner is switched on after the request has started; the response callbacks turn it
        // off again.
        refreshLayout.setRefreshing(true);
    }


    private void refresh() {
        // Only a load of page 1 discards earlier pages; load-more calls append to what is already
        // there.
        if (pageIndex == 1) {
            list.clear();
        }
        // The page number is sent as a string, so pageIndex 3 goes out as "3".
        NetApi.CardList(pageIndex + "", null, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String response) {
                CardListBean cardListBean = new Gson().fromJson(response, CardListBean.class);
                // An empty first page still pushes the just-cleared list so stale rows disappear;
                // an empty later page steps pageIndex back, so scrolling to the end again
                // re-requests that page instead of skipping past it.
                if (cardListBean.getData().getDataList().size() == 0) {
                    if (pageIndex == 1) {
                        adapter.setList(list);
                    } else {
                        pageIndex--;
                    }
                } else {
                    list.addAll(cardListBean.getData().getDataList());
                    adapter.setList(list);
                }
                // The null check covers a response arriving after unbind has cleared the bound
                // views.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                DialogUtils.toast(CardListActivity.this, msg);
                // Same rollback as the empty case: a failure on page 4 leaves pageIndex at 3, so
                // the next scroll asks for page 4 again.
                if (pageIndex == 1) {
                } else {
                    pageIndex--;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }));
    }


    @Override
    public void initListener() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, which also makes refresh clear the list
                // before reloading.
                pageIndex = 1;
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load-more fires only when scrolling stops with the final row fully shown:
                    // with 10 items, position 9 plus 1 equals list.size().
                    lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem + 1 == list.size()) {
                        pageIndex++;
                        refresh();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_list;
    }


    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
