/*
 * Shows a paged ranking list for one of three months: the current month and the two before it.
 * initData writes each month's year and month into three pairs of text views and tags, and a red
 * underline background marks the chosen month. Pull-to-refresh and load-more set pageIndex and ask
 * RankingListModule to fetch. The module reads page, size and start month back through the
 * IRankingListView getters, then calls obtainSuccess and stopRefreshOrLoadMore. Clicking a month
 * moves the marker and refreshes from page one.
 */
package com.zenbetec.battgw.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.adapter.ExtensionAdapter;
import com.zenbetec.battgw.base.BaseActivity;
import com.zenbetec.battgw.bean.ExtensionBean;
import com.zenbetec.battgw.module.impl.RankingListModule;
import com.zenbetec.battgw.module.interfaces.IRankingListModule;
import com.zenbetec.battgw.module.interfaces.IRankingListView;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RankingListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, IRankingListView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rvRankingList)
    RecyclerView rvRankingList;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.tvLostTwoMonth)
    TextView tvLostTwoMonth;
    @BindView(R.id.tvLostTwoYear)
    TextView tvLostTwoYear;
    @BindView(R.id.tvLostOneMonth)
    TextView tvLostOneMonth;
    @BindView(R.id.tvLostOneYear)
    TextView tvLostOneYear;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvYear)
    TextView tvYear;
    private IRankingListModule iRankingListModule;
    /**
     * Page number starting at 1; reset to 1 on refresh and advanced by load-more before each
     * request.
     */
    private int pageIndex = 1;
    /**
     * Shared with the adapter, so rows are changed in place in this list and then the adapter is
     * notified.
     */
    private List<ExtensionBean.ListBean> extensionBeanList;
    private ExtensionAdapter extensionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void initView() {
        // On API 21 and up the content is laid out under transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        extensionBeanList = new ArrayList<>();
        iRankingListModule = new RankingListModule(this);
        rvRankingList.setLayoutManager(Local.getVerticalManager(getBaseContext()));
        extensionAdapter = new ExtensionAdapter(getBaseContext(), extensionBeanList);
        rvRankingList.setAdapter(extensionAdapter);

        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        // Load-more stays off until the rows fill the screen, so a short first page does not
        // trigger a request for page 2.
        refresh.setEnableLoadMoreWhenContentNotFull(false);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Starts the first fetch at page 1 through onRefresh.
        refresh.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add rolls the year, so in January one month back gives December of the previous
        // year; MONTH counts from 0, hence the +1.
        calendar.add(Calendar.MONTH, -1);

        int one_next_year = calendar.get(Calendar.YEAR);
        int one_next_month = calendar.get(Calendar.MONTH) + 1;

        tvLostOneMonth.setText(getString(R.string.month, String.valueOf(one_next_month)));
        // The tag keeps the bare month number for getStartTime, since the text holds the formatted
        // label.
        tvLostOneMonth.setTag(String.valueOf(one_next_month));
        tvLostOneYear.setText(String.valueOf(one_next_year));

        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -2);

        int two_next_year = calendar.get(Calendar.YEAR);
        int two_next_month = calendar.get(Calendar.MONTH) + 1;
        tvLostTwoYear.setText(String.valueOf(two_next_year));
        tvLostTwoMonth.setText(getString(R.string.month, String.valueOf(two_next_month)));
        tvLostTwoMonth.setTag(String.valueOf(two_next_month));

        calendar.setTime(new Date());
        int nextYear = calendar.get(Calendar.YEAR);
        int nextMonth = calendar.get(Calendar.MONTH) + 1;
        tvYear.setText(String.valueOf(nextYear));
        tvMonth.setText(getString(R.string.month, String.valueOf(nextMonth)));
        tvMonth.setTag(String.valueOf(nextMonth));

        // The current month is the one selected at start.
        tvMonth.setBackground(getResources().getDrawable(R.drawable.line_red_solid));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the fetch because the module reads the page through getPageIndex.
        pageIndex++;
        iRankingListModule.obtainExtension();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        iRankingListModule.obtainExtension();
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public String getStartTime() {
        // Returns year-month of the marked tab, for example the year text, a dash and 3 for March,
        // with no zero padding. The month is chosen by whichever view has a background, checking
        // two months back first. The current month is the fallback when none is marked.
        String different_time = "";
        if (tvLostTwoMonth.getBackground() != null) {
            different_time = tvLostTwoYear.getText().toString() + "-" + tvLostTwoMonth.getTag().toString();
        } else if (tvLostOneMonth.getBackground() != null) {
            different_time = tvLostOneYear.getText().toString() + "-" + tvLostOneMonth.getTag().toString();
        } else {
            different_time = tvYear.getText().toString() + "-" + tvMonth.getTag().toString();
        }
        return different_time;
    }

    @Override
    public void stopRefreshOrLoadMore() {
        // Both are finished since this callback does not say which gesture started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void obtainSuccess(List<ExtensionBean.ListBean> data) {
        // The empty view shows when the first page comes back null or empty.
        if (getPageIndex() <= 1 && (data == null || data.isEmpty())) {
            rvRankingList.setVisibility(View.GONE);
            ll_main.setVisibility(View.VISIBLE);
        } else {
            rvRankingList.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
        }

        // A first page replaces the old rows, an empty one too.
        if (getPageIndex() <= 1 && data != null) {
            extensionBeanList.clear();
            extensionBeanList.addAll(data);
            rvRankingList.setAdapter(extensionAdapter);
        } else if (getPageIndex() > 1 && data != null) {
            // Later pages append; an empty later page adds nothing and leaves the list visible.
            extensionBeanList.addAll(data);
        }
        extensionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String text) {
        DialogUtils.showToast(getBaseContext(), text);
    }

    @OnClick({R.id.ivBack, R.id.layMonth, R.id.layLostOneMonth, R.id.layLostTwoMonth})
    public void onViewClicked(View view) {
        // All three markers are cleared first so at most one month carries a background, which is
        // what getStartTime reads.
        tvLostTwoMonth.setBackground(null);
        tvLostOneMonth.setBackground(null);
        tvMonth.setBackground(null);
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.layMonth:
                tvMonth.setBackground(getResources().getDrawable(R.drawable.line_red_solid));
                // autoRefresh runs onRefresh, so choosing a new month restarts at page 1.
                refresh.autoRefresh();
                break;
            case R.id.layLostOneMonth:
                tvLostOneMonth.setBackground(getResources().getDrawable(R.drawable.line_red_solid));
                refresh.autoRefresh();
                break;
            case R.id.layLostTwoMonth:
                tvLostTwoMonth.setBackground(getResources().getDrawable(R.drawable.line_red_solid));
                refresh.autoRefresh();
                break;
        }
    }
}
