/*
 * Collects a comment, its images, an order id and a rank from a weakly held view, checks that the
 * text is not empty, and posts the comment. When image parts are built, it first uploads them as
 * multipart form data, then passes the string returned by the upload to addComment as the url.
 * With no parts, it calls addComment with an empty url. A progress dialog opens before any request
 * and closes in addComment's callbacks or in the upload's error callback, provided the view is
 * still present. The token, user id and nick name come from the shared static MainActivity.mBean.
 */
package com.zenbetec.battgw.module.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.R;
import com.zenbetec.battgw.activity.CommentActivity;
import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.bean.LoginActionBean;
import com.zenbetec.battgw.module.interfaces.ICommentModule;
import com.zenbetec.battgw.module.interfaces.ICommentView;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;
import com.zenbetec.battgw.utils.DialogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentModule implements ICommentModule {

    /**
     * Both references are weak, so the module does not keep the screen or context alive, and each
     * get() may return null once they are collected.
     */
    private WeakReference<ICommentView> commentViewWeakReference;
    private WeakReference<Context> contextWeakReference;

    public CommentModule(Context context, ICommentView commentView) {
        this.contextWeakReference = new WeakReference<>(context);
        this.commentViewWeakReference = new WeakReference<>(commentView);
    }


    @Override
    public void releaseComment() {
        // These four reads call get() without a check, so the view must still be alive when
        // releaseComment is called.
        final String content = commentViewWeakReference.get().getCommentContent();
        List<LocalMedia> list = commentViewWeakReference.get().getCommentImg();
        final String orderId = commentViewWeakReference.get().getOrderId();
        final String goodsRank = commentViewWeakReference.get().getGoodsRank();
        // Empty text stops here with a toast, before any dialog or request; content must be
        // non-null for isEmpty() to be called.
        if (content.isEmpty()) {
            commentViewWeakReference.get().showToast(contextWeakReference.get().getString(R.string.comment_content));
            return;
        }
        //有图片先上传图片，然后在评论，没图片直接评论
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The loop runs over indexes 0 to size()-2. With 3 entries, indexes 0 and 1 become parts;
        // with 0 or 1 entries no part is built, and the comment is posted without images.
        for (int i = 0; i < list.size() - 1; i++) {
            String path = list.get(i).getCompressPath();
            File file = new File(path);
            // Each compressed file is sent with the multipart/form-data media type under the form
            // name files and carries its own file name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), requestFile));
        }
        // The cast requires the view to be a CommentActivity, and the dialog stays up until a
        // callback hides it.
        DialogUtils.getInstance().alertProgress((CommentActivity) commentViewWeakReference.get(), "加载中...");
        if (!parts.isEmpty()) {
            NetApi.UploadImages(parts, new NetDisposable(new OnNetListener() {
                @Override
                public void onSuccess(String data) {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    // The data string of the upload result becomes the url argument of the comment
                    // request; the dialog is left open for addComment to close.
                    HttpResult<String> result = gson.fromJson(data, jsonType);
                    addComment(content, result.getData(), orderId, goodsRank);
                }

                @Override
                public void onError(int code, String msg) {
                    // The view may be collected once its screen is gone.
                    if (commentViewWeakReference.get() == null) return;
                    commentViewWeakReference.get().showToast(msg);
                    DialogUtils.getInstance().hideDialog();
                }
            }));
        } else {
            // With no image parts, the comment is posted at once with an empty url.
            addComment(content, "", orderId, goodsRank);
        }
    }

    /**
     * 发表评论
     */
    private void addComment(String content, String url, String orderId, String ranking) {
        // Without a login bean, the token, user id and nick name are all sent as empty strings.
        String token = "";
        LoginActionBean mBean = MainActivity.mBean;
        if (mBean != null) {
            token = mBean.getData().getToken();
        }
        NetApi.addComment(content, url, orderId, ranking, mBean != null ? String.valueOf(mBean.getData().getId()) : "", mBean != null ? mBean.getData().getNickName() : "", token, new NetDisposable(new OnNetListener() {
            @Override
            public void onSuccess(String data) {
                if (commentViewWeakReference.get() == null) return;
                Gson gson = new Gson();
                Type jsonType = new TypeToken<HttpResult<Object>>() {
                }.getType();
                HttpResult<Object> result = gson.fromJson(data, jsonType);
                // The server's message is shown first, then the view is told the comment
                // succeeded, and only then does the dialog close.
                commentViewWeakReference.get().showToast(result.getMsg());
                commentViewWeakReference.get().commentSuccess();
                DialogUtils.getInstance().hideDialog();
            }

            @Override
            public void onError(int code, String msg) {
                if (commentViewWeakReference.get() == null) return;
                commentViewWeakReference.get().showToast(msg);
                DialogUtils.getInstance().hideDialog();
            }
        }));
    }
}
