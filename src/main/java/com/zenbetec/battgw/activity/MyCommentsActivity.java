/*
 * Lists the logged-in user's comments with pull-to-refresh and load-more. Requests go to
 * MyCommentsModule, which answers through the IMyCommentsView methods on this class. Refresh
 * resets pageIndex to 1 and load-more increments it, and each then calls selectedComment. Results
 * arrive in selectedCommentSuccess, which either switches to the ll_main placeholder or replaces
 * or appends rows. A delete goes from the adapter's click callback to deleteComment and comes back
 * as deleteCommentSuccess.
 */
package com.zenbetec.battgw.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.CommentsAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.MyCommentsBean;
import com.zenbetec.battgw.module.impl.MyCommentsModule;
import com.zenbetec.battgw.module.interfaces.IMyCommentsModule;
import com.zenbetec.battgw.module.interfaces.IMyCommentsView;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,
        CommentsAdapter.ICommentsAdapterInterface, IMyCommentsView {
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rvMyComments)
    RecyclerView rvMyComments;
    private CommentsAdapter commentsAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<MyCommentsBean.DataListBean> myCommentsBeanList;
    private IMyCommentsModule iMyCommentsModule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comments;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.my_comment));
        iMyCommentsModule = new MyCommentsModule(this, this);
        rvMyComments.setLayoutManager(Local.getVerticalManager(getBaseContext()));
        myCommentsBeanList = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(this, myCommentsBeanList);
        rvMyComments.setAdapter(commentsAdapter);
        commentsAdapter.setICommentsAdapterInterface(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        // Load-more stays off while the rows do not fill the view.
        refresh.setEnableLoadMoreWhenContentNotFull(false);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Triggers onRefresh, which loads page 1 on opening.
        refresh.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        iMyCommentsModule.selectedComment();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is incremented before the request, so getPageIndex already reports the page
        // being loaded.
        pageIndex++;
        iMyCommentsModule.selectedComment();
    }

    /**
     * Ends both refresh and load-more, since this callback does not say which one was active.
     */
    @Override
    public void stopRefreshingOrLoadMore() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * Page number starting at 1, offered to the module through getPageIndex.
     */
    private int pageIndex = 1;

    @Override
    public Integer getPageIndex() {
        return pageIndex;
    }

    @Override
    public String getLoginUserId() {
        // Returns "" when no one is logged in, and otherwise the user id as a string.
        return String.valueOf(MainActivity.mBean == null ? "" : MainActivity.mBean.getData().getId());
    }

    @Override
    public void selectedCommentSuccess(List<MyCommentsBean.DataListBean> myCommentsBeanList) {
        // The placeholder shows only when page 1 comes back null. An empty but non-null page 1
        // keeps the list visible with its earlier rows, because none of the branches below changes
        // the list.
        if (getPageIndex() <= 1 && myCommentsBeanList == null) {//缺省图

            refresh.setVisibility(View.GONE);
            ll_main.setVisibility(View.VISIBLE);

        } else {
            refresh.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
        }

        // A non-empty page 1 replaces all rows.
        if (getPageIndex() <= 1 && myCommentsBeanList != null && !myCommentsBeanList.isEmpty()) {//第一页的情况
            this.myCommentsBeanList.clear();
            this.myCommentsBeanList.addAll(myCommentsBeanList);
            rvMyComments.setAdapter(commentsAdapter);
        } else if (getPageIndex() > 1) {//加载更多
            this.myCommentsBeanList.addAll(myCommentsBeanList);
        }
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteCommentClick(int position) {
        // position indexes myCommentsBeanList, the same list the adapter shows. The position
        // travels with the comment id so that the answer can remove that row.
        iMyCommentsModule.deleteComment(position, myCommentsBeanList.get(position).getCommentId());
    }

    @Override
    public void deleteCommentSuccess(int position) {
        // Removes by the position from the click, so the list must not change between the click
        // and this callback.
        myCommentsBeanList.remove(position);
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        // Shows the module's message as a toast.
        DialogUtils.showToast(getBaseContext(), msg);
    }
}
