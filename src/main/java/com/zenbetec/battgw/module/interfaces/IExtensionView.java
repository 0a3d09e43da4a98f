/*
 * View for the paged promotion list; unlike the details view, it receives the whole HttpResult
 * wrapper and then stops refreshing.
 */
package com.zenbetec.battgw.module.interfaces;

import com.zenbetec.battgw.bean.ExtensionBean;
import com.zenbetec.battgw.module.impl.HttpResult;

/**
 * 平台推广列表
 *
 */
public interface IExtensionView extends IBaseView {

    int getPageIndex();

    int getPageSize();

    void refreshSuccess(HttpResult<ExtensionBean> result);

    void stopRefreshing();

}
