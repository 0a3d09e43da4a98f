// Plain stand-in for Huawei HMS push PushReceiver: a BroadcastReceiver that hands the HMS push
// broadcasts to its callbacks: REGISTRATION ("device_token") -> onToken, RECEIVE ("msg_data") ->
// onPushMsg, PUSH_STATE ("push_state") -> onPushState, CLICK -> onEvent (a button when "click_btn").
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
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (intent.getAction()) {
            case "com.huawei.android.push.intent.REGISTRATION":
                Object token = extras.get("device_token");
                if (token instanceof byte[]) {
                    onToken(context, new String((byte[]) token, Charset.forName("UTF-8")));
                } else if (token instanceof String) {
                    onToken(context, (String) token);
                }
                break;
            case "com.huawei.android.push.intent.RECEIVE":
                byte[] msg = extras.getByteArray("msg_data");
                onPushMsg(context, msg == null ? new byte[0] : msg, extras);
                break;
            case "com.huawei.intent.action.PUSH_STATE":
                onPushState(context, extras.getBoolean("push_state"));
                break;
            case "com.huawei.android.push.intent.CLICK":
                onEvent(context, extras.getBoolean("click_btn") ? Event.NOTIFICATION_CLICK_BTN
                        : Event.NOTIFICATION_OPENED, extras);
                break;
            default:
                break;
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
