/*
 * Loads one page of purchase orders of a given type for a weakly held view. The type and page
 * index come from the view, and the token comes from MainActivity.mBean, or is empty when that is
 * null. The reply is parsed with Gson into HttpResult<PurchaseOrder>. A non-null dataList is given
 * to refreshSuccess, and both callbacks end the view's refresh or load-more state, the error path
 * only after showing the message.
 */
package com.zenbetec.battgw.module.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.module.interfaces.IPurchaseOrderModule;
import com.zenbetec.battgw.module.interfaces.IPurchaseOrderView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class PurchaseOrderModule implements IPurchaseOrderModule {
    private WeakReference<Context> contextWeakReference;
    private WeakReference<IPurchaseOrderView> iPurchaseOrderViewWeakReference;

    public PurchaseOrderModule(Context context, IPurchaseOrderView orderView) {
        this.contextWeakReference = new WeakReference<>(context);
        this.iPurchaseOrderViewWeakReference = new WeakReference<>(orderView);
    }

    @Override
    public void purchaseList() {
        // type is sent unchanged, and a null Integer page index becomes the text "null" through
        // String.valueOf.
        String type = iPurchaseOrderViewWeakReference.get().getType();
        Integer pageIndex = iPurchaseOrderViewWeakReference.get().getPageIndex();
        String token = "";
        LoginActionBean mBean = MainActivity.mBean;
        if (mBean != null) {
            token = mBean.getData().getToken();
        }
        NetApi.purchaseList(type, String.valueOf(pageIndex), token, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                // The view may be collected once its screen is gone.
                if (iPurchaseOrderViewWeakReference.get() == null) return;
                Gson gson = new Gson();
                Type jsonType = new TypeToken< HttpResult<PurchaseOrder>>() {
                }.getType();
                HttpResult<PurchaseOrder> result = gson.fromJson(data, jsonType);
              // An empty page is passed to the view too, so an empty first page clears the rows.
              if (result.getData().getDataList() != null){
                  // A null dataList skips this call, so the view keeps its current rows while
                  // loading still stops below.
                  iPurchaseOrderViewWeakReference.get().refreshSuccess(result.getData().getDataList());

              }
                // Runs whether or not rows were delivered above, so a successful reply always ends
                // the loading state.
                iPurchaseOrderViewWeakReference.get().stopRefreshingOrLoadMore();
            }

            @Override
            public void onError(int code, String msg) {
                if (iPurchaseOrderViewWeakReference.get() == null) return;
                iPurchaseOrderViewWeakReference.get().showToast(msg);
                iPurchaseOrderViewWeakReference.get().stopRefreshingOrLoadMore();
            }
        }));
    }
}
