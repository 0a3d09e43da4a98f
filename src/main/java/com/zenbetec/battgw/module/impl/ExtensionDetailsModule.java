/*
 * Loads one page of extension detail records for the view's page index and size, and turns each
 * record into a row bean holding the user name and two renderings of its lock time. The reply is
 * parsed with Gson into HttpResult<ExtensionDetailsBean>. Each record's lockTime string is read as
 * seconds since the epoch and formatted twice by getDateToString: once as a year-and-month title
 * and once as a full date to the minute. Both callbacks first stop the view's refresh or load-more
 * state, then either hand over the built list or show the error message.
 */
package com.zenbetec.battgw.module.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.bean.ExtensionDateBean;
import com.zenbetec.battgw.bean.ExtensionDetailsBean;
import com.zenbetec.battgw.module.interfaces.IExtensionDetailsModule;
import com.zenbetec.battgw.module.interfaces.IExtensionDetailsView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExtensionDetailsModule implements IExtensionDetailsModule {

    private WeakReference<IExtensionDetailsView> weakReference;

    public ExtensionDetailsModule(IExtensionDetailsView extensionDetailsView) {
        this.weakReference = new WeakReference<>(extensionDetailsView);
    }

    @Override
    public void obtainExtensionDetails() {
        // The page index and size are read with get() and no check, so the view must be alive at
        // call time; both are sent as decimal strings.
        int pageIndex = weakReference.get().getPageIndex();
        NetApi.extensionDetails(String.valueOf(weakReference.get().getPageSize()), String.valueOf(pageIndex), new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                // The view may be collected once its screen is gone.
                if (weakReference.get() == null) return;
                // Loading stops before parsing, so the view's spinner ends even if the parsing
                // below throws.
                weakReference.get().stopRefreshOrLoadMore();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<HttpResult<ExtensionDetailsBean>>() {
                }.getType();
                HttpResult<ExtensionDetailsBean> result = gson.fromJson(data, jsonType);
                List<ExtensionDetailsBean.DataListBean> list = result.getData().getDataList();
                List<ExtensionDateBean> dateBeanList = new ArrayList<>();
                for (ExtensionDetailsBean.DataListBean dataListBean : list) {
                    // lockTime must be a decimal number string, or Long.parseLong throws
                    // NumberFormatException. Records that fall in the same month get the same
                    // titleTime, which lets rows be grouped by month.
                    String titleTime = getDateToString(Long.parseLong(dataListBean.getLockTime()), "yyyy年MM月");
                    ExtensionDateBean extensionDateBean = new ExtensionDateBean();
                    extensionDateBean.setUserName(dataListBean.getUserName());
                    extensionDateBean.setTitleTime(titleTime);
                    extensionDateBean.setContentTime(getDateToString(Long.parseLong(dataListBean.getLockTime()), "yyyy.MM.dd HH:mm"));
                    dateBeanList.add(extensionDateBean);
                }
                // Rows keep the server's order, and an empty dataList gives the view an empty
                // list.
                weakReference.get().obtainSuccess(dateBeanList);
            }

            @Override
            public void onError(int code, String msg) {
                if (weakReference.get() == null) return;
                weakReference.get().stopRefreshOrLoadMore();
                weakReference.get().showToast(msg);
            }
        }));
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds: a time of 60 becomes 60000 ms, one
     * minute after the epoch. A new SimpleDateFormat is built on every call, using the default
     * locale and time zone.
     */
    private String getDateToString(long time, String stringFormat) {
        SimpleDateFormat format = new SimpleDateFormat(stringFormat, Locale.getDefault());
        return format.format(new Date(time * 1000));
    }
}
