/*
 * Uploads a list of files one at a time, in order, and publishes the server ids once the whole
 * list has gone through. uploadFile resets the state and creates the progress dialog, then
 * startUpload takes the head of the queue. Each successful upload removes that head, records its
 * id and calls startUpload again, so the requests never overlap. An empty queue dismisses the
 * dialog, sets status to 0 and posts the collected ids. A missing file path or a response with a
 * non-zero code sets status to 1 and dismisses the dialog.
 */
package com.selvavo.app.ui.dynamic

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.dialog.CProgressDialog
import com.common.base.common.model.BaseViewModel
import com.common.base.utils.LogUtils
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.utils.CompressCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.helper.createPart
import com.fennonia.net.response.Response
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.showToast
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class FileViewModel : BaseViewModel() {

    /**
     * Pending files; the head is the file being uploaded and is removed only after its upload
     * succeeds.
     */
    private val waitUploadData = LinkedList<FileBean>()
    /**
     * Ids in upload order; this same list instance is what uploadFileLiveData receives.
     */
    private val uploadResult = CopyOnWriteArrayList<String>()
    val uploadFileLiveData = MutableLiveData<List<String>>()

    private var dialog: CProgressDialog? = null

    private fun startUpload(context: Context) {
        if (waitUploadData.isNotEmpty()) {
            // Peeks without removing, so a failed upload leaves the file at the head of the queue.
            val fileBean = waitUploadData.first()
            if (fileBean.isVideo) {
                uploadVideo(context, fileBean)
            } else {
                uploadImage(context, fileBean)
            }
        } else {
            dialog?.dismiss()
            // Status 0 marks completion here; every failure path sets it to 1 instead.
            status.value = 0
            uploadFileLiveData.value = uploadResult
        }
    }

    private fun uploadImage(context: Context, fileBean: FileBean) {
        // With no path nothing can be sent, so the run ends here.
        val filePath = fileBean.getUploadFilePath(context) ?: run {
            status.value = 1
            dialog?.dismiss()
            return
        }
        viewModelScope.launch {
            ApiEngine.request<Response> {
                // Images are compressed inside the request block before the multipart body is
                // built.
                val compressFile = CompressCompat.compress(context, filePath)
                val filePart = compressFile.createFilePart()
                // file type flag sent with image uploads
                val part = "1".createPart()
                uploadFile(listOf(filePart, part))
            }?.let {
                if (it.isSuccess) {
                    val data = it.data
                    waitUploadData.removeFirst()
                    uploadResult.add(data?.id)
                    // Continues with the next file; for example, three files give three sequential
                    // launches and then the completion branch.
                    startUpload(context)
                }

                if (it.code != 0) {
                    context.showToast(it.msg)
                    status.value = 1
                    dialog?.dismiss()
                }
            }
        }
    }

    private fun uploadVideo(context: Context, fileBean: FileBean) {
        val filePath = fileBean.getUploadFilePath(context) ?: run {
            status.value = 1
            dialog?.dismiss()
            return
        }
        viewModelScope.launch {
            ApiEngine.request<Response> {
                // Videos are sent from their own path without compression.
                val filePart = filePath.createFilePart()
                // file type flag sent with video uploads
                val part = "2".createPart()
                uploadFile(listOf(filePart, part))
            }?.let {
                if (it.isSuccess) {
                    val data = it.data
                    waitUploadData.removeFirst()
                    uploadResult.add(data?.id)
                    startUpload(context)
                }

                if (it.code != 0) {
                    context.showToast(it.msg)
                    status.value = 1
                    dialog?.dismiss()
                }
            }
        }
    }

    fun uploadFile(context: Context, fileBeans: List<FileBean>) {
        // Both lists are cleared so that a new call does not carry over ids or files from an
        // earlier run.
        uploadResult.clear()
        waitUploadData.clear()
        waitUploadData.addAll(fileBeans)
        LogUtils.d("upload Number of files to be uploaded:${fileBeans}")
        // Dismissed when the queue empties or an upload fails.
        dialog = CProgressDialog.create(context)
        startUpload(context)
    }
}
