/*
 * Checks the server for a newer app version and walks the user through getting it. update() sends
 * the current version, parses the reply and picks an optional, forced or no-update dialog by
 * isCompel. Accepting the dialog first compares the version name of the package already at
 * Local.getApkFile() with the server's version. A match goes straight to an install prompt;
 * otherwise an .apk url is downloaded inside a progress dialog for forced updates or by
 * UpdateService for optional ones.
 */
package com.zenbetec.battgw.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.Iinterface.dialog.SingleButtonCallBack;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.bean.VersionUpdate;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.net.download.DownloadListener;
import com.zenbetec.battgw.net.download.DownloadSubscriber;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.SystemUtils;

import java.io.File;

/**
 * 新版本更新的管理器
 */

public class VersionManager {

    /**
     * Used for dialogs, for starting UpdateService and for reading the cached package; its class
     * name also decides whether the no-update message appears.
     */
    private Context context;
    public VersionManager(Context context) {
        this.context = context;
    }

    public void update() {
        NetApi.UpdateVersion(SystemUtils.getVersion(context), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String json) {
                VersionUpdate versionUpdate = new Gson().fromJson(json, VersionUpdate.class);
                showUpdateInfo(versionUpdate.getData());
            }

            // The error callback is empty, so a failed check shows nothing.
            @Override
            public void onError(int code, String msg) {
            }
        }));


    }



    private void showUpdateInfo(VersionUpdate.DataBean dataBean) {


        // An isCompel value that matches neither update constant is handled as no update being
        // available.
        int isCompel = dataBean.getIsCompel();

        if (isCompel == Local.VERSION_UPDATE){
            showUpdateInfo(false,dataBean);
        }else if (isCompel == Local.VERSION_UPDATE_FORCE){
            showUpdateInfo(true,dataBean);
        }else{
            showUpdateInfo();
        }

    }

    private void showUpdateInfo() {
        // Only a check made from SettingActivity reports being up to date; from any other context
        // nothing is shown.
        if ("com.zenbetec.battgw.activity.SettingActivity".equals(context.getClass().getName())){
            DialogUtils.getInstance().alertSingleButton(context,"已是最新版本",null);
        }
    }

    private void showUpdateInfo(boolean compel,VersionUpdate.DataBean dataBean) {

        // Forced updates pass an empty second label along with force(true).
        final String[] buttonArray = compel ? new String[]{"确定", ""} : new String[]{"确定", "取消"};

        DialogUtils.getInstance()
                    .force(compel)
                    .alert(context,
                            "版本更新！", dataBean.getVersionDescribe(),
                            new SingleButtonCallBack() {
                                @Override
                                public void onPositive() {
                                    //版本地址
                                    String url = dataBean.getVersionUrl();
                                    //地址后缀
                                    String check = url.substring(url.lastIndexOf("."), url.length());
                                    String localVersion;
                                    // checkLocal throws when no readable package is cached,
                                    // including a partial download; -1 is then used as the local
                                    // version, so the download branch follows unless the server
                                    // version is also -1.
                                    try {
                                        localVersion = checkLocal();
                                    }catch (Exception E){
                                        //下载安装包没完成 异常
                                        localVersion = "-1";
                                    }

                                    String onlineVersion = dataBean.getVersion();

                                    //比较本地有缓存
                                    if (localVersion.equals(onlineVersion)){
                                        //直接调出安装
                                        toInstall();
                                    }else{
                                        // The suffix runs from the last dot to the end, so a url
                                        // ending in /app.apk gives .apk; a url without any dot
                                        // makes that substring call throw instead.
                                        if (check.equals(".apk")) {
                                            // A forced update downloads inside a progress dialog
                                            // on this context, while an optional one is handed to
                                            // UpdateService and shown in the notification bar.
                                            if (compel){
                                                ContextDownload(url);
                                            }else {
                                                serviceDownload(url);
                                            }

                                        }else{
                                            DialogUtils.toast(context,"更新文件出错");
                                        }
                                    }

                                }
                            },
                            null,
                            buttonArray);
    }

    /**
     * Used when the cached package already matches: the progress dialog is shown at 100 with its
     * install button visible, and installing waits for the tap.
     */
    private void toInstall() {
        View contentView = DialogUtils.getInstance().alertNumberProgress(context);
        ProgressBar progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
        TextView tvInstall = (TextView) contentView.findViewById(R.id.tvInstall);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvTitle.setText("下载完成");
        progressBar.setProgress(100);
        tvInstall.setVisibility(View.VISIBLE);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //安装apk
                SystemUtils.installApk(Local.getApkFile(),context);
            }
        });
    }


    /**
     * getPackageArchiveInfo returns null when the file is missing or cannot be parsed, so reading
     * versionName then throws, and the caller catches that.
     */
    private String checkLocal() {

        // 获取InstallApk的PackageInfo
        PackageManager pManager = context.getPackageManager();
        PackageInfo pInfo = pManager.getPackageArchiveInfo(Local.getApkFile()
                .getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        //获取apk版本
        return pInfo.versionName;
    }

    private void serviceDownload(String url) {
        Intent updateService = new Intent(context, UpdateService.class);
        // The extra key must match the one UpdateService reads with getStringExtra.
        updateService.putExtra("url", url);
        context.startService(updateService);
    }

    /**
     * Here the install button is made visible only when the download succeeds, and success also
     * launches the installer once without a tap.
     */
    private void ContextDownload(String url) {
        View contentView = DialogUtils.getInstance().alertNumberProgress(context);
        final ProgressBar progressBar = (ProgressBar) contentView.findViewById(R.id.progress);

        final TextView tvInstall = (TextView) contentView.findViewById(R.id.tvInstall);
        final TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //安装apk
                SystemUtils.installApk(Local.getApkFile(),context);
            }
        });
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long progress, long total) {
                // Same percentage as UpdateService: 1536 of 2048 bytes sets the bar to 75.
                progressBar.setProgress((int) ((((double) progress / total)) * 100));
            }

            @Override
            public void onError(String errorMsg) {
                // On failure only the title changes; the bar keeps its last value.
                tvTitle.setText("下载失败,请退出重新下载");
            }

            @Override
            public void onSuccess(File file) {
                tvTitle.setText("下载完成");

                tvInstall.setVisibility(View.VISIBLE);
                // 跳转安装
                //安装apk
                SystemUtils.installApk(Local.getApkFile(),context);
            }
        };

        DownloadSubscriber subscriber = new DownloadSubscriber(listener);
        NetApi.DownLoad(url,subscriber);
    }
}
