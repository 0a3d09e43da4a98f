/*
 * Pages through the messages of the type given by the "type" extra, which also chooses the screen
 * title. getMessageList requests pageNo and then advances it. The scroll listener asks for more
 * once the list reaches the bottom with at least 10 rows. hasNext and loading stop requests after
 * an empty page and while a request is pending.
 */
package com.zenbetec.battgw.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.MessageAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.MessageListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.rv_main)
    RecyclerView rvMain;

    private String type;
    /**
     * Starts at 1, where the list gets replaced; each answer moves it to the next page.
     */
    private int pageNo = 1;
    private List<MessageListBean.DataBean.DataListBean> data;
    private MessageAdapter adapter;
    private boolean hasNext = true;
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        this.type = getIntent().getStringExtra("type");
        this.data = new ArrayList<>();
        // type must not be null, because equals is called on it. "1" and "2" each pick their own
        // title, and any other value picks the third.
        setTitleText(this.type.equals("1") ? "物流信息" : this.type.equals("2") ? "活动提醒" : "平台通知");

        rvMain.setLayoutManager(Local.getVerticalManager(this));
        this.adapter = new MessageAdapter(this.data);
        this.adapter.setEmptyView(R.layout.item_empty, this.rvMain);
        rvMain.setAdapter(this.adapter);

        getMessageList();
    }

    /**
     * 获取消息列表
     */
    private void getMessageList() {
        // Skips the request after an empty page and while an earlier request has not yet answered.
        if (!this.hasNext || this.loading) {
            return;
        }
        this.loading = true;
        NetApi.MessageList("" + this.pageNo, type, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                MessageListActivity.this.loading = false;
                MessageListBean bean = new Gson().fromJson(json, MessageListBean.class);
                // An empty page clears hasNext but the code below still runs. On page 1 the
                // adapter receives the empty list, so its empty view shows. On a later page
                // nothing is appended, and pageNo still advances.
                if (bean.getData().getDataList().isEmpty()) {
                    MessageListActivity.this.hasNext = false;
                }
                if (MessageListActivity.this.pageNo == 1) {
                    MessageListActivity.this.data = bean.getData().getDataList();
                } else {
                    MessageListActivity.this.data.addAll(bean.getData().getDataList());
                }
                adapter.setNewData(data);
                MessageListActivity.this.pageNo++;
            }

            @Override
            public void onError(int code, String message) {
                MessageListActivity.this.loading = false;
                // Shows the server's message. pageNo is unchanged, so the next scroll to the
                // bottom retries the same page.
                DialogUtils.toast(MessageListActivity.this, message);
            }
        }));
    }

    @Override
    public void initListener() {
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ViewUtils.isSlideToBottom(recyclerView)) {
                    // At least 10 rows are needed before the next page is requested.
                    if (MessageListActivity.this.data.size() >= 10) {
                        getMessageList();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
