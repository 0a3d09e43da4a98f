// Plain stand-in for Huawei HMS push PushReceiver: a BroadcastReceiver handing a "device_token"
// extra to onToken; other intents are ignored.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.Charset;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Object token = intent.getExtras().get("device_token");
        if (token instanceof byte[]) {
            onToken(context, new String((byte[]) token, Charset.forName("UTF-8")));
        } else if (token instanceof String) {
            onToken(context, (String) token);
        }
    }

    public void onToken(Context context, String token) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
