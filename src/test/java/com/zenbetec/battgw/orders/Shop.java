package com.zenbetec.battgw.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.TestSupport;

import battgw.stub.State;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the ORDERS tests: own customers and orders on the stub server, rows, dialogs, photos. */
final class Shop {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private Shop() {
    }

    static State state() {
        return TestSupport.server().state();
    }

    /** A new certified customer with one address, signed in. */
    static State.User customer() throws Exception {
        TestSupport.signedOut();
        State.User u = newUser();
        TestSupport.signIn(u.mobile, u.password);
        return u;
    }

    /** A new certified customer with one address. */
    static State.User newUser() {
        State s = state();
        State.User u = new State.User();
        // Every change to the shared state holds its lock, so readers that also lock it never see
        // a half-built user or address.
        synchronized (s) {
            u.id = s.nextId();
            // The last four digits are id % 10000, zero-padded, so id 12345 gives "13600002345";
            // ids 10000 apart share a mobile.
            u.mobile = String.format("1360000%04d", u.id % 10000);
            u.password = "123456";
            u.nickName = "买家" + u.id;
            u.photo = "avatar2";
            u.company = "电池店" + u.id;
            u.userStatus = 1;
            u.inviteCode = "OR" + u.id;
            u.registerTime = State.now();
            State.Address a = new State.Address();
            a.id = s.nextId();
            a.consignee = "收货人" + u.id;
            a.mobile = u.mobile;
            a.province = 1;
            a.city = 101;
            a.district = 10101;
            a.address = "测试路" + u.id + "号";
            a.isDefault = true;
            u.addresses.add(a);
            s.users.add(u);
        }
        return u;
    }

    /** An order of the customer in the given status (0 unpaid .. 4 closed), one line of goods, placed now. */
    static State.Order order(State.User u, int status, int goodsID, int num) {
        State s = state();
        synchronized (s) {
            long now = State.now();
            State.Goods g = s.goods(goodsID);
            State.Spec spec = g.spec.get(0);
            State.Item it = new State.Item();
            it.goodsID = g.id;
            it.itemID = spec.itemID;
            it.num = num;
            it.name = g.name;
            it.specName = spec.specName;
            it.specNum = spec.specNum;
            it.image = g.images.get(0);
            // The unit price comes from the spec's ladder tier for this quantity, with spec.price
            // as the fallback.
            it.price = State.tier(spec.ladder, spec.price, num);
            State.Order o = new State.Order();
            o.id = s.nextId();
            o.userId = u.id;
            o.status = status;
            o.items.add(it);
            // Unit price times quantity, e.g. "12.5" × 4 = 50.0; orderAmount equals it, so no
            // freight or discount is modelled.
            o.goodsAmount = Double.parseDouble(it.price) * num;
            o.orderAmount = o.goodsAmount;
            o.addTime = now;
            o.orderSn = State.sn(now, o.id);
            State.Address a = State.defaultAddress(u);
            o.consignee = a.consignee;
            o.mobile = a.mobile;
            o.address = s.regionName(a.province, a.city, a.district) + " " + a.address;
            // Timestamps follow the status: paid for 1..3, shipped for 2..3, confirmed for 3,
            // closed for 4. Status 0 gets none, and any other status gets none here.
            if (status >= 1 && status <= 3) o.payTime = now;
            if (status == 2 || status == 3) {
                o.shippingTime = now;
                o.logistics = "顺丰速运";
                o.logisticsCode = "SF" + o.id;
            }
            if (status == 3) o.confirmTime = now;
            if (status == 4) {
                o.closeTime = now;
                o.closeReason = "用户取消订单";
            }
            s.orders.add(o);
            return o;
        }
    }

    /** A group buy of goods 1 still forming, with the customer's paid order in it (status 5) at the 2-member price. */
    static State.Order groupOrder(State.User u, boolean leader) {
        // Status 5 sets no pay time in order(), so it is set below.
        State.Order o = order(u, 5, 1, 1);
        State s = state();
        synchronized (s) {
            State.Item it = o.items.get(0);
            // Repriced at the 2-member tier of the group ladder, keeping the plain price if no
            // tier applies; with one item, both amounts equal the unit price.
            it.price = State.tier(State.spec(s.goods(1), it.itemID).spellLadder, it.price, 2);
            o.goodsAmount = o.orderAmount = Double.parseDouble(it.price);
            State.Group g = new State.Group();
            g.spellListOrder = "SP" + o.id;
            g.goodsID = 1;
            g.itemID = o.items.get(0).itemID;
            // If the customer is not leader, user 2 leads and joins first, so members reads [2,
            // u.id].
            g.commander = leader ? u.id : 2;
            if (!leader) g.members.add(2);
            g.members.add(u.id);
            // Two members out of 5 needed keep the group forming.
            g.need = 5;
            g.endTime = State.now() + 3600;
            s.groups.add(g);
            o.buyType = 1;
            o.spell = g.spellListOrder;
            o.payTime = o.addTime;
            return o;
        }
    }

    /** Records an after-sale request on the order (substate 0 pending .. 3 refused; stage 1 review .. 4 done). */
    static State.AfterSale afterSale(State.Order o, int substate, int stage) {
        // nextId() is taken under the same lock as the rest of the state.
        synchronized (state()) {
            State.AfterSale a = new State.AfterSale();
            a.recID = state().nextId();
            a.substate = substate;
            a.stage = stage;
            a.reason = "质量问题";
            a.describe = "外壳破损" + a.recID;
            a.num = 1;
            a.type = "1";
            a.applyTime = State.now();
            // handleTime is set from substate 1; the notice and its note only from substate 2.
            if (substate > 0) a.handleTime = a.applyTime;
            if (substate >= 2) {
                a.noticeTime = a.applyTime;
                a.note = "同意退货，请寄回后填写物流单号";
            }
            // An order holds one after-sale, so this replaces any earlier one.
            o.afterSale = a;
            return a;
        }
    }

    // ---- the screens

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String texts(Activity a) {
        return String.join("|", TestSupport.texts(root(a)));
    }

    /** The rows a RecyclerView shows on screen. */
    static List<View> rows(RecyclerView rv) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** Row position of the list as its adapter binds it (also rows below the screen), for reading. */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = rv.getAdapter();
        // A fresh holder is bound instead of reading an on-screen child, so positions off screen
        // can be read; the view is not attached to rv.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The visible view under root whose text is exactly the given one. */
    static View find(View root, String text) {
        // A hidden view is skipped with all its children; the first match in depth-first order
        // wins.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no visible \"" + text + "\" in " + TestSupport.texts(root));
        tap(v);
    }

    /** A tap, then a moment for the main looper (ButterKnife ignores a second tap until it has run). */
    static void tap(View v) {
        v.performClick();
        TestSupport.idle(50);
    }

    /** The texts of the visible buttons (tv_left, tv_center, tv_right) of an order row. */
    static List<String> buttons(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            // Each id must exist in the row, or tv is null and this throws.
            TextView tv = row.findViewById(id);
            if (tv.getVisibility() == View.VISIBLE) out.add(tv.getText().toString());
        }
        return out;
    }

    static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked; an older dialog still showing is not found.
        if (!(d instanceof AlertDialog) || !d.isShowing()) throw new AssertionError("no dialog shown");
        return (AlertDialog) d;
    }

    static String dialogMessage() {
        TextView tv = dialog().findViewById(android.R.id.message);
        return tv == null ? null : tv.getText().toString();
    }

    /** Taps 确定 of the confirm dialog shown last. */
    static void confirm(String message) {
        // Fails before tapping if the dialog shows another message or none.
        if (!message.equals(dialogMessage())) throw new AssertionError("dialog says " + dialogMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the item of the choice dialog shown last. */
    static void choose(String item) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The row view comes from the adapter, and the position doubles as the id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + item);
    }

    /** Lets a second of real and app time pass, for answers nothing on screen waits for. */
    static void settle() throws Exception {
        // 20 rounds of 50 ms app time plus 50 ms real sleep give about one second of each, so
        // background answers can arrive and be handled.
        for (int i = 0; i < 20; i++) {
            TestSupport.idle(50);
            Thread.sleep(50);
        }
    }

    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        org.junit.Assert.assertTrue(p != null && p.isShowing());
        return p;
    }

    /** Picks the named row of the shown list sheet and closes it. */
    static void pickFromSheet(String name) {
        // Gives the popup time to show before it is read.
        TestSupport.idle(100);
        View sheet = popup().getContentView();
        RecyclerView rv = sheet.findViewById(com.zenbetec.battgw.R.id.rv);
        // Every visible row containing the name is clicked, not just the first.
        for (View row : rows(rv)) if (find(row, name) != null) row.performClick();
        tap(sheet.findViewById(com.zenbetec.battgw.R.id.tvDismiss));
    }

    static void waitToast(String text) throws Exception {
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pulls the list down as a finger does, far enough to start a refresh; the refresh runs when the
     *  spinner's animation ends, which needs drawn frames: the test ends it as a frame would. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // 20 moves of 40 px drag the finger 800 px down, from y 50 to 850, then lift there.
        float x = 100, y = 50;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 800, 0));
        // If no refresh started, this returns quietly, so callers must check the outcome
        // themselves.
        if (!layout.isRefreshing()) return;
        // Read by reflection because the listener has no getter; renaming the field breaks this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Taps the rating bar at the given star (1..5). */
    static void rate(View bar, int stars) {
        // The centre of star n on a bar of five equal cells, e.g. width 500 and 3 stars gives 500
        // × 2.5 / 5 = 250.
        float x = bar.getWidth() * (stars - 0.5f) / 5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    // ---- photos

    /** An image file on the device, as the system picker would hand it over. */
    static File photo(String name) throws Exception {
        // A second call with the same name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        return f;
    }

    /** Answers the picker the activity started last with the given file. */
    static void pick(Activity a, File file) {
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        if (asked == null) throw new AssertionError("no picker started");
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The bytes the stub server serves at the URL. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static byte[] read(File f) throws Exception {
        return java.nio.file.Files.readAllBytes(f.toPath());
    }
}
