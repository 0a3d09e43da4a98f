/*
 * Shows the user's favourite goods page by page, lets the user tick items one at a time or all at
 * once, and deletes the ticked ones on the server. initView requests the first page and sets up
 * the adapter with tick, load-more and open-goods handlers. initGetData extends the shared data
 * list and advances page after each reply. Submitting removes the ticked items from data before it
 * sends their ids. A failed delete or an RX_COLLECT_REFRESH event sets page back to 1 and reloads.
 * The bottom bar is visible only while the list has items.
 */
package com.zenbetec.battgw.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CollectionListAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.CollectListBean;
import com.zenbetec.battgw.bean.PubBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private CollectionListAdapter adapter;
    /**
     * Holds all pages loaded so far and is the list the adapter shows; the reply for page 1
     * replaces it.
     */
    private List<CollectListBean.DataBean.DataListBean> data;
    /**
     * The next page to request. It starts at 1 and is reset to 1 on RX_COLLECT_REFRESH to reload
     * from the beginning.
     */
    private int page = 1;

    @Override
    public void initView() {
        useRxBus();
        setTitleText("我的收藏");
        // Starts as an empty list so that submit and the tick handlers have a list to work on
        // before the first reply arrives.
        data = new ArrayList<>();
        initGetData();
        rvCollect.setLayoutManager(Local.getVerticalManager(this));
        adapter = new CollectionListAdapter(null);
        rvCollect.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_empty, rvCollect);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When the tapped child is the tick image itself, findViewById returns that same
                // view.
                ImageView iv = (ImageView) view.findViewById(R.id.iv_select_single);
                switch (view.getId()) {
                    case R.id.iv_select_single:
                        // Flips both the icon and the item's checked flag; submit reads only the
                        // flag.
                        if (data.get(position).isChecked()) {
                            iv.setImageResource(R.mipmap.icon_default_address_unselect);
                            data.get(position).setChecked(false);
                        } else {
                            iv.setImageResource(R.mipmap.icon_default_address_select);
                            data.get(position).setChecked(true);
                        }
                        break;
                }
            }
        });
        // Runs when the list scrolls near its end and requests the current value of page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initGetData();
            }
        }, rvCollect);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), GoodsInfoActivity.class);
                intent.putExtra("goods_id", data.get(position).getGoodsID());
                startActivity(intent);
            }
        });
    }

    /**
     * Page 1 replaces data, and later pages are added to its end and close the load-more spinner.
     * page is incremented after every reply. Example: the first reply leaves page at 2; a reply
     * with 10 items adds them and sets page to 3. An empty reply marks the end of loading, and
     * page still goes up.
     */
    private void initGetData() {
        NetApi.CollectList(page + "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                CollectListBean mBean = new Gson().fromJson(json, CollectListBean.class);
                if (page == 1) {
                    data = mBean.getData().getDataList();
                } else {
                    data.addAll(mBean.getData().getDataList());
                    adapter.loadMoreComplete();
                }
                adapter.setNewData(data);
                page++;
                if (mBean.getData().getDataList().isEmpty()) {
                    adapter.loadMoreEnd();
                }
                // The bottom bar with select-all and submit is hidden when there is nothing to
                // select.
                if (data == null || data.size() == 0) {
                    llBottom.setVisibility(View.GONE);
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String message) {
                adapter.loadMoreFail();
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ll_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all: {
                // The tag holds the select-all state and is read as text, so it must be set before
                // the first tap; the text "true" means everything is ticked.
                if (Boolean.parseBoolean(llAll.getTag().toString()) == false) {
                    llAll.setTag(true);
                    adapter.checkAll();
                    ivAll.setImageResource(R.mipmap.icon_default_address_select);
                } else {
                    llAll.setTag(false);
                    adapter.uncheckAll();
                    ivAll.setImageResource(R.mipmap.icon_default_address_unselect);
                }
                break;
            }
            case R.id.tv_submit: {
                // Removes the checked items locally and collects their ids as a comma-separated list
                String id = "";
                for (int i = 0; i < data.size(); i++) {
                    // Removing through the iterator lets items leave data during the scan without
                    // a ConcurrentModificationException.
                    Iterator<CollectListBean.DataBean.DataListBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        CollectListBean.DataBean.DataListBean s = iterator.next();
                        if (s.isChecked()) {
                            iterator.remove();
                            // Example: items with ids 4 and 9 are ticked, so id becomes "4,9,".
                            id = id + s.getId() + ",";
                        }
                    }
                }
                // With nothing ticked, no request is sent and no item has been removed.
                if (id.isEmpty()) {
                    DialogUtils.toast(this, "请先选择商品");
                    return;
                }
                // Drops the trailing comma, so "4,9," is sent as "4,9".
                initDelAction(id.substring(0, id.length() - 1));
                break;
            }

        }
    }

    /**
     * Sends the comma-separated ids in one request; the rows have already been taken out of data.
     */
    private void initDelAction(String id) {
        NetApi.DelCollect(id, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                PubBean bean = new Gson().fromJson(json, PubBean.class);
                // The items were already removed locally before the request, so this only redraws.
                // On error the list is loaded again from the server.
                adapter.notifyDataSetChanged();
                DialogUtils.toast(getApplicationContext(), bean.getMessage());
                // RX_MINE_REFRESH tells other screens that the favourites have changed.
                RxBus.getDefault().post(new Event(Local.RX_MINE_REFRESH));
            }

            @Override
            public void onError(int code, String message) {
                DialogUtils.toast(CollectActivity.this, message);
                // Resetting page makes the reply replace data instead of appending to it, which
                // brings back the items removed locally.
                page = 1;
                initGetData();
            }
        }));
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getCode() == Local.RX_COLLECT_REFRESH) {
            // Starts again from page 1 so the reloaded list replaces the old one instead of being
            // added to it.
            page = 1;
            initGetData();
        }
    }
}
