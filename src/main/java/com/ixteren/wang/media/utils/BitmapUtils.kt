/*
 * Saves bitmaps at full quality into the app's Pictures directory and runs compression off the
 * main thread, handing the result to a callback on the main thread.
 */
package com.ixteren.wang.media.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.ixteren.wang.common.helper.ExecutorHelper
import kotlinx.coroutines.runBlocking
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片工具
 */
object BitmapUtils {

    interface Callback {
        /**
         * @param path 压缩后的路径（失败时为原路径），在主线程回调
         */
        fun onComplete(path: String?)
    }

    /**
     * 保存为 jpg
     * @return 保存后的路径
     */
    @JvmStatic
    fun saveBitmap(context: Context?, bitmap: Bitmap?): String? =
        save(context, bitmap, Bitmap.CompressFormat.JPEG, ".jpg")

    /**
     * 保存为 png（保留透明）
     */
    @JvmStatic
    fun saveBitmapPng(context: Context?, bitmap: Bitmap?): String? =
        save(context, bitmap, Bitmap.CompressFormat.PNG, ".png")

    /**
     * A null context or bitmap returns null before any file is created; an IOException while
     * writing also yields null.
     */
    private fun save(context: Context?, bitmap: Bitmap?, format: Bitmap.CompressFormat, suffix: String): String? {
        if (context == null || bitmap == null) return null
        val file = FileUtils.createFile(context, Environment.DIRECTORY_PICTURES, suffix)
        return try {
            FileOutputStream(file).use {
                // Quality 100; PNG is lossless and ignores the quality argument.
                bitmap.compress(format, 100, it)
                it.flush()
            }
            file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 在后台压缩图片（短边不超过 1080）
     */
    @JvmStatic
    fun startCompressImage(context: Context, path: String, callback: Callback?) {
        ExecutorHelper.getInstance().diskIO().execute {
            // runBlocking holds this disk IO thread until compression finishes; the main thread
            // only receives the result.
            val result = runBlocking { CompressCompat.compress(context, path) }
            ExecutorHelper.getInstance().mainThread().execute { callback?.onComplete(result) }
        }
    }
}
