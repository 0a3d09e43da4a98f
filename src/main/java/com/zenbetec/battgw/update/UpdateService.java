/*
 * Downloads an update package from the url passed in the start intent, keeps one notification
 * showing its progress, and opens the installer when it finishes. onStartCommand creates the
 * builder that the download callbacks later reuse, so each callback changes only the text and
 * reposts the notification under the same id.
 */
package com.zenbetec.battgw.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.download.DownloadListener;
import com.zenbetec.battgw.net.download.DownloadSubscriber;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.SystemUtils;

import java.io.File;

public class UpdateService extends Service {
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private String url;
    /**
     * One fixed id, so every notify call replaces the same notification instead of adding another.
     */
    private int NOTIFI_ID = 124;
    private String title = "BAT团购版本更新";
    Notification.Builder notificationBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed brings no intent, and so no url to download.
        if (intent == null) return START_NOT_STICKY;
        // Without a url extra the preparing notification is still shown, but no download starts.
        url = intent.getStringExtra("url");
        notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText("准备下载中:");
        notificationBuilder.setAutoCancel(true);
        notification = notificationBuilder.build();
        notificationManager.notify(NOTIFI_ID, notification);

        if (url != null) {
            downLoad(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void downLoad(String url) {
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long progress, long total) {
                // The percentage is progress over total times 100, truncated: 512 of 2048 bytes
                // gives 25%. A total of 0 with no progress gives NaN, which the int cast turns
                // into 0.
                notificationBuilder.setContentText("正在下载:" + (int) (((double) progress / total) * 100) + "%");
                notification = notificationBuilder.build();
                notificationManager.notify(NOTIFI_ID, notification);

            }

            @Override
            public void onError(String errorMsg) {
                notificationBuilder.setContentText("下载失败,请退出重新下载");
                // DEFAULT_ALL adds the default sound, vibration and lights to the final state,
                // unlike the silent progress updates.
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                notification = notificationBuilder.build();
                notificationManager.notify(NOTIFI_ID, notification);
            }

            @Override
            public void onSuccess(File file) {
                notificationBuilder.setContentText("下载完成");
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                notification = notificationBuilder.build();
                // Installs the file at Local.getApkFile(), not the file argument.
                notificationManager.notify(NOTIFI_ID, notification);
                //安装apk
                SystemUtils.installApk(Local.getApkFile(),UpdateService.this);
            }
        };

        DownloadSubscriber subscriber = new DownloadSubscriber(listener);
        NetApi.DownLoad(url,subscriber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
