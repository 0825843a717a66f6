/*
 * Holds the body of an OkHttp interceptor as a static method. When the device has no connected
 * network, a GET is rebuilt with FORCE_CACHE so OkHttp answers it from the cache alone. Other
 * methods and online requests pass unchanged.
 */
package com.common.base.network.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.base.common.base.App;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存网络请求: without a network, GET requests are answered from the HTTP cache.
 */
public final class CachingControlInterceptor {

    private CachingControlInterceptor() {
    }

    public static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method()) && !isNetworkConnected()) {
            // With FORCE_CACHE and no cached copy, OkHttp returns a 504 response instead of going
            // to the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }

    private static boolean isNetworkConnected() {
        App app = App.getInstance();
        // With no App instance the network counts as connected, so requests go out normally.
        if (app == null) return true;
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
