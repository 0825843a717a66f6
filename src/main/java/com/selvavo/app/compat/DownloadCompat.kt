/*
 * Resolves a remote resource url to a file in the app cache, downloading it when it is missing,
 * and preloads a server-supplied list of resources one at a time. getLocalPath turns the url into
 * an app url and a cache path and checks whether that file exists. getLocalOrNet starts a download
 * through downloadUrl on a miss, and downloadUrl writes the response body to disk while posting
 * progress and success events through EventBus. initAppRes fills waitDownloadRes, and
 * startDownload drains that queue in sequence. Both collections are mutable state shared across
 * every call into this object.
 */
package com.selvavo.app.compat

import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.ixteren.wang.media.utils.FileUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.DownloadRes
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toJson
import com.selvavo.app.helper.toAppUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.LinkedList

object DownloadCompat {
    /**
     * Raw urls from the last successful initAppRes request, taken from the head by startDownload.
     */
    private val waitDownloadRes = LinkedList<String>()
    /**
     * Converted app urls with a download in flight. An entry is added before downloadUrl starts
     * and removed in its callback, so a second request for the same url while it runs is dropped.
     */
    private val downloadingRes = HashSet<String>()


    /**
     * Only a lookup; it never downloads. The callback always gets the converted url and the cache
     * path, whether or not the file is there.
     */
    fun getLocalPath(
        url: String?,
        //是否在本地，加载路径
        bloc: ((isLocal: Boolean, appUrl: String?, localPath: String) -> Unit)? = null
    ) {
        LogUtils.d("download file getLocalOrNet url:$url")
        val appUrl = url.toAppUrl()
        LogUtils.d("download file getLocalOrNet appUrl:$appUrl")
        // When appUrl is null, toPath returns a timestamp string rather than a cache path.
        val localPath = appUrl.toPath()
        if (localPath.isFileExist()) {
            LogUtils.d("download file getLocalOrNet localPath:is exist")
            bloc?.invoke(true, appUrl, localPath)
        } else {
            LogUtils.d("download file getLocalOrNet localPath:not exist")
            bloc?.invoke(false, appUrl, localPath)
        }
    }

    /**
     * The callback gets (true, path) on a cache hit or a finished download and (false, "") on a
     * failed download. It gets no call at all for an empty url or for a url that is already
     * downloading.
     */
    fun getLocalOrNet(
        url: String?,
        //是否在本地，加载路径
        bloc: ((isLocal: Boolean, localPath: String) -> Unit)? = null
    ) {
        if (url.isNullOrEmpty()) return

        getLocalPath(url) { isLocal, appUrl, localPath ->
            if (!isLocal) {
                val contains = downloadingRes.find { it == appUrl }
                if (contains.isNullOrEmpty()) {
                    appUrl?.let {
                        downloadingRes.add(it)
                    }
                    LogUtils.d("download file getLocalOrNet localPath:not exist downing new")
                    // The in-flight marker is cleared before either outcome is reported, so a
                    // caller that retries after a failure starts a fresh download instead of being
                    // ignored.
                    downloadUrl(appUrl, localPath) { isSuccess, path ->
                        downloadingRes.remove(appUrl)
                        if (isSuccess) {
                            val download =
                                DownloadRes(url = appUrl, path = path)
                            // Only new downloads post this event; cache hits report through the
                            // callback alone.
                            EventBus.getDefault().post(
                                XEvent(
                                    "cache_app_res_success",
                                    download.toJson()
                                )
                            )
                            bloc?.invoke(true, path)
                        } else {
                            bloc?.invoke(false, "")
                        }
                    }
                } else {
                    LogUtils.d("download file getLocalOrNet localPath:not exist wait downing")
                }
            } else {
                bloc?.invoke(true, localPath)
            }
        }
    }

    private fun downloadUrl(
        url: String?,
        path: String,
        bloc: ((Boolean, String) -> Unit)? = null
    ) {
        // The progress lambda turns bytes into a whole percent and posts it on every tick; for
        // example, current 512 of total 2048 gives 25. Completion is reported only through the
        // Callback object.
        ApiEngine.downloadFile(
            url,
            //下载进度
            { total, current ->
                val i = (current * 100 / total).toInt()
                val download =
                    DownloadRes(url = url, progress = i)
                EventBus.getDefault().post(
                    XEvent(
                        "cache_app_res_download",
                        download.toJson()
                    )
                )
            },
            object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A missing body and a failed disk write both count as failure, so the
                        // caller gets (false, "").
                        if (body != null && FileUtils.writeResponseBodyToDisk(
                                body,
                                File(path).absolutePath
                            )
                        ) {
                            LogUtils.d("download file downloadUrl success:$url")
                            bloc?.invoke(true, path)
                        } else {
                            LogUtils.d("download file downloadUrl fail")
                            bloc?.invoke(false, "")
                        }
                    } else {
                        LogUtils.d("download file downloadUrl fail")
                        bloc?.invoke(false, "")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    LogUtils.d("download file downloadUrl fail:$t")
                    bloc?.invoke(false, "")
                }
            })
    }

    fun initAppRes() {
        // A failed or null response leaves the queue as it was and starts nothing.
        CoroutineScope(Dispatchers.Main).launch {
            val request = ApiEngine.request { getAppRes() }
            if (request?.isSuccess() == true) {
                // The queue is cleared first so that a repeated call replaces the list rather than
                // adding to it.
                waitDownloadRes.clear()
                request.data?.let { res ->
                    waitDownloadRes.addAll(res)
                }
                startDownload()
            }
        }
    }

    private fun startDownload() {
        LogUtils.d("download file startDownload size:${waitDownloadRes.size}")
        // Downloads run in sequence. Each callback, whether a local hit, a success or a failure,
        // polls the next url, and an empty queue ends the chain. An empty url, or one another
        // caller is already fetching, gets no callback, so it is passed over here.
        waitDownloadRes.poll()?.let {
            // The queue holds raw urls but downloadingRes holds converted ones, so the url is
            // converted before the check.
            if (it.isEmpty() || downloadingRes.contains(it.toAppUrl())) startDownload()
            else getLocalOrNet(it) { _, _ -> startDownload() }
        }
    }
}
