/*
 * Builds the home screen from six separate network requests, each parsing its JSON reply with Gson
 * and pushing the result into an adapter or view when it arrives. initData creates the lists and
 * adapters first, then init fires the banner, menu, goods, news and two product-pager requests.
 * Pull-to-refresh and the bus event rerun init after resetting the goods paging state, and paging
 * moves forward from the scroll-to-bottom listener through page and hasNext. The news line is
 * cycled by a Handler that re-posts message code 11 to itself, and each pager keeps a row of dot
 * indicators in step with its selected page. Several callbacks share the scroll view: each of them
 * ends the refresh and scrolls to the top, so the first reply to arrive does this.
 */
package com.zenbetec.battgw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.KillListActivity;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.MenuActivity;
import com.zenbetec.battgw.activity.NotificationActivity;
import com.zenbetec.battgw.activity.ProcurementActivity;
import com.zenbetec.battgw.activity.SearchActivity;
import com.zenbetec.battgw.adapter.GoodsListAdapter;
import com.zenbetec.battgw.adapter.HomeKillPageAdapter;
import com.zenbetec.battgw.adapter.HomeReservePageAdapter;
import com.zenbetec.battgw.adapter.MenuListAdapter;
import com.zenbetec.battgw.adapter.NewsListAdapter;
import com.zenbetec.battgw.base.BaseFragment;
import com.zenbetec.battgw.bean.BannerBean;
import com.zenbetec.battgw.bean.ClassListBean;
import com.zenbetec.battgw.bean.GoodsListBean;
import com.zenbetec.battgw.bean.HomeNewsBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.GlideImageLoader;
import com.zenbetec.battgw.utils.GridSpacingItemDecoration;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.SystemUtils;
import com.zenbetec.battgw.utils.ViewUtils;
import com.zenbetec.battgw.view.MoneyLinearLayout;
import com.zenbetec.battgw.view.banner.Banner;
import com.zenbetec.battgw.view.xscroll.XScrollView;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banner, category menu, rotating news line, two paged product rows (type "1" and type
 * "2"), a paged goods list and the sales counters. Every section reloads together on
 * pull-to-refresh or RX_HOME_PAGE_REFRESH.
 */
public class HomePageFragment extends BaseFragment {

    @BindView(R.id.tvBar)
    TextView tvBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.service_number)
    TextView service_number;
    @BindView(R.id.scroll_view)
    XScrollView scrollView;
    /**
     * Root view inflated in createView and handed back to the base class.
     */
    private View view;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R.id.vp_reserve)
    ViewPager vpReserve;

    /**
     * Page number sent to GoodsList as a string; it starts at 1, is reset to 1 by refresh and by
     * the bus event, and is increased by the scroll-to-bottom listener.
     */
    private int page = 1;
    /**
     * Set to false when a page comes back with no items, after which initGoodsList returns without
     * a request until a refresh sets it back to true.
     */
    private boolean hasNext = true;

    private GoodsListAdapter goodsListAdapter;
    /**
     * On page 1 this field is replaced by the response's own list object, and later pages are
     * appended to that object, so the list handed to the adapter keeps changing.
     */
    private List<GoodsListBean.DataBean.DataListBean> dataList;

    private HomeReservePageAdapter reservePageAdapter;
    private List<GoodsListBean.DataBean.DataListBean> reserveList;

    private List<GoodsListBean.DataBean.DataListBean> killList;
    private HomeKillPageAdapter killPageAdapter;

    private MenuListAdapter menuListAdapter;
    private List<ClassListBean.DataBean> menuList;
    private NewsListAdapter newsListAdapter;
    private List<HomeNewsBean.DataBean.NewsBean> newsList;
    /**
     * Index of the news item currently on display; the handler moves it forward, and when it runs
     * past the end the handler sets it to -1 so that the next increment lands on 0.
     */
    private int pos = 0;
    @BindView(R.id.ll_icon_reserve)
    LinearLayout llIconReserve;
    @BindView(R.id.vp_kill)
    ViewPager vpKill;
    @BindView(R.id.ll_icon_kill)
    LinearLayout llIconKill;
    @BindView(R.id.llReserve)
    LinearLayout llReserve;
    @BindView(R.id.ll_kill)
    LinearLayout llKill;
    @BindView(R.id.ll_money)
    MoneyLinearLayout llMoney;
    @BindView(R.id.tv_kill_money)
    TextView tvKillMoney;
    @BindView(R.id.tv_user_num)
    TextView tvUserNum;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    private BannerBean bannerBean;
    @BindView(R.id.iv_read_order)
    ImageView ivReadyOrder;

    private int bannerH = 0;//banner 的高度
    /**
     * Screen width in pixels, read once in initData and passed to MenuListAdapter.
     */
    private int windowWidth = 0;
    /**
     * Timers held here are cancelled in onDestroy.
     */
    private List<CountDownTimer> timerList;

    // Rotates the news list one item at a time every 3 seconds
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 11 is the only message this handler acts on; initNewsData sends the first one
            // and every tick sends the next.
            if (msg.what == 11) {
                pos++;
                if (pos < newsList.size()) {
                    // The loop runs only for i == pos, so temp holds at most one item, the one at
                    // pos, and the inner bound check stops a read past the end.
                    List<HomeNewsBean.DataBean.NewsBean> temp = new ArrayList<>();
                    for (int i = pos; i < pos + 1; i++) {
                        if (i < newsList.size()) {
                            temp.add(newsList.get(i));
                        }
                    }
                    newsListAdapter.openLoadAnimation(3);
                    newsListAdapter.setNewData(temp);
                } else {
                    // Example with three news items: pos 0 is shown at load, ticks show items 1
                    // and 2, the next tick makes pos 3 and resets it to -1 without changing the
                    // row, and the tick after that shows item 0, so the last item stays on screen
                    // for two ticks.
                    pos = -1;
                }

                // The message is re-posted on every code-11 tick, including the reset tick, so the
                // rotation never stops by itself; a pending 11 posted by a reload is dropped first.
                Message message = new Message();
                message.what = 11;
                sHandler.removeMessages(11);
                sHandler.sendMessageDelayed(message, 3000);
            }
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        useRxBus();
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        return view;
    }

    @Override
    protected void initData() {
        // Local.setBar receives the activity and the tvBar view.
        Local.setBar(getActivity(), tvBar);

        // The lists are created before the adapters that are built from them, and init runs last
        // because its callbacks write into these adapters.
        timerList = new ArrayList<>();
        // Load-more from the scroll view is turned off; goods paging is driven by the
        // scroll-to-bottom listener registered in setListeners.
        scrollView.setPullLoadEnable(false);
        ViewUtils.changeViewSize(banner, (float) 0.53333336);
        bannerH = SystemUtils.dp2px(getContext(), 200);
        windowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        killList = new ArrayList<>();
        reserveList = new ArrayList<>();

        dataList = new ArrayList<>();
        menuList = new ArrayList<>();
        newsList = new ArrayList<>();

        rvGoods.setLayoutManager(Local.getVerticalManager(getActivity()));
        rvNews.setLayoutManager(Local.getVerticalManager(getActivity()));
        rvNews.setNestedScrollingEnabled(false);
        rvGoods.setNestedScrollingEnabled(false);
        rvMenu.setNestedScrollingEnabled(false);

        goodsListAdapter = new GoodsListAdapter(dataList);
        // The empty layout is shown while the goods adapter has no rows, for example before page 1
        // arrives.
        goodsListAdapter.setEmptyView(R.layout.item_empty, rvGoods);
        rvGoods.setAdapter(goodsListAdapter);
        rvMenu.setLayoutManager(Local.getHorizontalManager(getActivity()));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, 0, false);
        rvMenu.addItemDecoration(decoration);
        // The menu adapter receives the screen width measured above.
        menuListAdapter = new MenuListAdapter(menuList, windowWidth);
        rvMenu.setAdapter(menuListAdapter);
        reservePageAdapter = new HomeReservePageAdapter(reserveList, getActivity());
        vpReserve.setAdapter(reservePageAdapter);
        killPageAdapter = new HomeKillPageAdapter(killList, getActivity());
        vpKill.setAdapter(killPageAdapter);

        // Requests start only after every adapter is attached, since the success callbacks call
        // notifyDataSetChanged or setNewData on them.
        init();
    }

    private void init() {
        // The six requests are independent and their callbacks may finish in any order.
        initBanner();
        initMenu();
        initGoodsList();
        initNews();
        initKillPage();
        initReservePage();
    }

    private void initKillPage() {
        // The list is emptied and the pager notified before the request, so that addAll in
        // onSuccess starts from an empty list; without the clear, each refresh would append a
        // second copy of the items.
        killList.clear();
        killPageAdapter.notifyDataSetChanged();
        // The second argument is "1" here and "2" in initReservePage; the "more" buttons open
        // KillListActivity with the same type numbers.
        NetApi.KillList("1", "1", "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String response) {
                if (scrollView != null) {
                    scrollView.stopRefresh();
                    scrollView.smoothScrollTo(0, 0);
                }

                GoodsListBean bean = new Gson().fromJson(response, GoodsListBean.class);

                // Visibility, pager height and indicators all depend on the list size after this
                // addAll.
                killList.addAll(bean.getData().getDataList());
                if (killList.size() > 0) {
                    llKill.setVisibility(View.VISIBLE);
                } else {
                    llKill.setVisibility(View.GONE);
                }
                // With a single item the pager takes the dp_160 height, otherwise dp_320, which is
                // twice as tall.
                if (killList.size() == 1) {
                    halfPager(vpKill, R.dimen.dp_160);
                } else {
                    halfPager(vpKill, R.dimen.dp_320);
                }
                killPageAdapter.notifyDataSetChanged();
                initKillIcon();
            }

            @Override
            public void onError(int code, String response) {
                if (scrollView != null) {
                    scrollView.stopRefresh();
                    scrollView.smoothScrollTo(0, 0);
                }
                // A failed request hides the whole kill section.
                llKill.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Sets the pager's height to the pixel size of the given dimension resource, keeping its other
     * layout params.
     */
    private void halfPager(ViewPager vp, int id) {
        ViewGroup.LayoutParams lp = vp.getLayoutParams();
        lp.height = (int) getResources().getDimension(id);
        vp.setLayoutParams(lp);
    }

    private void initReservePage() {
        reserveList.clear();
        reservePageAdapter.notifyDataSetChanged();
        NetApi.KillList("1", "2", "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String response) {

                if (scrollView != null) {
                    scrollView.stopRefresh();
                    scrollView.smoothScrollTo(0, 0);
                }

                GoodsListBean bean = new Gson().fromJson(response, GoodsListBean.class);

                // Same steps as the kill section, using the dp_165 and dp_330 heights.
                reserveList.addAll(bean.getData().getDataList());
                if (reserveList.size() > 0) {
                    llReserve.setVisibility(View.VISIBLE);
                } else {
                    llReserve.setVisibility(View.GONE);
                }
                if (reserveList.size() == 1) {
                    halfPager(vpReserve, R.dimen.dp_165);
                } else {
                    halfPager(vpReserve, R.dimen.dp_330);
                }
                reservePageAdapter.notifyDataSetChanged();
                initReserveIcon();
            }

            @Override
            public void onError(int code, String response) {

                // Unlike the kill section, a failure here leaves llReserve's visibility unchanged.
                if (scrollView != null) {
                    scrollView.stopRefresh();
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        }));
    }

    private void initKillIcon() {
        // one indicator per page of two items
        int count_k = killList.size() % 2 == 1 ? killList.size() / 2 + 1 : killList.size() / 2;
        // Old dots are removed first so a reload does not add a second row of indicators.
        if (llIconKill != null) llIconKill.removeAllViews();
        for (int i = 0; i < count_k; i++) {
            ImageView icon = new ImageView(getActivity());
            int w = SystemUtils.dp2px(getActivity(), getResources().getDimension(R.dimen.dp_1_5));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            params.setMargins(w / 2, 0, 0, 0);
            icon.setLayoutParams(params);
            icon.setImageResource(R.mipmap.icon_reserve_unselect);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the first dot starts in the selected style, matching page 0 shown after a
            // reload.
            if (i == 0) {
                IconsSelect(true, icon);
            }
            llIconKill.addView(icon);
        }
    }

    private void initReserveIcon() {
        // Same rounded-up count as initKillIcon: 3 items gives 3 / 2 + 1 = 2 dots.
        int count = reserveList.size() % 2 == 1 ? reserveList.size() / 2 + 1 : reserveList.size() / 2;
        if (llIconReserve != null) llIconReserve.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getActivity());
            int w = SystemUtils.dp2px(getActivity(), getResources().getDimension(R.dimen.dp_1_5));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            params.setMargins(w / 2, 0, 0, 0);
            icon.setLayoutParams(params);
            icon.setImageResource(R.mipmap.icon_reserve_unselect);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                IconsSelect(true, icon);
            }
            llIconReserve.addView(icon);
        }
    }

    /**
     * A selected dot is drawn wider, using dp_4 instead of dp_1_5 for its width, while its height
     * stays dp_1_5; the left margin is half the height in both states, so dots keep their spacing
     * as they change.
     */
    private void IconsSelect(boolean selected, ImageView icon) {
        int w = SystemUtils.dp2px(getActivity(), getResources().getDimension(selected ? R.dimen.dp_4 : R.dimen.dp_1_5));
        int h = SystemUtils.dp2px(getActivity(), getResources().getDimension(R.dimen.dp_1_5));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.setMargins(h / 2, 0, 0, 0);
        icon.setLayoutParams(params);
        icon.setImageResource(selected ? R.mipmap.icon_reserve_select : R.mipmap.icon_reserve_unselect);
    }

    private void initNews() {
        // The Statistic request fills the service number, the goods title, the counters and the
        // news rotation from one reply.
        NetApi.Statistic(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String response) {
                final HomeNewsBean bean = new Gson().fromJson(response, HomeNewsBean.class);
                // The phone number is stored in the static MainActivity.tel, which the rl_call
                // click later dials.
                MainActivity.tel = bean.getData().getKeFuTel();
                service_number.setText(MainActivity.tel);
                tvGoodsTitle.setText(bean.getData().getTitle());
                // newsList is replaced by the response's list, so the handler works on the latest
                // news from then on.
                newsList = bean.getData().getNews();
                bindUserData(bean);
                initNewsData();
            }

            @Override
            public void onError(int code, String response) {
            }
        }));
    }

    private void bindUserData(HomeNewsBean bean) {
        // A null count is replaced with "0" before formatting, with 4 passed for the user count
        // and 6 for the sale amount.
        tvUserNum.setText(MoneyLinearLayout.getNumber(bean.getData().getUserNum() == null ? "0" : bean.getData().getUserNum(), 4));
        tvKillMoney.setText(MoneyLinearLayout.getNumber(bean.getData().getGoodsSaleAmount() == null ? "0" : bean.getData().getGoodsSaleAmount(), 6));
        llMoney.setMoney(bean.getData().getSaleAmount() == null ? "0" : bean.getData().getSaleAmount());
    }

    private void initNewsData() {
        rvNews.setNestedScrollingEnabled(false);
        // The adapter that stays attached is the one built just below from the single item at pos;
        // the handler later swaps its data.
        newsListAdapter = new NewsListAdapter(newsList);
        rvNews.setAdapter(newsListAdapter);
        List<HomeNewsBean.DataBean.NewsBean> temp = new ArrayList<>();
        for (int i = pos; i < pos + 1; i++) {
            if (i < newsList.size()) {
                temp.add(newsList.get(i));
            }
        }

        newsListAdapter = new NewsListAdapter(temp);
        rvNews.setAdapter(newsListAdapter);

        // Rotation starts only when there are at least two news items, so a single item stays
        // fixed and an empty list shows nothing.
        if (newsList.size() > 1) {
            Message message = new Message();
            message.what = 11;
            sHandler.sendMessageDelayed(message, 3000);
        }

    }

    private void initMenu() {
        NetApi.ClassList(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String response) {
                ClassListBean bean = new Gson().fromJson(response, ClassListBean.class);
                // menuList is replaced by the response's list, so the click listener reads
                // positions from the same list the adapter shows.
                menuList = bean.getData();
                menuListAdapter.setNewData(menuList);
            }

            @Override
            public void onError(int code, String response) {

                Log.e("NetError", "error:" + response);
            }
        }));
    }

    private void initGoodsList() {
        // Once a page has come back empty, no further goods request is made until a refresh or the
        // bus event resets hasNext.
        if (!hasNext)
            return;
        NetApi.GoodsList("0", "", page + "", new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String response) {
                GoodsListBean bean = new Gson().fromJson(response, GoodsListBean.class);
                // An empty page ends paging but leaves the items already shown in place.
                if (bean.getData().getDataList().isEmpty()) {
                    hasNext = false;
                    return;
                }
                // Page 1 replaces all goods rows, so a refresh clears items from earlier pages;
                // later pages are appended.
                if (page == 1) {
                    dataList = bean.getData().getDataList();
                } else {
                    dataList.addAll(bean.getData().getDataList());
                }
                goodsListAdapter.setNewData(dataList);
            }

            @Override
            public void onError(int code, String response) {

            }
        }));
    }

    private void initBanner() {
        NetApi.BannerList(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String response) {
                if (scrollView != null) {
                    scrollView.stopRefresh();
                    scrollView.smoothScrollTo(0, 0);
                }
                // The parsed bean is kept in a field because the banner click handler maps a
                // position back to a goods ID through it.
                bannerBean = new Gson().fromJson(response, BannerBean.class);
                List<String> bannerList = new ArrayList<>();
                // Only the image paths go to the banner; the list index matches the position later
                // passed to OnBannerClick.
                for (int i = 0; i < bannerBean.getData().size(); i++)
                    bannerList.add(bannerBean.getData().get(i).getPath());
                //设置图片集合
                banner.setImages(bannerList)
                        //设置自动轮播时间
                        .setDelayTime(4000)
                        //设置图片加载器
                        .setImageLoader(new GlideImageLoader())
                        //banner设置方法全部调用完毕时最后调用
                        .start();
            }

            @Override
            public void onError(int code, String response) {
                if (scrollView != null) {
                    scrollView.stopRefresh();
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        }));

    }

    @Override
    protected void setListeners() {

        scrollView.setXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before init so that initGoodsList, which checks hasNext,
                // requests page 1 again.
                hasNext = true;
                page = 1;
                init();
            }

            @Override
            public void onLoadMore() {

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The size check stops a click from opening a product when the banner list is
                // empty.
                if (bannerBean.getData().size() > 0) {
                    startActivity(new Intent(getActivity(), GoodsInfoActivity.class)
                            .putExtra("goods_id", bannerBean.getData().get(position).getGoodsID())
                    );
                }
            }
        });


        scrollView.registerOnScrollViewScrollToBottom(new XScrollView.OnScrollBottomListener() {
            @Override
            public void scrollBottom() {
                // page is increased before the call, and initGoodsList makes no request once
                // hasNext is false.
                page++;
                initGoodsList();
            }
        });

        menuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast needs the menu bean to implement Serializable to be put in the Intent
                // as the "data" extra.
                startActivity(new Intent(getContext(), MenuActivity.class)
                        .putExtra("data", (Serializable) menuList.get(position)));
            }
        });


        vpReserve.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each dot's child index is compared with the selected page, so dot i stands for
                // page i; the matching dot is widened and the others are shrunk.
                for (int i = 0; i < llIconReserve.getChildCount(); i++) {
                    if (position == i) {
                        IconsSelect(true, ((ImageView) llIconReserve.getChildAt(i)));
                    } else {
                        IconsSelect(false, ((ImageView) llIconReserve.getChildAt(i)));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpKill.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same indicator update as the reserve pager, applied to the kill dots.
                for (int i = 0; i < llIconKill.getChildCount(); i++) {
                    if (position == i) {
                        IconsSelect(true, ((ImageView) llIconKill.getChildAt(i)));
                    } else {
                        IconsSelect(false, ((ImageView) llIconKill.getChildAt(i)));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.rl_call, R.id.tv_more_reserve, R.id.tv_more_kill, R.id.fl_right, R.id.ll_search, R.id.iv_read_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_call:
                SystemUtils.callPhone(getActivity(), MainActivity.tel);
                break;

            case R.id.fl_right://通知
                // A null MainActivity.mBean is treated as logged out: a toast is shown and the
                // login screen opens instead of notifications.
                if (MainActivity.mBean == null) {
                    DialogUtils.toast(getActivity(), "请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            case R.id.tv_more_kill:
                startActivity(new Intent(getActivity(), KillListActivity.class).putExtra("type",1));
                break;
            case R.id.tv_more_reserve:
                startActivity(new Intent(getActivity(), KillListActivity.class).putExtra("type", 2));
                break;

            case R.id.iv_read_order:
                // Procurement needs both a login and a true result from Local.isImprove; if either
                // check fails, the click stops here.
                if (MainActivity.mBean == null) {
                    DialogUtils.toast(getActivity(), "请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (!Local.isImprove(getActivity()))
                    return;
                startActivity(new Intent(getActivity(), ProcurementActivity.class));
                break;
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        switch (event.getCode()) {
            case Local.RX_HOME_PAGE_REFRESH:
                // RX_HOME_PAGE_REFRESH triggers the same full reload as pull-to-refresh.
                hasNext = true;
                page = 1;
                init();
                break;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the news rotation, which would otherwise keep re-posting itself.
        sHandler.removeMessages(11);
        // Cancels each timer kept in timerList.
        for (int i = 0; i < timerList.size(); i++) {
            CountDownTimer timer = timerList.get(i);
            timer.cancel();
            timerList.remove(timer);
        }
        // The kill pager's adapter is told to stop its own timers as well.
        killPageAdapter.destoryTimer();
    }
}
