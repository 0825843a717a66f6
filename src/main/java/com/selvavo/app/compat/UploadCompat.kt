/*
 * Uploads a queue of media files one at a time and reports progress through a single callback. The
 * public startUpload(list, pos, callback) resets the shared queue, result list, file count and
 * pos, then the no-argument startUpload works on the head of waitUploadData. Entries with a
 * fileUrl add that value as an id, images go through startCompress as a multipart request, and
 * videos go to S3 before their url is saved to get an id. Each success removes the head, appends
 * an id to uploadResult and calls startUpload again, so ids follow list order. Because all state
 * lives in this object, a new startUpload(list, ...) call replaces the queue and callback of any
 * batch in progress.
 */
package com.selvavo.app.compat

import com.common.base.common.base.App
import com.common.base.utils.LogUtils
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.utils.CompressCompat
import com.ixteren.wang.media.utils.FileUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.helper.createPart
import com.fennonia.net.response.isSuccess
import com.selvavo.app.aws.AwsS3Helper
import com.selvavo.app.ui.appContext
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UploadCompat {

    /**
     * Files still to upload; the head is the file in progress and is removed only after it yields
     * an id or is skipped.
     */
    val waitUploadData: LinkedList<FileBean> = LinkedList()
    /**
     * Ids in upload order, handed to the callback with state 3; an entry is null when the response
     * carried no id.
     */
    val uploadResult = CopyOnWriteArrayList<Int?>()


    // (state: 1 progress, 2 failure, 3 finished; percent; uploaded ids)
    private var onUploadingCallback: ((Int, Int, List<Int?>?) -> Unit)? = null
    /**
     * Sent as the "pos" part of each image upload and with each saved video url.
     */
    var pos: Int = 0

    /**
     * Batch size taken at start, which updateProgress uses to give each file an equal share of
     * 100.
     */
    private var fileNum: Int = 0

    private fun startCompress(
        image: FileBean,
    ) {
        // A null upload path skips the file without adding an id, through the run branch below.
        val oriPath = image.getUploadFilePath(appContext)
        oriPath?.let {
            CoroutineScope(Dispatchers.Main).launch {
                // Images are compressed before upload, while videos are sent as they are; the type
                // part is "2" for a video and "1" for an image.
                val result = ApiEngine.request { _ ->
                    val imagePart =
                        if (image.isVideo) createFilePart(it) else createFilePart(
                            CompressCompat.compress(
                                appContext, it
                            )
                        )
                    val typePart = createPart(if (image.isVideo) "2" else "1")
                    val posPart = createPart(pos.toString(), "pos")
                    uploadFile(listOf(imagePart, typePart, posPart))
                }
                result?.let {
                    if (it.isSuccess()) {
                        val dataBean = it.data
                        // The original file is deleted only after a successful upload.
                        FileUtils.deleteFile(oriPath)
                        waitUploadData.removeFirst()
                        uploadResult.add(dataBean?.id?.toInt())
                        startUpload()
                    }
                    // Any non-zero code reports failure (state 2) and leaves the file at the head
                    // of the queue.
                    if (it.code != 0) {
                        onUploadingCallback?.invoke(2, 0, null)
                    }
                }
            }
        } ?: run {
            waitUploadData.removeFirst()
            startUpload()
        }
    }

    private fun uploadVideo(fileBean: FileBean) {
        val filePath = fileBean.getUploadFilePath(App.instance)
        if (filePath == null) {
            // As with images, a file with no upload path is skipped without adding an id.
            waitUploadData.removeFirst()
            startUpload()
            return
        }
        // Without an S3 helper the batch fails at once with state 2.
        if (AwsS3Helper.getInstance() == null) {
            onUploadingCallback?.invoke(2, 0, null)
            return
        }
        filePath?.let {
            AwsS3Helper.getInstance()
                ?.uploadMultipartFile(filePath) { result, total, progress, url ->
                    LogUtils.d("aws upload result:$result $total $progress $url")
                    // Result 0 updates progress and saves the returned url, 1 reports failure, and
                    // 2 only updates progress.
                    when (result) {
                        0 -> {
                            updateProgress(total, progress)
                            getUploadVideoId(url)
                        }

                        1 -> {
                            onUploadingCallback?.invoke(2, 0, null)
                        }

                        2 -> {
                            updateProgress(total, progress)
                        }
                    }
                }
        }
    }

    private fun updateProgress(total: Long, progress: Long) {
        // With 4 files, 3 still waiting and half of the current file sent, this gives 1*25 +
        // 0.5*25 = 37. The cap of 99 means 100 comes only from state 3.
        val fileWeight = 100f / fileNum
        onUploadingCallback?.invoke(
            1,
            min(
                ((fileNum - waitUploadData.size) * fileWeight + progress.toFloat() / total * fileWeight).toInt(),
                99
            ),
            null
        )
    }

    private fun getUploadVideoId(url: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Saving the S3 url returns the record whose id goes into uploadResult; a success with
            // no data leaves the queue unchanged.
            val result = ApiEngine.request {
                saveFileUrl(url, pos = pos)
            }
            result?.let {
                if (it.isSuccess()) {
                    val dataBean = it.data
                    dataBean?.let {
                        waitUploadData.removeFirst()
                        uploadResult.add(dataBean.id?.toInt())
                        startUpload()
                    }
                }
                if (it.code != 0) {
                    onUploadingCallback?.invoke(2, 0, null)
                }
            }
        }
    }

    fun startUpload(
        fileBeans: List<FileBean>,
        pos: Int = 0,
        blocUploading: (Int, Int, List<Int?>?) -> Unit
    ) {
        waitUploadData.clear()
        waitUploadData.addAll(fileBeans)
        uploadResult.clear()
        fileNum = fileBeans.size
        this.pos = pos
        onUploadingCallback = blocUploading
        startUpload()
    }

    fun startUpload() {
        LogUtils.d("upload startUpload wait size:${waitUploadData.size}")
        if (waitUploadData.isEmpty()) {
            onUploadingCallback?.invoke(3, 100, uploadResult)
        } else {
            // The head is read without being removed, so a failure leaves it queued.
            val imageFileData = waitUploadData.first()

            // Already uploaded: the file url holds its id
            if (!imageFileData.fileUrl.isNullOrEmpty()) {
                uploadResult.add(imageFileData.fileUrl?.toInt())
                waitUploadData.removeFirst()
                startUpload()
                return
            }

            if (imageFileData.isVideo) {
                uploadVideo(imageFileData)
            } else {
                startCompress(imageFileData)
            }
        }
    }

}
