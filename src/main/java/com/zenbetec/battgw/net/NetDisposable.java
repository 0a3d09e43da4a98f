/*
 * Turns each NetService reply into OnNetListener callbacks while a progress dialog is shown.
 * onStart opens the dialog, and onNext parses the body as JSON and compares its "code" with
 * Local.NET_SUCCESS_CODE, passing either the raw text to onSuccess or the code and "message" to
 * onError. Transport failures reach onError(Throwable), which maps the exception to an HTTP-style
 * code and a Chinese message. The dialog is closed in onError and onComplete through the shared
 * DialogUtils singleton.
 */
package com.zenbetec.battgw.net;

import android.app.Activity;
import android.util.Log;

import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.utils.DialogUtils;
import com.zenbetec.battgw.utils.Local;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class NetDisposable extends DisposableObserver<ResponseBody> {
    private OnNetListener mOnNetListener;
    private Activity context;
    private boolean showProgress = true;

    /**
     * This constructor leaves context null, yet onStart still passes that null context to
     * alertProgress.
     */
    public NetDisposable(OnNetListener listener) {
        this.mOnNetListener = listener;
    }

    public NetDisposable(OnNetListener mOnNetListener, Activity context) {
        this.mOnNetListener = mOnNetListener;
        this.context = context;
    }


    @Override
    protected void onStart() {
		 // Runs on subscription, before any response arrives, so the dialog stays up until onError
		 // or onComplete hides it.
		 DialogUtils.getInstance().alertProgress(context,"加载中...");
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        boolean answered = false;
        try {
            // string() reads the whole body; the same text is parsed here and later handed
            // unchanged to onSuccess.
            String response = responseBody.string();
            JSONObject responseJson = new JSONObject(response);
            // An unreadable body, or a missing or non-numeric "code" or "message", throws; the
            // catch below then reports it through onError.
            int errorCode = responseJson.getInt("code");
            // For example, if NET_SUCCESS_CODE is not 500, a reply {"code":500,"message":"x"} ends
            // in onError(500, "x").
            if (errorCode == Local.NET_SUCCESS_CODE) {
                answered = true;
                mOnNetListener.onSuccess(response);
            } else {
                String errorMsg = responseJson.getString("message");
                answered = true;
                mOnNetListener.onError(errorCode,errorMsg);
                Log.e("NetDisposable","errorMsg: "+errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that could not be read or parsed is reported like a failed request; an
            // exception thrown by the listener itself is not reported a second time.
            if (!answered) {
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // A timed-out socket and a refused connection are both reported as 408.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                mOnNetListener.onError(HttpURLConnection.HTTP_CLIENT_TIMEOUT, "网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mOnNetListener.onError(HttpURLConnection.HTTP_FORBIDDEN, "安全证书异常");
            } else if (e instanceof HttpException) {
                // Only 504 and 404 keep their own code; any other HTTP status, such as 500, is
                // reported as 400.
                int code = ((HttpException) e).code();
                if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    mOnNetListener.onError(HttpURLConnection.HTTP_GATEWAY_TIMEOUT, "网络异常，请检查您的网络状态");
                } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    mOnNetListener.onError(HttpURLConnection.HTTP_NOT_FOUND, "请求的地址不存在");
                } else {
                    mOnNetListener.onError(HttpURLConnection.HTTP_BAD_REQUEST, "请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                 mOnNetListener.onError(Local.HOST_ERROR, "域名解析失败");
            } else {
                // Catch-all for other failures. DEFAULT_ERROR and the HOST_ERROR above are
                // app-defined codes, and the message may be null.
                mOnNetListener.onError(Local.DEFAULT_ERROR, e.getMessage());
            }
        } catch (Exception e1) {
            // If the listener throws, the exception is only printed; the finally block still logs
            // and closes the dialog.
            e1.printStackTrace();
        } finally {
            Log.e("NetDisposable", "error:" + e.getMessage());
            DialogUtils.getInstance().hideDialog();
        }
    }

    @Override
    public void onComplete() {
        // On success the dialog is closed here, not in onNext, so it stays visible until the
        // stream completes.
        DialogUtils.getInstance().hideDialog();
    }


}
