/*
 * Builds OkHttp clients with fixed timeouts, a token header, CachingInterceptorAdapter and, when
 * App has a cache directory, a disk cache. Calls without a listener get one lazily built shared
 * client. Each call with a listener builds a new client whose network interceptor wraps response
 * bodies to report read progress. Every client built with a cache directory uses the same Cache
 * object, so only one Cache ever works on that directory.
 */
package com.common.base.network.client

import com.common.base.common.base.App
import com.common.base.network.callback.OnProgressListener
import com.common.base.network.user.User
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import java.io.File
import java.util.concurrent.TimeUnit

object OkHttpClientManage {

    private const val TOKEN = "token"
    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes.
     */
    private const val CACHE_SIZE = 10L * 1024 * 1024

    /**
     * The shared client; a listener gets a client of its own that reports download progress.
     */
    private val client: OkHttpClient by lazy { build(null) }

    /**
     * Set once by sharedCache and never cleared.
     */
    private var cache: Cache? = null

    /**
     * Synchronized so that concurrent builds create the Cache once; the directory from the first
     * call is the one used.
     */
    private fun sharedCache(dir: File): Cache = synchronized(this) {
        cache ?: Cache(File(dir, "http"), CACHE_SIZE).also { cache = it }
    }

    @JvmStatic
    @JvmOverloads
    fun getOkHttpClient(listener: OnProgressListener? = null): OkHttpClient =
        if (listener == null) client else build(listener)

    private fun build(listener: OnProgressListener?): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            // The login token goes with every request once saved (the nickname step of a sign-up
            // sends it before User.login is set).
            .addInterceptor { chain ->
                val request = chain.request()
                // The token is read on every request, so one saved after the client was built is
                // still sent.
                val token = User.token
                if (!token.isNullOrEmpty()) {
                    chain.proceed(request.newBuilder().header(TOKEN, token).build())
                } else {
                    chain.proceed(request)
                }
            }
            .addInterceptor(CachingInterceptorAdapter())
        // No cache is set when App.instance or its cacheDir is missing.
        App.instance?.cacheDir?.let { builder.cache(sharedCache(it)) }
        if (listener != null) {
            // A network interceptor sees the response as it comes off the network, so answers
            // served from the cache don't pass through it and report no progress.
            builder.addNetworkInterceptor { chain ->
                val response = chain.proceed(chain.request())
                val body = response.body ?: return@addNetworkInterceptor response
                response.newBuilder().body(progressBody(body, listener)).build()
            }
        }
        return builder.build()
    }

    private fun progressBody(body: ResponseBody, listener: OnProgressListener): ResponseBody {
        // contentLength is -1 when the length is unknown, and that value is passed on as total.
        val total = body.contentLength()
        val source = object : ForwardingSource(body.source()) {
            var read = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                if (count != -1L) read += count
                // Called on every read, including the last one that returns -1, so the listener
                // gets a final call with an unchanged count.
                listener.onLoading(total, read)
                return count
            }
        }
        return source.buffer().asResponseBody(body.contentType(), total)
    }
}
