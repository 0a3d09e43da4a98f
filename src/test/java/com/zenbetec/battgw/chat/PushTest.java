/*
 * Drives the app under Robolectric to check its push wiring. Signing in and out must set and clear
 * the push alias kept in the "jpush" preferences. Each JPush broadcast must only be logged under
 * the "JPush" tag. The com.huawei.android.push intents must store the device token and toast on
 * clicks. Each test starts signed out, sends broadcasts limited to the app's own package, and
 * idles the main looper so receivers have run before anything is asserted.
 */
package com.zenbetec.battgw.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    /**
     * Preferences file the push code writes its alias and tag set to; it is read back after each
     * step to see what the app last stored.
     */
    private SharedPreferences jpush;

    @Before
    public void setUp() {
        TestSupport.signedOut();
        app = RuntimeEnvironment.getApplication();
        jpush = app.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    @Test
    public void push1_aliasIsTheUserWhileSignedIn() throws Exception {
        TestSupport.signIn();
        // The expected alias is the signed-in user's numeric id turned to text; for example, id 42
        // gives "42".
        String id = "" + MainActivity.mBean.getData().getId();
        assertEquals(id, jpush.getString("alias", null));
        assertTrue(jpush.getStringSet("tags", null).isEmpty());
        assertTrue(logs().contains("alias:" + id));

        // Clearing the file and then starting MainActivity proves that the alias is set again on
        // each launch of a signed-in session, not only at sign-in.
        jpush.edit().clear().commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(id, jpush.getString("alias", null));

        // Sign-out path: tv_click opens a confirmation dialog whose positive button logs out.
        // After 100 ms of idling, the alias must be the empty string and the static
        // MainActivity.mBean must be null.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_click).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertEquals("", jpush.getString("alias", null));
        assertNull(MainActivity.mBean);
    }

    @Test
    public void push2_jpushBroadcastsAreLoggedOnly() {
        // Each action below is the suffix of a JPush intent action; jpush() adds the prefix and
        // targets the app package.
        jpush("REGISTRATION", new Intent().putExtra("cn.jpush.android.REGISTRATION_ID", "reg-0001"));
        jpush("MESSAGE_RECEIVED", new Intent().putExtra("cn.jpush.android.MESSAGE", "库存提醒"));
        jpush("NOTIFICATION_RECEIVED", new Intent().putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        jpush("NOTIFICATION_OPENED", new Intent().putExtra("cn.jpush.android.EXTRA", "{\"orderID\":\"15\"}"));
        jpush("ACTION_RICHPUSH_CALLBACK", new Intent().putExtra("cn.jpush.android.EXTRA", ""));
        jpush("CONNECTION", new Intent().putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        List<String> logs = logs();
        assertTrue(logs.contains("[MyReceiver] 接收Registration Id : reg-0001"));
        assertTrue(logs.contains("[MyReceiver] 接收到推送下来的自定义消息: 库存提醒"));
        assertTrue(logs.contains("[MyReceiver] 接收到推送下来的通知的ID: 7"));
        assertTrue(logs.contains("[MyReceiver] 用户点击打开了通知"));
        // An opened notification also logs its extras, with the EXTRA JSON rendered as "key -
        // value" pairs, here orderID 15.
        assertTrue(logs.contains("[MyReceiver] onReceive - cn.jpush.android.intent.NOTIFICATION_OPENED, extras: "
                + "\nkey:cn.jpush.android.EXTRA, value: [orderID - 15]"));
        // The empty EXTRA on the rich-push callback must produce the no-extra-data log line.
        assertTrue(logs.contains("This message has no Extra data"));
        assertTrue(logs.contains("[MyReceiver]cn.jpush.android.intent.CONNECTION connected state change to true"));
        // Beyond logging, none of these broadcasts may show a toast or start an activity.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void push3_huaweiPushKeepsTokenAndToastsClicks() {
        // Resets the static token so the check below can only pass if the registration broadcast
        // wrote it.
        MainActivity.hwToken = "";
        // The token arrives as UTF-8 bytes under device_token and must be stored as the decoded
        // String.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("device_token", "hw-0815".getBytes(StandardCharsets.UTF_8)));
        TestSupport.idle(100);
        assertEquals("hw-0815", MainActivity.hwToken);

        // A click without click_btn and a click with click_btn true must produce two different
        // toasts.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").setPackage(app.getPackageName()));
        TestSupport.idle(100);
        assertEquals("通知栏中的通知被点击打开", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").setPackage(app.getPackageName())
                .putExtra("click_btn", true));
        TestSupport.idle(100);
        assertEquals("通知栏中通知上的按钮被点击", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends cn.jpush.android.intent.<action> with the app package as both category and target
     * package, then idles 50 ms so the receiver has logged before the caller reads logs(). The
     * passed intent is changed in place and sent as is.
     */
    private void jpush(String action, Intent extras) {
        app.sendBroadcast(extras.setAction("cn.jpush.android.intent." + action)
                .addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        TestSupport.idle(50);
    }

    /**
     * Collects only the messages logged under tag JPush, in logging order, so the contains checks
     * match whole messages.
     */
    private static List<String> logs() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) out.add(item.msg);
        return out;
    }
}
