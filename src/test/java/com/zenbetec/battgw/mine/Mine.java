package com.zenbetec.battgw.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;

import battgw.stub.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the MINE tests: own users on the stub server, the 我的 tab, rows, toasts, picked photos. */
final class Mine {
    private Mine() {
    }

    static State state() {
        return TestSupport.server().state();
    }

    /** A new user of the stub server with the given certification status and no data of its own. */
    static State.User newUser(int status) {
        State s = state();
        // Ids and the users list are changed only while holding the state's lock.
        synchronized (s) {
            State.User u = new State.User();
            u.id = s.nextId();
            // For example, id 42 gives 13700000042. Ids 10000 apart would share a number.
            u.mobile = String.format("1370000%04d", u.id % 10000);
            u.password = "123456";
            u.nickName = "用户" + u.id;
            u.photo = "avatar1";
            u.company = "公司" + u.id;
            u.userStatus = status;
            u.inviteCode = "BT" + u.id;
            // Registered now; invitee overrides this afterwards.
            u.registerTime = State.now();
            s.users.add(u);
            return u;
        }
    }

    static State.Address address(State.User u, String consignee, boolean isDefault) {
        synchronized (state()) {
            State.Address a = new State.Address();
            a.id = state().nextId();
            a.consignee = consignee;
            a.mobile = "13912345678";
            a.province = 1;
            a.city = 101;
            a.district = 10101;
            a.address = consignee + "的地址";
            a.isDefault = isDefault;
            u.addresses.add(a);
            return a;
        }
    }

    /** A user registered at the given time, invited by the inviter. */
    static State.User invitee(State.User inviter, long registered) {
        State.User u = newUser(1);
        synchronized (state()) {
            u.registerTime = registered;
            u.parentId = inviter.id;
        }
        return u;
    }

    /** Ends the user's session on the server, so its next request is refused with "请先登录". */
    static void dropSession(State.User u) {
        synchronized (state()) {
            // Removes every token that maps to this user, not just one.
            state().tokens.values().removeIf(id -> id == u.id);
        }
    }

    static void signIn(State.User u) throws Exception {
        TestSupport.signIn(u.mobile, u.password);
    }

    /** The app's main screen switched to the 我的 tab, once the profile has arrived (and the reload the switch may start). */
    static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 我的 tab is the fourth child of the tab layout.
        click(((android.view.ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(3));
        TextView member = main.findViewById(R.id.tvMember);
        TestSupport.waitFor("my profile", () -> member.getText().length() > 0);
        // A few short rounds of idling and sleeping let any reload started by the tab switch
        // finish before the test reads the screen.
        for (int i = 0; i < 5; i++) {
            TestSupport.idle(50);
            Thread.sleep(20);
        }
        return main;
    }

    /** Clicks as a user does: the click, then the main looper runs (butterknife ignores clicks until it has). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks the view and returns the screen it started, created and resumed. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return TestSupport.follow(from);
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) throws Exception {
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list once it shows the given number of rows (not its empty view). */
    static RecyclerView list(Activity a, int id, int rows) throws Exception {
        return list(a.getWindow().getDecorView(), id, rows);
    }

    static RecyclerView list(View root, int id, int rows) throws Exception {
        RecyclerView rv = root.findViewById(id);
        // Waits for the exact count with real rows laid out. An empty view would also count as one
        // item.
        TestSupport.waitFor(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows
                && rv.getAdapter().getItemViewType(0) != BaseQuickAdapter.EMPTY_VIEW && rv.getChildCount() > 0);
        // Gives the rows time to bind their data.
        TestSupport.idle(100);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // A row off screen has no view, so scroll to it and let it lay out.
        View row = rv.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            rv.scrollToPosition(position);
            TestSupport.idle(100);
            row = rv.getLayoutManager().findViewByPosition(position);
        }
        return row;
    }

    static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The region names the popup lists now. */
    static List<String> regions(PopupWindow popup) {
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_address);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so names scrolled out of view are missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return names;
    }

    /** Taps each named region once the popup lists it, each step waiting for the next level's list. */
    static void pickRegion(PopupWindow popup, String... names) throws Exception {
        List<String> before = null;
        for (String name : names) {
            List<String> last = before;
            // A name can appear at two levels, as 北京市 does, so the list must also differ from the
            // previous level's before the tap.
            TestSupport.waitFor(name, () -> regions(popup).contains(name) && !regions(popup).equals(last));
            before = regions(popup);
            RecyclerView list = popup.getContentView().findViewById(R.id.rv_address);
            click(list.getChildAt(before.indexOf(name)));
        }
    }

    /** Answers the photo picker the screen started with an image file the test wrote. */
    static File pickPhoto(Activity a) throws Exception {
        // Fails unless the screen started ACTION_PICK for a result.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // nanoTime keeps each picked file's name distinct. The image is a small 8x8 PNG.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }
}
