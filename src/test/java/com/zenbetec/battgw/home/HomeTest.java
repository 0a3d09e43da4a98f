/*
 * Robolectric tests of the home tab, categories, search, flash-sale and early-booking lists, news,
 * the message centre and the image preview, run against the stub server. Each test takes its
 * expected values from the server's State under its monitor, opens the screen, drives it through
 * the step helpers at the end (click, row, toBottom, pullDown, refresh, settle) and checks the
 * screen's texts and the intents it starts. Every test begins signed out. Changes a test makes
 * through refuse, addGoods and addArticles are recorded in the three lists and undone by restore.
 * Changes made directly to existing goods or the shop are put back by the test itself in a finally
 * block.
 */
package com.zenbetec.battgw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.IMGPreviewActivity;
import com.zenbetec.battgw.activity.KillListActivity;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.MenuActivity;
import com.zenbetec.battgw.activity.MenuGoodsListActivity;
import com.zenbetec.battgw.activity.MessageListActivity;
import com.zenbetec.battgw.activity.NewsActivity;
import com.zenbetec.battgw.activity.NotificationActivity;
import com.zenbetec.battgw.activity.ProcurementActivity;
import com.zenbetec.battgw.activity.SearchActivity;
import com.zenbetec.battgw.activity.WebActivity;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.bean.ClassListBean;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.socket.ChatActivity;
import com.zenbetec.battgw.utils.DateHelper;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.xscroll.XScrollView;

import battgw.stub.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Routes that refuse() made the server turn down; restore() lifts each of them after the test.
     */
    private final List<String> refused = new ArrayList<>();
    /**
     * Goods added by addGoods, removed from the server's list after the test; tests also read the
     * last one as the newest added row.
     */
    private final List<State.Goods> addedGoods = new ArrayList<>();
    /**
     * Articles added by addArticles, removed after the test.
     */
    private final List<State.Article> addedArticles = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.signedOut();
    }

    @After
    public void restore() {
        // Removing a route the test already lifted itself does no harm, so the list is not pruned
        // when a test removes a refusal.
        for (String route : refused) TestSupport.server().refusals.remove(route);
        // Removal runs under the State monitor, like every other change to the server's lists.
        synchronized (state()) {
            state().goods.removeAll(addedGoods);
            state().articles.removeAll(addedArticles);
        }
    }

    // ---- HomePageFragment

    @Test
    public void home1_bannerRotatesAndOpensGoods() throws Exception {
        List<State.Banner> banners;
        synchronized (state()) {
            // A copy is taken under the lock, so later changes to the server's list do not affect
            // the expected order.
            banners = new ArrayList<>(state().banners);
        }
        MainActivity main = home();
        // The pager is the first child of the banner view.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TestSupport.waitFor("banner", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == banners.size());
        assertEquals(0, pager.getCurrentItem());
        click(shown(pager));
        opensGoods(main, banners.get(0).goodsID);
        // After 4.1 s the banner is expected to have advanced exactly one page, from item 0 to
        // item 1.
        TestSupport.idle(4100);
        assertEquals(1, pager.getCurrentItem());
        click(shown(pager));
        opensGoods(main, banners.get(1).goodsID);
    }

    @Test
    public void home2_categoryRowOpensMenu() throws Exception {
        MainActivity main = home();
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        // The category row lists the two top-level categories in server order; row 1 is the
        // second.
        assertEquals(Arrays.asList("汽车电池", "电动车电池"), TestSupport.texts(menu));
        click(row(menu, 1));
        Intent next = next(main);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // The whole category travels as a Serializable extra named "data", sub-categories
        // included.
        ClassListBean.DataBean data = (ClassListBean.DataBean) next.getSerializableExtra("data");
        assertEquals("电动车电池", data.getTitle());
        assertEquals("锂电池", data.getClassDTO().get(1).getTitle());
    }

    @Test
    public void home3_figuresAndRotatingNewsOpenWeb() throws Exception {
        // users counts every account; sold sums orderCount over all goods.
        int users, sold = 0;
        double sales = 0;
        synchronized (state()) {
            users = state().users.size();
            for (State.Goods g : state().goods) sold += g.orderCount;
            // Orders whose status is 0 or 4 are left out of the sales total.
            for (State.Order o : state().orders) if (o.status != 0 && o.status != 4) sales += o.orderAmount;
        }
        List<State.Article> news = newsNewestFirst();
        MainActivity main = home();
        assertEquals("400-800-8888", text(main, R.id.service_number));
        assertEquals("400-800-8888", MainActivity.tel);
        assertEquals("源头直供 品质保障", text(main, R.id.tv_goods_title));
        assertEquals("" + users, text(main, R.id.tv_user_num));
        // The figure is grouped in thousands with a comma, for example 12345 gives "12,345".
        assertEquals(String.format(Locale.US, "%,d", sold), text(main, R.id.tv_kill_money));
        // Sales are cut to whole units before formatting, for example 1234.9 gives "1,234". The
        // digits are spread over several views in ll_money, so their texts are joined.
        assertEquals(String.format(Locale.US, "%,d", (long) sales), String.join("", TestSupport.texts(main.findViewById(R.id.ll_money))));
        RecyclerView line = main.findViewById(R.id.rv_news);
        // The news line first shows the label and title of the newest article, then after 3 s the
        // label and title of the second newest.
        assertEquals(Arrays.asList("[公告]", news.get(0).title), TestSupport.texts(line));
        TestSupport.idle(3000);
        assertEquals(Arrays.asList("[资讯]", news.get(1).title), TestSupport.texts(line));
        // The tap comes after the turn, so it opens the second-newest article, whose page is
        // served at baseUrl + "article/<id>.html".
        click(row(line, 0).findViewById(R.id.ll_main));
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(news.get(1).title, web.getStringExtra("title"));
        assertEquals(TestSupport.server().baseUrl() + "article/" + news.get(1).id + ".html", web.getStringExtra("html"));
    }

    @Test
    public void home4_flashSaleRowPagesTwoGoodsAndOpensThem() throws Exception {
        // Goods with status 5 are the ones the flash-sale row shows.
        List<State.Goods> sale = goods(g -> status(g, 5));
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.vp_kill);
        TestSupport.waitFor("flash sale", () -> main.findViewById(R.id.ll_kill).isShown());
        // Each page holds two goods, so the count rounds up; for example 5 goods give (5 + 1) / 2
        // = 3 pages, each with its own indicator icon.
        assertEquals((sale.size() + 1) / 2, pager.getAdapter().getCount());
        assertEquals((sale.size() + 1) / 2, ((ViewGroup) main.findViewById(R.id.ll_icon_kill)).getChildCount());
        View page = shown(pager);
        assertEquals(sale.get(0).name, text(page, R.id.tv_goods_name_top));
        assertEquals("¥" + sale.get(0).marketPrice, text(page, R.id.tv_goods_price_market_top));
        assertEquals(sale.get(1).name, text(page, R.id.tv_goods_name_bottom));
        assertTrue(TestSupport.texts(page.findViewById(R.id.tv_time_top)).contains(":"));
        // The bottom slot of the first page holds the second goods.
        click(page.findViewById(R.id.rl_bottom));
        opensGoods(main, sale.get(1).id);
    }

    @Test
    public void flashSaleRowHiddenWhenEmptyOrRefused() throws Exception {
        // While the flash-sale route is refused, the row stays hidden.
        refuse("goods/killList", "服务繁忙");
        MainActivity main = home();
        settle();
        assertFalse(main.findViewById(R.id.ll_kill).isShown());
        // The refusal is lifted at once, because the second half of the test needs the route to
        // answer.
        TestSupport.server().refusals.remove("goods/killList");
        List<State.Goods> sale = goods(g -> status(g, 5));
        List<Long> ends = new ArrayList<>();
        synchronized (state()) {
            for (State.Goods g : sale) {
                ends.add(g.saleEnd);
                // Ending every current sale one second ago leaves the route answering with no
                // goods.
                g.saleEnd = State.now() - 1;
            }
        }
        try {
            MainActivity again = home();
            settle();
            // With nothing on sale the row stays hidden, while the early-booking row is still
            // shown.
            assertFalse(again.findViewById(R.id.ll_kill).isShown());
            assertTrue(again.findViewById(R.id.llReserve).isShown());
        } finally {
            // These goods are shared seed data that restore() does not track, so their end times
            // are put back here.
            synchronized (state()) {
                for (int i = 0; i < sale.size(); i++) sale.get(i).saleEnd = ends.get(i);
            }
        }
    }

    @Test
    public void home5_earlyBookingRowShowsTimeLeftAndOpensGoods() throws Exception {
        // Goods with status 4 are the ones the early-booking row shows.
        List<State.Goods> booking = goods(g -> status(g, 4));
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.vp_reserve);
        TestSupport.waitFor("early booking", () -> main.findViewById(R.id.llReserve).isShown());
        assertEquals((booking.size() + 1) / 2, pager.getAdapter().getCount());
        View page = shown(pager);
        assertEquals(booking.get(0).name, text(page, R.id.tv_goods_name_top));
        // The time left on each slot is worked out from the sale start as left() does.
        assertEquals(left(booking.get(0).saleBegin), text(page, R.id.tv_time_top));
        assertEquals(left(booking.get(1).saleBegin), text(page, R.id.tv_time_bottom));
        click(page.findViewById(R.id.rl_top));
        opensGoods(main, booking.get(0).id);
    }

    @Test
    public void home4_countdownOfAPageSwipedAwayStops() throws Exception {
        // Four more goods on sale make sure the pager has at least three pages.
        addGoods(4, 221, true);
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.vp_kill);
        TestSupport.waitFor("flash sale", () -> main.findViewById(R.id.ll_kill).isShown() && pager.getAdapter().getCount() >= 3);
        // The seconds digit of the first page's countdown.
        TextView seconds = shown(pager).findViewById(R.id.tv_time_top).findViewById(R.id.tvThree);
        // Jumping to page 2 without a smooth scroll takes page 0 off screen.
        pager.setCurrentItem(2, false);
        TestSupport.idle(100);
        String left = seconds.getText().toString();
        TestSupport.idle(2100);
        // The seconds digit of the page swiped away must not change during 2.1 s.
        assertEquals(left, seconds.getText().toString());
    }

    @Test
    public void home4_countdownThatRunsOutShowsZero() throws Exception {
        List<State.Goods> onSale = goods(g -> status(g, 5));
        long[] ends = new long[onSale.size()];
        synchronized (state()) {
            for (int i = 0; i < ends.length; i++) {
                ends[i] = onSale.get(i).saleEnd;
                // Every sale now ends two seconds from now, so after 3 s of looper time each
                // countdown has passed its end.
                onSale.get(i).saleEnd = State.now() + 2;
            }
        }
        try {
            MainActivity main = home();
            ViewPager pager = main.findViewById(R.id.vp_kill);
            TestSupport.idle(3000);
            // A countdown that has run out shows "00" seconds instead of going negative.
            assertEquals("00", text(shown(pager).findViewById(R.id.tv_time_top), R.id.tvThree));
        } finally {
            synchronized (state()) {
                for (int i = 0; i < ends.length; i++) onSale.get(i).saleEnd = ends[i];
            }
        }
    }

    /** "剩N天" from a day on, else "剩N时" (at least 1). */
    static String left(long at) {
        // s is the number of seconds until the time. With 24 hours or more, whole days are shown,
        // for example 90000 s gives "剩1天". Otherwise whole hours are shown, but never fewer than
        // one, so 1800 s gives "剩1时" and 7300 s gives "剩2时".
        long s = at - State.now();
        return s / 3600 >= 24 ? "剩" + s / 86400 + "天" : "剩" + Math.max(1, s / 3600) + "时";
    }

    @Test
    public void home6_goodsListPagesAtTheBottomAndOpensGoods() throws Exception {
        List<State.Goods> all = goods(g -> true);
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_goods);
        // The first page of the home list holds ten goods.
        assertEquals(10, rows(list));
        assertEquals(all.get(0).name, rowText(list, 0, R.id.tv_goods_name));
        assertEquals(all.get(0).orderCount + "人已购买", rowText(list, 0, R.id.tv_buy_number));
        toBottom((XScrollView) main.findViewById(R.id.scroll_view));
        // One scroll to the end is expected to bring in the rest of the goods, which needs all of
        // them to fit within two pages.
        TestSupport.waitFor("page 2", () -> rows(list) == all.size());
        State.Goods last = all.get(all.size() - 1);
        assertEquals(last.name, rowText(list, all.size() - 1, R.id.tv_goods_name));
        click(row(list, all.size() - 1));
        opensGoods(main, last.id);
    }

    @Test
    public void goodsListStopsAtAnEmptyPage() throws Exception {
        int all = goods(g -> true).size();
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_goods);
        XScrollView scroll = main.findViewById(R.id.scroll_view);
        toBottom(scroll);
        TestSupport.waitFor("page 2", () -> rows(list) == all);
        toBottom(scroll);
        settle();
        // The added goods bring the server to 33 goods, so pages 3 and 4 now have rows. For
        // example, with 15 goods it adds 18. The list, having already met an empty page, must not
        // fetch again.
        addGoods(30 - all + 3, 111, false);
        toBottom(scroll);
        settle();
        assertEquals(all, rows(list));
    }

    @Test
    public void home7_pullDownOrEvent52ReloadsFromPageOne() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_goods);
        XScrollView scroll = main.findViewById(R.id.scroll_view);
        toBottom(scroll);
        // Page 2 is loaded first, so that a reload visibly shrinks the list back to 10 rows.
        TestSupport.waitFor("page 2", () -> rows(list) > 10);
        String title;
        synchronized (state()) {
            title = state().shop.title;
            // A new shop title shows that the pull reloaded the page's figures too, not just the
            // goods.
            state().shop.title = "新品上架";
        }
        try {
            pullDown(scroll);
            TestSupport.waitFor("reload", () -> rows(list) == 10 && text(main, R.id.tv_goods_title).equals("新品上架"));
            toBottom(scroll);
            TestSupport.waitFor("page 2", () -> rows(list) > 10);
            // Posting event 52 on the RxBus has the same effect as pulling down: back to the first
            // ten rows.
            RxBus.getDefault().post(new Event(52));
            TestSupport.waitFor("reload on 52", () -> rows(list) == 10);
        } finally {
            synchronized (state()) {
                state().shop.title = title;
            }
        }
    }

    @Test
    public void home7_newsLineTurnsEveryThreeSecondsAfterAReload() throws Exception {
        List<String> top = new ArrayList<>();
        // The line cycles through the five newest titles.
        for (State.Article a : newsNewestFirst()) if (top.size() < 5) top.add(a.title);
        MainActivity main = home();
        RecyclerView line = main.findViewById(R.id.rv_news);
        TestSupport.idle(1000);
        RxBus.getDefault().post(new Event(52));
        TestSupport.idle(4000);
        // Index 0 of the line's texts is the label and index 1 is the title.
        String last = TestSupport.texts(line).get(1);
        int lastTurn = -1;
        // Over 9 s in 100 ms steps, each change must show the next of the five titles, wrapping
        // from the last to the first.
        for (int t = 100; t <= 9000; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = TestSupport.texts(line).get(1);
            if (now.equals(last)) continue;
            assertEquals(top.get((top.indexOf(last) + 1) % top.size()), now);
            // A lastTurn of -1 means no turn has been seen yet. After the first one, turns must be
            // at least 3000 ms apart, so a reload must not leave a second timer running.
            assertTrue("turned again after " + (t - lastTurn) + " ms", lastTurn < 0 || t - lastTurn >= 3000);
            lastTurn = t;
            last = now;
        }
        // At least one turn must have happened in the 9 s.
        assertTrue(lastTurn > 0);
    }

    @Test
    public void home3_newsLineStopsTurningWhenThePageCloses() throws Exception {
        String first = newsNewestFirst().get(0).title;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView line = controller.get().findViewById(R.id.rv_news);
        TestSupport.waitFor("news", () -> TestSupport.texts(line).contains(first));
        // The activity is taken all the way to destroyed before the observer is attached, so only
        // changes made after the page closed are counted.
        controller.pause().stop().destroy();
        int[] turns = new int[1];
        line.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                turns[0]++;
            }
        });
        // 6 s is long enough for two turns at three seconds each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, turns[0]);
    }

    @Test
    public void home8_callServiceDialsTheHotline() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.rl_call));
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the hotline number shown on the home page.
        assertEquals("tel:400-800-8888", dial.getDataString());
    }

    @Test
    public void home9_notificationsOpenWhenSignedIn() throws Exception {
        TestSupport.signIn();
        MainActivity main = home();
        click(main.findViewById(R.id.fl_right));
        assertEquals(NotificationActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void home10_purchaseRequestOpensForACertifiedUser() throws Exception {
        TestSupport.signIn();
        MainActivity main = home();
        click(main.findViewById(R.id.iv_read_order));
        assertEquals(ProcurementActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void homeGates() throws Exception {
        MainActivity main = home();
        // Signed out, both the notification and purchase-request entries send the user to sign in.
        asksToSignIn(main, R.id.fl_right);
        asksToSignIn(main, R.id.iv_read_order);
        // user() adds the account only once, so reruns in the same process reuse these accounts.
        user("13811110000", 0);
        user("13811110002", 2);
        TestSupport.signIn("13811110000", "123456");
        main = home();
        click(main.findViewById(R.id.iv_read_order));
        // A user with status 0 gets a dialog asking them to finish certification, and no screen
        // opens.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未完成认证，请先完善资料"));
        // next() consumes intents, so null means nothing started since the last read.
        assertNull(next(main));
        TestSupport.signIn("13811110002", "123456");
        main = home();
        click(main.findViewById(R.id.iv_read_order));
        // A user with status 2 gets a toast saying the account is under review, and again no
        // screen opens.
        assertEquals("您账号正在认证中", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    // ---- CategoryFragment, MenuActivity, MenuGoodsListActivity

    @Test
    public void categoryListRefused() throws Exception {
        refuse("common/classList", "分类服务维护中");
        MainActivity main = home();
        TestSupport.waitFor("toast", () -> ShadowToast.showedToast("分类服务维护中"));
        // With the class list refused, both the home category row and the category tab stay empty.
        assertEquals(0, rows(main.findViewById(R.id.rv_menu)));
        assertEquals(0, rows(main.findViewById(R.id.lvMenu)));
        // The toast is reset so that the second wait needs a new toast from KillListActivity.
        ShadowToast.reset();
        KillListActivity kill = Robolectric.buildActivity(KillListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        TestSupport.waitFor("toast", () -> ShadowToast.showedToast("分类服务维护中"));
        // The flash-sale list also loads the class list and finishes itself when it is refused.
        assertTrue(kill.isFinishing());
    }

    @Test
    public void home11_categoriesShowTheChosenMenusGroups() throws Exception {
        MainActivity main = home();
        // The second child of the main screen's tab bar opens the category tab.
        click(((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(1));
        RecyclerView menu = main.findViewById(R.id.lvMenu);
        RecyclerView groups = main.findViewById(R.id.lvItem);
        TestSupport.waitFor("categories", () -> rows(groups) == 2);
        assertEquals(Arrays.asList("汽车电池", "电动车电池"), TestSupport.texts(menu));
        // The first menu entry starts out selected, and its groups are listed on the right.
        assertTrue(row(menu, 0).findViewById(R.id.tvSelectBg).isShown());
        assertTrue(TestSupport.texts(groups).containsAll(Arrays.asList("启动蓄电池", "轿车电池", "SUV电池", "储能电池", "太阳能电池")));
        // Choosing the second menu entry moves the selection mark and replaces the groups.
        click(row(menu, 1).findViewById(R.id.tvMenuName));
        TestSupport.idle(200);
        assertTrue(row(menu, 1).findViewById(R.id.tvSelectBg).isShown());
        assertFalse(row(menu, 0).findViewById(R.id.tvSelectBg).isShown());
        List<String> shown = TestSupport.texts(groups);
        assertTrue(shown.containsAll(Arrays.asList("铅酸电池", "48V电池", "锂电池", "充电器")));
        assertFalse(shown.contains("启动蓄电池"));
    }

    @Test
    public void home12_subCategoryCellOpensItsGoodsList() throws Exception {
        MainActivity main = home();
        click(((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(1));
        RecyclerView groups = main.findViewById(R.id.lvItem);
        TestSupport.waitFor("categories", () -> rows(groups) == 2);
        // The grid of sub-categories sits in the second group's row.
        GridView cells = row(groups, 1).findViewById(R.id.Gv);
        assertEquals("太阳能电池", text(cells.getChildAt(1), R.id.tv_gv_title));
        // performItemClick returns true only when an item click listener ran.
        assertTrue(cells.performItemClick(cells.getChildAt(1), 1, 1));
        Intent next = next(main);
        assertEquals(MenuGoodsListActivity.class.getName(), next.getComponent().getClassName());
        // The sub-category id is passed as a String extra, not an int.
        assertEquals("122", next.getStringExtra("itemID"));
        assertEquals("太阳能电池", next.getStringExtra("title"));
    }

    @Test
    public void home13_categoryGoodsByTab() throws Exception {
        // storage holds the category ids under 12, and cars the ids under 1; goods are matched by
        // their typeID.
        List<Integer> storage = state().categoryIds(12);
        List<State.Goods> cars = goods(g -> state().categoryIds(1).contains(g.typeID));
        List<State.Goods> stored = goods(g -> storage.contains(g.typeID));
        MainActivity main = home();
        click(row(main.findViewById(R.id.rv_menu), 0));
        MenuActivity menu = TestSupport.follow(main);
        assertEquals("汽车电池", title(menu));
        TabLayout tabs = menu.findViewById(R.id.tabLayout);
        // The tabs are "全部" plus one tab per sub-group, three here.
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("储能电池", tabs.getTabAt(2).getText());
        ViewPager pager = menu.findViewById(R.id.vp_menu);
        // page() waits until the fragment behind tab 0 has a view.
        RecyclerView all = page(pager, 0).findViewById(R.id.rv_goods);
        TestSupport.waitFor("all goods", () -> rows(all) == cars.size());
        assertEquals(cars.get(0).name, rowText(all, 0, R.id.tv_goods_name));
        tabs.getTabAt(2).select();
        TestSupport.idle(200);
        RecyclerView storageGoods = page(pager, 2).findViewById(R.id.rv_goods);
        TestSupport.waitFor("storage goods", () -> rows(storageGoods) == stored.size());
        assertEquals(stored.get(1).name, rowText(storageGoods, 1, R.id.tv_goods_name));
        click(row(storageGoods, 1));
        opensGoods(menu, stored.get(1).id);
    }

    @Test
    public void home13_categoryGoodsPageAtTheBottom() throws Exception {
        // The added goods of sub-category 122 bring category 1 to exactly 12 goods: a full first
        // page and two rows on the second.
        addGoods(12 - goods(g -> state().categoryIds(1).contains(g.typeID)).size(), 122, false);
        MainActivity main = home();
        click(row(main.findViewById(R.id.rv_menu), 0));
        MenuActivity menu = TestSupport.follow(main);
        RecyclerView all = page(menu.findViewById(R.id.vp_menu), 0).findViewById(R.id.rv_goods);
        TestSupport.waitFor("page 1", () -> rows(all) == 10);
        // Two flings before the answer must still bring in one page only.
        toBottomTwice(all);
        TestSupport.waitFor("page 2", () -> rows(all) >= 12);
        settle();
        // After settling, exactly 12 rows show, and the newest added goods is last.
        assertEquals(12, rows(all));
        assertEquals(addedGoods.get(addedGoods.size() - 1).name, rowText(all, 11, R.id.tv_goods_name));
    }

    @Test
    public void home14_subCategoryGoodsOpenGoods() throws Exception {
        List<State.Goods> solar = goods(g -> g.typeID == 122);
        MenuGoodsListActivity list = subCategory("122", "太阳能电池");
        assertEquals("太阳能电池", title(list));
        RecyclerView rv = list.findViewById(R.id.rv_goods);
        TestSupport.waitFor("goods", () -> rows(rv) == solar.size());
        assertEquals(solar.get(0).name, rowText(rv, 0, R.id.tv_goods_name));
        // The list price is the first spec's price string.
        assertEquals(solar.get(0).spec.get(0).price, rowText(rv, 0, R.id.tv_goods_price));
        click(row(rv, 1));
        opensGoods(list, solar.get(1).id);
    }

    static MenuGoodsListActivity subCategory(String id, String title) {
        // The list reads the sub-category id and the title from the extras.
        return Robolectric.buildActivity(MenuGoodsListActivity.class,
                new Intent().putExtra("itemID", id).putExtra("title", title)).setup().get();
    }

    @Test
    public void subCategoryPagesFromTenRowsAndStopsAtAnEmptyPage() throws Exception {
        int had = goods(g -> g.typeID == 221).size();
        // Sub-category 221 is filled to 12 goods, so pages of 10 give 10 and then 2 rows.
        addGoods(12 - had, 221, false);
        MenuGoodsListActivity list = subCategory("221", "锂电组");
        RecyclerView rv = list.findViewById(R.id.rv_goods);
        TestSupport.waitFor("page 1", () -> rows(rv) == 10);
        toBottomTwice(rv);
        TestSupport.waitFor("page 2", () -> rows(rv) == 12);
        // This scroll asks for page 3 and gets an empty page.
        toBottom(rv);
        settle();
        // Adding ten goods gives page 3 rows, but the list has stopped at the empty page and stays
        // at 12.
        addGoods(10, 221, false);
        toBottom(rv);
        settle();
        assertEquals(12, rows(rv));
    }

    @Test
    public void goodsListsRefusedShowNothing() throws Exception {
        refuse("goods/goodsList", "商品服务维护中");
        MenuGoodsListActivity list = subCategory("122", "太阳能电池");
        settle();
        // A refused goods list shows the empty view, and no toast.
        assertTrue(showsEmpty(list.findViewById(R.id.rv_goods)));
        assertNull(ShadowToast.getLatestToast());
    }

    // ---- SearchActivity

    @Test
    public void home15_searchPagesMatchesAndOpensGoods() throws Exception {
        List<State.Goods> hits = goods(g -> g.name.contains("电池") || g.remark.contains("电池"));
        MainActivity main = home();
        click(main.findViewById(R.id.ll_search));
        SearchActivity search = TestSupport.follow(main);
        ((EditText) search.findViewById(R.id.et_search)).setText(" 电池 ");
        click(search.findViewById(R.id.tv_search));
        RecyclerView rv = search.findViewById(R.id.rv_search);
        TestSupport.waitFor("page 1", () -> rows(rv) == 10);
        assertEquals(hits.get(0).name, rowText(rv, 0, R.id.tv_goods_name));
        toBottomTwice(rv);
        TestSupport.waitFor("page 2", () -> rows(rv) == hits.size());
        toBottom(rv);
        // Once the matches run out, a toast names the keyword.
        TestSupport.waitFor("end", () -> ShadowToast.showedToast("没有找到更多电池相关商品"));
        assertEquals(hits.size(), rows(rv));
        click(row(rv, hits.size() - 1));
        opensGoods(search, hits.get(hits.size() - 1).id);
    }

    @Test
    public void searchRules() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView rv = search.findViewById(R.id.rv_search);
        // A keyword of spaces only shows the empty view with no toast.
        keyword.setText("   ");
        click(search.findViewById(R.id.tv_search));
        settle();
        assertTrue(showsEmpty(rv));
        assertNull(ShadowToast.getLatestToast());
        List<State.Goods> hits = goods(g -> g.name.contains("蓄电池") || g.remark.contains("蓄电池"));
        keyword.setText("蓄电池");
        click(search.findViewById(R.id.tv_search));
        TestSupport.waitFor("hits", () -> rows(rv) == hits.size());
        assertEquals(hits.get(1).name, rowText(rv, 1, R.id.tv_goods_name));
        keyword.setText("不存在的商品");
        click(search.findViewById(R.id.tv_search));
        // A keyword with no match shows the same end toast and the empty view.
        TestSupport.waitFor("no hits", () -> ShadowToast.showedToast("没有找到更多不存在的商品相关商品"));
        assertTrue(showsEmpty(rv));
        // The search uses the same goods/goodsList route, so refusing it shows the refusal message
        // as a toast.
        refuse("goods/goodsList", "搜索服务维护中");
        keyword.setText("电池");
        click(search.findViewById(R.id.tv_search));
        TestSupport.waitFor("refused", () -> ShadowToast.showedToast("搜索服务维护中"));
    }

    // ---- KillListActivity, KillListFragment

    @Test
    public void home16_moreOpensFlashSaleOrBookingByCategoryTab() throws Exception {
        MainActivity main = home();
        // The two "more" links open KillListActivity, one for flash sales and one for early
        // booking, each titled to match.
        click(main.findViewById(R.id.tv_more_kill));
        KillListActivity kill = TestSupport.follow(main);
        assertEquals("限时限量秒杀", title(kill));
        View tabs = kill.findViewById(R.id.tabLayout);
        // The tabs are filled once the class list arrives: "全部" plus the top-level categories.
        TestSupport.waitFor("tabs", () -> TestSupport.texts(tabs).size() == 3);
        assertEquals(Arrays.asList("全部", "汽车电池", "电动车电池"), TestSupport.texts(tabs));
        click(main.findViewById(R.id.tv_more_reserve));
        KillListActivity reserve = TestSupport.follow(main);
        assertEquals("优惠提前订", title(reserve));
        TestSupport.waitFor("tabs", () -> TestSupport.texts(reserve.findViewById(R.id.tabLayout)).size() == 3);
    }

    @Test
    public void home17_flashSaleTabsListGoodsAndOpenThem() throws Exception {
        List<State.Goods> sale = goods(g -> status(g, 5));
        List<State.Goods> bikes = goods(g -> status(g, 5) && state().categoryIds(2).contains(g.typeID));
        KillListActivity kill = killList(1);
        ViewPager pager = kill.findViewById(R.id.vp_kill);
        RecyclerView all = page(pager, 0).findViewById(R.id.rv_kill);
        TestSupport.waitFor("all", () -> rows(all) == sale.size());
        View first = row(all, 0);
        assertEquals(sale.get(0).name, text(first, R.id.tv_name));
        assertEquals(sale.get(0).spec.get(0).price, text(first, R.id.tv_real_price));
        assertEquals("¥" + sale.get(0).marketPrice, text(first, R.id.price_right));
        // The sold percentage shows as digits followed by %.
        assertTrue(text(first, R.id.tv_percent).matches("\\d+%"));
        assertEquals("马上抢", text(first, R.id.btn));
        // The third tab is reached through the tab bar's first child, which holds the tab views.
        click(((ViewGroup) ((ViewGroup) kill.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        TestSupport.idle(200);
        RecyclerView bikeGoods = page(pager, 2).findViewById(R.id.rv_kill);
        TestSupport.waitFor("bikes", () -> rows(bikeGoods) == bikes.size());
        click(row(bikeGoods, 0));
        opensGoods(kill, bikes.get(0).id);
        List<State.Goods> booking = goods(g -> status(g, 4));
        // Type 2 opens the early-booking list, with a "我要预定" button and the market price at the
        // bottom.
        RecyclerView reserve = page(killList(2).findViewById(R.id.vp_kill), 0).findViewById(R.id.rv_kill);
        TestSupport.waitFor("booking", () -> rows(reserve) == booking.size());
        assertEquals("我要预定", rowText(reserve, 0, R.id.btn));
        assertEquals("¥" + booking.get(0).marketPrice, rowText(reserve, 0, R.id.price_bottom));
    }

    static KillListActivity killList(int type) throws Exception {
        // The type extra chooses flash sale (1) or early booking (2).
        KillListActivity kill = Robolectric.buildActivity(KillListActivity.class, new Intent().putExtra("type", type)).setup().get();
        ViewPager pager = kill.findViewById(R.id.vp_kill);
        // Waits for the first tab's fragment view, so callers can look up its list at once.
        page(pager, 0);
        return kill;
    }

    @Test
    public void flashSaleListStepsBackAfterAnEmptyOrRefusedPage() throws Exception {
        // Tops the flash sale up to exactly ten goods, so page one is full and page 2 is empty.
        addGoods(10 - goods(g -> status(g, 5)).size(), 221, true);
        RecyclerView rv = page(killList(1).findViewById(R.id.vp_kill), 0).findViewById(R.id.rv_kill);
        TestSupport.waitFor("page 1", () -> rows(rv) == 10);
        refuse("goods/killList", "服务繁忙");
        toBottom(rv);
        // Page 2 is refused first and then comes back empty; neither adds rows.
        settle();
        TestSupport.server().refusals.remove("goods/killList");
        toBottom(rv);
        settle();
        assertEquals(10, rows(rv));
        addGoods(3, 221, true);
        toBottom(rv);
        // After those two failures the list asks for page 2 again, so three new goods give 13
        // rows.
        TestSupport.waitFor("page 2", () -> rows(rv) == 13);
    }

    @Test
    public void home17_rowOfAnEndedSaleKeepsNoOtherCountdown() throws Exception {
        addGoods(10 - goods(g -> status(g, 5)).size(), 221, true);
        synchronized (state()) {
            // Only the newest added goods, at row 9 in server order, ends two seconds from now.
            addedGoods.get(addedGoods.size() - 1).saleEnd = State.now() + 2;
        }
        RecyclerView rv = page(killList(1).findViewById(R.id.vp_kill), 0).findViewById(R.id.rv_kill);
        TestSupport.waitFor("page 1", () -> rows(rv) == 10);
        TestSupport.idle(3000);
        toBottom(rv);
        // After its sale has ended, the seconds digit in row 9 must stay still. A recycled row
        // must not carry another goods' running countdown.
        TextView seconds = rv.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tvThree);
        String shown = seconds.getText().toString();
        TestSupport.idle(2100);
        assertEquals(shown, seconds.getText().toString());
    }

    @Test
    public void home17_bottomReachedTwiceBeforeTheAnswerBringsOnePage() throws Exception {
        // 25 goods on sale give pages of 10, 10 and 5.
        addGoods(25 - goods(g -> status(g, 5)).size(), 221, true);
        RecyclerView rv = page(killList(1).findViewById(R.id.vp_kill), 0).findViewById(R.id.rv_kill);
        TestSupport.waitFor("page 1", () -> rows(rv) == 10);
        toBottomTwice(rv);
        TestSupport.waitFor("page 2", () -> rows(rv) >= 20);
        settle();
        // Exactly 20 rows show: two flings before the answer brought page 2 only, not page 3 as
        // well.
        assertEquals(20, rows(rv));
    }

    @Test
    public void home17_tapWhileARefreshIsOutOpensNothing() throws Exception {
        int sale = goods(g -> status(g, 5)).size();
        KillListActivity kill = killList(1);
        RecyclerView rv = page(kill.findViewById(R.id.vp_kill), 0).findViewById(R.id.rv_kill);
        TestSupport.waitFor("list", () -> rows(rv) == sale);
        View first = row(rv, 0);
        // The refresh starts, and the first row is tapped, while this test holds the State
        // monitor.
        synchronized (state()) {
            // The SwipeRefreshLayout is the list's direct parent.
            refresh((SwipeRefreshLayout) rv.getParent());
            TestSupport.idle(100);
            first.performClick();
        }
        // The tap during the refresh started no screen.
        assertNull(next(kill));
        // Once the lock is released the refresh completes with the same rows.
        TestSupport.waitFor("refreshed", () -> rows(rv) == sale);
    }

    // ---- NewsActivity, WebActivity

    @Test
    public void home18_newsListOpensArticles() throws Exception {
        List<State.Article> news = newsNewestFirst();
        NewsActivity list = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals("资讯中心", title(list));
        RecyclerView rv = list.findViewById(R.id.rv_news);
        TestSupport.waitFor("news", () -> rows(rv) == Math.min(10, news.size()));
        assertEquals(news.get(0).title, rowText(rv, 0, R.id.tv_title_name));
        // addTime is in seconds, so it is multiplied by 1000 for Date before formatting.
        assertEquals(DateHelper.getInstance().getDataString_1(new Date(news.get(0).addTime * 1000)), rowText(rv, 0, R.id.tv_date));
        click(row(rv, 1));
        Intent web = next(list);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(news.get(1).title, web.getStringExtra("title"));
        assertEquals(TestSupport.server().baseUrl() + "article/" + news.get(1).id + ".html", web.getStringExtra("html"));
    }

    @Test
    public void newsPagesFromTenRowsUntilAnEmptyPageAndToastsRefusals() throws Exception {
        refuse("common/articleList", "资讯服务维护中");
        NewsActivity refused = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TestSupport.waitFor("toast", () -> ShadowToast.showedToast("资讯服务维护中"));
        // A refused article list toasts the message and shows the empty view.
        assertTrue(showsEmpty(refused.findViewById(R.id.rv_news)));
        TestSupport.server().refusals.remove("common/articleList");
        // The news is filled to 12 articles, for pages of 10 and 2.
        addArticles(12 - newsNewestFirst().size());
        RecyclerView rv = Robolectric.buildActivity(NewsActivity.class).setup().get().findViewById(R.id.rv_news);
        TestSupport.waitFor("page 1", () -> rows(rv) == 10);
        toBottomTwice(rv);
        TestSupport.waitFor("page 2", () -> rows(rv) == 12);
        toBottom(rv);
        settle();
        // Ten more articles after the empty third page must not be fetched.
        addArticles(10);
        toBottom(rv);
        settle();
        assertEquals(12, rows(rv));
    }

    @Test
    public void home24_webPageShowsTheArticle() throws Exception {
        State.Article article = newsNewestFirst().get(0);
        String url = TestSupport.server().baseUrl() + "article/" + article.id + ".html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("html", url).putExtra("title", article.title)).setup().get();
        assertEquals(article.title, title(web));
        // The WebView is pointed at the URL given in the extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // The stub server itself is asked for the page, to check it is HTML carrying the article's
        // title and content.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(page.getContentType().startsWith("text/html"));
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains(article.title) && html.contains(article.content));
    }

    // ---- NotificationActivity, MessageListActivity

    @Test
    public void home19_faqExpandsToItsAnswer() throws Exception {
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals("消息中心", title(centre));
        ExpandableListView faq = centre.findViewById(R.id.ll_hot_question_expandableListView);
        TestSupport.idle(100);
        // The FAQ starts with four question groups, all collapsed.
        assertEquals(4, faq.getExpandableListAdapter().getGroupCount());
        assertTrue(TestSupport.texts(faq).containsAll(Arrays.asList("• BAT平台干嘛的？", "• 为什么平台价格那么便宜？")));
        // Tapping the second group expands it, showing the answer text.
        assertTrue(faq.performItemClick(faq.getChildAt(1), 1, faq.getItemIdAtPosition(1)));
        TestSupport.idle(100);
        assertTrue(faq.isGroupExpanded(1));
        assertTrue(TestSupport.texts(faq).stream().anyMatch(t -> t.contains("平台现金大规模采购")));
    }

    @Test
    public void home20_messageCentreOpensEachMessageType() throws Exception {
        TestSupport.signIn();
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Each entry matches by index to the type string its MessageListActivity gets.
        int[] views = {R.id.ll_notification, R.id.ll_sendmessage, R.id.ll_killmessage};
        String[] types = {"3", "1", "2"};
        for (int i = 0; i < views.length; i++) {
            click(centre.findViewById(views[i]));
            Intent next = next(centre);
            assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
    }

    @Test
    public void home21_contactSupportOpensTheChat() throws Exception {
        TestSupport.signIn();
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        click(centre.findViewById(R.id.ll_im));
        // The chat opens only after some asynchronous step. The one-element array lets the wait's
        // lambda keep the consumed intent.
        Intent[] chat = new Intent[1];
        TestSupport.waitFor("chat", () -> (chat[0] = next(centre)) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
    }

    @Test
    public void home22_hotlineDialsTheServiceNumber() throws Exception {
        TestSupport.signIn();
        MainActivity main = home();
        click(main.findViewById(R.id.fl_right));
        NotificationActivity centre = TestSupport.follow(main);
        // The hotline icon in the message centre is visible and dials the same number as the home
        // page.
        assertTrue(centre.findViewById(R.id.iv_right).isShown());
        click(centre.findViewById(R.id.iv_right));
        Intent dial = next(centre);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
    }

    @Test
    public void messageCentreGates() throws Exception {
        NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Signed out, each of these five entries must toast and open the login screen.
        for (int id : new int[]{R.id.ll_notification, R.id.ll_sendmessage, R.id.ll_killmessage, R.id.ll_im, R.id.iv_right}) {
            asksToSignIn(centre, id);
        }
    }

    @Test
    public void home23_messagesOfOneType() throws Exception {
        TestSupport.signIn();
        for (String type : new String[]{"1", "2", "3"}) {
            // Expected messages are the seeded user's of this type, newest first.
            List<State.Msg> mine = messages(Integer.parseInt(type));
            MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, new Intent().putExtra("type", type)).setup().get();
            // Types "1", "2" and "3" give the titles for logistics, promotions and platform
            // notices.
            assertEquals(type.equals("1") ? "物流信息" : type.equals("2") ? "活动提醒" : "平台通知", title(list));
            RecyclerView rv = list.findViewById(R.id.rv_main);
            TestSupport.waitFor("messages", () -> rows(rv) == Math.min(10, mine.size()));
            assertEquals(mine.get(0).title, rowText(rv, 0, R.id.tv_messages));
            assertEquals(DateHelper.getInstance().getDataString_1(new Date(mine.get(0).addTime * 1000)), rowText(rv, 0, R.id.tv_msg_date));
        }
        // A refused message list toasts the server's message.
        refuse("member/messageList", "消息服务维护中");
        Robolectric.buildActivity(MessageListActivity.class, new Intent().putExtra("type", "1")).setup();
        TestSupport.waitFor("toast", () -> ShadowToast.showedToast("消息服务维护中"));
    }

    @Test
    public void home23_oneScrollBringsThePageAfterTheFirst() throws Exception {
        user("13900000023", 1);
        synchronized (state()) {
            State.User u = state().userByMobile("13900000023");
            u.messages.clear();
            // 25 logistics messages, each 60 s older than the one before, so newest first puts
            // "物流消息i" at row i.
            for (int i = 0; i < 25; i++) {
                State.Msg m = new State.Msg();
                m.id = state().nextId();
                m.type = 1;
                m.title = "物流消息" + i;
                m.addTime = State.now() - i * 60;
                u.messages.add(m);
            }
        }
        TestSupport.signIn("13900000023", "123456");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_main);
        TestSupport.waitFor("page 1", () -> rows(rv) == 10);
        toBottomTwice(rv);
        // Two flings before the answer bring exactly one further page: 20 rows, not 25.
        TestSupport.waitFor("page 2", () -> rows(rv) == 20);
        settle();
        assertEquals(20, rows(rv));
        assertEquals("物流消息10", rowText(rv, 10, R.id.tv_messages));
    }

    /** The seeded user's messages of the type, newest first. */
    static List<State.Msg> messages(int type) {
        synchronized (state()) {
            // Messages are filtered by type and sorted by addTime descending, matching the list's
            // order.
            List<State.Msg> out = state().userByMobile("13800000000").messages.stream().filter(m -> m.type == type)
                    .sorted(Comparator.comparingLong((State.Msg m) -> m.addTime).reversed()).collect(Collectors.toList());
            return out;
        }
    }

    // ---- IMGPreviewActivity

    @Test
    public void home25_chatImagesFullScreenFromTheTappedOne() throws Exception {
        String img = TestSupport.server().baseUrl() + "img/";
        // The preview reads its images from the static list, which must be set before the activity
        // is built.
        IMGPreviewActivity.list = new ArrayList<>(Arrays.asList(img + "chat1.png", img + "chat2.png", img + "chat3.png"));
        IMGPreviewActivity preview = Robolectric.buildActivity(IMGPreviewActivity.class,
                new Intent().putExtra("index", img + "chat2.png")).setup().get();
        ViewPager pager = preview.findViewById(R.id.vp);
        TestSupport.idle(200);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        TestSupport.idle(200);
        // Tapping the image on the current page finishes the preview.
        click(shown(pager).findViewById(R.id.preview));
        assertTrue(preview.isFinishing());
    }

    // ---- steps

    static State state() {
        return TestSupport.server().state();
    }

    /** The server refuses the route with the message until the test ends. */
    void refuse(String route, String message) {
        // The route is recorded first so that restore() lifts the refusal even if the test fails.
        refused.add(route);
        TestSupport.server().refusals.put(route, message);
    }

    /** n more goods of the sub-category, on flash sale when onSale, gone after the test. */
    void addGoods(int n, int typeID, boolean onSale) {
        synchronized (state()) {
            for (int i = 0; i < n; i++) {
                State.Goods g = new State.Goods();
                g.id = state().nextId();
                g.typeID = typeID;
                // Names embed the new id, so added goods stay distinct from each other and from
                // the seed data.
                g.name = "测试电池" + g.id;
                g.remark = "测试";
                g.city = "测试";
                g.marketPrice = "10.00";
                g.detail = "";
                g.images.add("test");
                State.Spec s = new State.Spec();
                // The spec's itemID is the goods id followed by "01", for example goods 345 gives
                // "34501".
                s.itemID = g.id + "01";
                s.specName = "1只";
                s.price = "9.00";
                s.specNum = "只";
                s.storeCount = 10;
                g.spec.add(s);
                // On-sale goods get a window from an hour ago to an hour ahead; the others keep
                // the sale times State.Goods starts with.
                if (onSale) {
                    g.saleBegin = State.now() - 3600;
                    g.saleEnd = State.now() + 3600;
                }
                state().goods.add(g);
                // Each added goods is recorded for restore(), in the order added.
                addedGoods.add(g);
            }
        }
    }

    void addArticles(int n) {
        synchronized (state()) {
            for (int i = 0; i < n; i++) {
                State.Article a = new State.Article();
                a.id = state().nextId();
                a.type = 2;
                a.title = "测试资讯" + a.id;
                a.content = "测试";
                a.image = "test";
                // Dated a year back, so added articles sort after the seeded ones by newestFirst.
                a.addTime = State.now() - 365 * 86400L;
                state().articles.add(a);
                addedArticles.add(a);
            }
        }
    }

    /** A user of the status (0 not certified, 2 under review), password 123456, added once. */
    static void user(String mobile, int status) {
        synchronized (state()) {
            // An existing mobile returns at once, leaving that account's status unchanged.
            if (state().userByMobile(mobile) != null) return;
            State.User u = new State.User();
            u.id = state().nextId();
            u.mobile = mobile;
            u.password = "123456";
            // The nickname uses the digits after the seventh, for example "13811110002" gives
            // "用户0002".
            u.nickName = "用户" + mobile.substring(7);
            u.photo = "avatar0";
            u.inviteCode = "BT" + u.id;
            u.userStatus = status;
            u.registerTime = State.now();
            state().users.add(u);
        }
    }

    /** Goods the server holds that pass the filter, in its order. */
    static List<State.Goods> goods(Predicate<State.Goods> keep) {
        synchronized (state()) {
            // The list is a new one, so later changes to the server's goods do not change it.
            return state().goods.stream().filter(keep).collect(Collectors.toList());
        }
    }

    static boolean status(State.Goods g, int status) {
        // Status is worked out at the current server time, so the same goods can change group once
        // its sale times pass.
        return State.status(g, State.now()) == status;
    }

    static List<State.Article> newsNewestFirst() {
        synchronized (state()) {
            List<State.Article> all = new ArrayList<>(state().articles);
            // A sorted copy, newest addTime first; the server's own list keeps its order.
            all.sort(Comparator.comparingLong((State.Article a) -> a.addTime).reversed());
            return all;
        }
    }

    /** MainActivity as the app starts it, its home tab loaded. */
    static MainActivity home() throws Exception {
        // Built through resume, as at launch, with the home tab showing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = main.findViewById(R.id.rv_goods);
        TextView service = main.findViewById(R.id.service_number);
        // Ready means at least ten goods rows and a filled service number, which come from
        // separate requests.
        TestSupport.waitFor("home goods and figures", () -> rows(goods) >= 10 && service.length() > 0);
        // Another 200 ms lets work posted after the data finish.
        TestSupport.idle(200);
        return main;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String title(Activity activity) {
        return text(activity, R.id.tv_title);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Rows of a list, not counting its empty view. */
    static int rows(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        // A missing adapter or one with no items counts as zero rows.
        if (a == null || a.getItemCount() == 0) return 0;
        // BaseQuickAdapter shows its empty view as the single item at position 0, so that case
        // also counts as zero.
        return a.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW ? 0 : a.getItemCount();
    }

    static boolean showsEmpty(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        // Requires the single empty-view item and its "暂无数据" text.
        return a != null && a.getItemCount() == 1 && a.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW
                && TestSupport.texts(rv).contains("暂无数据");
    }

    /** The row shown at the position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        // Scrolling first and letting the looper run lays out the row, so a view holder exists at
        // that position.
        rv.scrollToPosition(position);
        TestSupport.idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView rv, int position, int id) {
        return text(row(rv, position), id);
    }

    /** The user scrolls the list to its end. */
    static void toBottom(RecyclerView rv) {
        // The one-pixel step up makes the scroll that follows move the list even when it already
        // sits at its end.
        rv.scrollBy(0, -1);
        // One million pixels is far beyond any list here, so the list stops at its last row.
        rv.scrollBy(0, 1000000);
        TestSupport.idle(100);
    }

    /** The user flings to the end twice before the first answer is back. */
    static void toBottomTwice(RecyclerView rv) {
        rv.scrollBy(0, -1);
        // The second scroll follows at once with no looper run in between, so it arrives before
        // the first page's answer.
        rv.scrollBy(0, 1000000);
        toBottom(rv);
    }

    static void toBottom(XScrollView sv) {
        // Back to the top first, so the jump to the child's full height is always a change.
        sv.scrollTo(0, 0);
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        TestSupport.idle(100);
    }

    /** The user pulls the page down from the top and lets go. */
    static void pullDown(View v) {
        // The pull starts with the view scrolled to the top.
        v.scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 40 and moves in four steps, 20 ms apart, to y 600, a drag of
        // 560 pixels.
        float[] ys = {40, 80, 200, 400, 600};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        // The finger lifts 200 ms after going down, at the last y, which completes the pull.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    /** The user pulls the list down and lets go, starting its refresh. */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is private, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing shows the spinner but does not call the listener, so onRefresh is called
        // directly after it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Lets requests that change nothing on screen come back: runs the looper for 1.5 s of real time. */
    static void settle() throws Exception {
        // Uses wall-clock time rather than looper time, so answers arriving on real threads have
        // 1.5 s to come in.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            TestSupport.idle(20);
            // Sleeping between looper runs gives those threads time to work.
            Thread.sleep(10);
        }
    }

    /** The user taps the view (ButterKnife takes the next tap only after the looper ran). */
    static void click(View v) {
        // performClick returns false when the view has no click listener, so a view without one
        // fails the test here.
        assertTrue(v.performClick());
        TestSupport.idle(50);
    }

    /** The page a ViewPager shows (its current item, whether or not a smooth scroll has ended). */
    static View shown(ViewPager vp) throws Exception {
        // A page's position sits in a hidden field of ViewPager.LayoutParams, read by reflection.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            // Matching on position, not child index, finds the current page whatever order the
            // pages' views are kept in.
            if (position.getInt(child.getLayoutParams()) == vp.getCurrentItem()) return child;
        }
        // No child at the current position means the pager has not laid out that page.
        throw new AssertionError("no page shown");
    }

    /** The view of a pager's fragment page. */
    static View page(ViewPager vp, int position) throws Exception {
        // The adapter's fragment for the position must exist and have created its view.
        TestSupport.waitFor("page " + position, () -> vp.getAdapter() != null
                && ((FragmentViewPagerAdapter) vp.getAdapter()).getItem(position).getView() != null);
        return ((FragmentViewPagerAdapter) vp.getAdapter()).getItem(position).getView();
    }

    static Intent next(Activity from) {
        // This consumes the intent, so each call returns the next intent not yet read, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The goods screen was opened for the goods. */
    static void opensGoods(Activity from, int goodsId) {
        Intent next = next(from);
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        // -1 stands for a missing extra, which then fails the comparison.
        assertEquals(goodsId, next.getIntExtra("goods_id", -1));
    }

    /** The tap meets the sign-in gate: toast and the login screen. */
    static void asksToSignIn(Activity from, int id) {
        // The reset keeps an earlier toast from satisfying the check.
        ShadowToast.reset();
        click(from.findViewById(id));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The gate opens LoginActivity as well as showing the toast.
        assertEquals(LoginActivity.class.getName(), next(from).getComponent().getClassName());
    }
}
