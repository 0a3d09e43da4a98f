/*
 * Covers the cart tab of MainActivity, OrderConfirmActivity and paying an order, checking both
 * what the screens show and what the test server's State records. Shopper seeds users, cart rows
 * and goods. cart() and confirm() open the screens and poll until the server's data is shown, and
 * lastOrder() reads back what a submit created. Prices follow the rules tested at the end: a
 * quantity ladder (128.00 below 10 units, 125 from 10 to 49, 120 at 50), a group price, coupon
 * thresholds and an invoice surcharge. Each submit here that passes the checks ends on a
 * payment-failed or app-missing toast.
 */
package com.zenbetec.battgw.goods;

import static com.zenbetec.battgw.goods.Shopper.next;
import static com.zenbetec.battgw.goods.Shopper.screen;
import static com.zenbetec.battgw.goods.Shopper.state;
import static com.zenbetec.battgw.goods.Shopper.toast;
import static com.zenbetec.battgw.goods.Shopper.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.activity.mine.InvoiceActivity;
import com.zenbetec.battgw.net.parambean.GoodsParam;
import com.zenbetec.battgw.order.OrderConfirmActivity;
import com.zenbetec.battgw.order.OrderInfoActivity;
import com.zenbetec.battgw.order.OrderListActivity;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** ShopCartFragment, OrderConfirmActivity and payment: GOODS-13 .. GOODS-24, GOODS-29, and the price rules. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    @Before
    public void setUp() {
        TestSupport.signedOut();
    }

    // ---- helpers

    private static MainActivity cart(int rows) throws Exception {
        // Opens the tab at index 2 of the bottom bar and waits until the expected rows are loaded
        // and laid out. With rows 0, it waits for the bottom bar to be hidden instead.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_shoppingcart);
        View bottom = main.findViewById(R.id.ll_bottom);
        TestSupport.waitFor(rows + " cart rows", () -> rows == 0 ? bottom.getVisibility() == View.GONE
                : rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        // Idles once more so the binding that follows the count change has run.
        TestSupport.idle(100);
        return main;
    }

    private static View row(MainActivity main, int i) {
        // Rows are read as RecyclerView children, so index i matches adapter position i only while
        // every row is laid out.
        return ((RecyclerView) main.findViewById(R.id.rv_shoppingcart)).getChildAt(i);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView v) {
        // Resource id the drawable was created from; it tells the selected and unselected icons
        // apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Opens the order confirmation as GoodsInfoActivity / ShopCartFragment do and waits for the server's answer. */
    private static OrderConfirmActivity confirm(String goodsID, String num, String itemID, String orderType, String spellID) throws Exception {
        // Price and totals are sent as "0"; the totals later asserted come from the server's
        // answer.
        GoodsParam p = new GoodsParam.Builder().goodsID(goodsID).goodsNumber(num).itemID(itemID).orderType(orderType)
                .price("0").totalPrice("0").spellID(spellID).build();
        OrderConfirmActivity a = Robolectric.buildActivity(OrderConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtra("param", p)).setup().get();
        // Polling ends either when the server refused the goods and the activity finishes, or when
        // a total is shown.
        TestSupport.waitFor("order confirm", () -> a.isFinishing() || text(a, R.id.tv_totalprice).length() > 0);
        TestSupport.idle(200);
        return a;
    }

    /** Taps item `which` of the latest single-choice dialog. */
    private static void choose(int which) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a view, so one is built from the list adapter at that position.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        TestSupport.idle(100);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void plus(View stepper, int times) {
        // One tap on tv_add per unit.
        for (int i = 0; i < times; i++) TestSupport.click(stepper.findViewById(R.id.tv_add));
    }

    private static State.Order lastOrder(State.User u) {
        // Scans all orders in creation order and keeps the last match, so it returns the newest
        // order of u, or null if u has none.
        synchronized (state()) {
            State.Order last = null;
            for (State.Order o : state().orders) if (o.userId == u.id) last = o;
            return last;
        }
    }

    // ---- cart

    @Test
    public void goods13_viewCartAndReloadOnAdd() throws Exception {
        // Seeds goods 1, item 101, with 2 units in u's cart.
        State.User u = Shopper.signIn(1, true);
        Shopper.cart(u, 1, "101", 2);
        MainActivity main = cart(1);
        String shown = screen(main);
        int sold;
        synchronized (state()) {
            sold = state().goods(1).orderCount;
        }
        // The cart row must show the name, subtitle, sold count from the server, unit price and
        // quantity. The total is zero because nothing is selected yet, and the edit and checkout
        // labels must show.
        for (String s : new String[]{"五常长粒香轿车电池 60Ah", "免维护 低温启动强", sold + "人已购买", "¥128.00", "2", "¥0.0", "编辑", "去结算"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        row(main, 0).findViewById(R.id.tv_name).performClick();
        // Tapping the name opens the goods page with that row's goods_id.
        assertEquals(1, next(main).getIntExtra("goods_id", 0));

        // Adding goods 2 from its detail page must make the open cart reload to two rows.
        Shopper.goods(2, null).findViewById(R.id.ll_addcar).performClick();
        RecyclerView rv = main.findViewById(R.id.rv_shoppingcart);
        TestSupport.waitFor("reload on RxBus 17", () -> rv.getAdapter().getItemCount() == 2);

        // Signing user 1 in again with the second argument false yields an empty cart: the
        // placeholder text shows and the edit button is hidden.
        Shopper.signIn(1, false);
        MainActivity empty = cart(0);
        assertTrue(screen(empty).contains("暂无数据"));
        assertEquals(View.GONE, empty.findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void goods14_selectRowsAndAll() throws Exception {
        State.User u = Shopper.signIn(1, true);
        Shopper.cart(u, 1, "101", 2);
        Shopper.cart(u, 8, "801", 5);
        MainActivity main = cart(2);
        ImageView all = main.findViewById(R.id.iv_all);
        // Selecting row 0 (2 × 128) gives 256.0. Selecting row 1 too adds 5 × 29 = 145 for 401.0
        // and turns the select-all icon on.
        row(main, 0).findViewById(R.id.iv_choice).performClick();
        assertEquals("¥256.0", text(main, R.id.tv_totalprice));
        assertEquals(R.mipmap.icon_default_address_unselect, icon(all));
        row(main, 1).findViewById(R.id.iv_choice).performClick();
        assertEquals("¥401.0", text(main, R.id.tv_totalprice));
        assertEquals(R.mipmap.icon_default_address_select_2, icon(all));
        // Row 1 is unselected, then ll_all selects every row again (401.0); a second tap clears
        // all rows (0.0).
        row(main, 1).findViewById(R.id.iv_choice).performClick();
        TestSupport.click(main.findViewById(R.id.ll_all));
        assertEquals("¥401.0", text(main, R.id.tv_totalprice));
        assertEquals(R.mipmap.icon_default_address_select_2, icon(all));
        TestSupport.click(main.findViewById(R.id.ll_all));
        assertEquals("¥0.0", text(main, R.id.tv_totalprice));
        assertEquals(R.mipmap.icon_default_address_unselect, icon(all));
    }

    @Test
    public void goods15_changeQuantityFollowsTheLadder() throws Exception {
        State.User u = Shopper.signIn(1, true);
        Shopper.cart(u, 1, "101", 9);
        Shopper.cart(u, 2, "201", 1);
        MainActivity main = cart(2);
        // Row 0 holds 9 units: 9 × 128 = 1152.
        row(main, 0).findViewById(R.id.iv_choice).performClick();
        assertEquals("¥1152.0", text(main, R.id.tv_totalprice));
        // Reaching 10 units moves to the 125 ladder step (10 × 125 = 1250); going back to 9
        // restores 128 and 1152.
        plus(row(main, 0), 1);
        assertEquals("10", text(row(main, 0), R.id.edt_num));
        assertEquals("¥125.00", text(row(main, 0), R.id.tv_ladder_price));
        assertEquals("¥1250.0", text(main, R.id.tv_totalprice));
        row(main, 0).findViewById(R.id.tv_minus).performClick();
        assertEquals("9", text(row(main, 0), R.id.edt_num));
        assertEquals("¥128.00", text(row(main, 0), R.id.tv_ladder_price));
        assertEquals("¥1152.0", text(main, R.id.tv_totalprice));

        // Row 1 is at 1 unit, so minus is refused with a toast and the quantity stays at 1.
        row(main, 1).findViewById(R.id.tv_minus).performClick();
        assertEquals("最少选择一件", toast());
        assertEquals("1", text(row(main, 1), R.id.edt_num));
        // After these steps, the server's cart row 0 still holds 9 units.
        synchronized (state()) {
            assertEquals(9, u.cart.get(0).num);
        }
    }

    @Test
    public void goods16_deleteSelectedRows() throws Exception {
        State.User u = Shopper.signIn(1, true);
        State.CartItem keep = Shopper.cart(u, 1, "101", 2);
        Shopper.cart(u, 8, "801", 5);
        MainActivity main = cart(2);
        // Edit mode switches the header to done, turns the submit button into delete and hides the
        // sum line.
        TestSupport.click(main.findViewById(R.id.ll_right));
        assertEquals("完成", text(main, R.id.tv_right));
        assertEquals("删除", text(main, R.id.tv_settlement_submit));
        assertEquals(View.GONE, main.findViewById(R.id.ll_sum).getVisibility());
        TestSupport.click(main.findViewById(R.id.tv_settlement_submit));
        assertEquals("请选择商品", toast());

        // Deleting row 1 leaves only the first seeded item on the server.
        row(main, 1).findViewById(R.id.iv_choice).performClick();
        main.findViewById(R.id.tv_settlement_submit).performClick();
        waitToast("删除成功");
        synchronized (state()) {
            assertEquals(1, u.cart.size());
            assertEquals(keep.id, u.cart.get(0).id);
        }
        // After the delete the screen leaves edit mode, and the reload must not add a second item
        // decoration.
        assertEquals("编辑", text(main, R.id.tv_right));
        assertEquals("去结算", text(main, R.id.tv_settlement_submit));
        RecyclerView rv = main.findViewById(R.id.rv_shoppingcart);
        TestSupport.waitFor("reload", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, rv.getItemDecorationCount());
    }

    @Test
    public void goods17_checkOutSelectedRows() throws Exception {
        State.User u = Shopper.signIn(1, true);
        Shopper.cart(u, 1, "101", 2);
        Shopper.cart(u, 8, "801", 5);
        MainActivity main = cart(2);
        // Checkout with nothing selected toasts. After selecting all, the param joins each row's
        // values with commas: goods 1,8, quantities 2,5, items 101,801, prices 128.00,29.00, order
        // type 0 and total 401.0.
        TestSupport.click(main.findViewById(R.id.tv_settlement_submit));
        assertEquals("请选择商品", toast());
        TestSupport.click(main.findViewById(R.id.ll_all));
        main.findViewById(R.id.tv_settlement_submit).performClick();
        Intent i = next(main);
        assertEquals(OrderConfirmActivity.class.getName(), i.getComponent().getClassName());
        GoodsParam p = (GoodsParam) i.getSerializableExtra("param");
        assertEquals("1,8|2,5|101,801|128.00,29.00|0|401.0", p.getGoodsID() + "|" + p.getGoodsNumber() + "|" + p.getItemID() + "|"
                + p.getPrice() + "|" + p.getOrderType() + "|" + p.getTotalPrice());

        // User 2 with one cart row is refused at checkout with a toast.
        State.User pending = Shopper.signIn(2, true);
        Shopper.cart(pending, 1, "101", 1);
        MainActivity other = cart(1);
        TestSupport.click(other.findViewById(R.id.ll_all));
        other.findViewById(R.id.tv_settlement_submit).performClick();
        assertEquals("您账号正在认证中", toast());
    }

    // ---- order confirmation

    @Test
    public void goods18_confirmShowsGoodsAddressAndTotal() throws Exception {
        Shopper.signIn(1, true);
        // Two rows without a group hide the spell-number line; a single row shows it.
        OrderConfirmActivity a = confirm("1,8", "2,5", "101,801", "0", null);
        String shown = screen(a);
        for (String s : new String[]{"确认订单", "王五", "广东省 深圳市 福田区 福田路", "五常长粒香轿车电池", "一次性打包48V电池", "x 2", "x 5", "支付宝支付", "¥401.0"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertEquals(View.GONE, a.findViewById(R.id.ll_order_confirm_spell_number).getVisibility());
        assertEquals(View.VISIBLE, confirm("1", "1", "101", "0", null).findViewById(R.id.ll_order_confirm_spell_number).getVisibility());

        // Joining group SP1001 with order type 1 lists one avatar per member the server holds for
        // that group.
        OrderConfirmActivity group = confirm("1", "1", "102", "1", "SP1001");
        RecyclerView icons = group.findViewById(R.id.rv_spell_people);
        int members;
        synchronized (state()) {
            members = state().group("SP1001").members.size();
        }
        TestSupport.waitFor("member avatars", () -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == members);
        assertEquals(View.VISIBLE, group.findViewById(R.id.ll_order_confirm_spell_people).getVisibility());

        // Goods 6 is refused by the server: its toast shows and the screen finishes.
        OrderConfirmActivity refused = confirm("6", "1", "601", "0", null);
        assertEquals("光伏储能胶体电池尚未开售", toast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void goods19_stepperRepricesAndClearsTheCoupon() throws Exception {
        Shopper.signIn(1, true);
        // After dismissing the popup, the 10.0 coupon is shown. A quantity change then reprices
        // the line to 125 and clears the coupon, so the total is the plain 10 × 125 = 1250.
        OrderConfirmActivity a = confirm("1", "9", "101", "0", null);
        assertEquals("¥1152.0", text(a, R.id.tv_totalprice));
        a.findViewById(R.id.ll_card).performClick();
        TestSupport.waitFor("coupons", () -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tvDismiss).performClick();
        assertEquals("- ¥10.0", text(a, R.id.tvCouponMoney));
        plus(((RecyclerView) a.findViewById(R.id.rv_main)).getChildAt(0), 1);
        assertEquals("¥125.0", text(((RecyclerView) a.findViewById(R.id.rv_main)).getChildAt(0), R.id.tv_price));
        assertEquals("", text(a, R.id.tvCouponMoney));
        assertEquals("¥1250.0", text(a, R.id.tv_totalprice));
    }

    @Test
    public void goods19_totalAfterAnyChangeIsWhatTheServerCharges() throws Exception {
        State.User u = Shopper.signIn(1, true);
        // 12 × 125 + 5 × 29 = 1645. One more unit on row 1 adds 29 for 1674. Three fewer on row 0
        // leave 9 at 128, so 1152 + 174 = 1326.
        OrderConfirmActivity a = confirm("1,8", "12,5", "101,801", "0", null);
        RecyclerView rows = a.findViewById(R.id.rv_main);
        assertEquals("¥1645.0", text(a, R.id.tv_totalprice));
        plus(rows.getChildAt(1), 1);
        assertEquals("¥1674.0", text(a, R.id.tv_totalprice));
        for (int i = 0; i < 3; i++) TestSupport.click(rows.getChildAt(0).findViewById(R.id.tv_minus));
        assertEquals("¥128.00", text(rows.getChildAt(0), R.id.tv_price));
        assertEquals("¥1326.0", text(a, R.id.tv_totalprice));
        // The submitted order's goodsAmount must equal the total last shown.
        a.findViewById(R.id.tv_submit).performClick();
        waitToast("支付失败");
        assertEquals(1326.0, lastOrder(u).goodsAmount, 0.001);
    }

    @Test
    public void goods20_chooseAddress() throws Exception {
        Shopper.signIn(1, true);
        OrderConfirmActivity a = confirm("1", "1", "101", "0", null);
        // Address picking opens AddressActivity with type 1; picking the second address brings its
        // name and address back to this screen.
        a.findViewById(R.id.ll_choose_address).performClick();
        Intent i = next(a);
        assertEquals(1, i.getIntExtra("type", 0));
        AddressActivity pick = TestSupport.follow(a);
        RecyclerView rv = pick.findViewById(R.id.rv_address);
        TestSupport.waitFor("addresses", () -> rv.getChildCount() == 2);
        rv.getChildAt(1).findViewById(R.id.rl_main).performClick();
        TestSupport.waitFor("address chosen", () -> text(a, R.id.tv_realname).equals("赵六"));
        assertTrue(text(a, R.id.tv_address).startsWith("广东省 深圳市 福田区福田路"));
    }

    @Test
    public void goods21_choosePayType() throws Exception {
        Shopper.signIn(1, true);
        OrderConfirmActivity a = confirm("1", "1", "101", "0", null);
        // Pay types come from a single-choice dialog; choices 1 and 0 switch the label back and
        // forth.
        TestSupport.click(a.findViewById(R.id.ll_pay));
        choose(1);
        assertEquals("微信支付", text(a, R.id.tv_type_name));
        TestSupport.click(a.findViewById(R.id.ll_pay));
        choose(0);
        assertEquals("支付宝支付", text(a, R.id.tv_type_name));
    }

    @Test
    public void goods22_chooseCoupon() throws Exception {
        Shopper.signIn(1, true);
        OrderConfirmActivity a = confirm("1", "1", "101", "0", null);
        // Two cards are offered. Choosing the second closes the popup and takes 5 off: 128 − 5 =
        // 123.
        a.findViewById(R.id.ll_card).performClick();
        TestSupport.waitFor("coupons", () -> popup() != null && popup().isShowing());
        RecyclerView cards = popup().getContentView().findViewById(R.id.rvCard);
        TestSupport.idle(100);
        assertEquals(2, cards.getChildCount());
        cards.getChildAt(1).findViewById(R.id.iv_check).performClick();
        TestSupport.idle(300);
        assertFalse(popup().isShowing());
        assertEquals("- ¥5.0", text(a, R.id.tvCouponMoney));
        assertEquals("¥123.0", text(a, R.id.tv_totalprice));

        // For a user with no coupons, a toast appears instead of the popup.
        State.User none = Shopper.signIn(1, true);
        synchronized (state()) {
            none.coupons.clear();
        }
        OrderConfirmActivity b = confirm("1", "1", "101", "0", null);
        b.findViewById(R.id.ll_card).performClick();
        waitToast("无优惠卷可使用");
    }

    @Test
    public void goods23_chooseInvoice() throws Exception {
        Shopper.signIn(1, true);
        OrderConfirmActivity a = confirm("1", "1", "101", "0", null);
        // Invoice kind 1 opens InvoiceActivity, whose submit returns the special invoice with a
        // surcharge of 7.68 (6% of 128), making 135.68. Choosing kind 0 removes the surcharge and
        // the total falls back to 128.
        TestSupport.click(a.findViewById(R.id.ll_bill));
        choose(1);
        InvoiceActivity invoice = TestSupport.follow(a);
        TestSupport.waitFor("invoice form", () -> screen(invoice).contains("电池店"));
        invoice.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor("invoice chosen", () -> text(a, R.id.tv_bill_status_name).equals("专用发票"));
        assertEquals("+ ¥7.68", text(a, R.id.tv_bill_money));
        assertEquals("¥135.68", text(a, R.id.tv_totalprice));
        TestSupport.click(a.findViewById(R.id.ll_bill));
        choose(0);
        assertEquals("不需要发票", text(a, R.id.tv_bill_status_name));
        assertEquals(View.GONE, a.findViewById(R.id.ll_bill_money).getVisibility());
        assertEquals("¥128.0", text(a, R.id.tv_totalprice));
    }

    @Test
    public void goods24_submitCreatesTheOrderAndPaymentEndsUnpaid() throws Exception {
        State.User u = Shopper.signIn(1, true);
        Shopper.cart(u, 1, "101", 2);
        // Dismissing the popup keeps the 10 coupon, so the order records 2 × 128 − 10 = 246. It
        // stays unpaid (status 0) with pay type 1, the cart is emptied and the coupon is marked
        // used.
        OrderConfirmActivity a = confirm("1", "2", "101", "0", null);
        a.findViewById(R.id.ll_card).performClick();
        TestSupport.waitFor("coupons", () -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tvDismiss).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        waitToast("支付失败");
        State.Order o = lastOrder(u);
        assertEquals(0, o.status);
        assertEquals(1, o.payType);
        assertEquals("101x2@128.00", o.items.get(0).itemID + "x" + o.items.get(0).num + "@" + o.items.get(0).price);
        assertEquals(246.0, o.orderAmount, 0.001);
        assertEquals(10.0, o.couponAmount, 0.001);
        assertEquals("王五", o.consignee);
        synchronized (state()) {
            assertTrue(u.cart.isEmpty());
            assertTrue(u.coupons.get(0).used);
        }
        // After the failed payment, the order list opens at index 1.
        Intent list = next(a);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("Index", 0));

        // Pay type 2 is recorded on the order before the app-missing toast ends the payment.
        OrderConfirmActivity wx = confirm("8", "1", "801", "0", null);
        TestSupport.click(wx.findViewById(R.id.ll_pay));
        choose(1);
        wx.findViewById(R.id.tv_submit).performClick();
        waitToast("请检查微信是否安装");
        assertEquals(2, lastOrder(u).payType);
    }

    @Test
    public void goods24_submitChecks() throws Exception {
        State.User u = Shopper.signIn(1, false);
        // Without an address, the empty-address view shows and submit is refused with a toast.
        OrderConfirmActivity a = confirm("1", "1", "101", "0", null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.address_empty).getVisibility());
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择地址", toast());

        State.User v = Shopper.signIn(1, true);
        OrderConfirmActivity b = confirm("1", "1", "101", "0", null);
        b.findViewById(R.id.ll_card).performClick();
        TestSupport.waitFor("coupons", () -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tvDismiss).performClick();
        // Marking the chosen coupon used on the server before submit makes the submit fail with a
        // toast, and no order is created.
        synchronized (state()) {
            v.coupons.get(0).used = true;
        }
        b.findViewById(R.id.tv_submit).performClick();
        waitToast("优惠券不可用");
        assertEquals(null, lastOrder(v));
    }

    // ---- paying an existing order

    @Test
    public void goods29_payAnExistingOrder() throws Exception {
        State.User u = Shopper.signIn(1, true);
        // Builds an unpaid order for u directly in the server state: one 95.00 line, with id and
        // order number from the State helpers.
        State.Order o = new State.Order();
        synchronized (state()) {
            o.id = state().nextId();
            o.userId = u.id;
            o.addTime = State.now();
            o.orderSn = State.sn(o.addTime, o.id);
            State.Item it = new State.Item();
            it.goodsID = 2;
            it.itemID = "201";
            it.num = 1;
            it.price = "95.00";
            it.name = "骆驼蓄电池 6-QW-45";
            it.specName = "60Ah";
            it.specNum = "只";
            it.image = "flour1";
            o.items.add(it);
            o.goodsAmount = o.orderAmount = 95;
            state().orders.add(o);
        }
        // OrderID is passed as text; the page is ready once it shows the order number.
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderInfoActivity.class).putExtra("OrderID", "" + o.id)).setup().get();
        TestSupport.waitFor("order", () -> screen(info).contains(o.orderSn));
        // Paying with choice 0 fails and leaves status 0; choice 1 ends on the app-missing toast.
        TestSupport.click(info.findViewById(R.id.tv_right_sale));
        choose(0);
        waitToast("支付失败");
        assertEquals(0, o.status);
        TestSupport.click(info.findViewById(R.id.tv_right_sale));
        choose(1);
        waitToast("请检查微信是否安装");
    }

    // ---- price rules

    @Test
    public void rules_quantityLadder() throws Exception {
        Shopper.signIn(1, true);
        // 9 units cost 128.00 each and 49 cost 125.0; a 50th unit moves to 120.0, for 50 × 120 =
        // 6000.
        assertEquals("¥128.00", text(((RecyclerView) confirm("1", "9", "101", "0", null).findViewById(R.id.rv_main)).getChildAt(0), R.id.tv_price));
        assertEquals("¥125.0", text(((RecyclerView) confirm("1", "49", "101", "0", null).findViewById(R.id.rv_main)).getChildAt(0), R.id.tv_price));
        OrderConfirmActivity a = confirm("1", "49", "101", "0", null);
        plus(((RecyclerView) a.findViewById(R.id.rv_main)).getChildAt(0), 1);
        assertEquals("¥120.0", text(((RecyclerView) a.findViewById(R.id.rv_main)).getChildAt(0), R.id.tv_price));
        assertEquals("¥6000.0", text(a, R.id.tv_totalprice));
    }

    @Test
    public void rules_groupPrice() throws Exception {
        Shopper.signIn(1, true);
        // An open group for goods 1, item 101, with 4 of 5 needed members including user 1, ending
        // an hour from now.
        State.Group g = new State.Group();
        synchronized (state()) {
            g.spellListOrder = "SP" + state().nextId();
            g.goodsID = 1;
            g.itemID = "101";
            g.commander = 2;
            g.members.addAll(java.util.Arrays.asList(2, 3, 4, 1));
            g.need = 5;
            g.endTime = State.now() + 3600;
            state().groups.add(g);
        }
        // Joining that group shows the 118 group price on the detail page and on confirmation;
        // order type 1 without a group id keeps the normal 128.00.
        GoodsInfoActivity info = Shopper.goods(1, g.spellListOrder);
        TestSupport.waitFor("group price", () -> text(info, R.id.tvBuyGroup).contains("加入拼团"));
        assertEquals("¥118.0\n加入拼团", text(info, R.id.tvBuyGroup));
        OrderConfirmActivity join = confirm("1", "1", "101", "1", g.spellListOrder);
        assertEquals("¥118.00", text(((RecyclerView) join.findViewById(R.id.rv_main)).getChildAt(0), R.id.tv_price));
        OrderConfirmActivity open = confirm("1", "1", "101", "1", null);
        assertEquals("¥128.00", text(((RecyclerView) open.findViewById(R.id.rv_main)).getChildAt(0), R.id.tv_price));
    }

    @Test
    public void rules_couponThreshold() throws Exception {
        State.User u = Shopper.signIn(1, true);
        OrderConfirmActivity a = confirm("8", "1", "801", "0", null);
        a.findViewById(R.id.ll_card).performClick();
        TestSupport.waitFor("coupons", () -> popup() != null && popup().isShowing());
        RecyclerView cards = popup().getContentView().findViewById(R.id.rvCard);
        TestSupport.idle(100);
        // Goods 8 costs 29, and the second card needs a sum of 100, so choosing it leaves the
        // popup open. After dismiss, a 5.0 coupon applies (29 − 5 = 24), and the order records
        // these amounts.
        assertTrue(text(cards.getChildAt(0), R.id.tv_fullSum).contains("满0.0"));
        assertTrue(text(cards.getChildAt(1), R.id.tv_fullSum).contains("满100.0"));
        cards.getChildAt(1).findViewById(R.id.iv_check).performClick();
        TestSupport.idle(300);
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.tvDismiss).performClick();
        assertEquals("- ¥5.0", text(a, R.id.tvCouponMoney));
        assertEquals("¥24.0", text(a, R.id.tv_totalprice));
        a.findViewById(R.id.tv_submit).performClick();
        waitToast("支付失败");
        assertEquals(5.0, lastOrder(u).couponAmount, 0.001);
        assertEquals(24.0, lastOrder(u).orderAmount, 0.001);
    }

    @Test
    public void rules_invoiceRate() throws Exception {
        State.User u = Shopper.signIn(1, true);
        OrderConfirmActivity a = confirm("1", "1", "101", "0", null);
        TestSupport.click(a.findViewById(R.id.ll_bill));
        choose(1);
        InvoiceActivity invoice = TestSupport.follow(a);
        TestSupport.waitFor("invoice form", () -> screen(invoice).contains("电池店"));
        invoice.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor("invoice chosen", () -> text(a, R.id.tv_bill_status_name).equals("专用发票"));
        // With the popup dismissed the 10 coupon applies, so the surcharge is 6% of 118 = 7.08 and
        // the total is 118 + 7.08 = 125.08. The order stores invoice type 2 and these amounts.
        a.findViewById(R.id.ll_card).performClick();
        TestSupport.waitFor("coupons", () -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tvDismiss).performClick();
        assertEquals("+ ¥7.08", text(a, R.id.tv_bill_money));
        assertEquals("¥125.08", text(a, R.id.tv_totalprice));
        a.findViewById(R.id.tv_submit).performClick();
        waitToast("支付失败");
        State.Order o = lastOrder(u);
        assertEquals(2, o.invoiceType);
        assertEquals(7.08, o.invoiceAmount, 0.001);
        assertEquals(125.08, o.orderAmount, 0.001);
    }
}
