package com.zenbetec.battgw.net;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets its headers on every request. A header is replaced, not added, so of several interceptors
 * setting the same header the one added last decides.
 */
public class HttpCommonInterceptor implements Interceptor {

    private final Map<String, String> headerParams = new LinkedHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Headers go out in insertion order. A key added twice keeps only its last value.
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final HttpCommonInterceptor interceptor = new HttpCommonInterceptor();

        public Builder addHeaderParams(String key, String value) {
            // A null value becomes "", since OkHttp's header() does not take null.
            interceptor.headerParams.put(key, value == null ? "" : value);
            return this;
        }

        /**
         * Returns the same instance every time, so later addHeaderParams calls still change it.
         */
        public HttpCommonInterceptor build() {
            return interceptor;
        }
    }
}
