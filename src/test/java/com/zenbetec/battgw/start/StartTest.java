/*
 * Robolectric tests of the app's start path: launching WelcomeActivity through its guide, splash
 * countdown, silent sign-in from saved credentials and shared links, then MainActivity's tab
 * gating, sign-in bar, version check and new-member gift. Each test sets the state it needs first,
 * either as preference entries written with PUB.SharedPreferences or as fields of the stub
 * server's State changed under its lock, and then builds the activity. Results are read from
 * started intents, shown views, toasts and the latest dialog, with TestSupport.idle and waitFor
 * giving the main looper time for delayed or network answers.
 */
package com.zenbetec.battgw.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.WelcomeActivity;
import com.zenbetec.battgw.fragment.CategoryFragment;
import com.zenbetec.battgw.fragment.HomePageFragment;
import com.zenbetec.battgw.fragment.MineFragment;
import com.zenbetec.battgw.goods.GoodsInfoActivity;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.view.CommonTabLayout;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Application context that preference writes and reads go through; reading passes "#read" as
     * the value, as the assertions here do.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts signed out, which the null checks on MainActivity.mBean in start1 and
        // start2 and the gated tab in start5 depend on.
        TestSupport.signedOut();
    }

    private WelcomeActivity launch(Intent intent) {
        // setup() drives the activity through create, start and resume, so any redirect the
        // welcome screen makes on launch is already recorded when this returns.
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    private WelcomeActivity launch() {
        // The intent a home-screen launcher sends, with no data, so no shared-link handling
        // applies.
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private void guideSeen() {
        // Stores the current version code under "firstInIdentifying", the same value start1
        // expects after the guide ends, so these launches go straight to the splash.
        PUB.SharedPreferences(context, "firstInIdentifying", PUB.getVersionCode(context));
    }

    /**
     * Depth-first search that returns the first ViewPager in pre-order, or null when the subtree
     * has none.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields "" when no dialog exists or the latest one has closed, so the contains checks
        // simply fail instead of throwing.
        return dialog == null || !dialog.isShowing() ? "" : TestSupport.texts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void start1_firstLaunchGuideThenSplashWithoutSignIn() throws Exception {
        PUB.SharedPreferences(context, "login_mobile", "13800000000");
        PUB.SharedPreferences(context, "login_password", "123456");
        WelcomeActivity welcome = launch();
        ViewPager guide = pager(welcome.findViewById(R.id.welcome_convenient));
        assertEquals(3, guide.getAdapter().getCount());
        assertFalse(welcome.findViewById(R.id.rl_ad).isShown());
        // Jumps to the last of the three pages; the idle lets the page change settle before its
        // button is looked for.
        guide.setCurrentItem(2);
        TestSupport.idle(300);
        View shown = null;
        // The pager keeps neighbouring pages as children too, so each child is checked and the
        // visible img_click is kept.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View click = guide.getChildAt(i).findViewById(R.id.img_click);
            if (click.getVisibility() == View.VISIBLE) {
                shown = click;
            }
        }
        assertNotNull("the last guide page shows its button", shown);
        shown.performClick();
        assertEquals(PUB.getVersionCode(context), PUB.SharedPreferences(context, "firstInIdentifying", "#read"));
        assertTrue(welcome.findViewById(R.id.rl_ad).isShown());
        // A second of idle time would let any sign-in request finish, so a null mBean afterwards
        // means none was made.
        TestSupport.idle(1000);
        assertNull("no sign-in on the first launch", MainActivity.mBean);
    }

    @Test
    public void start2_savedCredentialsSignInSilentlyOrFallBackToGuest() throws Exception {
        guideSeen();
        PUB.SharedPreferences(context, "login_mobile", "13800000000");
        // With a wrong password the silent sign-in fails quietly: the splash still shows, mBean
        // stays null and no toast appears.
        PUB.SharedPreferences(context, "login_password", "wrong-password");
        WelcomeActivity welcome = launch();
        TestSupport.waitFor("the splash", () -> welcome.findViewById(R.id.rl_ad).isShown());
        assertNull(MainActivity.mBean);
        assertNull(ShadowToast.getLatestToast());

        PUB.SharedPreferences(context, "login_password", "123456");
        // A second launch with the right password signs in without any screen and fills mBean with
        // the mobile and a token.
        WelcomeActivity again = launch();
        TestSupport.waitFor("the sign-in", () -> MainActivity.mBean != null);
        assertEquals("13800000000", MainActivity.mBean.getData().getMobile());
        assertFalse(MainActivity.mBean.getData().getToken().isEmpty());
        TestSupport.waitFor("the splash", () -> again.findViewById(R.id.rl_ad).isShown());
    }

    @Test
    public void start3_splashCountsDownToMainOrSkips() throws Exception {
        guideSeen();
        WelcomeActivity welcome = launch();
        assertTrue(welcome.findViewById(R.id.rl_ad).isShown());
        // At 1.5 s nothing has started; after 3 s more MainActivity has, so the countdown ends
        // between 1.5 s and 4.5 s.
        TestSupport.idle(1500);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        TestSupport.idle(3000);
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(welcome.isFinishing());

        WelcomeActivity skipped = launch();
        // The skip button opens MainActivity at once without waiting for the countdown.
        skipped.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void start4_sharedLinkOpensTheGoods() throws Exception {
        guideSeen();
        WelcomeActivity welcome = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("battgw://share?goodsID=3&groupID=SP1002&userID=2")));
        Intent goods = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("goods_id", 0));
        assertEquals("SP1002", goods.getStringExtra("GroupID"));
        assertEquals("2", PUB.SharedPreferences(context, "UserID", "#read"));
        assertTrue(welcome.isFinishing());

        // A goodsID that is not a number starts no goods screen; the welcome screen falls back to
        // its splash.
        WelcomeActivity badLink = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("battgw://share?goodsID=abc")));
        assertTrue(badLink.findViewById(R.id.rl_ad).isShown());
    }

    @Test
    public void start5_tabsSwitchAndGateSignedOutUsers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertTrue(shown(main, HomePageFragment.class));
        // Tab layout children are clicked by index: 0 home, 1 category, 3 mine.
        tabs.getChildAt(1).performClick();
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(shown(main, CategoryFragment.class));

        // Signed out, the mine tab only shows a toast and starts LoginActivity; the current tab
        // and fragment stay on category.
        tabs.getChildAt(3).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(shown(main, CategoryFragment.class));

        TestSupport.signIn();
        tabs.getChildAt(3).performClick();
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(shown(main, MineFragment.class));
        // An RxBus event with code 36 sends MainActivity back to tab 0; the idle lets the bus
        // delivery reach the main thread.
        RxBus.getDefault().post(new Event<>(36));
        TestSupport.idle(100);
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(shown(main, HomePageFragment.class));
    }

    /**
     * Visibility of the first added fragment of the given type; false when none is added.
     */
    private static boolean shown(MainActivity main, Class<?> type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    @Test
    public void start6_signInBarFollowsTheSignInState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar shows while signed out and is waited for rather than asserted, since it may
        // appear only after an answer arrives.
        TestSupport.waitFor("the bar", () -> main.findViewById(R.id.rlLogin).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tvLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.signIn();
        TestSupport.waitFor("the bar to go", () -> main.findViewById(R.id.rlLogin).getVisibility() == View.GONE);
    }

    @Test
    public void start7_versionCheckOffersOptionalOrForcedUpdate() throws Exception {
        // The server state is shared by all tests, so its version fields are saved here and put
        // back in the finally block.
        State state = TestSupport.server().state();
        String current;
        int compel;
        synchronized (state) {
            current = state.version.version;
            compel = state.version.isCompel;
        }
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.idle(1500);
            assertFalse("up to date: no dialog", dialogText().contains("版本更新！"));

            synchronized (state) {
                // Any server version newer than the app's gives the optional dialog, whose
                // negative button lets the user decline.
                state.version.version = "9.9";
                state.version.isCompel = 0;
            }
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.waitFor("the update dialog", () -> dialogText().contains("版本更新！"));
            AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(optional.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
            optional.dismiss();

            synchronized (state) {
                // isCompel 1 turns the same dialog into a forced one: no negative button and it
                // cannot be cancelled.
                state.version.isCompel = 1;
            }
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.waitFor("the forced dialog", () -> dialogText().contains("版本更新！"));
            AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
            assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
            assertFalse(shadowOf(forced).isCancelable());
        } finally {
            synchronized (state) {
                state.version.version = current;
                state.version.isCompel = compel;
            }
        }
    }

    @Test
    public void start8_firstSignInShowsTheNewMemberGift() throws Exception {
        State state = TestSupport.server().state();
        // Marks the account 13800000003 as signing in for the first time, the flag the gift dialog
        // follows.
        synchronized (state) {
            for (State.User user : state.users) {
                if (user.mobile.equals("13800000003")) {
                    user.firstLogin = true;
                }
            }
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity goes to the background before the sign-in and comes back after it, so the
        // gift shows on the return to the foreground; the idle gives the server answer time.
        main.pause().stop();
        TestSupport.signIn("13800000003", "123456");
        main.restart().resume();
        TestSupport.idle(2500);
        assertTrue(dialogText(), dialogText().contains("新人礼包"));
        assertTrue(dialogText().contains("元优惠券"));
    }
}
