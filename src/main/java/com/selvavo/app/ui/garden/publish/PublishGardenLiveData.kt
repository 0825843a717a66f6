/*
 * Keeps one shared publisher that takes a post's title, text, labels and files, uploads the files
 * one at a time, and then submits the post with the collected file ids. The overload of postGarden
 * with arguments only stores the payload and fills the queue, and startPostGarden starts the work.
 * startUpload then takes the head of the queue: files that already carry a server id are reused,
 * videos go to S3 and their URL is registered, and images are compressed and then uploaded. Each
 * success removes the head, records an id and calls startUpload again, and an empty queue triggers
 * the final submit. Status and progress reach observers through one PublishPost object: 2 while
 * running, 1 after the post succeeds, 3 on failure and 0 after a reset.
 */
package com.selvavo.app.ui.garden.publish

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.common.base.common.base.App
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.utils.BitmapUtils
import com.ixteren.wang.media.utils.FileUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.GardenBody
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.helper.createPart
import com.fennonia.net.response.isSuccess
import com.fennonia.net.saveFileUrlWithDefaults
import com.selvavo.app.aws.AwsS3Helper
import com.selvavo.app.ui.dynamic.publish.PublishPost
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PublishGardenLiveData {
    /**
     * The head of this queue is always the file being handled; it is removed only after that file
     * finishes, so every callback below calls removeFirst exactly once per file.
     */
    private val waitUploadData: MutableList<FileBean> = LinkedList() //记录文件，可以是照片、视频

    /**
     * File ids in queue order, later sent as the post's file list; entries can be null when a
     * response carried no id.
     */
    private val uploadResult: MutableList<Int?> = CopyOnWriteArrayList<Int?>()
    /**
     * Set once per post, while the queue shrinks, so it serves as the fixed divisor in
     * updateProgress.
     */
    private var fileNum = 0 //上传文件的数量
    private var content: String? = null
    private var title: String? = null
    private val labelId: MutableList<Int> = CopyOnWriteArrayList<Int>()
    private var gardenId: Int? = 0
    private var anonymous = 0
    /**
     * A single instance is mutated and re-posted, so observers always receive the same object.
     */
    private val publishPost = PublishPost()

    fun getPublishPostLiveData() = publishPostLiveData

    private val publishPostLiveData = MutableLiveData<PublishPost>()

    companion object {
        // Created lazily on first read; the getter has no locking.
        var instance: PublishGardenLiveData? = null
            get() {
                if (field == null) {
                    field = PublishGardenLiveData()
                }
                return field
            }
            private set
    }

    /**

    获取到视频id后，更新界面，并且开始上传下一个

     */
    private fun getUploadVideoId(url: String) {
        // Registers the S3 URL with the server, and the id it returns becomes this video's entry
        // in uploadResult.
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request {
                saveFileUrlWithDefaults(url)
            }
            if (result?.isSuccess() == true) {
                result.data?.apply {
                    waitUploadData.removeFirst()
                    uploadResult.add(id?.toInt())
                    startUpload()
                }
            }
            // Only a non-null result with a nonzero code marks a failure; a null result changes
            // nothing.
            if (result != null && result.code != 0) {
                publishPost.status = 3
                publishPostLiveData.postValue(publishPost)
            }
        }
    }

    //开始压缩图片
    private fun startCompress(fileBean: FileBean) {
        val videoPath = fileBean.getUploadFilePath(App.instance)
        if (videoPath != null && !TextUtils.isEmpty(videoPath)) {
            // The compressed file's path goes to uploadImage, which does nothing when that path is
            // null.
            BitmapUtils.startCompressImage(App.instance!!,
                videoPath,
                object : BitmapUtils.Callback {
                    override fun onComplete(path: String?) {
                        uploadImage(path)
                    }
                })
        } else {
            waitUploadData.removeFirst()
            startUpload()
        }
    }

    /**

    开始上传，有可能是图片或者视频

     */
    fun startUpload() {
        LogUtils.d("upload startUpload wait size:" + waitUploadData.size + "")
        publishPost.status = 2
        // Assigning value rather than posting it requires the main thread.
        publishPostLiveData.value = publishPost
        if (waitUploadData.isNotEmpty()) {
            val fileBean = waitUploadData.first()
            //服务器返回来的fileUrl是文件id,转为int类型
            if (fileBean.fileUrl != null && fileBean.fileUrl?.isNotEmpty() == true) {
                // toInt throws if fileUrl is not numeric.
                uploadResult.add(fileBean.fileUrl?.toInt())
                waitUploadData.removeFirst()
                startUpload()
                return
            }
            //文件类型是Video，但是未从服务器获得视频id
            if (fileBean.isVideo) {
                uploadVideo(fileBean)
            } else {
                //文件类型是图片
                startCompress(fileBean)
            }
        } else {
            publishPost.status = 2
            // Stays at 99 until the server confirms the post, which then sets 100.
            publishPost.progress = 99
            publishPostLiveData.value = publishPost
            postGarden()
        }
    }

    /**

    通知界面更新进度，利用 count * 1/(总共的数量) + progress * (1/总数)算出总进度

     */
    fun updateProgress(total: Long, progress: Long) {
        val number = waitUploadData.size
        // Example: with fileNum 4, f is 25; with 3 files left and the current one half sent,
        // progress is 1*25 + 0.5*25 = 37.
        val f = 100f / fileNum
        publishPost.status = 2
        publishPost.progress =
            ((fileNum - number) * f + (progress.toFloat() / total * f)).toInt().coerceAtMost(99)
        // postValue is used because upload callbacks may run off the main thread.
        publishPostLiveData.postValue(publishPost)
    }


    private fun uploadImage(path: String?) {
        if (null != path)
            CoroutineScope(Dispatchers.Main).launch {
                val part = path.createFilePart { count: Long, progress: Long ->
                    updateProgress(
                        count,
                        progress
                    )
                }
                val typePart = "1".createPart()
                val result = ApiEngine.request {
                    uploadFile(arrayListOf(part, typePart))
                }
                if (result?.isSuccess() == true) {
                    // Removes the compressed copy only after the server accepts it.
                    FileUtils.deleteFile(path)
                    waitUploadData.removeFirst()
                    uploadResult.add(result.data?.id?.toInt())
                    startUpload()
                }
                if (result != null && result.code != 0) {
                    publishPost.status = 3
                    publishPostLiveData.value = publishPost
                }
            }
    }

    /**

    开始上传视频文件，上传到亚马逊

     */
    private fun uploadVideo(fileBean: FileBean) {
        if (fileBean.getUploadFilePath(App.instance) == null) {
            // A video with no usable path is dropped like an image, and the queue moves on.
            waitUploadData.removeFirst()
            startUpload()
            return
        }
        fileBean.getUploadFilePath(App.instance)?.let {
            // Callback codes: 0 means finished with a URL, 1 means failed, and 2 is a progress
            // report.
            AwsS3Helper.instance?.uploadMultipartFile(it) { result, count, number, url ->
                LogUtils.d("aws upload result:$result $count $number $url")
                when (result) {
                    0 -> {
                        // count and number are passed as total and progress.
                        updateProgress(count, number)
                        getUploadVideoId(url)
                    }

                    1 -> {
                        publishPost.status = 3
                        publishPostLiveData.postValue(publishPost)
                    }

                    2 -> {
                        updateProgress(count, number)
                    }
                }
            }
        }
    }

    /**

    是否正在上传

     */
    val isPosting: Boolean
        get() = publishPost.status == 2

    /**

    保存要发布的内容、文件和标签

     */
    fun postGarden(
        title: String?, content: String?, fileBeans: List<FileBean>, labelIds: List<Int>,
        anonymous: Int = 0, id: Int? = 0
    ) {
        this.content = content
        this.title = title
        this.gardenId = id
        this.anonymous = anonymous

        fileNum = fileBeans.size
        // Clearing drops ids left over from any earlier post.
        uploadResult.clear()
        waitUploadData.clear()
        waitUploadData.addAll(fileBeans)
        LogUtils.d("upload Number of files to be uploaded:$fileBeans")
        this.labelId.clear()
        this.labelId.addAll(labelIds)
    }

    fun resetStatus() {
        publishPost.status = 0
        publishPost.progress = 0
    }

    /**

    将所有的资源上传发布到服务器上面去,如果上传失败，则不会重试

     */
    fun startPostGarden() {
        publishPost.status = 2
        publishPostLiveData.value = publishPost
        // Status 2 is shown at once; after one second, resetStatus sets 0 without notifying
        // anyone, and startUpload immediately sets 2 again.
        ExecutorHelper.instance.mainThread().postDelayed({
            resetStatus()
            startUpload()
        }, 1000)
    }

    /**

    将上传到亚马逊后的图片和视频id发送到服务器上

     */
    private fun postGarden() {
        LogUtils.d("post garden content length:" + content?.length)
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request {
                // Sends the ids in queue order together with the stored text, labels, anonymous
                // flag and garden id.
                postGarden(GardenBody(title, content, uploadResult, labelId, anonymous, gardenId))
            }
            if (result?.isSuccess() == true) {
                //发布成功以后，publishPostLiveData才会更新为1，UI才会显示发布成功
                publishPost.status = 1
                publishPost.progress = 100
                publishPostLiveData.value = publishPost
            }
            if (result != null && result.code != 0) {
                publishPost.status = 3
                publishPostLiveData.value = publishPost
            }
        }
    }
}
