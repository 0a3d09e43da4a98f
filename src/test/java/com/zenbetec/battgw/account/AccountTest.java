/*
 * Drives the app's account screens end to end under Robolectric against a stub server whose
 * in-memory State the tests read and change directly. The helpers build screens, type into fields,
 * click while draining the main looper, and wait for toasts, dialogs or started activities,
 * because the screens answer some actions only after a later callback. New users get random unused
 * phone numbers so tests do not collide in the shared State. Failure tests switch on server
 * refusals or change server values inside try/finally so later tests see the server as before.
 * Each test starts from TestSupport.signedOut().
 */
package com.zenbetec.battgw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.LoginActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.SettingActivity;
import com.zenbetec.battgw.activity.user.EditPWActivity;
import com.zenbetec.battgw.activity.user.ForgetPWActivity;
import com.zenbetec.battgw.activity.user.ImproveActivitySuccess;
import com.zenbetec.battgw.activity.user.ImproveInfoActivity;
import com.zenbetec.battgw.activity.user.ImproveOperateActivity;
import com.zenbetec.battgw.activity.user.PhoneCheckActivity;
import com.zenbetec.battgw.activity.user.RegisterActivity;
import com.zenbetec.battgw.activity.user.RegisterSuccessActivity;
import com.zenbetec.battgw.activity.user.SetPWSuccessActivity;
import com.zenbetec.battgw.utils.PUB;
import com.zenbetec.battgw.utils.Rxbus.Event;
import com.zenbetec.battgw.utils.Rxbus.RxBus;
import com.zenbetec.battgw.utils.SystemUtils;

import battgw.stub.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared generator behind newPhone; duplicates are still possible, so newPhone checks each
     * candidate against the State before using it.
     */
    private static final Random RANDOM = new Random();
    /**
     * Application context, used for SharedPreferences through PUB, the cache directory and
     * explicit intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so that assertions such as assertNull(MainActivity.mBean) in the
     * sign-in failure tests start from TestSupport.signedOut() and not from a session an earlier
     * test left behind.
     */
    @Before
    public void setUp() {
        TestSupport.signedOut();
    }

    // ---------------------------------------------------------------- helpers

    private static State state() {
        // Every read or write of this State in the class holds its monitor, so that each access is
        // not interleaved with other code that locks the same State.
        return TestSupport.server().state();
    }

    /**
     * Draws numbers until one has no user; the whole loop holds the lock so no other code locking
     * the State can add a user between the check and the return.
     */
    private static String newPhone() {
        synchronized (state()) {
            while (true) {
                // nextInt(100000000) gives 0 to 99999999, and %08d pads it to eight digits, so the
                // result always has 11 digits; for example 42 becomes "17700000042".
                String phone = String.format("177%08d", RANDOM.nextInt(100000000));
                if (state().userByMobile(phone) == null) {
                    return phone;
                }
            }
        }
    }

    /**
     * Adds the user straight to the server State rather than going through the register screens,
     * so tests of sign-in, reset and delete get an account quickly; the user is not signed in.
     */
    private static State.User newUser(String password) {
        synchronized (state()) {
            State.User u = new State.User();
            // nextId supplies the id, and the invite code is built from it, so id 7 gives invite
            // code "T7".
            u.id = state().nextId();
            u.mobile = newPhone();
            u.password = password;
            u.nickName = "测试用户";
            u.photo = "avatar0";
            u.inviteCode = "T" + u.id;
            state().users.add(u);
            return u;
        }
    }

    /**
     * Returns null when no user has the number; tests use that to check that a refused
     * registration created nothing or that a deletion removed the user.
     */
    private static State.User user(String phone) {
        synchronized (state()) {
            return state().userByMobile(phone);
        }
    }

    /**
     * Dereferences the user directly, so it is only called for numbers known to belong to a user.
     */
    private static String password(String phone) {
        synchronized (state()) {
            return state().userByMobile(phone).password;
        }
    }

    /**
     * Reads the code the stub server stored for the phone, which lets tests enter the real code
     * without an SMS; null if none was requested.
     */
    private static String smsCode(String phone) {
        synchronized (state()) {
            return state().authCodes.get(phone);
        }
    }

    /**
     * Idling the main looper after the click runs the work the click posted, so assertions on
     * text, enabled state or started intents see its effects.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for EditText as well, since it extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the toast the click leads to. */
    private static String toastAfter(View view) throws Exception {
        // Counting toasts before the click, instead of matching text, means a toast with the same
        // text shown by an earlier step cannot satisfy the wait;
        // phoneCheckRefusesBadPhoneAndWrongCode expects the same wrong-code text three times in a
        // row.
        int shown = ShadowToast.shownToastCount();
        click(view);
        // The wait covers toasts shown after a server answer arrives later, not only those shown
        // during the click.
        TestSupport.waitFor("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // peekNextStartedActivity leaves the intent queued, so a test can check it here and then
        // hand the activity to TestSupport.follow.
        Intent next = shadowOf(from).peekNextStartedActivity();
        // The failure message names the screen that was expected to navigate.
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Only a dialog that is still showing counts, so once a test dismisses the latest dialog this
     * returns null until a new one opens.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String dialogText() {
        Dialog dialog = dialog();
        // An empty string lets waitFor callers keep polling with contains until a dialog with the
        // wanted text appears.
        return dialog == null ? "" : TestSupport.texts(dialog.getWindow().getDecorView()).toString();
    }

    private static void confirm(String message) {
        // Passing dialogText as the message shows what the dialog actually said when the expected
        // text is missing.
        assertTrue(dialogText(), dialogText().contains(message));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The row of the list whose view with the given id shows the text, laying the list out if needed. */
    private static View row(RecyclerView list, int id, String text) {
        // A RecyclerView creates child views only when measured and laid out; the fixed 1080 by
        // 4000 pixel size is what gets its rows attached here so they can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only attached children are searched; a row that did not fit into the laid-out height is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(id);
            if (label != null && text.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Null tells pickRegion's waitFor that the list has not yet loaded the wanted name.
        return null;
    }

    /** Picks province, city and county in the open CitySelectPopWindow. */
    private void pickRegion(String... names) throws Exception {
        // The region picker is opened by a click just before the call, so the latest popup the
        // application shadow knows of is the one to drive.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_address);
        for (String name : names) {
            // Each pick reloads the same list with the next level, so the name is waited for
            // before clicking, as the rows may arrive after a later callback.
            TestSupport.waitFor(name, () -> row(list, R.id.tv, name) != null);
            click(row(list, R.id.tv, name));
        }
        // After the last of the three picks the popup is expected to close by itself.
        assertFalse(popup.isShowing());
    }

    private static void waitForChips(RecyclerView grid) throws Exception {
        // Waits until the category grid has an adapter with items, since chips are loaded after
        // the screen is created and chip() needs laid-out rows.
        TestSupport.waitFor("the business categories", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
    }

    private static TextView chip(RecyclerView grid, String title) {
        // Expects the chip to be present, so callers run waitForChips first.
        return row(grid, R.id.tv_skill, title).findViewById(R.id.tv_skill);
    }

    /** Gets an SMS code on a screen with phone field phoneId and tv_verification; returns the code the server sent. */
    private static String getCode(Activity screen, int phoneId, String phone) throws Exception {
        // The phone field id differs by screen: et_phone on PhoneCheckActivity, et_username on the
        // screens in the activity package.
        type(screen, phoneId, phone);
        // Asserts the code-sent toast; a refusal or a bad phone would fail here instead of
        // returning a code.
        assertEquals("验证码已发送", toastAfter(screen.findViewById(R.id.tv_verification)));
        return smsCode(phone);
    }

    private static LoginActivity login() {
        // setup() runs create, start and resume, so fields filled from saved preferences are
        // already shown.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String signInToast(String phone, String password) throws Exception {
        LoginActivity login = login();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        // Returns the toast the login button produces so callers can check each refusal or the
        // success text.
        return toastAfter(login.findViewById(R.id.tv_login));
    }

    /** LoginActivity -> PhoneCheckActivity (tv_register or tv_forget). */
    private static PhoneCheckActivity phoneCheck(int link) {
        LoginActivity login = login();
        // link is tv_register or tv_forget; the started intent carries a ClassName extra naming
        // the screen that should follow the phone check.
        click(login.findViewById(link));
        return TestSupport.follow(login);
    }

    /** Through PhoneCheckActivity with a real SMS code to the screen it was opened for. */
    private static <T extends Activity> T pastPhoneCheck(int link, String phone) throws Exception {
        // For example tv_forget leads to ForgetPWActivity, so the caller's type parameter must
        // match the link given.
        PhoneCheckActivity check = phoneCheck(link);
        // The code comes from the server State after a real send, so the server will accept it.
        type(check, R.id.et_code, getCode(check, R.id.et_phone, phone));
        click(check.findViewById(R.id.btn_next));
        return TestSupport.follow(check);
    }

    private static Intent improveOperateIntent() {
        // Same extras ImproveInfoActivity puts on its intent, as account9 asserts, so the
        // categories screen can be started without filling in the company form.
        return new Intent(RuntimeEnvironment.getApplication(), ImproveOperateActivity.class)
                .putExtra("Name", "王五").putExtra("Company", "王五电池行").putExtra("ProvinceID", 1)
                .putExtra("CityID", 101).putExtra("CountID", 10101).putExtra("Address", "科技园1号");
    }

    // ---------------------------------------------------------------- LoginActivity

    @Test
    public void account1_signInSavesCredentials() throws Exception {
        // Saved login values are written before the screen is built because LoginActivity fills
        // both fields from them when created.
        PUB.SharedPreferences(context, "login_mobile", "13800000000");
        PUB.SharedPreferences(context, "login_password", "123456");
        LoginActivity login = login();
        EditText pw = login.findViewById(R.id.et_password);
        assertEquals("13800000000", text(login, R.id.et_username));
        assertEquals("123456", pw.getText().toString());
        ImageView see = login.findViewById(R.id.seePW);
        // The eye icon toggles between a visible-password input type and a masked one, switching
        // its drawable each time; two clicks return to the masked state.
        click(see);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pw.getInputType());
        assertEquals(R.mipmap.icon_pw_select, shadowOf(see.getDrawable()).getCreatedFromResId());
        click(see);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pw.getInputType());
        assertEquals(R.mipmap.icon_pw_unselect, shadowOf(see.getDrawable()).getCreatedFromResId());
        // The login button is enabled only while the password field is non-empty.
        pw.setText("");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        pw.setText("123456");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());

        // Clearing the saved values first proves the successful sign-in writes them back, rather
        // than the old values just remaining.
        PUB.SharedPreferences(context, "login_mobile", "");
        PUB.SharedPreferences(context, "login_password", "");
        assertEquals("登录成功", toastAfter(login.findViewById(R.id.tv_login)));
        assertTrue(login.isFinishing());
        // MainActivity.mBean is the static session the app sets after a sign-in; it must hold the
        // mobile and a non-empty token.
        assertEquals("13800000000", MainActivity.mBean.getData().getMobile());
        assertFalse(MainActivity.mBean.getData().getToken().isEmpty());
        // Passing "#read" to PUB.SharedPreferences returns the stored value instead of writing
        // one.
        assertEquals("13800000000", PUB.SharedPreferences(context, "login_mobile", "#read"));
        assertEquals("123456", PUB.SharedPreferences(context, "login_password", "#read"));
    }

    @Test
    public void signInRefusesBadInputAndProblemAccounts() throws Exception {
        // Refusals are checked in this order: malformed phone, blank password (spaces count as
        // blank), unregistered phone, wrong password; 13800000000 is the account whose password
        // 123456 account1 signs in with.
        assertEquals("请输入正确的手机号！", signInToast("1380000", "123456"));
        assertEquals("请输入密码！", signInToast("13800000000", "   "));
        assertEquals("该手机号未注册", signInToast(newPhone(), "123456"));
        assertEquals("密码错误", signInToast("13800000000", "654321"));
        State.User frozen = newUser("123456");
        // Marks the account frozen directly in the server State so the server refuses it with the
        // account-problem toast.
        synchronized (state()) {
            frozen.frozen = true;
        }
        LoginActivity login = login();
        type(login, R.id.et_username, frozen.mobile);
        type(login, R.id.et_password, "123456");
        assertEquals("账号存在问题，请联系客服", toastAfter(login.findViewById(R.id.tv_login)));
        // A refused sign-in must not set the session or close the login screen.
        assertNull(MainActivity.mBean);
        assertFalse(login.isFinishing());
    }

    @Test
    public void account2_forgotPasswordOpensPhoneCheck() {
        LoginActivity login = login();
        click(login.findViewById(R.id.tv_forget));
        // The ClassName extra tells PhoneCheckActivity which screen to open once the phone is
        // checked.
        assertEquals(ForgetPWActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getStringExtra("ClassName"));
        PhoneCheckActivity check = TestSupport.follow(login);
        assertEquals("忘记密码", text(check, R.id.tv_title_main));
        // The forgot-password variant hides ll_content, while the register variant in account3
        // shows it and uses a different title.
        assertFalse(check.findViewById(R.id.ll_content).isShown());
    }

    @Test
    public void account3_registerOpensPhoneCheck() {
        LoginActivity login = login();
        click(login.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getStringExtra("ClassName"));
        PhoneCheckActivity check = TestSupport.follow(login);
        assertEquals("您好，", text(check, R.id.tv_title_main));
        assertTrue(check.findViewById(R.id.ll_content).isShown());
    }

    // ---------------------------------------------------------------- PhoneCheckActivity

    @Test
    public void account4_smsCodeSentAndCountedDown() throws Exception {
        PhoneCheckActivity check = phoneCheck(R.id.tv_register);
        String phone = newPhone();
        TextView label = check.findViewById(R.id.tv_verification);
        String code = getCode(check, R.id.et_phone, phone);
        // The stub server sends six-digit codes.
        assertTrue(code.matches("\\d{6}"));
        // Either 60s or 59s is accepted because the countdown may already have ticked once by the
        // time the label is read.
        assertTrue(label.getText().toString(), label.getText().toString().matches("(60|59)s"));
        assertFalse(label.isClickable());
        // Advancing the clock 61 seconds runs the countdown past its 60 seconds, after which the
        // label reads its default text and can be clicked again.
        TestSupport.idle(61000);
        assertEquals("获取验证码", label.getText().toString());
        assertTrue(label.isClickable());
    }

    @Test
    public void account5_nextCarriesPhoneAndCode() throws Exception {
        PhoneCheckActivity check = phoneCheck(R.id.tv_register);
        String phone = newPhone();
        String code = getCode(check, R.id.et_phone, phone);
        type(check, R.id.et_code, code);
        assertTrue(check.findViewById(R.id.btn_next).isEnabled());
        click(check.findViewById(R.id.btn_next));
        // The next screen receives the checked phone and the code as Phone and Code extras, and
        // the phone-check screen closes.
        Intent next = shadowOf(check).peekNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("Phone"));
        assertEquals(code, next.getStringExtra("Code"));
        assertTrue(check.isFinishing());
    }

    @Test
    public void phoneCheckRefusesBadPhoneAndWrongCode() throws Exception {
        PhoneCheckActivity check = phoneCheck(R.id.tv_forget);
        TextView label = check.findViewById(R.id.tv_verification);
        type(check, R.id.et_phone, "12345");
        assertEquals("请输入正确的手机号", toastAfter(label));
        String phone = newPhone();
        type(check, R.id.et_phone, phone);
        // Entries in refusals, keyed by endpoint path, make the stub server refuse that call; the
        // finally block removes the entry because the server is shared with later tests.
        TestSupport.server().refusals.put("member/sendAuthCode", "短信发送失败");
        try {
            int shown = ShadowToast.shownToastCount();
            click(label);
            // A refused send shows no toast and leaves the label unchanged, so the test waits a
            // fixed time and checks that nothing happened, rather than waiting for a toast.
            TestSupport.idle(1500);
            assertEquals(shown, ShadowToast.shownToastCount());
            assertEquals("获取验证码", label.getText().toString());
        } finally {
            TestSupport.server().refusals.remove("member/sendAuthCode");
        }
        View next = check.findViewById(R.id.btn_next);
        // btn_next checks in order: blank phone, blank code, a code when none was sent for the
        // phone, a wrong code, then the right code paired with a different phone.
        type(check, R.id.et_phone, "  ");
        type(check, R.id.et_code, "123456");
        assertEquals("请先输入手机号", toastAfter(next));
        type(check, R.id.et_phone, phone);
        type(check, R.id.et_code, "  ");
        assertEquals("请先输入验证码", toastAfter(next));
        type(check, R.id.et_code, "123456");
        assertEquals("请先输入正确的验证码", toastAfter(next));
        String code = getCode(check, R.id.et_phone, phone);
        // Picks whichever of 000000 and 000001 differs from the real code, so the entered code is
        // always wrong.
        type(check, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        assertEquals("请先输入正确的验证码", toastAfter(next));
        type(check, R.id.et_code, code);
        // The code was issued for the old phone, so switching to a fresh number must fail the
        // check too.
        type(check, R.id.et_phone, newPhone());
        assertEquals("请先输入正确的验证码", toastAfter(next));
        assertNull(shadowOf(check).peekNextStartedActivity());
    }

    // ---------------------------------------------------------------- register

    @Test
    public void account6_registerThenSignedIn() throws Exception {
        String phone = newPhone();
        RegisterActivity register = pastPhoneCheck(R.id.tv_register, phone);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password2, "abc123");
        // The server resolves invite code BT1001 to the user with id 1, which becomes parentId
        // below.
        type(register, R.id.edt_invite_code, "BT1001");
        assertEquals("注册成功", toastAfter(register.findViewById(R.id.tv_next)));
        assertStarted(register, RegisterSuccessActivity.class);
        assertTrue(register.isFinishing());
        State.User u = user(phone);
        assertEquals("abc123", u.password);
        assertEquals(Integer.valueOf(1), u.parentId);
        // The new account is signed in after registration by a later callback, so the test waits
        // for the session instead of asserting right away.
        TestSupport.waitFor("the sign-in", () -> MainActivity.mBean != null);
        assertEquals(phone, MainActivity.mBean.getData().getMobile());
        assertEquals("abc123", PUB.SharedPreferences(context, "login_password", "#read"));
    }

    @Test
    public void account6_13_newerRegisterAndResetShowOnlyTheirRows() {
        // The intent carries Phone and Code extras, as PhoneCheckActivity sends them, so the
        // screen can be built without the SMS step.
        Intent in = new Intent(context, RegisterActivity.class).putExtra("Phone", newPhone()).putExtra("Code", "123456");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, in).setup().get();
        // The exact list of visible texts shows that these screens contain only the rows named
        // here.
        assertEquals(Arrays.asList("返回", "密码", "确认密码", "邀请码", "注册"), TestSupport.texts(register.findViewById(android.R.id.content)));
        // The same intent, retargeted with setClass, builds the reset screen with the same extras.
        ForgetPWActivity forget = Robolectric.buildActivity(ForgetPWActivity.class, in.setClass(context, ForgetPWActivity.class)).setup().get();
        assertEquals(Arrays.asList("返回", "新密码", "确认密码", "确定"), TestSupport.texts(forget.findViewById(android.R.id.content)));
    }

    @Test
    public void registerRefusesBadPasswordsTakenPhoneAndUnknownInviteCode() throws Exception {
        // 13800000000 already has an account, so once the password checks pass the server refuses
        // the number as taken.
        Intent taken = new Intent(context, RegisterActivity.class).putExtra("Phone", "13800000000").putExtra("Code", "123456");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, taken).setup().get();
        View next = register.findViewById(R.id.tv_next);
        type(register, R.id.et_password, "   ");
        type(register, R.id.et_password2, "   ");
        // Checks come in order: blank password, the 6 to 12 character rule, mismatch, then the
        // server's taken-phone answer.
        assertEquals("请先填写密码", toastAfter(next));
        type(register, R.id.et_password, "abc");
        type(register, R.id.et_password2, "abc");
        assertEquals("密码为6-12位，不能填写特殊字符", toastAfter(next));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password2, "abc124");
        assertEquals("两次密码不一致", toastAfter(next));
        type(register, R.id.et_password2, "abc123");
        assertEquals("该手机号已注册", toastAfter(next));

        String phone = newPhone();
        Intent fresh = new Intent(context, RegisterActivity.class).putExtra("Phone", phone).putExtra("Code", "123456");
        RegisterActivity other = Robolectric.buildActivity(RegisterActivity.class, fresh).setup().get();
        type(other, R.id.et_password, "abc123");
        type(other, R.id.et_password2, "abc123");
        type(other, R.id.edt_invite_code, "NOSUCHCODE");
        assertEquals("邀请码不存在", toastAfter(other.findViewById(R.id.tv_next)));
        // An unknown invite code leaves no user behind and opens no further screen.
        assertNull(user(phone));
        assertNull(shadowOf(other).peekNextStartedActivity());
    }

    @Test
    public void account7_goShoppingOpensMain() {
        RegisterSuccessActivity done = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        click(done.findViewById(R.id.tv_next));
        Intent main = shadowOf(done).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void account8_completeCompanyInfoOpensImproveInfo() {
        RegisterSuccessActivity done = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        click(done.findViewById(R.id.tv_improve_info));
        assertStarted(done, ImproveInfoActivity.class);
        assertTrue(done.isFinishing());
    }

    // ---------------------------------------------------------------- company info

    @Test
    public void account9_companyInfoWithRegionGoesToCategories() throws Exception {
        ImproveInfoActivity info = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
        type(info, R.id.et_name, "王五");
        type(info, R.id.et_company, "王五电池行");
        click(info.findViewById(R.id.et_address_choose));
        // Picking the three levels fills the address field with the names joined by spaces, and
        // the next intent carries the matching ids 1, 101 and 10101.
        pickRegion("广东省", "深圳市", "南山区");
        assertEquals("广东省 深圳市 南山区", text(info, R.id.et_address_choose));
        type(info, R.id.et_address_info, "科技园1号");
        click(info.findViewById(R.id.tv_next));
        Intent next = shadowOf(info).peekNextStartedActivity();
        assertEquals(ImproveOperateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王五", next.getStringExtra("Name"));
        assertEquals("王五电池行", next.getStringExtra("Company"));
        assertEquals(1, next.getIntExtra("ProvinceID", 0));
        assertEquals(101, next.getIntExtra("CityID", 0));
        assertEquals(10101, next.getIntExtra("CountID", 0));
        assertEquals("科技园1号", next.getStringExtra("Address"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void companyInfoRequiresEveryField() throws Exception {
        ImproveInfoActivity info = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
        View next = info.findViewById(R.id.tv_next);
        assertEquals("请输入姓名", toastAfter(next));
        type(info, R.id.et_name, "王五");
        assertEquals("请输入公司名称", toastAfter(next));
        type(info, R.id.et_company, "王五电池行");
        // The detail address is filled before a region is chosen to show that the region check
        // runs before the detail-address check.
        type(info, R.id.et_address_info, "科技园1号");
        assertEquals("请选择地址", toastAfter(next));
        click(info.findViewById(R.id.et_address_choose));
        pickRegion("四川省", "成都市", "武侯区");
        // A single space counts as an empty detail address.
        type(info, R.id.et_address_info, " ");
        assertEquals("请输入公司详细地址", toastAfter(next));
        assertNull(shadowOf(info).peekNextStartedActivity());
    }

    @Test
    public void account10_categoryChipsToggle() throws Exception {
        ImproveOperateActivity operate = Robolectric.buildActivity(ImproveOperateActivity.class, improveOperateIntent()).setup().get();
        RecyclerView grid = operate.findViewById(R.id.rv_type);
        waitForChips(grid);
        synchronized (state()) {
            // One chip is shown per entry in the server's operations list.
            assertEquals(state().operations.size(), grid.getAdapter().getItemCount());
        }
        TextView chip = chip(grid, "光伏储能");
        // Unselected chips use text colour 777777 and selected ones E60012, and a second click
        // deselects.
        assertEquals(Color.parseColor("#777777"), chip.getCurrentTextColor());
        click(chip);
        assertEquals(Color.parseColor("#E60012"), chip.getCurrentTextColor());
        click(chip);
        assertEquals(Color.parseColor("#777777"), chip.getCurrentTextColor());
    }

    @Test
    public void account11_submitCompanyInfo() throws Exception {
        State.User u = newUser("123456");
        // Submitting needs a signed-in user, as submitCompanyInfoNeedsACategoryAndASignedInUser
        // shows.
        TestSupport.signIn(u.mobile, "123456");
        ImproveOperateActivity operate = Robolectric.buildActivity(ImproveOperateActivity.class, improveOperateIntent()).setup().get();
        RecyclerView grid = operate.findViewById(R.id.rv_type);
        waitForChips(grid);
        // These two chips are stored on the user as sell types "1" and "2", as asserted below.
        click(chip(grid, "汽车维修"));
        click(chip(grid, "电动车门店"));
        click(operate.findViewById(R.id.tvNext));
        // The success screen opens only after the server answers, so the test waits for the
        // started intent.
        TestSupport.waitFor("the success page", () -> shadowOf(operate).peekNextStartedActivity() != null);
        assertStarted(operate, ImproveActivitySuccess.class);
        assertTrue(operate.isFinishing());
        synchronized (state()) {
            assertEquals("王五", u.realName);
            assertEquals("王五电池行", u.company);
            // Province, city and district ids come from the intent extras built by
            // improveOperateIntent.
            assertEquals(Arrays.asList(1, 101, 10101), Arrays.asList(u.province, u.city, u.district));
            assertEquals("科技园1号", u.companyAddress);
            assertEquals(Arrays.asList("1", "2"), u.sellType);
            // A completed submission leaves the user with status 2.
            assertEquals(2, u.userStatus);
        }
    }

    @Test
    public void submitCompanyInfoNeedsACategoryAndASignedInUser() throws Exception {
        ImproveOperateActivity operate = Robolectric.buildActivity(ImproveOperateActivity.class, improveOperateIntent()).setup().get();
        RecyclerView grid = operate.findViewById(R.id.rv_type);
        waitForChips(grid);
        // The category check runs before the sign-in check, and this test starts signed out.
        assertEquals("请先选择经营类目", toastAfter(operate.findViewById(R.id.tvNext)));
        click(chip(grid, "汽车维修"));
        assertEquals("请先登录", toastAfter(operate.findViewById(R.id.tvNext)));
        assertNull(shadowOf(operate).peekNextStartedActivity());
    }

    @Test
    public void account12_submittedPageShown() {
        ImproveActivitySuccess done = Robolectric.buildActivity(ImproveActivitySuccess.class).setup().get();
        // Checks the decor view's texts since the page is only expected to show its submitted
        // message.
        assertTrue(TestSupport.texts(done.getWindow().getDecorView()).contains("提交成功"));
    }

    // ---------------------------------------------------------------- forgot password

    @Test
    public void account13_resetPasswordThenOnlyTheNewOneWorks() throws Exception {
        State.User u = newUser("old111");
        // tv_forget routes the checked phone to ForgetPWActivity.
        ForgetPWActivity forget = pastPhoneCheck(R.id.tv_forget, u.mobile);
        type(forget, R.id.et_password, "new222");
        type(forget, R.id.et_password2, "new222");
        assertEquals("密码重置成功", toastAfter(forget.findViewById(R.id.tv_next)));
        assertStarted(forget, SetPWSuccessActivity.class);
        assertTrue(forget.isFinishing());
        assertEquals("new222", password(u.mobile));
        // After the reset the old password is refused and the new one signs in.
        assertEquals("密码错误", signInToast(u.mobile, "old111"));
        assertEquals("登录成功", signInToast(u.mobile, "new222"));
    }

    @Test
    public void resetPasswordRefusesBadPasswordsAndWrongCode() throws Exception {
        State.User u = newUser("old111");
        // No code was requested for this new user, so the 000000 in the intent cannot match and
        // the server answers with the wrong-code toast.
        Intent intent = new Intent(context, ForgetPWActivity.class).putExtra("Phone", u.mobile).putExtra("Code", "000000");
        ForgetPWActivity forget = Robolectric.buildActivity(ForgetPWActivity.class, intent).setup().get();
        View next = forget.findViewById(R.id.tv_next);
        type(forget, R.id.et_password, " ");
        type(forget, R.id.et_password2, " ");
        assertEquals("请先填写密码", toastAfter(next));
        // The underscore makes ab_1234 fail the password rule even though its length is allowed.
        type(forget, R.id.et_password, "ab_1234");
        type(forget, R.id.et_password2, "ab_1234");
        assertEquals("请填写正确的密码", toastAfter(next));
        type(forget, R.id.et_password, "new222");
        type(forget, R.id.et_password2, "new223");
        assertEquals("两次密码不一致", toastAfter(next));
        type(forget, R.id.et_password2, "new222");
        assertEquals("验证码不正确", toastAfter(next));
        // A refused reset leaves the stored password and the screen as they were.
        assertEquals("old111", password(u.mobile));
        assertNull(shadowOf(forget).peekNextStartedActivity());
    }

    @Test
    public void account14_backToLogin() {
        SetPWSuccessActivity done = Robolectric.buildActivity(SetPWSuccessActivity.class).setup().get();
        click(done.findViewById(R.id.tv_login));
        Intent login = shadowOf(done).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // ---------------------------------------------------------------- settings

    private static SettingActivity settings() {
        // Built fresh in each settings test; signing in first, where needed, gives it a session.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void account15_changePasswordSignsOut() throws Exception {
        State.User u = newUser("old111");
        TestSupport.signIn(u.mobile, "old111");
        SettingActivity setting = settings();
        // This settings row opens the EditPWActivity in the activity.user package.
        click(setting.findViewById(R.id.ll_change_key_words));
        EditPWActivity edit = TestSupport.follow(setting);
        type(edit, R.id.et_old_password, "old111");
        type(edit, R.id.et_password, "new222");
        type(edit, R.id.et_password2, "new222");
        assertEquals("密码修改成功，请重新登录", toastAfter(edit.findViewById(R.id.tv_next)));
        // A short idle lets the sign-out that follows the success toast finish before the session
        // and saved password are checked.
        TestSupport.idle(100);
        assertNull(MainActivity.mBean);
        assertEquals("", PUB.SharedPreferences(context, "login_password", "#read"));
        assertStarted(edit, LoginActivity.class);
        assertTrue(edit.isFinishing());
        // Both the password screen and the settings screen close, and the login screen is started.
        assertTrue(setting.isFinishing());
        assertEquals("new222", password(u.mobile));
        assertEquals("登录成功", signInToast(u.mobile, "new222"));
    }

    @Test
    public void changePasswordRefusesMissingOldMismatchAndWrongOld() throws Exception {
        State.User u = newUser("old111");
        TestSupport.signIn(u.mobile, "old111");
        // Runs the same refusal checks against both EditPWActivity classes, the one in
        // activity.user and the one in activity.
        for (Class<? extends Activity> screen : Arrays.asList(EditPWActivity.class, com.zenbetec.battgw.activity.EditPWActivity.class)) {
            Activity edit = Robolectric.buildActivity(screen).setup().get();
            View next = edit.findViewById(R.id.tv_next);
            type(edit, R.id.et_password, "new222");
            type(edit, R.id.et_password2, "new222");
            // Check order: missing old password, mismatched new passwords, then the server's
            // wrong-old-password answer.
            assertEquals("请输入旧密码", toastAfter(next));
            type(edit, R.id.et_old_password, "old111");
            type(edit, R.id.et_password2, "new223");
            assertEquals("两次密码不一致", toastAfter(next));
            type(edit, R.id.et_old_password, "wrong1");
            type(edit, R.id.et_password2, "new222");
            assertEquals("原密码错误", toastAfter(next));
            assertNull(shadowOf(edit).peekNextStartedActivity());
        }
        // After all refusals the stored password is unchanged and the user is still signed in.
        assertEquals("old111", password(u.mobile));
        assertNotNull(MainActivity.mBean);
    }

    @Test
    public void account16_versionShownAndChecked() throws Exception {
        SettingActivity setting = settings();
        // The label shows "v " followed by the app version from SystemUtils.getVersion.
        assertEquals("v " + SystemUtils.getVersion(context), text(setting, R.id.tv_current_version));
        click(setting.findViewById(R.id.tv_current_version));
        TestSupport.waitFor("the answer", () -> dialogText().contains("已是最新版本"));
        // Dismissing the answer dialog makes dialogText empty again, so the next wait cannot match
        // this one.
        dialog().dismiss();
        String current;
        synchronized (state()) {
            current = state().version.version;
            // Raising the server's version to 99.0 makes the next check show the update dialog, as
            // the wait below expects; the finally block restores the saved value for later tests.
            state().version.version = "99.0";
        }
        try {
            click(setting.findViewById(R.id.tv_current_version));
            TestSupport.waitFor("the update dialog", () -> dialogText().contains("版本更新！"));
        } finally {
            synchronized (state()) {
                state().version.version = current;
            }
        }
    }

    @Test
    public void account17_clearCache() throws Exception {
        // Writes 4096 bytes into the cache directory so the shown cache size is not 0K before
        // clearing.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "cached.bin"))) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = settings();
        // The label must show what SystemUtils.getTotalCacheSize reports.
        assertEquals(SystemUtils.getTotalCacheSize(context), text(setting, R.id.tv_cache));
        assertFalse("0K".equals(text(setting, R.id.tv_cache)));
        click(setting.findViewById(R.id.ll_clear_cache));
        // Clearing runs only after the confirm dialog's positive button, and then the label reads
        // 0K and the file is gone.
        confirm("是否清除所有缓存");
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertFalse(new File(context.getCacheDir(), "cached.bin").exists());
    }

    @Test
    public void account18_signOut() throws Exception {
        // Signs in without arguments; this test only needs some session to exist.
        TestSupport.signIn();
        SettingActivity setting = settings();
        click(setting.findViewById(R.id.tv_click));
        // Confirming sign-out clears the session and the saved password and opens the login
        // screen.
        confirm("确定退出当前账号？");
        assertNull(MainActivity.mBean);
        assertEquals("", PUB.SharedPreferences(context, "login_password", "#read"));
        assertStarted(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void account19_deleteAccountThenItCannotSignIn() throws Exception {
        State.User u = newUser("123456");
        TestSupport.signIn(u.mobile, "123456");
        SettingActivity setting = settings();
        click(setting.findViewById(R.id.ll_Unregister));
        confirm("是否注销当前账号？");
        // The deletion toast comes after the server answers, so the test waits for its text
        // instead of using toastAfter.
        TestSupport.waitFor("the toast", () -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user(u.mobile));
        assertNull(MainActivity.mBean);
        assertStarted(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // The deleted number now counts as unregistered at sign-in.
        assertEquals("该手机号未注册", signInToast(u.mobile, "123456"));
    }

    @Test
    public void deleteAccountRefusedShowsNothing() throws Exception {
        State.User u = newUser("123456");
        TestSupport.signIn(u.mobile, "123456");
        SettingActivity setting = settings();
        // With the delete endpoint refused, confirming shows no toast and leaves the user, the
        // session and the settings screen in place.
        TestSupport.server().refusals.put("member/deleteUser", "注销失败");
        try {
            int shown = ShadowToast.shownToastCount();
            click(setting.findViewById(R.id.ll_Unregister));
            confirm("是否注销当前账号？");
            TestSupport.idle(1500);
            assertEquals(shown, ShadowToast.shownToastCount());
        } finally {
            TestSupport.server().refusals.remove("member/deleteUser");
        }
        assertNotNull(user(u.mobile));
        assertNotNull(MainActivity.mBean);
        assertFalse(setting.isFinishing());
    }

    @Test
    public void account20_callHotlineAndCloseOnEvent35() throws Exception {
        // Building MainActivity makes it fetch the shop data and store the hotline in the static
        // MainActivity.tel that the settings screen dials.
        Robolectric.buildActivity(MainActivity.class).setup();
        String tel;
        synchronized (state()) {
            tel = state().shop.keFuTel;
        }
        TestSupport.waitFor("the hotline number", () -> tel.equals(MainActivity.tel));
        TestSupport.signIn();
        SettingActivity setting = settings();
        click(setting.findViewById(R.id.ll_hot_phone));
        Intent dial = shadowOf(setting).peekNextStartedActivity();
        // The hotline row starts a dial intent with a tel: URI and does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getData().toString());
        // Posting an Event carrying 35 on the default RxBus closes the settings screen; the short
        // idle lets the posted event be handled.
        RxBus.getDefault().post(new Event<>(35));
        TestSupport.idle(100);
        assertTrue(setting.isFinishing());
    }

    // ---------------------------------------------------------------- the other-version screens

    @Test
    public void account21_oldRegisterGetsSmsCode() throws Exception {
        // The RegisterActivity in the activity package takes the phone in et_username and has its
        // own code button and countdown.
        com.zenbetec.battgw.activity.RegisterActivity register =
                Robolectric.buildActivity(com.zenbetec.battgw.activity.RegisterActivity.class).setup().get();
        TextView label = register.findViewById(R.id.tv_verification);
        // Four digits fail the phone rule before any code is requested.
        type(register, R.id.et_username, "1234");
        assertEquals("请输入正确的手机号", toastAfter(label));
        String phone = newPhone();
        assertTrue(getCode(register, R.id.et_username, phone).matches("\\d{6}"));
        assertTrue(label.getText().toString().matches("(60|59)s"));
        TestSupport.idle(61000);
        assertEquals("获取验证码", label.getText().toString());
    }

    @Test
    public void account22_oldRegisterWithCompanyRegionAndCategories() throws Exception {
        com.zenbetec.battgw.activity.RegisterActivity register =
                Robolectric.buildActivity(com.zenbetec.battgw.activity.RegisterActivity.class).setup().get();
        // This registration screen carries the phone, code, passwords, company, region and
        // categories on one page.
        RecyclerView grid = register.findViewById(R.id.rv_type);
        waitForChips(grid);
        // Clicking ll_type hides the category grid and clicking again shows it.
        click(register.findViewById(R.id.ll_type));
        assertEquals(View.GONE, grid.getVisibility());
        click(register.findViewById(R.id.ll_type));
        assertEquals(View.VISIBLE, grid.getVisibility());
        String phone = newPhone();
        // The UserID preference set to "1" becomes the new user's parentId, as asserted below.
        PUB.SharedPreferences(context, "UserID", "1");
        type(register, R.id.et_verification, getCode(register, R.id.et_username, phone));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password2, "abc123");
        // Focusing the company field while it is empty shows tv_warning; after text is entered,
        // moving focus away hides it.
        register.findViewById(R.id.et_com_name).requestFocus();
        assertTrue(register.findViewById(R.id.tv_warning).isShown());
        type(register, R.id.et_com_name, "赵六电池");
        register.findViewById(R.id.et_password).requestFocus();
        assertFalse(register.findViewById(R.id.tv_warning).isShown());
        click(register.findViewById(R.id.ll_address));
        pickRegion("广东省", "广州市", "天河区");
        assertEquals("广东省 广州市 天河区", text(register, R.id.tvAddress));
        // This chip is stored as sell type "6".
        click(chip(grid, "批发零售"));
        assertEquals("注册成功", toastAfter(register.findViewById(R.id.tv_next)));
        State.User u = user(phone);
        assertEquals("abc123", u.password);
        assertEquals("赵六电池", u.company);
        // regionName turns the stored province, city and district ids back into the names picked
        // above.
        assertEquals("广东省 广州市 天河区", state().regionName(u.province, u.city, u.district));
        assertEquals(Arrays.asList("6"), u.sellType);
        assertEquals(Integer.valueOf(1), u.parentId);
        // After registering the screen opens a dialog with a tvNext button, and clicking it closes
        // the registration screen.
        TestSupport.waitFor("the dialog", () -> dialog() != null && dialog().findViewById(R.id.tvNext) != null);
        click(dialog().findViewById(R.id.tvNext));
        assertTrue(register.isFinishing());
    }

    @Test
    public void oldRegisterChecksInOrder() throws Exception {
        com.zenbetec.battgw.activity.RegisterActivity register =
                Robolectric.buildActivity(com.zenbetec.battgw.activity.RegisterActivity.class).setup().get();
        RecyclerView grid = register.findViewById(R.id.rv_type);
        waitForChips(grid);
        View next = register.findViewById(R.id.tv_next);
        // Ten digits starting with 2 fail the phone rule.
        type(register, R.id.et_username, "2380000000");
        assertEquals("请填写正确的手机号", toastAfter(next));
        type(register, R.id.et_username, "13800000000");
        assertEquals("请先填写密码", toastAfter(next));
        type(register, R.id.et_password, "abc");
        type(register, R.id.et_password2, "abc");
        assertEquals("密码为6-12位，不能填写特殊字符", toastAfter(next));
        type(register, R.id.et_password2, "abc1234");
        type(register, R.id.et_password, "abc123");
        assertEquals("两次密码不一致", toastAfter(next));
        type(register, R.id.et_password2, "abc123");
        // With valid passwords the screen next needs a code to have been requested.
        assertEquals("请先获取验证码", toastAfter(next));
        String code = getCode(register, R.id.et_username, "13800000000");
        // Dropping the first digit leaves five digits, which cannot match the six-digit code.
        type(register, R.id.et_verification, code.substring(1));
        assertEquals("验证码不正确", toastAfter(next));
        type(register, R.id.et_verification, code);
        assertEquals("请填写公司名称", toastAfter(next));
        type(register, R.id.et_com_name, "赵六电池");
        assertEquals("请选择地址", toastAfter(next));
        click(register.findViewById(R.id.ll_address));
        pickRegion("广东省", "深圳市", "福田区");
        assertEquals("请先选择经营类目", toastAfter(next));
        click(chip(grid, "批发零售"));
        // Only after every local check passes does the server refuse the taken number, and no
        // success dialog opens.
        assertEquals("该手机号已注册", toastAfter(next));
        assertNull(dialog());
    }

    @Test
    public void account23_oldForgetPasswordGetsSmsCode() throws Exception {
        com.zenbetec.battgw.activity.ForgetPWActivity forget =
                Robolectric.buildActivity(com.zenbetec.battgw.activity.ForgetPWActivity.class).setup().get();
        TextView label = forget.findViewById(R.id.tv_verification);
        // Three digits fail the phone rule before any code is sent.
        type(forget, R.id.et_username, "138");
        assertEquals("请输入正确的手机号", toastAfter(label));
        State.User u = newUser("old111");
        // The phone belongs to an existing user, as a reset requires.
        assertTrue(getCode(forget, R.id.et_username, u.mobile).matches("\\d{6}"));
        assertTrue(label.getText().toString().matches("(60|59)s"));
        TestSupport.idle(61000);
        assertEquals("获取验证码", label.getText().toString());
    }

    @Test
    public void account24_oldForgetPasswordResets() throws Exception {
        State.User u = newUser("old111");
        com.zenbetec.battgw.activity.ForgetPWActivity forget =
                Robolectric.buildActivity(com.zenbetec.battgw.activity.ForgetPWActivity.class).setup().get();
        // The code is read from the server State right after it is sent, so the reset is accepted.
        type(forget, R.id.et_verification, getCode(forget, R.id.et_username, u.mobile));
        type(forget, R.id.et_password, "new222");
        type(forget, R.id.et_password2, "new222");
        assertEquals("密码重置成功", toastAfter(forget.findViewById(R.id.tv_next)));
        assertTrue(forget.isFinishing());
        assertEquals("new222", password(u.mobile));
    }

    @Test
    public void oldForgetPasswordChecksInOrder() throws Exception {
        com.zenbetec.battgw.activity.ForgetPWActivity forget =
                Robolectric.buildActivity(com.zenbetec.battgw.activity.ForgetPWActivity.class).setup().get();
        View next = forget.findViewById(R.id.tv_next);
        String phone = newPhone();
        // Ten digits fail the phone rule.
        type(forget, R.id.et_username, "1380000000");
        assertEquals("请输入正确手机号", toastAfter(next));
        type(forget, R.id.et_username, phone);
        assertEquals("请先填写密码", toastAfter(next));
        type(forget, R.id.et_password, "ab_1234");
        type(forget, R.id.et_password2, "ab_1234");
        assertEquals("请填写正确的密码", toastAfter(next));
        type(forget, R.id.et_password, "new222");
        assertEquals("两次密码不一致", toastAfter(next));
        type(forget, R.id.et_password2, "new222");
        assertEquals("请先获取验证码", toastAfter(next));
        String code = getCode(forget, R.id.et_username, phone);
        // Picks whichever of 000000 and 000001 differs from the real code, so it is always wrong.
        type(forget, R.id.et_verification, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码不正确", toastAfter(next));
        type(forget, R.id.et_verification, code);
        // A correct code for a number with no account ends with the unregistered answer, and the
        // screen stays open.
        assertEquals("该手机号未注册", toastAfter(next));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void account25_oldChangePasswordSignsOut() throws Exception {
        State.User u = newUser("old111");
        TestSupport.signIn(u.mobile, "old111");
        com.zenbetec.battgw.activity.EditPWActivity edit =
                Robolectric.buildActivity(com.zenbetec.battgw.activity.EditPWActivity.class).setup().get();
        type(edit, R.id.et_old_password, "old111");
        type(edit, R.id.et_password, "new222");
        type(edit, R.id.et_password2, "new222");
        // Success here signs the user out straight away and opens the login screen.
        assertEquals("密码修改成功，请重新登录", toastAfter(edit.findViewById(R.id.tv_next)));
        assertNull(MainActivity.mBean);
        assertStarted(edit, LoginActivity.class);
        assertTrue(edit.isFinishing());
        assertEquals("new222", password(u.mobile));
    }

    // ---------------------------------------------------------------- the rules

    @Test
    public void phoneAndPasswordRules() {
        // A valid phone has 11 digits and starts with 1; the failing cases below are too short,
        // too long, starting with 2, containing a letter, empty, and null.
        assertTrue(SystemUtils.isMobile("13800000000"));
        for (String bad : new String[]{"1380000000", "138000000000", "23800000000", "1380000000a", "", null}) {
            assertFalse(bad, SystemUtils.isMobile(bad));
        }
        // A valid password has 6 to 12 letters or digits; the failing cases are too short, too
        // long, containing a space, an underscore or non-Latin characters, empty, and null.
        for (String good : new String[]{"abc123", "ABCDEF", "123456789012"}) {
            assertTrue(good, SystemUtils.isPassWord(good));
        }
        for (String bad : new String[]{"abc12", "1234567890123", "abc 123", "abc_123", "密码123456", "", null}) {
            assertFalse(bad, SystemUtils.isPassWord(bad));
        }
    }
}
