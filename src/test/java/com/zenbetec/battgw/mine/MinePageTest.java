/*
 * Robolectric tests for the 我的 tab of MainActivity. Each test starts signed out, seeds a user into
 * the shared State, signs in and opens the tab through the Mine helpers. Assertions then read view
 * text and visibility, take the next started Intent with Mine.next, and read dialogs and toasts
 * through Robolectric shadows. When a test changes the user mid-way, it edits State inside a
 * synchronized block on Mine.state() and posts an RxBus Event so the page reloads.
 * TestSupport.waitFor then polls until the new values reach the screen.
 */
package com.zenbetec.battgw.mine;

import static com.zenbetec.battgw.mine.Mine.click;
import static com.zenbetec.battgw.mine.Mine.next;
import static com.zenbetec.battgw.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.CardListActivity;
import com.zenbetec.battgw.activity.ExtensionActivity;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.MyCommentsActivity;
import com.zenbetec.battgw.activity.PurchaseOrderActivity;
import com.zenbetec.battgw.activity.SettingActivity;
import com.zenbetec.battgw.activity.UserInfoActivity;
import com.zenbetec.battgw.activity.mine.AddressActivity;
import com.zenbetec.battgw.activity.mine.CollectActivity;
import com.zenbetec.battgw.activity.mine.InvoiceActivity;
import com.zenbetec.battgw.activity.mine.ReserveListActivity;
import com.zenbetec.battgw.activity.user.ImproveInfoActivity;
import com.zenbetec.battgw.order.OrderListActivity;
import com.zenbetec.battgw.socket.ChatActivity;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的 page (MineFragment): profile and counters, entry rows, online service, sharing the app; the certification gate. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Before
    public void setUp() {
        // Every test begins from a signed-out state, so no session or cached profile from an
        // earlier test can carry into the next one.
        TestSupport.signedOut();
    }

    @Test
    public void mine1_seeMyProfile() throws Exception {
        // The two collects, one booking and one coupon added below are what the counters must
        // later show as 2, 1 and 1.
        State.User u = Mine.newUser(1);
        // The lists are filled before signing in, so the profile loaded at sign-in already holds
        // them.
        synchronized (Mine.state()) {
            for (int goods : new int[]{4, 7}) {
                State.Collect c = new State.Collect();
                c.id = Mine.state().nextId();
                c.goodsID = goods;
                u.collects.add(c);
            }
            State.Booking b = new State.Booking();
            b.goodsID = 6;
            b.itemID = "601";
            u.bookings.add(b);
            State.Coupon c = new State.Coupon();
            // The coupon ends an hour after State.now(), and the coupon counter is expected to
            // include it, giving 1.
            c.endTime = State.now() + 3600;
            u.coupons.add(c);
        }
        Mine.signIn(u);
        MainActivity main = Mine.mineTab();
        assertEquals(u.nickName, text(main, R.id.tvMember));
        assertEquals("2", text(main, R.id.tvCollectionNumber));
        assertEquals("1", text(main, R.id.tvAppointment));
        assertEquals("1", text(main, R.id.tvCoupon));
        assertEquals(u.company, text(main, R.id.tvCompanyName));
        // relRectangle, the certification box, stays hidden for a user created with 1.
        assertEquals(View.GONE, main.findViewById(R.id.relRectangle).getVisibility());

        // Only the stored nickname changes here, and nothing on screen changes until the page is
        // told to reload.
        synchronized (Mine.state()) {
            u.nickName = "改名" + u.id;
        }
        // Posting this event makes the page fetch the profile again. The fetch finishes later, so
        // the label is polled until the renamed nickname appears.
        RxBus.getDefault().post(new Event(38));
        TestSupport.waitFor("reloaded", () -> text(main, R.id.tvMember).equals(u.nickName));
        // The reload refreshes the static MainActivity.mBean as well as the label.
        assertEquals(u.nickName, MainActivity.mBean.getData().getNickName());
    }

    @Test
    public void mine1_statusBoxAndCertificationGate() throws Exception {
        // A user created with 0 sees the certification box and its button, and gated entries
        // answer with a dialog instead of opening a screen.
        State.User unverified = Mine.newUser(0);
        Mine.signIn(unverified);
        MainActivity main = Mine.mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.relRectangle).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvBtn).getVisibility());
        assertEquals(main.getString(R.string.rectangle_tip), text(main, R.id.tvRectangleTip));
        click(main, R.id.ivUserHeader);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is showing, no activity may have started. Only its positive button
        // leads on to ImproveInfoActivity.
        assertNull(next(main));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(ImproveInfoActivity.class.getName(), next(main).getComponent().getClassName());
        // The invoice row is gated the same way, so it also shows a dialog and starts nothing.
        click(main, R.id.relInvoiceSetting);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(main));
        // The status rises to 2 while the page is open. The nickname changes too, so the wait
        // below can tell when the reload has landed.
        synchronized (Mine.state()) {
            unverified.userStatus = 2;
            unverified.nickName = "已提交" + unverified.id;
        }
        RxBus.getDefault().post(new Event(38));
        // The lambda needs a variable that is effectively final, and main is reassigned further
        // down, so this copy is captured instead.
        MainActivity submitted = main;
        TestSupport.waitFor("reloaded", () -> text(submitted, R.id.tvMember).equals(unverified.nickName));
        assertEquals(View.GONE, main.findViewById(R.id.tvBtn).getVisibility());
        assertEquals(main.getString(R.string.rectangle_tip_on), text(main, R.id.tvRectangleTip));

        // A user created directly with 2 must look like the one updated above. Its gated entries
        // now answer with a toast, or with nothing, instead of a dialog.
        State.User pending = Mine.newUser(2);
        Mine.signIn(pending);
        main = Mine.mineTab();
        assertEquals(View.GONE, main.findViewById(R.id.tvBtn).getVisibility());
        assertEquals(main.getString(R.string.rectangle_tip_on), text(main, R.id.tvRectangleTip));
        assertEquals(pending.company, text(main, R.id.tvCompanyName));
        click(main, R.id.relInvoiceSetting);
        assertEquals("您账号正在认证中", Mine.toast());
        click(main, R.id.ivUserHeader);
        assertNull(next(main));

        // Clearing mBean makes Local.isImprove behave as if signed out: it returns false, shows
        // the sign-in toast and starts LoginActivity.
        MainActivity.mBean = null;
        assertFalse(Local.isImprove(main));
        assertEquals("请先登录", Mine.toast());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void mine2_openProfileSettingsAndCompleteInfo() throws Exception {
        Mine.signIn(Mine.newUser(1));
        MainActivity main = Mine.mineTab();
        // These are parallel arrays: clicking views[i] must start screens[i] as the next activity.
        int[] views = {R.id.ivUserHeader, R.id.ivSetting, R.id.relRectangle};
        Class<?>[] screens = {UserInfoActivity.class, SettingActivity.class, ImproveInfoActivity.class};
        for (int i = 0; i < views.length; i++) {
            click(main, views[i]);
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void mine3_openMyLists() throws Exception {
        Mine.signIn(Mine.newUser(1));
        MainActivity main = Mine.mineTab();
        // These are parallel arrays as well, where each entry row must start the screen at the
        // same index.
        int[] views = {R.id.layCollectionNumber, R.id.layAppointment, R.id.layCoupon, R.id.relPurchaseOrder,
                R.id.relEvaluate, R.id.relAddress, R.id.relPromotion, R.id.relInvoiceSetting, R.id.tvOrder};
        Class<?>[] screens = {CollectActivity.class, ReserveListActivity.class, CardListActivity.class,
                PurchaseOrderActivity.class, MyCommentsActivity.class, AddressActivity.class, ExtensionActivity.class,
                InvoiceActivity.class, OrderListActivity.class};
        for (int i = 0; i < views.length; i++) {
            click(main, views[i]);
            Intent started = next(main);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Plain entry rows start their screens without an Index extra.
            assertFalse(started.hasExtra("Index"));
        }
        // Each order-status row opens OrderListActivity with Index 1 to 5 in array order. For
        // example, layPendingPayment gives 1 and layRefundAfterSale gives 5.
        int[] states = {R.id.layPendingPayment, R.id.layAgglomeration, R.id.layDeliverGoods, R.id.layReceivingGoods,
                R.id.layRefundAfterSale};
        for (int i = 0; i < states.length; i++) {
            click(main, states[i]);
            Intent started = next(main);
            assertEquals(OrderListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("Index", 0));
        }
    }

    @Test
    public void mine4_onlineService() throws Exception {
        Mine.signIn(Mine.newUser(1));
        MainActivity main = Mine.mineTab();
        click(main, R.id.relOnlineService);
        // The one-slot array lets the lambda keep the Intent it finds. The chat screen starts only
        // after a delay, so it is polled rather than read once.
        Intent[] started = new Intent[1];
        TestSupport.waitFor("chat", () -> (started[0] = next(main)) != null);
        assertEquals(ChatActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void mine5_shareTheApp() throws Exception {
        Mine.signIn(Mine.newUser(1));
        MainActivity main = Mine.mineTab();
        click(main, R.id.relShare);
        // The share attempt is expected to end in the 分享失败 toast, and waitToast waits because the
        // toast arrives asynchronously.
        Mine.waitToast("分享失败");
    }
}
