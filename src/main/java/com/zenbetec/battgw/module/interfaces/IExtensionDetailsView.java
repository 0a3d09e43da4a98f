/*
 * View for paged promotion details: it supplies page index and size, receives the list of date
 * beans, and stops refresh or load-more.
 */
package com.zenbetec.battgw.module.interfaces;

import com.zenbetec.battgw.bean.ExtensionDateBean;

import java.util.List;

/**
 * 推广明细
 *
 */
public interface IExtensionDetailsView extends IBaseView {

    int getPageIndex();

    int getPageSize();

    void obtainSuccess(List<ExtensionDateBean> list);

    void stopRefreshOrLoadMore();

}
