/*
 * Requests one page of extension data using the page size and index read from a weakly held view,
 * parses the reply with Gson into HttpResult<ExtensionBean>, and hands the whole result to the
 * view. Success and error both end the view's refreshing state, and errors also show the message
 * as a toast.
 */
package com.zenbetec.battgw.module.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.bean.ExtensionBean;
import com.zenbetec.battgw.module.interfaces.IExtensionModule;
import com.zenbetec.battgw.module.interfaces.IExtensionView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class ExtensionModule implements IExtensionModule {
    private WeakReference<Context> contextWeakReference;
    private WeakReference<IExtensionView> iExtensionViewWeakReference;

    public ExtensionModule(Context context, IExtensionView iExtensionView) {
        this.contextWeakReference = new WeakReference<>(context);
        this.iExtensionViewWeakReference = new WeakReference<>(iExtensionView);
    }

    @Override
    public void obtainExtension() {
        // Both reads happen before the request and use get() unchecked, so the view must be alive
        // at call time. The values go out as decimal strings, e.g. size 10 and index 1 become "10"
        // and "1".
        int pageSize = iExtensionViewWeakReference.get().getPageSize();
        int pageIndex = iExtensionViewWeakReference.get().getPageIndex();
        NetApi.extension(String.valueOf(pageSize), String.valueOf(pageIndex), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                // The view may be collected once its screen is gone.
                if (iExtensionViewWeakReference.get() == null) return;
                Gson gson = new Gson();
                Type jsonType = new TypeToken<HttpResult<ExtensionBean>>() {
                }.getType();
                HttpResult<ExtensionBean> result = gson.fromJson(data, jsonType);
                // Refreshing stops only after parsing has succeeded; then the full result, not
                // just its data, is passed to refreshSuccess.
                iExtensionViewWeakReference.get().stopRefreshing();
                iExtensionViewWeakReference.get().refreshSuccess(result);
            }

            @Override
            public void onError(int code, String msg) {
                if (iExtensionViewWeakReference.get() == null) return;
                iExtensionViewWeakReference.get().stopRefreshing();
                iExtensionViewWeakReference.get().showToast(msg);
            }
        }));
    }
}
