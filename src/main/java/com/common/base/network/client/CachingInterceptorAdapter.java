/*
 * OkHttp interceptor whose intercept passes the chain to the static
 * CachingControlInterceptor.intercept and returns that Response unchanged.
 */
package com.common.base.network.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 缓存网络请求
 */
public final class CachingInterceptorAdapter implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        return CachingControlInterceptor.intercept(chain);
    }
}
