/*
 * Shows a promotion summary and a ranking list fetched through ExtensionModule, with
 * pull-to-refresh as the only loading trigger. initView sets up a transparent full-screen layout
 * and starts an automatic refresh, and onRefresh asks the presenter built in initData for data.
 * The IExtensionView methods receive the results: refreshSuccess fills the labels and list,
 * stopRefreshing ends the spinner and showToast reports messages. Paging is fixed to page 1 with
 * ten rows, and the view-more link opens RankingListActivity for the rest.
 */
package com.zenbetec.battgw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ExtensionAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.ExtensionBean;
import com.zenbetec.battgw.module.impl.ExtensionModule;
import com.zenbetec.battgw.module.impl.HttpResult;
import com.zenbetec.battgw.module.interfaces.IExtensionModule;
import com.zenbetec.battgw.module.interfaces.IExtensionView;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

public class ExtensionActivity extends BaseActivity implements OnRefreshListener, IExtensionView {
    @BindView(R.id.tvPromotionsNumber)
    TextView tvPromotionsNumber;
    @BindView(R.id.tvPromotionLastMonth)
    TextView tvPromotionLastMonth;
    @BindView(R.id.tvWheatConsumption)
    TextView tvWheatConsumption;
    @BindView(R.id.tvNotWheatConsumption)
    TextView tvNotWheatConsumption;
    @BindView(R.id.tvViewMore)
    TextView tvViewMore;
    @BindView(R.id.rvRankingList)
    RecyclerView rvRankingList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;


    /**
     * Created in initData and used by onRefresh, so a refresh can only run after initData.
     */
    private IExtensionModule iExtensionPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_extension;
    }

    @Override
    public void initView() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //隐藏标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        rvRankingList.setLayoutManager(Local.getVerticalManager(getBaseContext()));
        rvRankingList.addItemDecoration(new RecycleViewDivider(getBaseContext(), LinearLayoutManager.VERTICAL));
        refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        refresh.setEnableLoadMore(false);//是否启用上拉加载功能
        refresh.setOnRefreshListener(this);
        refresh.autoRefresh();//自动刷新
    }

    /**
     * Back closes the screen; the other two links open the details and full ranking screens.
     */
    @OnClick({R.id.ivBack, R.id.tvCheckDetails, R.id.tvViewMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCheckDetails:
                startActivity(new Intent(this, ExtensionDetailsActivity.class));
                break;
            case R.id.tvViewMore:
                startActivity(new Intent(this, RankingListActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
        iExtensionPresenter = new ExtensionModule(getBaseContext(), this);
    }

    @Override
    public void initListener() {

    }

    /**
     * 当前页码
     */
    @Override
    public int getPageIndex() {
        // Always page 1: this screen never loads further pages, in line with load-more being
        // switched off.
        return 1;
    }

    /**
     * 设置每页显示的条数
     */
    @Override
    public int getPageSize() {
        // Combined with page 1, this limits the list to the first ten entries of each response.
        return 10;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each pull starts a new request through the presenter, asking again for the same single
        // page.
        iExtensionPresenter.obtainExtension();
    }

    @Override
    public void stopRefreshing() {
        refresh.finishRefresh();//结束刷新
    }

    @Override
    public void refreshSuccess(HttpResult<ExtensionBean> extensionBean) {
        // An empty list swaps the ranking view for the ll_main view; a non-empty one shows the
        // list and hides ll_main.
        if (extensionBean.getData().getList().isEmpty()) {
            rvRankingList.setVisibility(View.GONE);
            ll_main.setVisibility(View.VISIBLE);
        } else {
            rvRankingList.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
        }
        // A new adapter is built on every refresh, so old rows are replaced rather than appended
        // to.
        ExtensionAdapter adapter = new ExtensionAdapter(getBaseContext(), extensionBean.getData().getList());
        rvRankingList.setAdapter(adapter);
        tvPromotionsNumber.setText(extensionBean.getData().getExtensioMonthNum());
        // The last-month count and both consumption amounts go through String.valueOf into
        // formatted string resources, so a value of 12 fills the placeholder as "12".
        tvPromotionLastMonth.setText(getString(R.string.last_month_wheat_consumption, String.valueOf(extensionBean.getData().getExtensioUpMonthNum())));
        tvWheatConsumption.setText(getString(R.string.money_symbol, String.valueOf(extensionBean.getData().getSelfSupportMonthNum())));
        tvNotWheatConsumption.setText(getString(R.string.money_symbol, String.valueOf(extensionBean.getData().getNotSelfSupportMonthNum())));
    }

    @Override
    public void showToast(String msg) {
        DialogUtils.showToast(getBaseContext(), msg);
    }
}
