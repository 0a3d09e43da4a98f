/*
 * Sends a local image to the server as one multipart part and passes the URL read from the reply
 * to the caller's listener. Network errors reach the listener with their own code and message. A
 * reply without a readable "data" string is reported with Local.DEFAULT_ERROR.
 */
package com.zenbetec.battgw.utils;

import android.app.Activity;

import com.zenbetec.battgw.Iinterface.OnNetListener;
import com.zenbetec.battgw.net.NetApi;
import com.zenbetec.battgw.net.NetDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Uploads one image and reports its URL. A String that is already an http(s) URL counts as
 * uploaded.
 */
public class UploadIMG {

    /**
     * Callback that receives either the uploaded image's URL or an error code and message.
     */
    public interface ImgUpLoadListener {
        void success(String url);

        void error(int code, String msg);
    }

    /**
     * file: a File or a path/URL String. With showProgress and an Activity the loading dialog is
     * shown over it.
     */
    public static void uploadIMG(Object file, boolean showProgress, Activity activity,
                                 final ImgUpLoadListener listener) {
        // Already-hosted images return synchronously through success, so callers can mix local and
        // remote images.
        if (file instanceof String && (((String) file).startsWith("http://")
                || ((String) file).startsWith("https://"))) {
            listener.success((String) file);
            return;
        }
        // Any other object is converted with String.valueOf and treated as a local path.
        File image = file instanceof File ? (File) file : new File(String.valueOf(file));
        // OkHttp reads the file when the request body is written, so the file must still exist at
        // that point.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The form field "files" and the file's own name are what the server sees for this part.
        parts.add(MultipartBody.Part.createFormData("files", image.getName(), body));
        OnNetListener netListener = new OnNetListener() {
            @Override
            public void onSuccess(String response) {
                String url;
                try {
                    // The reply is expected to be a JSON object whose "data" string is the stored
                    // image URL.
                    url = new JSONObject(response).getString("data");
                } catch (Exception e) {
                    listener.error(Local.DEFAULT_ERROR, "上传失败");
                    return;
                }
                listener.success(url);
            }

            @Override
            public void onError(int code, String msg) {
                listener.error(code, msg);
            }
        };
        // Without an Activity the listener-only NetDisposable is used, even when showProgress is
        // true.
        NetApi.UploadImages(parts, showProgress && activity != null
                ? new NetDisposable(netListener, activity) : new NetDisposable(netListener));
    }
}
