/*
 * Builds one Retrofit client for the shop gateway and publishes the NetService proxy created from
 * it. init sets up a shared OkHttpClient.Builder with a custom SSL socket factory, 30-second
 * timeouts, body-level logging and version headers. changeBaseUrl and AddAuthorization each build
 * a new Retrofit from that same builder and reassign the static netService. toSubscribe and
 * downLoad attach scheduler chains that run calls off the main thread and deliver the results on
 * it.
 */
package com.zenbetec.battgw.net;

import android.support.annotation.NonNull;

import com.zenbetec.battgw.utils.Local;
import com.zenbetec.battgw.utils.LogLogger;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetManager {


    private static final int CONNECT_TIME_OUT = 30;//连接超时时长x秒
    private static final int READ_TIME_OUT = 30;//读取超时时长x秒
    private static final int WRITE_TIME_OUT = 30;//写入超时时长x秒

    /**
     * Passed to retry in toSubscribe. A failed request is resubscribed once, so a call that errors
     * is sent at most twice before onError reaches the observer.
     */
    private static final int RETRY_COUNT = 1;

    /**
     * Kept after init so that every rebuild reuses its timeouts, SSL factory and interceptors.
     * Anything added to it later, as AddAuthorization does, stays on every client built
     * afterwards.
     */
    private OkHttpClient.Builder builder;

    //线上
    public final static String baseUrl = System.getProperty("battgw.baseUrl", "https://shop-gateway.example/batShoppingSystem/");


    /**
     * Retrofit resolves paths against baseUrl, which ends in '/'. The trailing '?' lets callers
     * append a query string directly; shareWeb works the same way.
     */
    public final static String registerWeb = baseUrl + "app_reg/reg.html?";

    public final static String shareWeb = baseUrl + "details/details.html?";

    private Retrofit retrofit;


    /**
     * Static and replaced on every rebuild. A caller that cached an earlier NetService keeps the
     * old client and URL, while getNetService returns whichever was assigned last.
     */
    public static NetService netService;

    //定义一个共有的静态方法，返回该类型实例

    public static NetManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NetManager() {
        init();
    }


    /**
     * The JVM initialises this holder on the first getInstance call, so the constructor and init
     * run lazily and only once, even when calls are concurrent.
     */
    private static class SingletonHolder {
        private static final NetManager INSTANCE = new NetManager();
    }


    private void init() {


        SslContextFactory sslContextFactory = new SslContextFactory();
        SSLSocketFactory factory = sslContextFactory.getSslSocket().getSocketFactory();
        builder = new OkHttpClient.Builder()
                .sslSocketFactory(factory);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);//错误重连
        // OkHttp runs application interceptors in the order they were added, so the logger sees
        // each request before commonInterceptor handles it.
        builder.addInterceptor(loggingInterceptor);

        HttpCommonInterceptor commonInterceptor = new HttpCommonInterceptor.Builder()
                .addHeaderParams("versionName", Local.version)
                .addHeaderParams("versionType", "Android")
                .build();
        builder.addInterceptor(commonInterceptor);

        // RxJava2CallAdapterFactory lets NetService methods return Observable or Flowable.
        // ResponseBody results are handed over raw, without going through Gson.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();

        netService = retrofit.create(NetService.class);

    }


    public Retrofit getRetrofit() {
        return retrofit;
    }


    /**
     * Rebuilds from the shared builder with a new base URL. That URL must end in '/', or
     * Retrofit.Builder throws IllegalArgumentException.
     */
    public void changeBaseUrl(String newBaseUrl) {
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(newBaseUrl).build();
        netService = retrofit.create(NetService.class);
    }


    /**
     * Reads NetApi.getToken when called, not when requests are sent. It rebuilds against the
     * constant baseUrl, so a URL set earlier by changeBaseUrl is replaced.
     */
    public void AddAuthorization() {

        HttpCommonInterceptor commonInterceptor = new HttpCommonInterceptor.Builder()
                .addHeaderParams("Authorization", NetApi.getToken())
                .build();

        builder.addInterceptor(commonInterceptor);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();

        netService = retrofit.create(NetService.class);

    }

    public NetService getNetService() {
        return netService;
    }

    public class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(@NonNull String message) {
            LogLogger.e(message);
        }
    }


    /**
     * Subscribes on io and finally delivers on the Android main thread, so DisposableSubscriber
     * callbacks may touch the UI.
     */
    private static FlowableTransformer<ResponseBody, ResponseBody> ioMainDownload() {
        return new FlowableTransformer<ResponseBody, ResponseBody>() {
            @Override
            public Publisher<ResponseBody> apply(Flowable<ResponseBody> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(new Function<ResponseBody, ResponseBody>() {
                            @Override
                            public ResponseBody apply(ResponseBody download) throws Exception {
                                return download;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * unsubscribeOn(io) makes disposal, which cancels the underlying call, run off the main
     * thread. A retry resubscribes upstream, so the request is issued again on io.
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(disposableObserver);
    }

    /**
     * The subscriber returned by subscribeWith is not kept here, so the caller must hold
     * disposableObserver to cancel the download.
     */
    public void downLoad(Flowable<ResponseBody> observable, DisposableSubscriber<ResponseBody> disposableObserver) {
        observable.compose(ioMainDownload())
                .subscribeWith(disposableObserver);
    }


}
