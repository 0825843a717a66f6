/*
 * Loads local media through FileCompat and publishes it as one list via images. loadData writes
 * video duration bounds to FileOptions, then picks a loader by Type. Each loader's success and
 * error callbacks rebuild the shared fileBeans list, optionally led by a FileBean(true) entry, and
 * post it. clearChooseData resets every item's choose flag and posts the list again.
 */
package com.common.base.common.image

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.common.base.common.model.BaseViewModel
import com.common.base.utils.LogUtils
import com.ixteren.wang.media.FileCompat
import com.ixteren.wang.media.FileOptions
import com.ixteren.wang.media.impl.CallBack.OnLoadErrorListener
import com.ixteren.wang.media.impl.CallBack.OnLoadFileFolderListener
import com.ixteren.wang.media.impl.CallBack.OnLoadFileListener
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.model.FileFolder
import java.util.concurrent.CopyOnWriteArrayList

class ImageViewModel : BaseViewModel() {
    var images: MutableLiveData<List<FileBean>> = MutableLiveData()
    /**
     * Handed directly to images, so observers hold the instance that later loads clear and refill.
     */
    private var fileBeans: CopyOnWriteArrayList<FileBean> = CopyOnWriteArrayList()

    enum class Type {
        IMAGE, VIDEO, IMAGE_VIDEO
    }

    fun loadData(
        context: Context,
        type: Type,
        minVideo: Int = 3000,
        maxVideo: Int = 15000,
        isCamera: Boolean = true
    ) {
        LogUtils.d("load image type:${type}")
        // A loaded list has two or more entries; a list holding only the leading entry, as after
        // an error, lets loading run again.
        if(fileBeans.size > 1) return
        // These bounds are set on FileOptions itself, not passed to the load call.
        FileOptions.videoMinTime = minVideo
        FileOptions.videoMaxTime = maxVideo
        when (type) {
            Type.IMAGE -> {
                loadImages(context, isCamera)
            }

            Type.VIDEO -> {
                loadVideo(context)
            }

            Type.IMAGE_VIDEO -> {
                loadImageVideo(context)
            }
        }
    }

    fun clearChooseData() {
        for (item in fileBeans) {
            item.choose = false
        }
        // Posting the same instance again notifies observers that flags changed.
        images.value = fileBeans;
    }

    private fun loadImages(context: Context, isCamera: Boolean) {
        FileCompat(context).loadImages(object : OnLoadFileFolderListener {
            override fun onSuccess(results: List<FileFolder>) {
                // Clearing first makes each callback replace the contents instead of appending.
                fileBeans.clear()
                // FileBean(true) is the leading camera entry
                if (isCamera) {
                    fileBeans.add(FileBean(true))
                }
                // Only the first folder is used, so results must hold at least one.
                fileBeans.addAll(results[0].images)
                images.value = fileBeans
            }
        }, object : OnLoadErrorListener {
            override fun onError() {
                // Errors still post, leaving at most the leading entry.
                fileBeans.clear()
                if (isCamera) {
                    fileBeans.add(FileBean(true))
                }
                images.value = fileBeans
            }
        })
    }

    private fun loadVideo(context: Context) {
        FileCompat(context).loadVideos(object : OnLoadFileFolderListener {
            override fun onSuccess(results: List<FileFolder>) {
                fileBeans.clear()
                // Here the leading entry is unconditional; this loader takes no isCamera.
                fileBeans.add(FileBean(true))
                fileBeans.addAll(results[0].images)
                images.value = fileBeans
            }
        }, object : OnLoadErrorListener {
            override fun onError() {
                fileBeans.clear()
                fileBeans.add(FileBean(true))
                images.value = fileBeans
            }
        })
    }

    private fun loadImageVideo(context: Context) {
        FileCompat(context).loadImageAndVideos(object : OnLoadFileListener {
            // This listener gets a flat FileBean list, so no folder is indexed.
            override fun onSuccess(results: List<FileBean>) {
                LogUtils.d("load image type 获取图片和视频：${results.size}")
                fileBeans.clear()
                fileBeans.add(FileBean(true))
                fileBeans.addAll(results)
                images.value = fileBeans
            }
        }, object : OnLoadErrorListener {
            override fun onError() {
                fileBeans.clear()
                fileBeans.add(FileBean(true))
                images.value = fileBeans
            }
        })
    }
}
