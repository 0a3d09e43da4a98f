/*
 * Loads one page of the extension ranking from a start time the view provides, and converts each
 * ranking record into an ExtensionBean.ListBean, so the view gets the same row type as the
 * extension list. The page index, page size and start time are read before the request. On
 * success, the refresh or load-more state is stopped first, then each parsed DataListBean is
 * copied field by field. On error, the message is shown before loading stops.
 */
package com.zenbetec.battgw.module.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.bean.ExtensionBean;
import com.zenbetec.battgw.bean.RankingBean;
import com.zenbetec.battgw.module.interfaces.IRankingListModule;
import com.zenbetec.battgw.module.interfaces.IRankingListView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RankingListModule implements IRankingListModule {
    private WeakReference<IRankingListView> weakReference;

    public RankingListModule(IRankingListView rankingListView) {
        weakReference = new WeakReference<>(rankingListView);
    }

    @Override
    public void obtainExtension() {
        // These values go out as decimal strings, e.g. index 2 and size 20 become "2" and "20";
        // startTime is passed unchanged. All three reads use get() unchecked, so the view must be
        // alive at call time.
        int pageIndex = weakReference.get().getPageIndex();
        int pageSize = weakReference.get().getPageSize();
        String startTime = weakReference.get().getStartTime();
        NetApi.rankingList(String.valueOf(pageSize), String.valueOf(pageIndex), startTime, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                // The view may be collected once its screen is gone.
                if (weakReference.get() == null) return;
                // Stopping before parsing ends the loading state even if the payload cannot be
                // read.
                weakReference.get().stopRefreshOrLoadMore();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<HttpResult<RankingBean>>() {
                }.getType();
                HttpResult<RankingBean> result = gson.fromJson(data, jsonType);
                List<ExtensionBean.ListBean> list = new ArrayList<>();
                // Only the user id, user name and extension count are copied, and rows keep the
                // server's order.
                for (RankingBean.DataListBean bean : result.getData().getDataList()) {
                    ExtensionBean.ListBean listBean = new ExtensionBean.ListBean();
                    listBean.setUserId(bean.getUserId());
                    listBean.setUserName(bean.getUserName());
                    listBean.setExtensioNum(bean.getExtensioNum());
                    list.add(listBean);
                }
                // An empty dataList gives obtainSuccess an empty list.
                weakReference.get().obtainSuccess(list);
            }

            @Override
            public void onError(int code, String msg) {
                if (weakReference.get() == null) return;
                weakReference.get().showToast(msg);
                weakReference.get().stopRefreshOrLoadMore();
            }
        }));
    }
}
