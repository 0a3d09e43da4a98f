/*
 * Shows a paged list of extension detail records in a RecyclerView with pull-to-refresh, load-more
 * and sticky date headers, or an empty layout when there is nothing to show. initView creates the
 * module with this activity as its view and starts an automatic refresh. onRefresh and onLoadMore
 * set pageIndex and ask the module to fetch. The page index and a fixed page size of 20 are
 * exposed through the view interface. Results come back through obtainSuccess, which edits the one
 * list that both the adapter and the header decoration read.
 */
package com.zenbetec.battgw.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ExtensionDetailsAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.ExtensionDateBean;
import com.zenbetec.battgw.module.impl.ExtensionDetailsModule;
import com.zenbetec.battgw.module.interfaces.IExtensionDetailsModule;
import com.zenbetec.battgw.module.interfaces.IExtensionDetailsView;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

import java.util.ArrayList;
import java.util.List;

/**
 * 提成明细
 */
public class ExtensionDetailsActivity extends BaseActivity implements OnLoadMoreListener,
        OnRefreshListener, IExtensionDetailsView {

    @BindView(R.id.rvExtensionDetails)
    RecyclerView rvExtensionDetails;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<ExtensionDateBean> extensionDateBeanList;
    private ExtensionDetailsAdapter extensionAdapter;
    private IExtensionDetailsModule iExtensionDetailsModule;

    @Override
    public void initView() {
        setTitleText(getString(R.string.extension_details));
        iExtensionDetailsModule = new ExtensionDetailsModule(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not at once request page 2.
        refresh.setEnableLoadMoreWhenContentNotFull(false);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Goes through the refresh listener set above, so entering the screen runs onRefresh and
        // loads page 1.
        refresh.autoRefresh();
    }


    @Override
    public void initListener() {

    }


    @Override
    public void initData() {
        // This single list instance is held by both the group listener and the adapter, which is
        // why obtainSuccess changes it in place instead of replacing it.
        extensionDateBeanList = new ArrayList<>();
        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    // The decoration asks for a group name by adapter position and gets the row's
                    // titleTime. The bounds check returns null for any position outside the list,
                    // for example right after the list was cleared.
                    @Override
                    public String getGroupName(int position) {
                        //这里获取所对应的组名
                        if (extensionDateBeanList.size() > position && position > -1) {
                            return extensionDateBeanList.get(position).getTitleTime();
                        } else {
                            return null;
                        }
                    }
                })
                .setGroupBackground(getResources().getColor(R.color.gray_FAFAFA))
                .setGroupHeight(dip2px(this, 35))
                .setGroupTextColor(getResources().getColor(R.color.gray_777777))
                .setGroupTextSize(sp2px(this, 14))
                .setTextSideMargin(dip2px(this, 10))
                .build();
        rvExtensionDetails.setLayoutManager(Local.getVerticalManager(getBaseContext()));
        rvExtensionDetails.addItemDecoration(decoration);
        extensionAdapter = new ExtensionDetailsAdapter(R.layout.item_extension_details, extensionDateBeanList);
        rvExtensionDetails.setAdapter(extensionAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_details;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the fetch so the request is for the next page, and so obtainSuccess sees
        // a value above 1 and appends.
        pageIndex++;
        iExtensionDetailsModule.obtainExtensionDetails();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 1 so obtainSuccess treats the result as a first page and replaces the list
        // instead of appending.
        pageIndex = 1;
        iExtensionDetailsModule.obtainExtensionDetails();
    }


    @Override
    public void showToast(String msg) {
        DialogUtils.showToast(getBaseContext(), msg);
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    /**
     * Starts at 1; obtainSuccess treats any value of 1 or less as the first page.
     */
    private int pageIndex = 1;

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void stopRefreshOrLoadMore() {
        // The same callback serves both refresh and load-more, so both finish calls are made
        // whichever one was running.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void obtainSuccess(List<ExtensionDateBean> extensionDateBeans) {
        // The empty layout appears only for a null or empty first page. An empty later page keeps
        // the rows already loaded on screen.
        if (getPageIndex() <= 1 && (extensionDateBeans == null || extensionDateBeans.isEmpty())) {
            rvExtensionDetails.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        } else {
            rvExtensionDetails.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
        }

        // There are three cases. An empty first page clears the list. A first page with data
        // replaces the list. A later page appends, so on page 3 with 20 items the list grows by
        // 20. A null first page matches none of these and leaves the old rows in place.
        if (getPageIndex() <= 1 && extensionDateBeans != null && extensionDateBeans.isEmpty()) {
            extensionDateBeanList.clear();
        } else if (getPageIndex() <= 1 && extensionDateBeans != null) {
            extensionDateBeanList.clear();
            extensionDateBeanList.addAll(extensionDateBeans);
            rvExtensionDetails.setAdapter(extensionAdapter);
        } else if (getPageIndex() > 1) {
            extensionDateBeanList.addAll(extensionDateBeans);
        }
        // One full refresh covers every case above, including the clear.
        extensionAdapter.notifyDataSetChanged();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; 35 dp at density 2.75 gives
     * 96.25 + 0.5 = 96.75, which becomes 96.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Uses scaledDensity, which follows the user's font scale; 14 sp at scaledDensity 3.0 gives
     * 42.5, which becomes 42.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }
}
