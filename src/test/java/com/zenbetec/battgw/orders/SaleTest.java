/*
 * Robolectric tests for the after-sale screens: SaleActivity, whose four tabs list returns by
 * stage, and SaleInfoActivity, the detail of one return. returns seeds one return per stage, so
 * tab i holds exactly the order at index i. info opens a detail and waits for its title, which
 * reflects the return's state. The tests then check listed text, the intents that rows start,
 * clipboard copies, and the modify and withdraw flows against the stub server state.
 */
package com.zenbetec.battgw.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.adapter.FragmentViewPagerAdapter;
import com.zenbetec.battgw.goods.RefundActivity;
import com.zenbetec.battgw.goods.sale.LogisticsActivity;
import com.zenbetec.battgw.goods.sale.SaleActivity;
import com.zenbetec.battgw.order.OrderInfoActivity;
import com.zenbetec.battgw.order.SaleInfoActivity;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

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
public class SaleTest {

    private static View page(SaleActivity a, int tab) {
        ViewPager vp = a.findViewById(R.id.vp_sale);
        return ((FragmentViewPagerAdapter) vp.getAdapter()).getItem(tab).getView();
    }

    /** The tab's return rows once one shows the given status text. */
    private static RecyclerView rows(SaleActivity a, int tab, String status) throws Exception {
        RecyclerView rv = page(a, tab).findViewById(R.id.rv_return);
        // The wait ends once any row in the tab shows the given status text.
        TestSupport.waitFor(status, () -> Shop.find(rv, status) != null);
        return rv;
    }

    /** The after-sale detail, opened as the 退款售后 tab of 我的订单 opens it. */
    private static SaleInfoActivity info(State.Order o, String title) throws Exception {
        // The ids are passed as strings, in the same form the order list uses.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SaleInfoActivity.class)
                .putExtra("OrderID", "" + o.id).putExtra("RecID", "" + o.afterSale.recID);
        SaleInfoActivity a = Robolectric.buildActivity(SaleInfoActivity.class, i).setup().get();
        TextView tv = a.findViewById(R.id.tv_title);
        // Waiting for the expected title makes sure the detail has loaded before its texts are
        // read.
        TestSupport.waitFor("title " + title, () -> title.equals(tv.getText().toString()));
        TestSupport.idle(100);
        return a;
    }

    /** One return at each stage (1 review .. 4 done), newest stage first. */
    private static List<State.Order> returns(State.User u) {
        List<State.Order> out = new ArrayList<>();
        // Stage 1 is paired with substate 0, and stages 2 to 4 with substate 2. All four orders
        // are status 3 with the same goods and quantity.
        for (int stage = 1; stage <= 4; stage++) {
            State.Order o = Shop.order(u, 3, 4, 2);
            State.AfterSale r = Shop.afterSale(o, stage == 1 ? 0 : 2, stage);
            synchronized (Shop.state()) {
                // Only the stage 4 return gets a finish time, which the 已完成 tab displays.
                if (stage == 4) r.finishTime = State.now();
            }
            out.add(o);
        }
        return out;
    }

    @Test
    public void orders19_listReturnsByStage() throws Exception {
        State.User u = Shop.customer();
        List<State.Order> r = returns(u);
        SaleActivity a = Robolectric.buildActivity(SaleActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString().trim());
        assertEquals(Arrays.asList("审核中", "退货单", "退款中", "已完成"), titles);
        // The status text expected on the single row of each tab, by tab index.
        String[] status = {"审核中", "填写退款单", "退款中", "已完成"};
        for (int tab = 0; tab < 4; tab++) {
            RecyclerView rv = rows(a, tab, status[tab]);
            assertEquals(1, rv.getAdapter().getItemCount());
            String row = String.join("|", TestSupport.texts(rv.getChildAt(0)));
            assertTrue(row, row.contains("订单编号：" + r.get(tab).orderSn) && row.contains("12V100Ah*4 *1"));
            // tvTime is visible only on 已完成, the one tab whose return has a finish time.
            assertEquals(tab == 3, rv.getChildAt(0).findViewById(R.id.tvTime).isShown());
        }
        // Tab 0 shows the review notice and tab 1 the logistics notice, while tab 2 shows neither.
        assertTrue(page(a, 0).findViewById(R.id.ll_notification_request).isShown());
        assertTrue(page(a, 1).findViewById(R.id.tv_logistics_noti).isShown());
        assertTrue(!page(a, 2).findViewById(R.id.ll_notification_request).isShown() && !page(a, 2).findViewById(R.id.tv_logistics_noti).isShown());
        // Once signed out, opening the list shows the 请先登录 toast.
        TestSupport.signedOut();
        Robolectric.buildActivity(SaleActivity.class).setup();
        Shop.waitToast("请先登录");
    }

    @Test
    public void orders20_openReturn() throws Exception {
        State.User u = Shop.customer();
        List<State.Order> r = returns(u);
        SaleActivity a = Robolectric.buildActivity(SaleActivity.class).setup().get();
        // A row under review opens OrderInfoActivity with both the order id and the RecID.
        rows(a, 0, "审核中").getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + r.get(0).id, next.getStringExtra("OrderID"));
        assertEquals("" + r.get(0).afterSale.recID, next.getStringExtra("RecID"));
        Shop.click(rows(a, 3, "已完成"), "已完成");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + r.get(3).id, next.getStringExtra("OrderID"));
        // The 退款中 row opens the logistics form with recID as an int extra rather than a string.
        Shop.click(rows(a, 2, "退款中"), "退款中");
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(r.get(2).afterSale.recID, next.getIntExtra("recID", 0));
    }

    @Test
    public void orders21_viewAfterSale() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 4, 2);
        State.AfterSale r = Shop.afterSale(o, 2, 3);
        synchronized (Shop.state()) {
            // Two semicolon-separated image names become two image views in ll_iv.
            r.images = "refund1;refund2";
            r.shipName = "中通快递";
            r.shipCode = "ZT" + r.recID;
        }
        SaleInfoActivity a = info(o, "审核通过");
        String texts = Shop.texts(a);
        for (String s : new String[]{r.note, r.reason, r.describe, "退款直购单价", "¥45.00", "x1", "¥45", "中通快递", r.shipCode,
                o.orderSn, o.consignee, o.items.get(0).name}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_iv)).getChildCount());
        // After event 40 is posted on RxBus, the image count must still be 2, so whatever the
        // event triggers does not append the images a second time.
        RxBus.getDefault().post(new Event<>(40));
        Shop.settle();
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_iv)).getChildCount());
        // ll_sale_reset stays hidden for this return, which is at substate 2.
        assertTrue(!a.findViewById(R.id.ll_sale_reset).isShown());
        // Each copy button puts its own value on the clipboard: first the tracking number, then
        // the order number.
        Shop.tap(a.findViewById(R.id.tv_copy_logistics));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(r.shipCode, cm.getPrimaryClip().getItemAt(0).getText().toString());
        Shop.tap(a.findViewById(R.id.tv_copy));
        assertEquals(o.orderSn, cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Ids of 0 match no order: the detail shows 订单不存在 and closes.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SaleInfoActivity.class).putExtra("OrderID", "0").putExtra("RecID", "0");
        SaleInfoActivity missing = Robolectric.buildActivity(SaleInfoActivity.class, i).setup().get();
        Shop.waitToast("订单不存在");
        assertTrue(missing.isFinishing());
    }

    @Test
    public void orders22_modifyReturn() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 3, 4, 2);
        Shop.afterSale(o, 0, 1);
        // Substate 0 at stage 1 shows the 待处理 title, and this detail offers 修改退货.
        SaleInfoActivity a = info(o, "待处理");
        Shop.click(Shop.root(a), "修改退货");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + o.id, next.getStringExtra("id"));
        // number is the order quantity of 2, and type is "1" on this modify path, against "0" from
        // the list's 退款 button.
        assertEquals("2", next.getStringExtra("number"));
        assertEquals("1", next.getStringExtra("type"));
        assertEquals(o.items.get(0).name, next.getStringExtra("goodsName"));
        // The started intent is replayed into a real RefundActivity. Submitting it must refresh
        // the still-open detail a, which the wait on a's text confirms.
        RefundActivity modify = Robolectric.buildActivity(RefundActivity.class, next).setup().get();
        Shop.settle();
        Shop.tap(modify.findViewById(R.id.ll_select_logistics));
        Shop.pickFromSheet("其他");
        ((android.widget.EditText) modify.findViewById(R.id.edt_describe)).setText("改为整箱退货");
        Shop.tap(modify.findViewById(R.id.tvSubmit));
        TestSupport.waitFor("the detail shows the change", () -> Shop.texts(a).contains("改为整箱退货"));
        assertTrue(Shop.texts(a).contains("其他"));
    }

    @Test
    public void orders23_withdrawReturn() throws Exception {
        State.User u = Shop.customer();
        State.Order o = Shop.order(u, 1, 4, 2);
        // Withdrawing closes the detail and deletes the order's return; here the order is still in
        // status 1.
        Shop.afterSale(o, 0, 1);
        SaleInfoActivity a = info(o, "待处理");
        Shop.click(Shop.root(a), "撤销退货");
        Shop.confirm("确认撤销退货？");
        Shop.waitToast("已撤销售后申请");
        TestSupport.waitFor("closed", a::isFinishing);
        assertNull(o.afterSale);
    }
}
