/*
 * Process-wide application object. On creation it publishes itself through the static instance
 * field, creates and registers the WeChat API handle in WiexinAPI, and tracks the most recently
 * resumed activity through lifecycle callbacks. Both statics are null until onCreate runs.
 */
package com.zenbetec.battgw.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI WiexinAPI;

    private static MyApplication instance;

    /**
     * Held weakly so the tracked activity can still be garbage-collected once it is gone.
     */
    private WeakReference<Activity> currentActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The activity last resumed, or null when none is alive.
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Creates the WeChat handle for WX_APP_ID with signature checking off (the false
        // argument), then registers that id with WeChat.
        WiexinAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        WiexinAPI.registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume replaces the reference, so it follows whichever activity came to
                // the front last.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only if the destroyed activity is the tracked one. If A
                // opens B and A is destroyed later, B stays current.
                if (getCurrentActivity() == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
