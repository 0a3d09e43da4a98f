/*
 * Robolectric tests that drive the goods detail page, the full comment list, the booking page and
 * the coupon list against one shared in-memory server state reached through state(). Each test
 * reads its expected values from that state while holding its monitor, so the assertions follow
 * the seeded data. Tests that change the state put it back in a finally block so later tests see
 * the same seed. Pages are opened, read and followed through the Shopper helpers: screen text, the
 * last toast and the next started intent.
 */
package com.zenbetec.battgw.goods;

import static com.zenbetec.battgw.goods.Shopper.goods;
import static com.zenbetec.battgw.goods.Shopper.next;
import static com.zenbetec.battgw.goods.Shopper.screen;
import static com.zenbetec.battgw.goods.Shopper.state;
import static com.zenbetec.battgw.goods.Shopper.toast;
import static com.zenbetec.battgw.goods.Shopper.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.CardListActivity;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.WebActivity;
import com.zenbetec.battgw.net.parambean.GoodsParam;
import com.zenbetec.battgw.order.OrderConfirmActivity;
import com.zenbetec.battgw.socket.ChatActivity;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** GoodsInfoActivity, GoodsCommentActivity, SubmitReserveActivity and CardListActivity: GOODS-1 .. GOODS-12, GOODS-25 .. GOODS-28. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Before
    public void setUp() {
        // Runs before every test so no session leaks from one test into the next; tests that need
        // a user call Shopper.signIn themselves.
        TestSupport.signedOut();
    }

    /**
     * Looks up one spec's store count in the live state, so stock assertions track whatever the
     * seed holds rather than a fixed number.
     */
    private static int stock(int goodsID, String itemID) {
        // Every read and write of the shared state in these tests holds this same monitor.
        synchronized (state()) {
            return State.spec(state().goods(goodsID), itemID).storeCount;
        }
    }

    @Test
    public void goods1_viewGoodsShowsSpecPriceLaddersAndSaleState() throws Exception {
        // The second argument is a group id (goods7 passes one); null opens the page without
        // joining a group.
        GoodsInfoActivity a = goods(1, null);
        String shown = screen(a);
        // The last entry checks that the open-group button carries the price on its first line and
        // its label on the second.
        for (String s : new String[]{"五常长粒香轿车电池", "¥128.00", "河北保定发货", "" + stock(1, "101"), "只", "60Ah", "54Ah",
                "¥ 125.00", "10件以上", "¥ 120.00", "50件以上", "¥ 122.00", "2人团", "¥ 118.00", "5人团", "¥128.00\n我要开团"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Goods 3 and 6 sit in opposite sale phases: 3 is in a running flash sale, so it counts
        // down to the end; 6 has not started, so it counts down to the start and shows its timer.
        assertEquals("距秒杀结束还剩", ((TextView) goods(3, null).findViewById(R.id.tv_title_describe)).getText().toString());
        GoodsInfoActivity booking = goods(6, null);
        assertEquals("距秒杀开始还剩", ((TextView) booking.findViewById(R.id.tv_title_describe)).getText().toString());
        assertEquals(View.VISIBLE, booking.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void goods1_unknownGoodsToastsAndCloses() throws Exception {
        // Id 999 is not in the seed, so the page must toast and finish itself.
        GoodsInfoActivity a = goods(999, null);
        assertEquals("商品不存在", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void goods1_countdownEndsWithThePage() throws Exception {
        // Keeps the original sale window so the finally block can restore it.
        long[] sale;
        synchronized (state()) {
            State.Goods g = state().goods(13);
            sale = new long[]{g.saleBegin, g.saleEnd};
            // State.now() counts seconds (see the coupon date below), so the sale ends four
            // seconds from now and the countdown runs out during the later five-second idle.
            g.saleEnd = State.now() + 4;
        }
        try {
            // Built by hand instead of through goods() so the controller is kept and the page can
            // be destroyed.
            Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("goods_id", 13);
            ActivityController<GoodsInfoActivity> c = Robolectric.buildActivity(GoodsInfoActivity.class, i).setup();
            TestSupport.waitFor("goods 13", () -> ((TextView) c.get().findViewById(R.id.tv_product_name)).getText().length() > 0);
            assertEquals(View.VISIBLE, c.get().findViewById(R.id.tv_time).getVisibility());
            c.pause().stop().destroy();
            // Once the page is gone, any reload of the goods would be refused with this text and
            // surface as a toast; the assertion below shows the ended countdown did not reload a
            // destroyed page.
            TestSupport.server().refusals.put("goods/goodsInfo", "页面已关闭仍在加载");
            TestSupport.idle(5000);
            assertFalse("页面已关闭仍在加载".equals(toast()));
        } finally {
            // Runs even when an assertion fails, because the refusal and the sale times live in
            // state that other tests share.
            TestSupport.server().refusals.remove("goods/goodsInfo");
            synchronized (state()) {
                state().goods(13).saleBegin = sale[0];
                state().goods(13).saleEnd = sale[1];
            }
        }
    }

    @Test
    public void goods2_chooseSpecUpdatesPriceStockAndLadders() throws Exception {
        GoodsInfoActivity a = goods(1, null);
        ViewGroup labels = a.findViewById(R.id.labels);
        // Child 1 is spec 102 (goods6 confirms this item id), so price, stock and ladder must
        // switch to that spec.
        TestSupport.click(labels.getChildAt(1));
        String shown = screen(a);
        for (String s : new String[]{"¥56.00", "" + stock(1, "102"), "¥ 54.00", "5件以上", "¥ 53.00", "¥ 50.00", "¥56.00\n我要开团"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The first spec's tier price must be gone after switching.
        assertFalse(shown.contains("¥ 125.00"));
    }

    @Test
    public void goods2_ladderShowsAgainForASpecWithTiers() throws Exception {
        // Empties spec 101's ladder so the page opens with the ladder hidden, then checks that
        // picking spec 102, which has tiers, shows it again.
        List<List<String>> tiers;
        synchronized (state()) {
            State.Spec first = State.spec(state().goods(1), "101");
            tiers = first.ladder;
            first.ladder = new ArrayList<>();
        }
        try {
            GoodsInfoActivity a = goods(1, null);
            assertEquals(View.GONE, a.findViewById(R.id.ll_ladder).getVisibility());
            TestSupport.click(((ViewGroup) a.findViewById(R.id.labels)).getChildAt(1));
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ladder).getVisibility());
        } finally {
            synchronized (state()) {
                State.spec(state().goods(1), "101").ladder = tiers;
            }
        }
    }

    @Test
    public void goods3_commentPreviewAndMore() throws Exception {
        GoodsInfoActivity a = goods(1, null);
        // Comments load after the page itself, so wait until the preview text is set.
        TestSupport.waitFor("comments", () -> ((TextView) a.findViewById(R.id.tv_content)).getText().length() > 0);
        int count;
        synchronized (state()) {
            // The expected count comes from the state, so the label stays correct if the seed
            // gains comments.
            count = (int) state().comments.stream().filter(c -> c.goodsID == 1).count();
        }
        assertEquals("评价（" + count + "）", ((TextView) a.findViewById(R.id.tv_comment_number)).getText().toString());
        assertEquals("送货很快，包装完好", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("张老板", ((TextView) a.findViewById(R.id.tv_nickName)).getText().toString());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_comment_img)).getChildCount());
        a.findViewById(R.id.tv_more_comment).performClick();
        Intent more = next(a);
        assertEquals(GoodsCommentActivity.class.getName(), more.getComponent().getClassName());
        // The goods id travels as a String extra, not an int.
        assertEquals("1", more.getStringExtra("GoodsID"));

        // Goods 12 has no seeded comments, so the empty view shows and the count reads zero.
        GoodsInfoActivity none = goods(12, null);
        TestSupport.waitFor("no comments", () -> none.findViewById(R.id.ll_comment_empty).getVisibility() == View.VISIBLE);
        assertEquals("评价（0）", ((TextView) none.findViewById(R.id.tv_comment_number)).getText().toString());
    }

    @Test
    public void goods4_collectAndUncollect() throws Exception {
        // Signed out: collecting asks for login and opens the login page.
        GoodsInfoActivity out = goods(2, null);
        out.findViewById(R.id.ll_collect).performClick();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

        // Judging by the cases below, the first argument sets the certification stage (0 not
        // certified, 2 pending) and the second whether the user has an address.
        State.User u = Shopper.signIn(1, true);
        GoodsInfoActivity a = goods(2, null);
        a.findViewById(R.id.ll_collect).performClick();
        waitToast("收藏成功");
        synchronized (state()) {
            assertTrue(u.collects.stream().anyMatch(c -> c.goodsID == 2));
        }
        a.findViewById(R.id.ll_collect).performClick();
        waitToast("取消收藏成功");
        synchronized (state()) {
            // The user starts with no collects, so after collecting and uncollecting the list is
            // empty again.
            assertTrue(u.collects.isEmpty());
        }
    }

    @Test
    public void goods5_addToCart() throws Exception {
        GoodsInfoActivity out = goods(2, null);
        out.findViewById(R.id.ll_addcar).performClick();
        assertEquals("请先登录", toast());

        State.User u = Shopper.signIn(1, true);
        GoodsInfoActivity a = goods(2, null);
        a.findViewById(R.id.ll_addcar).performClick();
        waitToast("加入购物车成功");
        a.findViewById(R.id.ll_addcar).performClick();
        // A second add of the same spec raises the quantity on the existing cart row to 2 instead
        // of adding a row.
        TestSupport.waitFor("second add", () -> {
            synchronized (state()) {
                return !u.cart.isEmpty() && u.cart.get(0).num == 2;
            }
        });
        // Item 201 is the spec goods 2 uses when none has been tapped.
        assertEquals("201", u.cart.get(0).itemID);
        // The server may have counted the add before the app took its answer: the looper runs so
        // the answer lands and ButterKnife takes the next tap.
        TestSupport.idle(500);

        ((ViewGroup) a.findViewById(R.id.labels)).getChildAt(0).performClick();
        // Tapping the first label, the spec already in use, leaves no spec chosen, so adding asks
        // the user to pick one.
        a.findViewById(R.id.ll_addcar).performClick();
        assertEquals("请先选择规格", toast());
    }

    @Test
    public void goods6_buyAloneOpensOrderConfirm() throws Exception {
        Shopper.signIn(1, true);
        GoodsInfoActivity a = goods(1, null);
        ((ViewGroup) a.findViewById(R.id.labels)).getChildAt(1).performClick();
        a.findViewById(R.id.tvBuyOnly).performClick();
        Intent i = next(a);
        assertEquals(OrderConfirmActivity.class.getName(), i.getComponent().getClassName());
        GoodsParam p = (GoodsParam) i.getSerializableExtra("param");
        // Expected fields: goods 1, one piece, item 102, order type 0 for buying alone, and unit
        // and total price both 56.00 because the count is 1.
        assertEquals("1/1/102/0/56.00/56.00", p.getGoodsID() + "/" + p.getGoodsNumber() + "/" + p.getItemID() + "/"
                + p.getOrderType() + "/" + p.getPrice() + "/" + p.getTotalPrice());
    }

    @Test
    public void goods6_certificationGate() throws Exception {
        // Stage 0 gets a dialog asking to finish certification; stage 2 gets a toast and no page
        // is started.
        Shopper.signIn(0, true);
        goods(1, null).findViewById(R.id.tvBuyOnly).performClick();
        assertTrue(Shopper.dialog().contains("您还未完成认证，请先完善资料"));

        Shopper.signIn(2, true);
        GoodsInfoActivity pending = goods(1, null);
        pending.findViewById(R.id.tvBuyOnly).performClick();
        assertEquals("您账号正在认证中", toast());
        assertEquals(null, next(pending));
    }

    @Test
    public void goods7_joinGroupShowsInitiatorAndGroupPrice() throws Exception {
        State.User u = Shopper.signIn(1, true);
        // Opens goods 1 to join the existing group SP1002.
        GoodsInfoActivity a = goods(1, "SP1002");
        TestSupport.waitFor("group", () -> ((TextView) a.findViewById(R.id.tvGroupNumber)).getText().length() > 0);
        int members;
        synchronized (state()) {
            members = state().group("SP1002").members.size();
        }
        assertEquals(members + "人在组团，可直接参与", ((TextView) a.findViewById(R.id.tvGroupNumber)).getText().toString());
        assertEquals("李经理", ((TextView) a.findViewById(R.id.tvUser)).getText().toString());
        // The price tier depends on the group size after this user joins: with 1 member, 1 + 1 = 2
        // reaches the 2-person tier, so 122.0; 4 members reach 5 and give 118.0. The value is
        // written with one decimal, unlike the two-decimal display elsewhere.
        String price = members + 1 >= 5 ? "118.0" : members + 1 >= 2 ? "122.0" : "128.0";
        assertEquals("¥" + price + "\n加入拼团", ((TextView) a.findViewById(R.id.tvBuyGroup)).getText().toString());
        // The tap waits until the state lists this user among the group's invited.
        TestSupport.waitFor("invited", () -> {
            synchronized (state()) {
                return state().group("SP1002").invited.contains(u.id);
            }
        });
        a.findViewById(R.id.tvBuyGroup).performClick();
        GoodsParam p = (GoodsParam) next(a).getSerializableExtra("param");
        // Order type 1 marks a group join and carries the group id with the default spec 101.
        assertEquals("1/" + price + "/SP1002/101", p.getOrderType() + "/" + p.getPrice() + "/" + p.getSpellID() + "/" + p.getItemID());

        // An unknown group shows the lookup failure, and joining then falls back to the plain
        // price of 128.00.
        GoodsInfoActivity lost = goods(1, "SP404");
        waitToast("获取发起人信息失败：拼团不存在");
        lost.findViewById(R.id.tvBuyGroup).performClick();
        assertEquals("128.00", ((GoodsParam) next(lost).getSerializableExtra("param")).getPrice());
    }

    @Test
    public void goods8_reserveOpensBooking() throws Exception {
        Shopper.signIn(1, true);
        // In its booking phase, goods 6 shows only the reserve action; buy-alone and add-to-cart
        // are hidden.
        GoodsInfoActivity a = goods(6, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_reserve).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvBuyOnly).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_addcar).getVisibility());
        a.findViewById(R.id.ll_reserve).performClick();
        Intent i = next(a);
        assertEquals(SubmitReserveActivity.class.getName(), i.getComponent().getClassName());
        GoodsParam p = (GoodsParam) i.getSerializableExtra("param");
        assertEquals("6/601", p.getGoodsID() + "/" + p.getItemID());
    }

    @Test
    public void goods9_groupRulesOpenWebPage() throws Exception {
        GoodsInfoActivity a = goods(1, null);
        a.findViewById(R.id.tvGroupRule).performClick();
        Intent i = next(a);
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("拼团规则", i.getStringExtra("title"));
        // The rules page URL is built on the test server's base URL.
        assertEquals(TestSupport.server().baseUrl() + "rules/spell.html", i.getStringExtra("html"));
    }

    @Test
    public void goods10_contactOpensChat() throws Exception {
        Shopper.signIn(1, true);
        GoodsInfoActivity a = goods(1, null);
        a.findViewById(R.id.ll_phone).performClick();
        // The chat page starts only after an asynchronous step, so wait for the intent before
        // checking it.
        TestSupport.waitFor("chat", () -> next(a) != null);
        assertEquals(ChatActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void goods11_shareReportsTheOutcome() throws Exception {
        GoodsInfoActivity a = goods(1, null);
        a.findViewById(R.id.iv_share).performClick();
        // Sharing cannot complete under the test runtime, so the page must report a failure.
        waitToast("分享失败");
    }

    @Test
    public void goods12_allComments() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentActivity.class).putExtra("GoodsID", "1");
        GoodsCommentActivity a = Robolectric.buildActivity(GoodsCommentActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvComment);
        // Waits for both the row count and the second comment's text, since rows bind after the
        // adapter count rises.
        TestSupport.waitFor("rows", () -> rv.getAdapter().getItemCount() >= 2 && screen(a).contains("电池很耐用，启动有力"));
        assertTrue(screen(a).contains("全部评价"));
        assertTrue(screen(a).contains("送货很快，包装完好"));

        Intent empty = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentActivity.class).putExtra("GoodsID", "12");
        GoodsCommentActivity none = Robolectric.buildActivity(GoodsCommentActivity.class, empty).setup().get();
        // Nothing should arrive for goods 12, so idle for a fixed time and then look for the
        // empty-list text.
        TestSupport.idle(1000);
        assertTrue(screen(none).contains("暂无数据"));
    }

    @Test
    public void goods12_scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        // Adds 15 comments to goods 13 with add times one second apart, so their order is fixed.
        // With a page size of 10, the first page holds 10 and the second the remaining 5.
        List<State.Comment> added = new ArrayList<>();
        synchronized (state()) {
            for (int n = 0; n < 15; n++) {
                State.Comment c = new State.Comment();
                c.id = state().nextId();
                c.goodsID = 13;
                c.content = "第" + n + "条评价";
                c.rank = "5";
                c.addTime = c.buyTime = State.now() - n;
                added.add(c);
            }
            state().comments.addAll(added);
        }
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentActivity.class).putExtra("GoodsID", "13");
            GoodsCommentActivity a = Robolectric.buildActivity(GoodsCommentActivity.class, i).setup().get();
            RecyclerView rv = a.findViewById(R.id.rvComment);
            TestSupport.waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
            TestSupport.idle(100);
            // Down, slightly up, then down again fires the end-of-list trigger twice. A final
            // count of exactly 15 rather than 20 shows the second page loaded once.
            rv.scrollBy(0, 100000);
            rv.scrollBy(0, -50);
            rv.scrollBy(0, 100000);
            TestSupport.waitFor("page 2", () -> rv.getAdapter().getItemCount() >= 15);
            TestSupport.idle(1000);
            assertEquals(15, rv.getAdapter().getItemCount());
        } finally {
            synchronized (state()) {
                // Removes only the comments added here, so other tests see the original counts.
                state().comments.removeAll(added);
            }
        }
    }

    // ---- booking (SubmitReserveActivity) and coupons (CardListActivity)

    private static SubmitReserveActivity booking(int goodsID, String itemID) throws Exception {
        // Only goods and item ids are set; the page loads everything else itself, hence the idle
        // and the wait for the title.
        GoodsParam p = new GoodsParam.Builder().goodsID("" + goodsID).itemID(itemID).build();
        SubmitReserveActivity a = Robolectric.buildActivity(SubmitReserveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitReserveActivity.class).putExtra("param", p)).setup().get();
        TestSupport.idle(300);
        TestSupport.waitFor("booking", () -> ((TextView) a.findViewById(R.id.tv_goods_title)).getText().length() > 0);
        TestSupport.idle(100);
        return a;
    }

    @Test
    public void goods25_seeTheBooking() throws Exception {
        State.User u = Shopper.signIn(1, true);
        // The expected name, phone and address come from signIn(1, true); the street part is read
        // from the user's first address.
        String shown = screen(booking(6, "601"));
        for (String s : new String[]{"商品预订", "王五", "13700000000", "广东省 深圳市 福田区 " + u.addresses.get(0).address, "¥79.00",
                "光伏储能胶体电池", "12V150Ah", "箱", "1"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Signed out, the booking page must load nothing and raise no new toast; the toast before
        // opening is kept for comparison.
        TestSupport.signedOut();
        String before = toast();
        GoodsParam p = new GoodsParam.Builder().goodsID("6").itemID("601").build();
        SubmitReserveActivity out = Robolectric.buildActivity(SubmitReserveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitReserveActivity.class).putExtra("param", p)).setup().get();
        TestSupport.idle(1500);
        assertEquals("", ((TextView) out.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals(before, toast());
    }

    @Test
    public void goods26_chooseTheBookingAddress() throws Exception {
        // Signed in without an address, so the empty-address view shows.
        State.User u = Shopper.signIn(1, false);
        SubmitReserveActivity a = booking(6, "601");
        assertEquals(View.VISIBLE, a.findViewById(R.id.address_empty).getVisibility());
        synchronized (state()) {
            // Added after the page loaded, so it appears only through the picker opened below.
            u.addresses.add(Shopper.address(state(), "孙七", true));
        }
        a.findViewById(R.id.address_empty).performClick();
        // The picker is started with type 1.
        assertEquals(1, next(a).getIntExtra("type", 0));
        Activity pick = TestSupport.follow(a);
        TestSupport.waitFor("addresses", () -> screen(pick).contains("孙七"));
        RecyclerView rv = pick.findViewById(R.id.rv_address);
        // Tapping the row hands the address back, and the booking page then shows it and hides the
        // empty view.
        rv.getChildAt(0).findViewById(R.id.rl_main).performClick();
        TestSupport.waitFor("address chosen", () -> ((TextView) a.findViewById(R.id.tv_realname)).getText().toString().equals("孙七"));
        assertEquals(View.GONE, a.findViewById(R.id.address_empty).getVisibility());
    }

    @Test
    public void goods27_bookWithTheChosenQuantity() throws Exception {
        State.User u = Shopper.signIn(1, true);
        SubmitReserveActivity a = booking(6, "601");
        View add = a.findViewById(R.id.customNumber).findViewById(R.id.tv_add);
        // Two taps take the quantity from 1 to 3.
        add.performClick();
        add.performClick();
        TextView typed = a.findViewById(R.id.customNumber).findViewById(R.id.edt_num);
        // This value is beyond int range; the field keeps 3, so 3 is what gets booked.
        typed.setText("99999999999");
        assertEquals("3", typed.getText().toString());
        a.findViewById(R.id.tvServer).performClick();
        waitToast("预订成功");
        assertTrue(a.isFinishing());
        synchronized (state()) {
            assertEquals(1, u.bookings.size());
            // The booking must record goods 6, item 601, quantity 3 and the id of the user's first
            // address.
            assertEquals("6/601/3/" + u.addresses.get(0).id, u.bookings.get(0).goodsID + "/" + u.bookings.get(0).itemID + "/"
                    + u.bookings.get(0).num + "/" + u.bookings.get(0).addressID);
        }

        // Goods 1 is not in a booking phase, so the server refuses the reservation.
        SubmitReserveActivity notBookable = booking(1, "101");
        notBookable.findViewById(R.id.tvServer).performClick();
        waitToast("该商品当前不可预订");

        // Signing in again without an address makes submit ask for one before any request.
        Shopper.signIn(1, false);
        SubmitReserveActivity noAddress = booking(6, "601");
        noAddress.findViewById(R.id.tvServer).performClick();
        assertEquals("请选择地址", toast());
    }

    @Test
    public void goods28_listMyCoupons() throws Exception {
        // Adds a used coupon, an expired one and 8 plain ones to the seeded coupons. The list then
        // totals 12, so a page size of 10 leaves 2 for the second page.
        State.User u = Shopper.signIn(1, true);
        synchronized (state()) {
            State.Coupon used = Shopper.coupon(state(), 20, 300);
            used.used = true;
            State.Coupon expired = Shopper.coupon(state(), 15, 200);
            expired.endTime = State.now() - 3600;
            u.coupons.add(used);
            u.coupons.add(expired);
            for (int i = 0; i < 8; i++) {
                State.Coupon c = Shopper.coupon(state(), 1, 0);
                // The fillers share the first coupon's end time.
                c.endTime = u.coupons.get(0).endTime;
                u.coupons.add(c);
            }
        }
        CardListActivity a = Robolectric.buildActivity(CardListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_card_list);
        TestSupport.waitFor("page 1", () -> rv.getAdapter().getItemCount() == 10);
        TestSupport.idle(100);
        String shown = screen(a);
        // Coupon times are in seconds, so they are multiplied by 1000 for Date.
        String period = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(u.coupons.get(0).startTime * 1000));
        for (String s : new String[]{"优惠券", "10", "满100元可用", "（平台通用）", "有效期：" + period, u.coupons.get(0).couponId}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Scrolling to the last row of page 1 triggers the load of page 2; the used and expired
        // labels are checked once the last row is in view.
        rv.smoothScrollToPosition(9);
        TestSupport.waitFor("page 2", () -> rv.getAdapter().getItemCount() == 12);
        TestSupport.idle(100);
        rv.smoothScrollToPosition(11);
        TestSupport.idle(1000);
        assertTrue(screen(a).contains("已使用"));
        assertTrue(screen(a).contains("已过期"));
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void goods28_eachCouponShowsItsOwnUseLabel() throws Exception {
        State.User u = Shopper.signIn(1, true);
        synchronized (state()) {
            // Eight platform-wide coupons (use type 0), each valid one day longer, fill the first
            // page to 10 rows.
            for (int i = 0; i < 8; i++) {
                State.Coupon c = Shopper.coupon(state(), 2, 0);
                c.useType = 0;
                c.endTime += 86400;
                u.coupons.add(c);
            }
        }
        CardListActivity a = Robolectric.buildActivity(CardListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_card_list);
        TestSupport.waitFor("coupons", () -> rv.getAdapter().getItemCount() == 10);
        TestSupport.idle(100);
        rv.smoothScrollToPosition(9);
        TestSupport.idle(1000);
        // Rows 8 and 9 are bound only after scrolling, from views reused by the list; each must
        // still show its own platform-wide label.
        for (int i = 8; i < 10; i++) {
            View label = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_useType);
            assertTrue("row " + i, label.isShown() && ((TextView) label).getText().toString().equals("（平台通用）"));
        }
    }
}
