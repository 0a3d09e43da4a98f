/*
 * Robolectric tests for the order list screen. Each test seeds orders for a customer from
 * Shop.customer() in the stub server state. It then opens OrderListActivity on a tab and waits for
 * that tab's RecyclerView to reach an exact row count. Finally it checks row text, button labels,
 * started intents, toasts and the order fields the server holds. The helpers chain as open, then
 * list to reach a tab fragment's RecyclerView, then rows to wait on the count. Tabs run 0 全部, 1
 * 待支付, 2 待成团, 3 待发货, 4 待收货, 5 退款售后, and rows appear newest first, which tests rely on when they
 * pick child 0 or 1.
 */
package com.zenbetec.battgw.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.CommentActivity;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.goods.RefundActivity;
import com.zenbetec.battgw.order.OrderInfoActivity;
import com.zenbetec.battgw.order.OrderListActivity;
import com.zenbetec.battgw.order.OrderListFragment;
import com.zenbetec.battgw.order.SaleInfoActivity;

import battgw.stub.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Ids of the three action buttons of an order row, passed to Shop.buttons to collect the
     * labels each row offers.
     */
    private static final int[] BUTTONS = {R.id.tv_left, R.id.tv_center, R.id.tv_right};

    /** 我的订单 opened on a tab as MineFragment does ("Index"). */
    private static OrderListActivity open(int index) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        // An index of 0 adds no extra, so tab 0 also exercises the activity's default selection.
        if (index > 0) i.putExtra("Index", index);
        return Robolectric.buildActivity(OrderListActivity.class, i).setup().get();
    }

    private static RecyclerView list(OrderListActivity a, int tab) {
        // getItem(tab) is taken as the fragment already attached for that tab, so its view exists
        // only after setup() has run.
        OrderListFragment f = (OrderListFragment) ((FragmentViewPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_order)).getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.rv_order);
    }

    /** Waits until the tab's list shows n orders. */
    private static RecyclerView rows(OrderListActivity a, int tab, int n) throws Exception {
        RecyclerView rv = list(a, tab);
        // Waiting for an exact count rather than at least n is what lets tests prove that a page
        // was not loaded twice, or that a row left the tab (n of 0).
        TestSupport.waitFor(n + " orders", () -> count(rv) == n);
        TestSupport.idle(100);
        return rv;
    }

    private static int count(RecyclerView rv) {
        View first = rv.getChildCount() == 0 ? null : rv.getChildAt(0);
        // A first child without the row's tv_left view counts as no orders, so a child that is not
        // an order row is not counted; otherwise the adapter's total is used, which includes rows
        // scrolled out of view.
        return first == null || first.findViewById(R.id.tv_left) == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv) {
        // Child 0 is the topmost laid-out row, which is the newest order only while the list is
        // scrolled to the top.
        return rv.getChildAt(0);
    }

    @Test
    public void orders1_tabsByStatus() throws Exception {
        State.User u = Shop.customer();
        // Shop.order's first argument is the order status, as the tabs show: 2 lands in 待收货 and 0
        // in 待支付.
        Shop.order(u, 2, 4, 3);
        Shop.order(u, 0, 2, 1);
        OrderListActivity a = open(4);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("全部", "待支付", "待成团", "待发货", "待收货", "退款售后"), titles);
        // The Index extra of 4 selects 待收货.
        assertEquals(4, tabs.getSelectedTabPosition());
        assertTrue(Shop.texts(a).contains("我的订单"));
        RecyclerView rv = rows(a, 4, 1);
        assertNotNull(Shop.find(row(rv), "待收货"));
        // Tab 0 lists both orders, while tab 1 lists only the unpaid one.
        rows(a, 0, 2);
        rows(a, 1, 1);
    }

    @Test
    public void orders2_listPagesAndReloads() throws Exception {
        State.User u = Shop.customer();
        // Twelve orders are two more than a first page of ten, so the bottom scroll must fetch a
        // second page of two.
        for (int i = 0; i < 12; i++) Shop.order(u, 1, 4, 1);
        OrderListActivity a = open(0);
        RecyclerView rv = rows(a, 0, 10);
        rv.scrollBy(0, 100000);
        rows(a, 0, 12);
        // After a newer order is added, the pull refresh restarts from page one: 13 orders exist
        // but only 10 show, with the new order's goods on the top row.
        State.Order newest = Shop.order(u, 0, 2, 2);
        rv.scrollBy(0, -100000);
        Shop.pull((SwipeRefreshLayout) rv.getParent());
        TestSupport.waitFor("reload", () -> count(rv) == 10 && Shop.find(row(rv), newest.items.get(0).name) != null);
    }

    @Test
    public void orders2_oneScrollLoadsTheNextPageOnly() throws Exception {
        State.User u = Shop.customer();
        // The third argument sets the item count, so order i shows 共i件商品 and rows can be told
        // apart. With pages of ten, 23 orders make pages of 10, 10 and 3.
        for (int i = 1; i <= 23; i++) Shop.order(u, 1, 4, i);
        OrderListActivity a = open(0);
        RecyclerView rv = rows(a, 0, 10);
        // The first request for page two is refused by the stub server; finally removes the
        // refusal even if the scroll throws.
        TestSupport.server().refusals.put("order/list", "网络繁忙");
        try {
            rv.scrollBy(0, 100000);
            Shop.settle();
        } finally {
            TestSupport.server().refusals.remove("order/list");
        }
        // Two up-and-down cycles each reach the bottom again, yet together they must add only one
        // page.
        for (int i = 0; i < 2; i++) {
            rv.scrollBy(0, -50);
            rv.scrollBy(0, 100000);
        }
        rows(a, 0, 20);
        Shop.settle();
        // The list stays scrolled down after the page is appended instead of jumping back to row
        // 0.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            shown.add(((android.widget.TextView) Shop.bound(rv, i).findViewById(R.id.tv_goods_num)).getText().toString());
        }
        List<String> newestFirst = new ArrayList<>();
        // The expected list runs from 共23件商品 down to 共4件商品: pages one and two in order, with no
        // gap left by the refused request and no third page.
        for (int n = 23; n > 3; n--) newestFirst.add("共" + n + "件商品");
        assertEquals(newestFirst, shown);
    }

    @Test
    public void orders2_emptyPagesAndErrors() throws Exception {
        State.User u = Shop.customer();
        // Ten orders fill exactly one page of tab 3, so the bottom scroll asks for page two and
        // gets an empty one.
        for (int i = 0; i < 10; i++) Shop.order(u, 1, 4, 1);
        OrderListActivity b = open(3);
        RecyclerView rv = rows(b, 3, 10);
        rv.scrollBy(0, 100000);
        Shop.settle();
        Shop.settle();
        // Thirty more matching orders are added only after that empty page, each an hour older so
        // that they sort after the first ten.
        for (int i = 0; i < 30; i++) {
            State.Order older = Shop.order(u, 1, 2, 1);
            // The orders live in state shared with the stub server, so edits are made under its
            // lock.
            synchronized (Shop.state()) {
                older.addTime -= 3600;
            }
        }
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        Shop.settle();
        // The count is still ten: once a page came back empty, scrolling to the bottom again loads
        // nothing more.
        assertEquals(10, count(rv));
        synchronized (Shop.state()) {
            // Removing every token mapped to this user ends the session, so the refresh that
            // follows cannot reload the user's orders.
            Shop.state().tokens.values().removeIf(id -> id == u.id);
        }
        SwipeRefreshLayout srl = (SwipeRefreshLayout) rv.getParent();
        rv.scrollBy(0, -100000);
        Shop.pull(srl);
        assertTrue(srl.isRefreshing());
        // The spinner must stop after the failed reload, and the ten rows already shown stay.
        TestSupport.waitFor("spinner stops", () -> !srl.isRefreshing());
        assertEquals(10, count(rv));
    }

    @Test
    public void orders3_openOrder() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 1, 4, 3);
        State.Order r = Shop.order(u, 3, 7, 1);
        // Shop.afterSale takes the substate and then the stage, as SaleTest's returns helper uses
        // them; r, in status 3 with a return, is listed under 退款售后.
        State.AfterSale sale = Shop.afterSale(r, 1, 1);
        OrderListActivity a = open(3);
        // A row in tab 3 opens the order detail, with the id as a string extra.
        row(rows(a, 3, 1)).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("OrderID"));
        // A row in tab 5 opens the after-sale detail instead, which also needs the return's RecID.
        row(rows(a, 5, 1)).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + r.id, next.getStringExtra("OrderID"));
        assertEquals("" + sale.recID, next.getStringExtra("RecID"));
    }

    @Test
    public void orders4_cancelUnpaidOrder() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 0, 2, 1);
        OrderListActivity a = open(1);
        Shop.click(row(rows(a, 1, 1)), "取消订单");
        Shop.confirm("是否取消订单？");
        Shop.waitToast("订单已取消");
        // Cancelling moves the order to status 4 on the server and removes it from the 待支付 tab.
        assertEquals(4, o.status);
        rows(a, 1, 0);
    }

    @Test
    public void orders4_payUnpaidOrder() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 0, 2, 1);
        OrderListActivity a = open(1);
        Shop.click(row(rows(a, 1, 1)), "付款");
        Shop.choose("微信支付");
        // Choosing WeChat ends at a toast asking to check that WeChat is installed, and the order
        // stays unpaid (status 0).
        Shop.waitToast("请检查微信是否安装");
        assertEquals(0, o.status);

        // A refused orderPay request surfaces the server's own message as the toast.
        TestSupport.server().refusals.put("order/orderPay", "支付服务维护中");
        try {
            Shop.click(row(rows(a, 1, 1)), "付款");
            Shop.choose("支付宝支付");
            Shop.waitToast("支付服务维护中");
        } finally {
            TestSupport.server().refusals.remove("order/orderPay");
        }
    }

    @Test
    public void orders5_refundOrSeeAfterSale() throws Exception {
        State.User u = Shop.customer();
        // sale is created before o, so with newest first child 0 is o, which offers 退款, and child
        // 1 is sale, which offers 查看售后.
        State.Order sale = Shop.order(u, 1, 8, 2);
        Shop.afterSale(sale, 0, 1);
        State.Order o = Shop.order(u, 1, 4, 3);
        OrderListActivity a = open(3);
        RecyclerView rv = rows(a, 3, 2);
        Shop.click(rv.getChildAt(0), "退款");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());
        State.Item it = o.items.get(0);
        assertEquals("" + o.id, next.getStringExtra("id"));
        assertEquals(o.orderSn, next.getStringExtra("orderSn"));
        // number carries the ordered quantity of 3. type is 0 on this path, while modifying a
        // return from its detail sends 1.
        assertEquals("3", next.getStringExtra("number"));
        assertEquals(it.specName, next.getStringExtra("specName"));
        assertEquals(it.name, next.getStringExtra("goodsName"));
        assertTrue(next.getStringExtra("image").endsWith("/img/" + it.image + ".png"));
        assertEquals("0", next.getStringExtra("type"));
        Shop.click(rv.getChildAt(1), "查看售后");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + sale.id, next.getStringExtra("OrderID"));
        assertEquals("" + sale.afterSale.recID, next.getStringExtra("RecID"));
    }

    @Test
    public void orders5_buttonsByStatus() throws Exception {
        State.User u = Shop.customer();
        // Ten orders are seeded from oldest to newest, so the expected list runs from the group
        // order back to the unpaid one. Statuses 0 to 4 show as 待支付, 待发货, 待收货, 已完结 and 已关闭. Among
        // the 待发货 orders, one with no return offers 退款, the one with a substate 1 return offers
        // 查看售后, and the one with a substate 3 return offers neither. isComment set to "1" removes
        // 评论 from a finished order.
        Shop.order(u, 0, 2, 1);
        Shop.order(u, 1, 2, 1);
        Shop.afterSale(Shop.order(u, 1, 2, 1), 1, 1);
        Shop.afterSale(Shop.order(u, 1, 2, 1), 3, 1);
        Shop.order(u, 2, 2, 1);
        Shop.order(u, 3, 2, 1);
        State.Order commented = Shop.order(u, 3, 2, 1);
        synchronized (Shop.state()) {
            commented.isComment = "1";
        }
        Shop.afterSale(Shop.order(u, 3, 2, 1), 2, 4);
        Shop.order(u, 4, 2, 1);
        Shop.groupOrder(u, true);
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("待成团", "查看", "结束拼团", "分享"),
                Arrays.asList("已关闭", "查看"),
                Arrays.asList("已完结", "查看售后", "查看", "评论"),
                Arrays.asList("已完结", "售后", "查看"),
                Arrays.asList("已完结", "售后", "查看", "评论"),
                Arrays.asList("待收货", "查看", "确认收货"),
                Arrays.asList("待发货", "查看"),
                Arrays.asList("待发货", "查看售后", "查看"),
                Arrays.asList("待发货", "退款", "查看"),
                Arrays.asList("待支付", "查看", "取消订单", "付款"));
        OrderListActivity a = open(0);
        RecyclerView rv = rows(a, 0, 10);
        for (int i = 0; i < 10; i++) {
            // Each row's status text is followed by its button labels, in the order Shop.buttons
            // returns them.
            View row = Shop.bound(rv, i);
            List<String> seen = new ArrayList<>();
            seen.add(((android.widget.TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
            seen.addAll(Shop.buttons(row, BUTTONS));
            assertEquals("row " + i, expected.get(i), seen);
        }
        // The list now shows v's orders, as the counts of four and one below confirm. v's four
        // returns cover substates 0 to 3 at stage 1 and appear newest first, so 待处理 (substate 0)
        // is the last row and the only one offering 修改申请 and 撤销申请.
        State.User v = Shop.customer();
        Shop.groupOrder(v, false);
        for (int sub = 0; sub <= 3; sub++) Shop.afterSale(Shop.order(v, 3, 2, 1), sub, 1);
        expected = Arrays.asList(
                Arrays.asList("申请未通过", "查看"),
                Arrays.asList("申请通过", "查看"),
                Arrays.asList("处理中", "查看"),
                Arrays.asList("待处理", "查看", "修改申请", "撤销申请"));
        a = open(5);
        rv = rows(a, 5, 4);
        for (int i = 0; i < 4; i++) {
            View row = Shop.bound(rv, i);
            List<String> seen = new ArrayList<>();
            seen.add(((android.widget.TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
            seen.addAll(Shop.buttons(row, BUTTONS));
            assertEquals("after-sale row " + i, expected.get(i), seen);
        }
        // v's group order, built with false, offers 查看 and 分享 but not 结束拼团.
        assertEquals(Arrays.asList("查看", "分享"), Shop.buttons(Shop.bound(rows(a, 2, 1), 0), BUTTONS));
    }

    @Test
    public void orders6_confirmReceipt() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 2, 1, 10);
        OrderListActivity a = open(4);
        Shop.click(row(rows(a, 4, 1)), "确认收货");
        Shop.confirm("是否确认收货？");
        Shop.waitToast("确认收货成功");
        // Confirming receipt sets status 3 on the server and removes the order from 待收货.
        assertEquals(3, o.status);
        rows(a, 4, 0);
    }

    @Test
    public void orders6_confirmRefusedShowsMessage() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 2, 1, 10);
        OrderListActivity a = open(4);
        View row = row(rows(a, 4, 1));
        // The status changes on the server after the row was drawn, so the row still offers 确认收货
        // and the server's refusal message is shown.
        synchronized (Shop.state()) {
            o.status = 3;
        }
        Shop.click(row, "确认收货");
        Shop.confirm("是否确认收货？");
        Shop.waitToast("订单状态已变更");
    }

    @Test
    public void orders7_comment() throws Exception {
        State.User u = Shop.customer();
        // A completed order (status 3) without isComment set offers 评论, which opens
        // CommentActivity with the order id.
        State.Order o = Shop.order(u, 3, 7, 2);
        OrderListActivity a = open(0);
        Shop.click(row(rows(a, 0, 1)), "评论");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("OrderID"));
    }

    @Test
    public void orders8_endGroupAndShare() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.groupOrder(u, true);
        OrderListActivity a = open(2);
        View row = row(rows(a, 2, 1));
        // Sharing ends at the 分享失败 toast, and the same row is then used for 结束拼团.
        Shop.click(row, "分享");
        Shop.waitToast("分享失败");
        Shop.click(row, "结束拼团");
        Shop.confirm("是否结束该拼团？");
        Shop.waitToast("拼团已结束，已付款成员将按时发货");
        // Ending the group marks it finished and puts the order in status 1, so it moves from 待成团
        // to 待发货.
        assertTrue(Shop.state().group(o.spell).finished);
        assertEquals(1, o.status);
        rows(a, 2, 0);
        rows(a, 3, 1);
    }

    @Test
    public void orders9_modifyOrWithdrawReturn() throws Exception {
        State.User u = Shop.customer();
        // done is older, with substate 2 at stage 3, and o is newer, with substate 0 at stage 1.
        // So child 0 is o, and only it offers 修改申请 and 撤销申请.
        State.Order done = Shop.order(u, 3, 5, 2);
        Shop.afterSale(done, 2, 3);
        State.Order o = Shop.order(u, 3, 12, 1);
        Shop.afterSale(o, 0, 1);
        OrderListActivity a = open(5);
        RecyclerView rv = rows(a, 5, 2);
        Shop.click(rv.getChildAt(0), "修改申请");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("id"));
        Shop.click(rv.getChildAt(1), "查看");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + done.id, next.getStringExtra("OrderID"));
        // Withdrawing deletes only o's return: tab 5 drops to one row, and done keeps its record.
        Shop.click(rv.getChildAt(0), "撤销申请");
        Shop.confirm("确认撤销退货？");
        Shop.waitToast("已撤销售后申请");
        assertNull(o.afterSale);
        rows(a, 5, 1);
        assertFalse(done.afterSale == null);
    }
}
