/*
 * Connects an RxJava stream of one ResponseBody to a DownloadListener. Subscription start is
 * forwarded right away, the body goes to WriteFile to be saved as the APK file, and stream errors
 * are passed on by message.
 */
package com.zenbetec.battgw.net.download;

import com.zenbetec.battgw.utils.Local;

import io.reactivex.subscribers.DisposableSubscriber;

import okhttp3.ResponseBody;

/**
 * 观察者
 */

public class DownloadSubscriber extends DisposableSubscriber<ResponseBody> {

    private DownloadListener listener;

    public DownloadSubscriber(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        // The parent's onStart requests an unbounded number of items; without this call no body
        // would ever be delivered.
        super.onStart();
        listener.onStart();
    }

    /**
     * Success is reported by WriteFile after the file is written, so completion has nothing to
     * add.
     */
    @Override
    public void onComplete() {

    }

    /**
     * 返回ResponseBody
     *
     * ResponseBody取出来的inputStream交给WriteFile写入文件。
     */
    @Override
    public void onNext(ResponseBody body) {

        new WriteFile(Local.getApkFile(),body,listener).execute();
    }

    @Override
    public void onError(Throwable t) {
        listener.onError(t.getMessage());
    }

}
