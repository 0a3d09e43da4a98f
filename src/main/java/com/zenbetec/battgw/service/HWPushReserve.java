/*
 * Receives Huawei push callbacks. It stores each issued token in MainActivity's static hwToken and
 * shows a short toast when a notification, or a button on one, is tapped. Every callback calls the
 * base receiver first.
 */
package com.zenbetec.battgw.service;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.hms.support.api.push.PushReceiver;
import com.zenbetec.battgw.activity.MainActivity;

public class HWPushReserve extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        // The token lives in a static field, so each new token replaces the previous one for any
        // code that reads MainActivity.hwToken.
        MainActivity.hwToken = token;

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        // Event types other than the two tap events fall to default and do nothing beyond the base
        // call.
        switch (event) {
            case NOTIFICATION_OPENED: {
                Toast.makeText(context, "通知栏中的通知被点击打开", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case NOTIFICATION_CLICK_BTN: {
                Toast.makeText(context, "通知栏中通知上的按钮被点击", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            default:
                break;
        }
    }
}
