/*
 * Exercises the app's update flow against the in-process test server. It covers the version check
 * from SettingActivity and MainActivity, and the optional path that hands the APK URL to
 * UpdateService and reports through a notification. It also covers the forced path that downloads
 * inside a non-cancelable progress dialog, reuse of an APK already on disk, NetApi.DownLoad with
 * its progress callbacks, and the failure cases. Tests replace the server's shared State.Version
 * under its lock through offer(); setUp snapshots it and tearDown restores it and clears refusals,
 * so offers don't leak between tests. Results of background work are awaited by polling with
 * TestSupport.waitFor or settle.
 */
package com.zenbetec.battgw.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.TestSupport;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.activity.SettingActivity;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.download.DownloadListener;
import com.zenbetec.battgw.net.download.DownloadSubscriber;
import com.zenbetec.battgw.update.UpdateService;
import com.zenbetec.battgw.utils.Local;

import battgw.stub.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Incremented by every offer(), so two offers within the same second still get distinct
     * version strings; being static, it keeps counting across tests in one JVM.
     */
    private static int serial;
    /**
     * Copy of the server's version fields taken in setUp; it is a separate object, so offers that
     * replace state().version leave it untouched.
     */
    private final State.Version saved = new State.Version();
    private Application app;

    @Before
    public void setUp() {
        TestSupport.signedOut();
        app = RuntimeEnvironment.getApplication();
        // Reads the fields under the State monitor, as every access to the server state in this
        // class does.
        synchronized (state()) {
            saved.version = state().version.version;
            saved.isCompel = state().version.isCompel;
            saved.url = state().version.url;
            saved.describe = state().version.describe;
        }
    }

    @After
    public void tearDown() {
        // Refusals left behind by a test would otherwise make later tests' getVersion requests
        // fail.
        TestSupport.server().refusals.clear();
        synchronized (state()) {
            // Puts the snapshot object itself back as the server's current version.
            state().version = saved;
        }
    }

    @Test
    public void update1_versionCheckOffersOptionalOrForcedUpdate() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A tap on tv_current_version runs a manual check; with no newer version offered, the
        // latest-version dialog appears.
        setting.findViewById(R.id.tv_current_version).performClick();
        Dialog latest = dialogWith("已是最新版本");
        // Launching MainActivity also checks quietly: after half a second of settling, no new
        // dialog may have replaced the latest-version one.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(500);
        assertEquals(latest, ShadowDialog.getLatestDialog());

        // isCompel 0 gives an optional offer that is cancelable and shows the description and both
        // buttons.
        offer(0, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog optional = dialogWith("版本更新！");
        assertTrue(texts(optional).containsAll(java.util.Arrays.asList(state().version.describe, "确定", "取消")));
        assertTrue(shadowOf(optional).isCancelable());

        // isCompel 1 gives a forced offer with only the confirm button, not cancelable. waitFor
        // first ensures a new dialog replaced the optional one; otherwise dialogWith would accept
        // the old dialog, which holds the same title.
        offer(1, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor("forced dialog", () -> ShadowDialog.getLatestDialog() != optional);
        Dialog forced = dialogWith("版本更新！");
        assertTrue(texts(forced).contains("确定"));
        assertFalse(texts(forced).contains("取消"));
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void update2_optionalUpdateDownloadsInBackgroundAndInstalls() throws Exception {
        String version = offer(0, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        positive(dialogWith("版本更新！"));
        // Confirming the optional offer starts UpdateService with the APK URL. For an offer with a
        // null url, that is download/battgw<version>.apk on the server.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals(apkUrl(version), start.getStringExtra("url"));

        // Robolectric does not run started services on its own, so the service is built and its
        // start command is driven by hand.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        assertEquals("BAT团购版本更新", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification text starts at the preparing message and is polled until it reads as
        // complete.
        assertEquals("准备下载中:", notificationText());
        TestSupport.waitFor("downloaded", () -> "下载完成".equals(notificationText()));
        assertDownloaded(version);
        assertInstallStarted();
    }

    @Test
    public void update3_forcedUpdateDownloadsInProgressDialogAndInstalls() throws Exception {
        String version = offer(1, null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_current_version).performClick();
        positive(dialogWith("版本更新！"));
        // For a forced update, the progress dialog replaces the offer dialog; its title, bar and
        // install button reflect the download.
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView title = progress.findViewById(R.id.tvTitle);
        TextView install = progress.findViewById(R.id.tvInstall);
        TestSupport.waitFor("downloaded", () -> "下载完成".equals(title.getText().toString()));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress)).getProgress());
        assertTrue(install.isShown());
        assertDownloaded(version);
        assertInstallStarted();
        // A tap on the install button must queue the install intent once more.
        install.performClick();
        assertInstallStarted();
    }

    @Test
    public void update4_apkAlreadyDownloadedIsOfferedForInstallAtOnce() throws Exception {
        // First a forced download runs to completion so the APK is on disk; then the queued
        // install intent is dropped.
        String version = offer(1, null);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_current_version).performClick();
        positive(dialogWith("版本更新！"));
        TextView first = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        TestSupport.waitFor("downloaded", () -> "下载完成".equals(first.getText().toString()));
        assertDownloaded(version);
        shadowOf(app).clearNextStartedActivities();

        // The second offer is optional. Confirming it must show the finished progress view at
        // once, with no UpdateService start, because this version's APK is already downloaded.
        synchronized (state()) {
            state().version.isCompel = 0;
        }
        Dialog forced = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.tv_current_version).performClick();
        TestSupport.waitFor("offer again", () -> ShadowDialog.getLatestDialog() != forced);
        positive(dialogWith("版本更新！"));
        Dialog ready = ShadowDialog.getLatestDialog();
        assertEquals("下载完成", ((TextView) ready.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(100, ((ProgressBar) ready.findViewById(R.id.progress)).getProgress());
        assertNull(shadowOf(app).getNextStartedService());
        ready.findViewById(R.id.tvInstall).performClick();
        assertInstallStarted();
    }

    @Test
    public void download_reportsProgressAndWritesTheApk() throws Exception {
        String version = offer(0, null);
        final List<long[]> progress = new ArrayList<>();
        final List<String> result = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                result.add("ok " + file.getPath());
            }

            @Override
            public void onError(String msg) {
                result.add("error");
            }

            @Override
            public void onProgress(long done, long max) {
                progress.add(new long[]{done, max});
            }
        };
        // The download runs asynchronously; waitFor polls until onSuccess or onError has added a
        // result.
        NetApi.DownLoad(apkUrl(version), new DownloadSubscriber(listener));
        TestSupport.waitFor("download", () -> !result.isEmpty());
        long length = Local.getApkFile().length();
        assertEquals("ok " + Local.getApkFile().getPath(), result.get(0));
        // Progress must come in more than two steps, start below the full length, never go
        // backwards and end at {length, length}. For example, a 10000-byte file could report
        // {4096,10000}, {8192,10000} and then {10000,10000}.
        assertTrue(progress.size() > 2);
        assertTrue(progress.get(0)[0] < length);
        for (int i = 1; i < progress.size(); i++) assertTrue(progress.get(i)[0] >= progress.get(i - 1)[0]);
        assertArrayEquals(new long[]{length, length}, progress.get(progress.size() - 1));
        assertDownloaded(version);

        result.clear();
        // A path the server doesn't serve must end in onError, not onSuccess.
        NetApi.DownLoad(TestSupport.server().baseUrl() + "missing/battgw.apk", new DownloadSubscriber(listener));
        TestSupport.waitFor("failed download", () -> !result.isEmpty());
        assertEquals("error", result.get(0));
    }

    @Test
    public void updateFailures_requestErrorBadFileAndFailedDownload() throws Exception {
        offer(0, null);
        // With common/getVersion refused, the check fails, and after settling no dialog at all may
        // be shown.
        TestSupport.server().refusals.put("common/getVersion", "服务繁忙");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_current_version).performClick();
        settle(500);
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.server().refusals.clear();

        // An offer pointing at download/battgw.zip is rejected on confirming with a toast, before
        // any service starts.
        offer(0, "download/battgw.zip");
        setting.findViewById(R.id.tv_current_version).performClick();
        positive(dialogWith("版本更新！"));
        assertEquals("更新文件出错", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // For a missing APK, the service's notification turns to the failure text.
        offer(0, "missing/battgw.apk");
        Dialog before = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.tv_current_version).performClick();
        TestSupport.waitFor("offer", () -> ShadowDialog.getLatestDialog() != before);
        positive(dialogWith("版本更新！"));
        Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.waitFor("download failure", () -> "下载失败,请退出重新下载".equals(notificationText()));
        // The system restarts the killed service with no intent.
        Robolectric.buildService(UpdateService.class).create().get().onStartCommand(null, 0, 2);
        assertEquals("下载失败,请退出重新下载", notificationText());

        // The same missing file under a forced offer shows the failure in the progress dialog's
        // title instead.
        offer(1, "missing/battgw.apk");
        Dialog optional = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.tv_current_version).performClick();
        TestSupport.waitFor("forced offer", () -> ShadowDialog.getLatestDialog() != optional);
        positive(dialogWith("版本更新！"));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        TestSupport.waitFor("forced download failure", () -> "下载失败,请退出重新下载".equals(title.getText().toString()));
    }

    // ---- helpers

    private static State state() {
        // Shared state of the server run by TestSupport; callers lock it before touching its
        // fields.
        return TestSupport.server().state();
    }

    /** Makes the server offer a new, never offered version; url null serves the APK of that version. */
    private static String offer(int isCompel, String url) {
        // The version is 9.<seconds mod 100000>.<serial>; for example, 1234567890 s and serial 3
        // give 9.67890.3. The describe text is carried over from the version being replaced.
        String version = "9." + (System.currentTimeMillis() / 1000 % 100000) + "." + (++serial);
        synchronized (state()) {
            State.Version v = new State.Version();
            v.version = version;
            v.isCompel = isCompel;
            v.url = url;
            v.describe = state().version.describe;
            state().version = v;
        }
        return version;
    }

    private static String apkUrl(String version) {
        // Absolute URL of a version's APK; for example, "9.67890.3" gives
        // <base>download/battgw9.67890.3.apk. It is used both to check the service intent and to
        // fetch the reference bytes.
        return TestSupport.server().baseUrl() + "download/battgw" + version + ".apk";
    }

    private static Dialog dialogWith(String text) throws Exception {
        // Polls until the newest dialog is showing and holds text among its views; a dismissed
        // dialog does not match.
        TestSupport.waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(Dialog dialog) {
        // Gathers the texts of the views in the dialog's window, so the title, message and buttons
        // are all searched.
        return TestSupport.texts(dialog.getWindow().getDecorView());
    }

    private static void positive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the button handler and anything it posts have run before the caller inspects
        // the result.
        TestSupport.idle(100);
    }

    private Notification notification() {
        // Reads the notification posted under id 124; it is null until one has been posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(124);
    }

    private String notificationText() {
        Notification n = notification();
        // Returns null when nothing is posted, so waitFor conditions can compare against it
        // directly.
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The APK at the app's file is the one the server serves for that version, and tells that version. */
    private void assertDownloaded(String version) throws Exception {
        // Fetches the reference bytes from the same URL and compares them whole with the file on
        // disk.
        File apk = Local.getApkFile();
        try (InputStream in = new URL(apkUrl(version)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies until read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            assertArrayEquals(out.toByteArray(), Files.readAllBytes(apk.toPath()));
        }
        // Parsed from a copy under a new name: the asset layer keeps archives it opened by path.
        File copy = File.createTempFile("downloaded", ".apk");
        Files.copy(apk.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The archive's versionName must equal the offered version, showing the file is the APK
        // built for that version.
        assertEquals(version, app.getPackageManager().getPackageArchiveInfo(copy.getPath(), PackageManager.GET_ACTIVITIES).versionName);
    }

    private void assertInstallStarted() {
        // Consumes the next started activity; it must be a view intent for the APK file with the
        // package-archive MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(Local.getApkFile()), install.getData());
    }

    private static void settle(long millis) throws InterruptedException {
        // Sleeps and idles in 20 ms steps so both background work and main-looper callbacks move
        // on; 500 ms gives 25 rounds.
        for (long done = 0; done < millis; done += 20) {
            Thread.sleep(20);
            TestSupport.idle(20);
        }
    }
}
