/*
 * Shows a paged list of articles from NetApi.NewsList in a RecyclerView and passes a tapped
 * article's detail and title to Local.startWeb. initView builds the list and adapter, initData
 * asks for the first page, and the scroll listener asks for the next page when the list reaches
 * the bottom. getData is the only place a load starts; pageIndex, hasNext and loading are shared
 * by the scroll listener and the network callbacks, so only one request runs at a time and paging
 * stops after an empty page.
 */
package com.zenbetec.battgw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.NewsAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.ArticleListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.rv_news)
    RecyclerView recyclerView;
    private NewsAdapter adapter;
    private List<ArticleListBean.DataBean.DataListBean> data;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives, so a
     * failed request is retried for the same page on the next scroll.
     */
    private int pageIndex = 1;
    private boolean hasNext = true;
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ViewUtils.isSlideToBottom(recyclerView) && data.size() >=10) { //滑动到底部&&至少有一页数据 拉取更多数据
                    getData();
                }
            }
        });
        // Uses the adapter created in initView, so initView has to run before initListener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Local.startWeb(NewsActivity.this, data.get(position).getDetail(),data.get(position).getTitle());
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("资讯中心");
        data = new ArrayList<>();
        recyclerView.setLayoutManager(Local.getVerticalManager(this));
        adapter = new NewsAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_empty,recyclerView);

    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // onScrolled fires many times during one fling; returning here while a request is running
        // or after the last page lets those calls start at most one request.
        if (!hasNext || loading)
            return;
        loading = true;
        NetApi.NewsList(pageIndex + "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String t) {
                loading = false;
                ArticleListBean fromJson = new Gson().fromJson(t, ArticleListBean.class);

                // An empty page ends paging: hasNext stays false and later getData calls return
                // early, and on page 1 the empty view set in initView stays shown.
                if (fromJson.getData().getDataList().isEmpty()) {
                    hasNext = false;
                    return;
                }
                // Page 1 replaces the list and later pages append; e.g. ten items on page 1 and
                // ten on page 2 leave 20 items and pageIndex at 3.
                if (pageIndex == 1)
                    data = fromJson.getData().getDataList();
                else
                    data.addAll(fromJson.getData().getDataList());
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
                pageIndex++;
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                DialogUtils.toast(NewsActivity.this, msg);
            }
        }));
    }
}
