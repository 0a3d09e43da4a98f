/*
 * Helpers for the goods-screen tests that put a fully filled buyer into the stub server's shared
 * State, sign that buyer in, and open GoodsInfoActivity under Robolectric. The State is changed
 * only while holding its monitor, and a user is added to s.users only once built. signIn must run
 * before screens that need a session. The remaining helpers read back what the screen produced:
 * the latest toast, the latest dialog's texts, the next started activity (peeked, not consumed)
 * and the text of a whole window.
 */
package com.zenbetec.battgw.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;

import battgw.stub.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A fresh signed-in shopper of the stub server (own address, coupons, cart), and the goods screen. */
final class Shopper {
    /**
     * Only static helpers; the class is never instantiated.
     */
    private Shopper() {
    }

    static State state() {
        return TestSupport.server().state();
    }

    /** Adds a user with the given userStatus, an invoice, coupons 10/满100 and 5/满0 (and two addresses), then signs in. */
    static State.User signIn(int status, boolean withAddress) throws Exception {
        State s = state();
        State.User u = new State.User();
        synchronized (s) {
            u.id = s.nextId();
            // The suffix is 1000 plus id modulo 9000, so it always has four digits between 1000
            // and 9999. For example, id 42 gives 13700001042.
            u.mobile = "1370000" + (1000 + u.id % 9000);
            u.password = "123456";
            u.nickName = "买家" + u.id;
            u.photo = "avatar0";
            u.userStatus = status;
            u.inviteCode = "T" + u.id;
            // The first address added is the default one; without addresses the buyer has an empty
            // address list.
            if (withAddress) {
                u.addresses.add(address(s, "王五", true));
                u.addresses.add(address(s, "赵六", false));
            }
            u.invoice = new State.Invoice();
            u.invoice.invoiceId = s.nextId();
            u.invoice.invoiceTitle = "买家" + u.id + "电池店";
            u.invoice.taxpayer = "91440300MA5F" + u.id;
            // The chained assignment gives all five invoice fields the same string.
            u.invoice.invoiceAddress = u.invoice.tel = u.invoice.bank = u.invoice.bankcard = u.invoice.address = "福田路1号";
            u.invoice.realname = u.nickName;
            u.invoice.mobile = u.mobile;
            u.invoice.province = 1;
            u.invoice.city = 101;
            u.invoice.district = 10102;
            u.coupons.add(coupon(s, 10, 100));
            u.coupons.add(coupon(s, 5, 0));
            // The user joins s.users only after every field, coupon and address is set, still
            // inside the lock.
            s.users.add(u);
        }
        // Sign-in runs after the lock is released, with the mobile and password just stored, so
        // the stub server can find the new account.
        TestSupport.signIn(u.mobile, "123456");
        return u;
    }

    /**
     * Builds an address but does not attach it; the caller adds it to a user. The street text
     * carries the id, for example id 17 gives "福田路17号".
     */
    static State.Address address(State s, String consignee, boolean isDefault) {
        State.Address a = new State.Address();
        a.id = s.nextId();
        a.consignee = consignee;
        a.mobile = "13700000000";
        a.province = 1;
        a.city = 101;
        a.district = 10102;
        a.address = "福田路" + a.id + "号";
        a.isDefault = isDefault;
        return a;
    }

    /**
     * Builds a coupon without attaching it. Its validity window runs from 3600 before State.now()
     * to 86400 after it, which is one hour back to one day ahead if now is in seconds, as
     * HomeTest.left assumes.
     */
    static State.Coupon coupon(State s, double sum, double fullSum) {
        State.Coupon c = new State.Coupon();
        c.id = s.nextId();
        c.couponId = "CP" + c.id;
        c.sum = sum;
        c.fullSum = fullSum;
        c.useType = -1;
        c.type = 1;
        c.startTime = State.now() - 3600;
        c.endTime = State.now() + 86400;
        return c;
    }

    static State.CartItem cart(State.User u, int goodsID, String itemID, int num) {
        State s = state();
        // The cart entry takes its id and joins u.cart under the same State monitor as the other
        // changes. The goodsID and itemID are not checked against the server's goods.
        synchronized (s) {
            State.CartItem c = new State.CartItem();
            c.id = s.nextId();
            c.goodsID = goodsID;
            c.itemID = itemID;
            c.num = num;
            u.cart.add(c);
            return c;
        }
    }

    /** Opens the goods screen as the lists do ("goods_id", and "GroupID" when given) and waits for it. */
    static GoodsInfoActivity goods(int id, String groupID) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("goods_id", id);
        if (groupID != null) intent.putExtra("GroupID", groupID);
        // setup() drives the activity through create, start and resume, so loading begins before
        // the wait.
        GoodsInfoActivity a = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        // Waits until either the product name is filled or the screen finishes, so a screen that
        // closes itself ends the wait instead of timing it out.
        TestSupport.waitFor("goods " + id, () -> a.isFinishing()
                || ((TextView) a.findViewById(R.id.tv_product_name)).getText().length() > 0);
        // Gives posted work that follows the first data a further 300 ms of looper time.
        TestSupport.idle(300);
        return a;
    }

    static String toast() {
        // This is null when no toast has been shown since the last ShadowToast reset.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) throws Exception {
        // Calling equals on the expected text keeps a null latest toast from throwing inside the
        // wait.
        TestSupport.waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The visible texts of the latest dialog. */
    static String dialog() {
        return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    static Intent next(Activity from) {
        // Peeks, so the intent stays queued; HomeTest.next consumes it instead.
        return shadowOf(from).peekNextStartedActivity();
    }

    static String screen(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView()).toString();
    }
}
