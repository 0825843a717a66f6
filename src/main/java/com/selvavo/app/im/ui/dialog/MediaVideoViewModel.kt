/*
 * Pages through a server list of media videos and publishes it through LiveData, and uploads a
 * local video file before registering it with the server. loadData builds up mediaVideoListData
 * across pages and clears it when page 1 returns. Each successful response publishes a fresh list:
 * a MediaVideo(type = 1) entry first, then the distinct items. uploadVideo shows a progress dialog
 * and, once the upload completes, posts the result before reloading from page 1.
 */
package com.selvavo.app.im.ui.dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.dialog.CProgressDialog
import com.common.base.common.model.BaseViewModel
import com.ixteren.wang.media.model.FileBean
import com.fennonia.net.ApiEngine
import com.fennonia.net.getImMediaListWithDefaults
import com.fennonia.net.response.MediaVideo
import com.fennonia.net.response.isSuccess
import com.selvavo.app.aws.AwsS3Helper
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.showToast
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class MediaVideoViewModel : BaseViewModel() {

    val mediaVideoLiveData = MutableLiveData<List<MediaVideo>?>()
    /**
     * Holds the items from every page since the last page-1 response.
     */
    private val mediaVideoListData = CopyOnWriteArrayList<MediaVideo>()

    fun loadData(isLoadMore: Boolean = false) {
        // page comes from BaseViewModel and changes before the request is made: after page 2,
        // loadData(true) requests page 3, while loadData() goes back to page 1.
        page = if (isLoadMore) page + 1 else 1

        viewModelScope.launch {
            ApiEngine.request {
                getImMediaListWithDefaults(page = page)
            }?.let {
                if (it.isSuccess()) {
                    val data = it.data

                    // The first page replaces earlier items and later pages append to them.
                    if (page == 1) {
                        mediaVideoListData.clear()
                    }
                    data?.let {
                        mediaVideoListData.addAll(it)
                    }

                    if (data.isNullOrEmpty()) {
                        status.value = 3
                    }

                    val showData = ArrayList<MediaVideo>()
                    showData.add(MediaVideo(type = 1))
                    // distinct relies on MediaVideo equality, so an item repeated across pages is
                    // shown once, after the type 1 entry at index 0.
                    showData.addAll(mediaVideoListData.distinct())

                    this@MediaVideoViewModel.mediaVideoLiveData.value = showData
                }
                // Checked apart from isSuccess, and status always ends at 2 afterwards.
                if (it.code != 0) {
                    status.value = 1
                }
                it.msg
                status.value = 2
            }
        }
    }

    fun uploadVideo(context: Context? = null, fileBean: FileBean?) {
        val loadingDialog = CProgressDialog.create(context)

        AwsS3Helper.getInstance()?.uploadMultipartFile(fileBean?.getUploadFilePath(context)) { progress, mark, max, obj ->
            // 0: upload done, 1: upload failed
            when (progress) {
                0 -> {
                    viewModelScope.launch {
                        ApiEngine.request {
                            // The value is videoTime divided by 1000, so 12500 gives 12 under
                            // integer division.
                            postMediaVideo(obj, fileBean?.videoTime?.div(1000))
                        }?.let {
                            if (it.isSuccess()) {
                                val data = it.data

                                DownloadCompat.getLocalOrNet(data?.url)
                                // Reloads from page 1 so the newly posted video appears in the
                                // list.
                                loadData()
                            }

                            if (it.code != 0) {
                                showToast(context, it.msg)
                            }
                            it.msg
                            loadingDialog?.dismiss()
                        } ?: loadingDialog?.dismiss()
                    }
                }
                1 -> {
                    loadingDialog?.dismiss()
                }
            }
        }
    }
}
