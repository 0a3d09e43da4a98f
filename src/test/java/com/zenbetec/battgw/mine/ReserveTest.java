/*
 * Robolectric tests that drive the bookings screen the way a user reaches it. A new user gets
 * booking records written straight into the shared stub state, signs in, and taps the bookings
 * entry on the mine tab. The intent that tap starts is then used to build ReserveListActivity.
 * Each test gets its controller from one of the two bookings helpers and runs pause, stop and
 * destroy in finally, so the activity is torn down even when an assertion fails. The tab helper
 * switches the pager page before reading that page's list.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.rowText;
import static com.zenbetec.battgw.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.mine.ReserveListActivity;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.disposables.Disposable;

/** My bookings (ReserveListActivity with its three ReserveListFragment tabs). */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

    @Before
    public void setUp() {
        // Every test starts signed out, so the user that bookings signs in is the only session in
        // play.
        TestSupport.signedOut();
    }

    /** A user who booked goods 6 (sale not started), 3 (sale running) and 13 (sale ended); the screen, from 我的. */
    private static ActivityController<ReserveListActivity> bookings() throws Exception {
        // Goods 6, 3 and 13 each land on a different tab (0, 1 and 2), and the tests below rely on
        // that order. The second number of each pair is the booked count, which is why goods 6
        // later reads 2 件.
        return bookings(new int[][]{{6, 2}, {3, 1}, {13, 1}});
    }

    /** The screen of a new user who booked the given {goodsID, count} pairs. */
    private static ActivityController<ReserveListActivity> bookings(int[][] booked) throws Exception {
        // Each call makes a fresh user. Ids are drawn and bookings appended while holding the
        // state's monitor, as the other tests do whenever they write to it.
        State.User u = Mine.newUser(1);
        synchronized (Mine.state()) {
            for (int[] b : booked) {
                State.Booking k = new State.Booking();
                k.id = Mine.state().nextId();
                k.goodsID = b[0];
                // Each booking takes the itemID of its goods' first spec; a goods with an empty
                // spec list would throw IndexOutOfBoundsException here.
                k.itemID = Mine.state().goods(b[0]).spec.get(0).itemID;
                k.num = b[1];
                u.bookings.add(k);
            }
        }
        Mine.signIn(u);
        MainActivity main = Mine.mineTab();
        // The screen is reached through the real tap on layAppointment. The assertion proves that
        // tap starts ReserveListActivity, and the same intent, with whatever extras the app put on
        // it, is used to build the activity.
        click(main, R.id.layAppointment);
        Intent started = Mine.next(main);
        assertEquals(ReserveListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ReserveListActivity.class, started).setup();
    }

    /**
     * Selects the page and idles 100 ms so the pager can attach it. It then reads the fragment's
     * view through the adapter's getItem, so the list is always the one on the requested tab.
     */
    private static RecyclerView tab(ReserveListActivity screen, int index) throws Exception {
        ViewPager pager = screen.findViewById(R.id.vp_reserve);
        pager.setCurrentItem(index);
        TestSupport.idle(100);
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return Mine.list(page, R.id.rv_reserve, 1);
    }

    @Test
    public void mine20_seeMyBookings() throws Exception {
        ActivityController<ReserveListActivity> controller = bookings();
        try {
            ReserveListActivity screen = controller.get();
            assertEquals("我的预订", text(screen, R.id.tv_title));
            TabLayout tabs = screen.findViewById(R.id.tabLayout);
            assertEquals("提前预订", tabs.getTabAt(0).getText().toString());
            assertEquals("秒杀已开始", tabs.getTabAt(1).getText().toString());
            assertEquals("秒杀已结束", tabs.getTabAt(2).getText().toString());

            RecyclerView early = tab(screen, 0);
            assertEquals(Mine.state().goods(6).name, rowText(early, 0, R.id.tv_name));
            assertEquals("您已预订 2 件", rowText(early, 0, R.id.tv_num));
            // The hint text ends in a space, and the comparison is exact.
            assertEquals("距离秒杀开始 ", rowText(early, 0, R.id.tv_hint));
            assertEquals("查看详情", rowText(early, 0, R.id.tv_click));

            RecyclerView running = tab(screen, 1);
            assertEquals(Mine.state().goods(3).name, rowText(running, 0, R.id.tv_name));
            // The expected count comes from the first spec's storeCount in the stub state, so it
            // follows whatever stock the state holds rather than a fixed number.
            assertEquals("仅剩 " + Mine.state().goods(3).spec.get(0).storeCount + " 件", rowText(running, 0, R.id.tv_num));
            assertEquals("赶紧抢", rowText(running, 0, R.id.tv_click));

            RecyclerView ended = tab(screen, 2);
            assertEquals(Mine.state().goods(13).name, rowText(ended, 0, R.id.tv_name));
            // An ended booking shows the iv_end marker and removes tv_num from the layout entirely
            // (GONE, not just empty).
            assertEquals(View.VISIBLE, Mine.row(ended, 0).findViewById(R.id.iv_end).getVisibility());
            assertEquals(View.GONE, Mine.row(ended, 0).findViewById(R.id.tv_num).getVisibility());

            // Listens on the app's RxBus for about 3 s, in 20 rounds of 100 ms idle plus 50 ms
            // sleep, and counts events with code 39. The count sits in a one-element array because
            // the lambda can only capture effectively final locals. Zero means the screen posted
            // no such event by itself in that time.
            int[] reloads = new int[1];
            Disposable bus = RxBus.getDefault().toObservable(Event.class).subscribe(e -> reloads[0] += e.getCode() == 39 ? 1 : 0);
            for (int i = 0; i < 20; i++) {
                TestSupport.idle(100);
                Thread.sleep(50);
            }
            bus.dispose();
            assertEquals(0, reloads[0]);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void mine20_reloadStopsTheOldRowsCountdowns() throws Exception {
        ActivityController<ReserveListActivity> controller = bookings();
        try {
            RecyclerView early = tab(controller.get(), 0);
            // Keeps this row's tvThree view from before the reload. Once the adapter is replaced,
            // this view belongs to a row that is no longer bound.
            TextView seconds = Mine.row(early, 0).findViewById(R.id.tvThree);
            RecyclerView.Adapter<?> before = early.getAdapter();
            // Posting an event with code 39 makes the list swap in a new adapter, and waitFor
            // polls until the adapter reference changes.
            RxBus.getDefault().post(new Event(39));
            TestSupport.waitFor("reloaded", () -> early.getAdapter() != before);
            // Over 2.1 s a per-second countdown still running on the old row would change this
            // text, so an equal text shows that its timer stopped.
            String left = seconds.getText().toString();
            TestSupport.idle(2100);
            assertEquals(left, seconds.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void mine20_rowsScrolledIntoReusedViewsShowTheirDays() throws Exception {
        // Goods 11 opens in less than a day and goods 6 in more: six rows of each, in that order.
        int[][] booked = new int[12][];
        // Positions 0 to 5 get goods 11 and positions 6 to 11 get goods 6, each booked once.
        for (int i = 0; i < booked.length; i++) booked[i] = new int[]{i < 6 ? 11 : 6, 1};
        ActivityController<ReserveListActivity> controller = bookings(booked);
        try {
            ViewPager pager = controller.get().findViewById(R.id.vp_reserve);
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
            RecyclerView early = Mine.list(page, R.id.rv_reserve, 12);
            // Thirty scrolls of 100 px (3000 px in all) take the list to its end, recycling row
            // views along the way. The extra 1.2 s idle lets countdown ticks rebind the rows that
            // are now showing.
            for (int i = 0; i < 30; i++) {
                early.scrollBy(0, 100);
                TestSupport.idle(50);
            }
            TestSupport.idle(1200);
            // A last visible position of 11 confirms that the twelfth row, the bottom, was
            // reached.
            assertEquals(11, ((android.support.v7.widget.LinearLayoutManager) early.getLayoutManager()).findLastVisibleItemPosition());
            for (int i = 0; i < early.getChildCount(); i++) {
                View row = early.getChildAt(i);
                // Rows at position 6 and up are goods 6 rows and must show tvDay. Rows 0 to 5 must
                // hide it even when their view was recycled from a goods 6 row.
                boolean overADay = early.getChildAdapterPosition(row) >= 6;
                assertEquals(overADay ? View.VISIBLE : View.GONE, row.findViewById(R.id.tvDay).getVisibility());
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void mine21_openABookedGoods() throws Exception {
        ActivityController<ReserveListActivity> controller = bookings();
        try {
            ReserveListActivity screen = controller.get();
            // Tabs 0 and 1 must open GoodsInfoActivity with goods_id set to the booked goods. The
            // default of 0 in getIntExtra makes a missing extra fail the comparison.
            int[] goods = {6, 3};
            for (int i = 0; i < goods.length; i++) {
                click(Mine.row(tab(screen, i), 0));
                Intent started = shadowOf(screen).getNextStartedActivity();
                assertEquals(GoodsInfoActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(goods[i], started.getIntExtra("goods_id", 0));
            }
            // A row on the ended tab starts nothing, so no next started activity is recorded.
            click(Mine.row(tab(screen, 2), 0));
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
