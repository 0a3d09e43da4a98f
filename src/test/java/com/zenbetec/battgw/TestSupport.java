package com.zenbetec.battgw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.net.NetManager;

import battgw.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the app under Robolectric as its user would: idles the main looper, follows started screens. */
public final class TestSupport {
    /**
     * Shared by every test in the JVM and started once.
     */
    private static StubServer server;

    private TestSupport() {
    }

    /** The one stub shop server of this test JVM; the app's base URL points at it before NetManager is built. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("battgw.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Starts each test signed out, against the stub server, with the app's static state cleared. */
    public static void signedOut() {
        try {
            // A click's re-enabling of ButterKnife's click guard is dropped with the last test's looper.
            java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            // Static field, hence the null receiver.
            guard.setBoolean(null, true);
            // Screens of earlier tests stop hearing the bus.
            java.lang.reflect.Field bus = com.zenbetec.battgw.utils.Rxbus.RxBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        clearSession();
    }

    private static void clearSession() {
        // Makes sure the stub server and base URL exist before NetManager is used.
        server();
        MainActivity.mBean = null;
        NetManager.getInstance().AddAuthorization();
    }

    /** Signs in through LoginActivity as its user does (the seeded user unless another phone is given). */
    public static void signIn(String phone, String password) throws Exception {
        clearSession();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // Done only when the user bean is set and the login screen has finished itself. A failure
        // times out and reports the last toast.
        waitFor("sign-in", () -> MainActivity.mBean != null && login.isFinishing());
        // Tears down the login screen so no running activity is left for later tests.
        controller.pause().stop().destroy();
        idle(100);
    }

    public static void signIn() throws Exception {
        signIn("13800000000", "123456");
    }

    /** Clicks the view as its user does, then lets the main looper run (ButterKnife takes one click a frame). */
    public static void click(View view) {
        view.performClick();
        // 50 ms lets a frame pass so the next click is not swallowed by the click guard.
        idle(50);
    }

    /** Runs the main looper for the given app time, and as much real time, so background threads deliver their answers. */
    public static void idle(long millis) {
        long start = System.currentTimeMillis();
        // Steps 50 ms at a time, rounding up. For example, 120 runs 150.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Real time keeps step with the app's time.
            long ahead = start + done + 50 - System.currentTimeMillis();
            if (ahead > 0) {
                java.util.concurrent.locks.LockSupport.parkNanos(ahead * 1000000L);
            }
        }
        // Finally runs tasks due now without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (or fails after 60 s of real time). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        // The condition is checked before each step, so one already true returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            // Short steps keep the app clock close to real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The screen the given one started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // Robolectric removes the intent it returns, so a second call finds the next one or fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            // Passing the intent lets the screen read its extras.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false under hidden parents too, so nothing inside a hidden layout is listed.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their texts are listed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
