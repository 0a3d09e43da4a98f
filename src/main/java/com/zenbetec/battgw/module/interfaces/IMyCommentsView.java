/*
 * View for the user's comments: it supplies the login user id and a boxed page index, receives a
 * page of entries, and drops a deleted row by its position.
 */
package com.zenbetec.battgw.module.interfaces;

import com.zenbetec.battgw.bean.MyCommentsBean;

import java.util.List;

public interface IMyCommentsView extends IBaseView {

    String getLoginUserId();

    Integer getPageIndex();

    void selectedCommentSuccess(List<MyCommentsBean.DataListBean> bean);

    void stopRefreshingOrLoadMore();

    void deleteCommentSuccess(int position);

}
