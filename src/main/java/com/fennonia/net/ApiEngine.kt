/*
 * Wraps the app's Retrofit access. A lazily built Api serves JSON requests, and a fresh Api2 is
 * built for each download so its client carries that download's progress listener. request shows a
 * progress dialog, runs the caller's block on the IO dispatcher through requestApi, toasts
 * failures and logs the user out on code 2 or an HTTP 401. Thrown exceptions become an ApiResponse
 * with code 404, so only a null result from the block reaches callers as null.
 */
package com.fennonia.net

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.common.base.common.dialog.CProgressDialog
import com.common.base.network.callback.OnProgressListener
import com.common.base.network.client.OkHttpClientManage
import com.common.base.network.user.User
import com.common.base.scheme.SchemeCompat
import com.common.base.common.utils.ToastUtils
import com.fennonia.net.response.ApiResponse
import io.rong.imkit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiEngine {
    /**
     * This instance is built once, on first use, and shared by every request.
     */
    private val api: Api by lazy {
        Retrofit.Builder()
            .baseUrl(ApiUrl.BASE_API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClientManage.getOkHttpClient())
            .build()
            .create(Api::class.java)
    }

    /**
     * A new Retrofit is built on each call, because the listener belongs to the OkHttp client.
     */
    private fun api2(listener: OnProgressListener? = null): Api2 {
        return Retrofit.Builder()
            .baseUrl(ApiUrl.BASE_API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClientManage.getOkHttpClient(listener))
            // Retrofit's Android default, named so a JVM host matches it: callbacks run on the main thread
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(Api2::class.java)
    }

    /**
     * Logout and the login screen happen only while User.isLogin() is true.
     */
    private fun startLoginActivity() {
        if (User.isLogin()) {
            User.logout()
            SchemeCompat.start2SchemeLoginActivity()
        }
    }

    fun downloadFile(
        url: String?,
        bloc: (total: Long, progress: Long) -> Unit,
        callback: Callback<ResponseBody>,
    ) {
        // Download progress is forwarded to bloc. The enqueue callback runs on the main thread
        // through the executor set in api2.
        api2(object : OnProgressListener {
            override fun onLoading(total: Long, progress: Long) {
                bloc.invoke(total, progress)
            }
        })
            .downloadFile(url)
            .enqueue(callback)
    }

    /**
     * The block gets the Api both as receiver and as its parameter, so `{ getX() }`, `{ it.getX() }`
     * and `{ api -> api.getX() }` all work.
     */
    suspend fun <T> request(
        context: Context? = null,
        bloc: suspend Api.(Api) -> ApiResponse<T>?,
    ): ApiResponse<T>? {
        // On every path, including exceptions, the dialog is dismissed in finally.
        val progressDialog = CProgressDialog.create(context)
        try {
            val response: ApiResponse<T>? = requestApi(bloc)
            response?.apply {
                // Codes 0 and 10 show no toast. Any other code, for example 1, toasts the server's
                // msg.
                if (code == ApiCode.API_SUCCESS || code == ApiCode.API_ERROR_10) {
                } else {
                    ToastUtils.show(context, msg)
                }
                // Code 2, or an HttpException carrying 401, sends the user to the login screen.
                if (code == ApiCode.API_ERROR_2) {
                    startLoginActivity()
                } else if (exception is HttpException && (exception as HttpException).code() == ApiCode.API_ERROR_401) {
                    startLoginActivity()
                }
            }
            // A null response is returned unchanged, with no toast.
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers receive a non-null response that has code 404 and the caught exception
            // attached.
            return ApiResponse<T>().apply {
                code = ApiCode.API_ERROR_404
                exception = e
            }.apply {
                // The code was just set to 404, so the fixed error toast always shows. Login is
                // then reached only when the caught exception is an HttpException with code 401.
                if (code == ApiCode.API_SUCCESS || code == ApiCode.API_ERROR_10) {
                } else {
                    ToastUtils.show(context, R.string.api_result_error_404)
                }
                if (code == ApiCode.API_ERROR_2) {
                    startLoginActivity()
                } else if (exception is HttpException && (exception as HttpException).code() == ApiCode.API_ERROR_401) {
                    startLoginActivity()
                }
            }
        } finally {
            progressDialog?.dismiss()
        }
    }

    /**
     * The block runs with api as both receiver and argument. Unlike request, no dialog or toast is
     * shown, and exceptions propagate to the caller.
     */
    suspend fun <T> requestApi(bloc: suspend Api.(Api) -> ApiResponse<T>?): ApiResponse<T>? =
        withContext(Dispatchers.IO) {
            api.bloc(api)
        }
}
