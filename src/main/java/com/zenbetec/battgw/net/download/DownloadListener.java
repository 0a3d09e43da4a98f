/*
 * Callback contract through which a download reports its start, byte progress, saved file or
 * failure message.
 */
package com.zenbetec.battgw.net.download;

import java.io.File;

/**
 *  下载回调
 */

public interface DownloadListener {
    void onStart();

    /**
     * 下载成功
     */
    void onSuccess(File file);

    /**
     * 下载失败
     */
    void onError(String msg);

    /**
     * 下载进度
     */
    void onProgress(long progress, long max);
}
