/*
 * Shows all comments for one product in a list that loads further pages as the user scrolls to its
 * bottom. initView reads the product ID from the launching intent, wires an adapter to a list that
 * later pages are appended to, and requests the first page; the scroll listener set in
 * initListener requests the later pages. getCommentList is guarded by two flags: loading stops
 * overlapping requests and hasNext stops requests past the last page. commentPageIndex advances
 * only after a page with items arrives.
 */
package com.zenbetec.battgw.goods;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.GoodsCommentListAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.GoodsCommentListBean;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentActivity extends BaseActivity {

    @BindView(R.id.rvComment)
    RecyclerView rvComment;

    private String goodsID;
    private List<GoodsCommentListBean.DataBean.DataListBean> commentList;
    private GoodsCommentListAdapter commentListAdapter;
    /**
     * One-based number of the next page to request; it stays the same after an error or an empty
     * page, so a retry asks for the same page again.
     */
    private int commentPageIndex = 1;
    private boolean hasNext = true;
    private boolean loading;

    @Override
    public void initView() {
        setTitleText("全部评价");
        goodsID = getIntent().getStringExtra("GoodsID");
        commentList = new ArrayList<>();
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setLayoutManager(Local.getVerticalManager(this));
        commentListAdapter = new GoodsCommentListAdapter(commentList);
        rvComment.setAdapter(commentListAdapter);
        commentListAdapter.setEmptyView(R.layout.item_empty,rvComment);
        getCommentList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The list is checked for being at its bottom on each scroll.
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(ViewUtils.isSlideToBottom(rvComment)){
                    // Paging continues only once the list holds at least ten comments; for
                    // example, a first page of six never leads to a second request from scrolling.
                    if(hasNext && commentList.size() >= 10){
                        getCommentList();
                    }
                }
            }
        });
    }

    private void getCommentList() {
        // Scroll events keep firing while a request is in flight, so this check keeps only one
        // request open at a time.
        if(!hasNext || loading){
            return;
        }
        loading = true;
        NetApi.GoodsComment(goodsID, commentPageIndex + "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                loading = false;
                GoodsCommentListBean commentListBean = new Gson().fromJson(data, GoodsCommentListBean.class);
                // An empty page marks the end: hasNext turns false and later calls return at once.
                // Example: pages 1 and 2 bring ten comments each and page 3 is empty, so the list
                // ends at twenty with commentPageIndex left at 3.
                if (commentListBean.getData().getDataList().isEmpty()) {
                    hasNext = false;
                    return;
                }
                hasNext = true;
                commentList.addAll(commentListBean.getData().getDataList());
                commentListAdapter.notifyDataSetChanged();
                commentPageIndex++;
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                DialogUtils.toast(GoodsCommentActivity.this, msg);
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_comment;
    }
}
