/*
 * Fetches the current user's info with a request that takes no arguments here, parses the reply
 * into HttpResult<UserInfo>, and passes its data to the view's UpdateUi. On error, the message is
 * shown as a toast. The callbacks do nothing once the view has been collected.
 */
package com.zenbetec.battgw.module.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.bean.UserInfo;
import com.zenbetec.battgw.module.interfaces.IMineModule;
import com.zenbetec.battgw.module.interfaces.IMineView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class MineModule implements IMineModule {

    private WeakReference<Context> weakReference;
    private WeakReference<IMineView> iMineViewWeakReference;

    public MineModule(Context context, IMineView mineView) {
        this.weakReference = new WeakReference<>(context);
        this.iMineViewWeakReference = new WeakReference<>(mineView);
    }

    @Override
    public void getUserInfo() {
        // Nothing is read from the view before this request, so getUserInfo itself does not need
        // the view to be alive when it is called.
        NetApi.GetUserInfo(new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                // The view may be collected once its screen is gone.
                if (iMineViewWeakReference.get() == null) return;
                Gson gson = new Gson();
                Type jsonType = new TypeToken<HttpResult<UserInfo>>() {
                }.getType();

                HttpResult<UserInfo> result = gson.fromJson(data, jsonType);
                // Only the data part of the result reaches UpdateUi; the result's message is not
                // shown on success.
                iMineViewWeakReference.get().UpdateUi(result.getData());

            }

            @Override
            public void onError(int code, String msg) {
                if (iMineViewWeakReference.get() == null) return;
                iMineViewWeakReference.get().showToast(msg);
            }
        }));
    }
}
