/*
 * View for the paged ranking list filtered by a start-time string; it reuses
 * ExtensionBean.ListBean entries for its rows.
 */
package com.zenbetec.battgw.module.interfaces;

import com.zenbetec.battgw.bean.ExtensionBean;

import java.util.List;

/**
 * 排行榜
 *
 */
public interface IRankingListView extends IBaseView {

    int getPageIndex();

    int getPageSize();

    String getStartTime();

    void obtainSuccess(List<ExtensionBean.ListBean> list);

    void stopRefreshOrLoadMore();

}
