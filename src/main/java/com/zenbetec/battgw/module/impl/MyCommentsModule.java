/*
 * Lists the logged-in user's comments page by page and deletes single comments, reporting back to
 * a weakly held view. selectedComment sends the view's page index and login user id along with the
 * token from MainActivity.mBean, hands the parsed dataList to the view, and then ends its refresh
 * or load-more state. deleteComment sends only the comment id and, on success, gives the view back
 * the list position it was called with, so the view can drop that row. The delete request also
 * receives the context cast to Activity.
 */
package com.zenbetec.battgw.module.impl;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.bean.MyCommentsBean;
import com.zenbetec.battgw.module.interfaces.IMyCommentsModule;
import com.zenbetec.battgw.module.interfaces.IMyCommentsView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class MyCommentsModule implements IMyCommentsModule {
    private WeakReference<IMyCommentsView> iMyCommentsViewWeakReference;
    private WeakReference<Context> contextWeakReference;

    public MyCommentsModule(Context context, IMyCommentsView commentsView) {
        this.iMyCommentsViewWeakReference = new WeakReference<>(commentsView);
        this.contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void selectedComment() {
        LoginActionBean mBean = MainActivity.mBean;
        // pageIndex is a boxed Integer, and String.valueOf turns a null value into the text "null"
        // rather than throwing.
        Integer pageIndex = iMyCommentsViewWeakReference.get().getPageIndex();
        String userId = iMyCommentsViewWeakReference.get().getLoginUserId();
        // With no login bean, the token is sent as an empty string.
        String token = "";
        if (mBean!=null){
            token = mBean.getData().getToken();
        }
        NetApi.selectedComment(String.valueOf(pageIndex), userId, token, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                // The view may be collected once its screen is gone.
                if (iMyCommentsViewWeakReference.get() == null) return;
                Gson gson = new Gson();
                Type jsonType = new TypeToken<HttpResult<MyCommentsBean>>() {
                }.getType();
                HttpResult<MyCommentsBean> result = gson.fromJson(data, jsonType);
                // The list is delivered before stopRefreshingOrLoadMore, so the view already holds
                // the new rows when loading ends.
                iMyCommentsViewWeakReference.get().selectedCommentSuccess(result.getData().getDataList());
                iMyCommentsViewWeakReference.get().stopRefreshingOrLoadMore();
            }

            @Override
            public void onError(int code, String msg) {
                if (iMyCommentsViewWeakReference.get() == null) return;
                iMyCommentsViewWeakReference.get().showToast(msg);
                iMyCommentsViewWeakReference.get().stopRefreshingOrLoadMore();
            }
        }));
    }

    @Override
    public void deleteComment(final int position, String commentId) {
        // The request is given the context cast to Activity, so this module must be built with an
        // Activity context.
        NetApi.deleteComment(commentId, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                if (iMyCommentsViewWeakReference.get() == null) return;
                // Only the position goes back to the view; the server's reply is not parsed.
                iMyCommentsViewWeakReference.get().deleteCommentSuccess(position);
            }

            @Override
            public void onError(int code, String msg) {
                if (iMyCommentsViewWeakReference.get() == null) return;
                iMyCommentsViewWeakReference.get().showToast(msg);
            }
        }, (Activity) contextWeakReference.get()));

    }
}
