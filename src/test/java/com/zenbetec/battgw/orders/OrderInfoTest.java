/*
 * Robolectric tests of the order detail screen, opened the way a list row opens it, with OrderID
 * and RecID extras built from a stub order. open() waits until the title equals the expected
 * status text, so each test starts from a loaded screen. The tests then check which sections and
 * texts show and tap actions. They assert on started intents, toasts, the clipboard, or the
 * order's fields in the shared stub state.
 */
package com.zenbetec.battgw.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.CommentActivity;
import com.zenbetec.battgw.goods.RefundActivity;
import com.zenbetec.battgw.order.OrderInfoActivity;
import com.zenbetec.battgw.order.SaleInfoActivity;

import battgw.stub.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    /** The order's detail, opened as a row of 我的订单 opens it. */
    private static OrderInfoActivity open(State.Order o, String title) throws Exception {
        // RecID is an empty string when the order has no after-sale, and otherwise the
        // after-sale's recID. Both extras are strings.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("OrderID", "" + o.id).putExtra("RecID", o.afterSale == null ? "" : "" + o.afterSale.recID);
        OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class, i).setup().get();
        waitTitle(a, title);
        return a;
    }

    private static void waitTitle(OrderInfoActivity a, String title) throws Exception {
        TextView tv = a.findViewById(R.id.tv_title);
        // Polls the title until it equals the expected text, then idles 100 ms so the rest of the
        // layout catches up.
        TestSupport.waitFor("title " + title, () -> title.equals(tv.getText().toString()));
        TestSupport.idle(100);
    }

    private static boolean shown(OrderInfoActivity a, int id) {
        // isShown is true only when the view and every one of its ancestors are visible.
        return a.findViewById(id).isShown();
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the first clip item's text; this throws if nothing has been copied yet.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void orders10_viewOrderAndCopyNumbers() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 2, 4, 3);
        OrderInfoActivity a = open(o, "待收货");
        String texts = Shop.texts(a);
        // Three items at ¥45.00 must total ¥135 and show as x3.
        for (String s : new String[]{o.orderSn, o.consignee, o.mobile, o.address, o.items.get(0).name, "顺丰速运", o.logisticsCode,
                "¥45.00", "x3", "¥135", "确认收货"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        // The payment countdown row is hidden, and the logistics and delivery-time rows are shown.
        assertTrue(!shown(a, R.id.ll_order_finish_time) && shown(a, R.id.ll_order_stream_info) && shown(a, R.id.rl_delivery_time));
        Shop.tap(a.findViewById(R.id.tv_copy));
        assertEquals(o.orderSn, clip());
        Shop.waitToast("复制成功");
        Shop.tap(a.findViewById(R.id.tv_copy_stream));
        assertEquals(o.logisticsCode, clip());
    }

    @Test
    public void orders10_invoiceBlockShowsADecimalFee() throws Exception {
        State.User u = Shop.customer();
        // An invoice amount of 10.8 must display as "+ ¥10.8", keeping its decimal.
        State.Order o = Shop.order(u, 1, 4, 3);
        synchronized (Shop.state()) {
            o.invoiceType = 2;
            o.invoiceTitle = u.company;
            o.invoiceAmount = 10.8;
        }
        OrderInfoActivity a = open(o, "待发货");
        assertTrue(shown(a, R.id.ll_order_info_bill));
        assertEquals("+ ¥10.8", ((TextView) a.findViewById(R.id.tv_bill_money)).getText().toString());
    }

    @Test
    public void orders10_countdownReloadsAndErrors() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 0, 2, 1);
        // Backdates addTime so that the payment window ends 6 s from now: addTime = deadline −
        // payHours × 3600. For example, a payHours of 24 gives addTime = now + 6 − 86400.
        long deadline = State.now() + 6;
        synchronized (Shop.state()) {
            o.addTime = deadline - Shop.state().shop.payHours * 3600L;
        }
        OrderInfoActivity a = open(o, "待支付");
        assertTrue(shown(a, R.id.ll_order_finish_time));
        assertTrue(Shop.texts(a).contains("该订单支付剩余时间："));
        // Sleeps in wall-clock milliseconds until the deadline. Math.max keeps the argument
        // non-negative if the deadline has already passed.
        Thread.sleep(Math.max(0, deadline * 1000 - System.currentTimeMillis()));
        // After expiry the screen reloads to 已关闭, showing the timeout reason and the close time
        // but no after-sale area.
        waitTitle(a, "已关闭");
        assertTrue(Shop.texts(a).contains("超时未支付，订单已关闭"));
        assertTrue(!shown(a, R.id.ll_order_finish_time) && shown(a, R.id.rl_order_close_time) && !shown(a, R.id.ll_sale_reset));
        // With OrderID 999999 the screen shows 订单不存在 and finishes itself.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("OrderID", "999999");
        OrderInfoActivity missing = Robolectric.buildActivity(OrderInfoActivity.class, i).setup().get();
        Shop.waitToast("订单不存在");
        assertTrue(missing.isFinishing());
    }

    @Test
    public void orders11_cancelOrPayUnpaidOrder() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 0, 2, 1);
        OrderInfoActivity a = open(o, "待支付");
        // On an unpaid order tv_right_sale opens the payment choice, and WeChat pay fails with the
        // install check in this environment.
        Shop.tap(a.findViewById(R.id.tv_right_sale));
        Shop.choose("微信支付");
        Shop.waitToast("请检查微信是否安装");
        // Cancelling needs the confirm dialog. The test expects the title to turn to 已关闭, the
        // state's status to become 4, and the reason to be shown.
        Shop.click(Shop.root(a), "取消订单");
        Shop.confirm("是否取消订单？");
        Shop.waitToast("订单已取消");
        waitTitle(a, "已关闭");
        assertEquals(4, o.status);
        assertTrue(Shop.texts(a).contains("用户取消订单"));
    }

    @Test
    public void orders12_refundOrSeeAfterSale() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 1, 4, 3);
        OrderInfoActivity a = open(o, "待发货");
        // 退款 passes the order id, the item count as number ("3"), type "1" and orderSn, all as
        // string extras.
        Shop.click(Shop.root(a), "退款");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("id"));
        assertEquals("3", next.getStringExtra("number"));
        assertEquals("1", next.getStringExtra("type"));
        assertEquals(o.orderSn, next.getStringExtra("orderSn"));
        // A finished, already commented order offers 申请售后 instead.
        State.Order done = Shop.order(u, 3, 7, 2);
        synchronized (Shop.state()) {
            done.isComment = "1";
        }
        a = open(done, "已完结");
        Shop.click(Shop.root(a), "申请售后");
        assertEquals(RefundActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // open builds RecID from done.afterSale, and the SaleInfoActivity assertion expects that
        // to equal the recID returned by Shop.afterSale.
        State.AfterSale sale = Shop.afterSale(done, 1, 1);
        a = open(done, "已完结");
        assertTrue(Shop.texts(a).contains("该订单处于售后中"));
        Shop.click(Shop.root(a), "查看售后");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + done.id, next.getStringExtra("OrderID"));
        assertEquals("" + sale.recID, next.getStringExtra("RecID"));
    }

    @Test
    public void orders13_confirmReceipt() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 2, 1, 10);
        OrderInfoActivity a = open(o, "待收货");
        // Confirming receipt in the dialog must move the title to 已完结, set status 3, and reveal
        // the receipt time.
        Shop.click(Shop.root(a), "确认收货");
        Shop.confirm("是否确认收货？");
        Shop.waitToast("确认收货成功");
        waitTitle(a, "已完结");
        assertEquals(3, o.status);
        assertTrue(shown(a, R.id.rl_take_goods_time));
    }

    @Test
    public void orders14_comment() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 9, 5);
        OrderInfoActivity a = open(o, "已完结");
        // 评论 opens CommentActivity for this order, with OrderID passed as a string.
        Shop.click(Shop.root(a), "评论");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("OrderID"));
    }

    @Test
    public void orders15_endOrShareGroupBuy() throws Exception {
        State.User u = Shop.customer();
        // On the customer's own group order the screen shows the group countdown, the spell value
        // and the group icon. Sharing from it fails with 分享失败.
        State.Order o = Shop.groupOrder(u, true);
        OrderInfoActivity a = open(o, "待成团");
        assertTrue(Shop.texts(a).contains("该订单拼团剩余时间："));
        assertTrue(Shop.texts(a).contains(o.spell));
        assertTrue(shown(a, R.id.ll_sale_group_icon));
        Shop.click(Shop.root(a), "分享");
        Shop.waitToast("分享失败");
        // Ending the group in the dialog must turn the order to 待发货, set status 1, and reveal the
        // group finish time.
        Shop.click(Shop.root(a), "结束拼团");
        Shop.confirm("是否结束该拼团？");
        Shop.waitToast("拼团已结束，已付款成员将按时发货");
        waitTitle(a, "待发货");
        assertEquals(1, o.status);
        assertTrue(shown(a, R.id.rl_group_finish_time));
        // Another customer's order from groupOrder(v, false) offers 分享 but no 结束拼团.
        State.User v = Shop.customer();
        a = open(Shop.groupOrder(v, false), "待成团");
        assertTrue(Shop.find(Shop.root(a), "结束拼团") == null && Shop.find(Shop.root(a), "分享") != null);
    }
}
