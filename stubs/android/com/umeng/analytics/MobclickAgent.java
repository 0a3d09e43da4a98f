// Plain stand-in for Umeng analytics MobclickAgent: the service is not rebuilt, calls do nothing.
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onProfileSignIn(String userId) {
    }
}
