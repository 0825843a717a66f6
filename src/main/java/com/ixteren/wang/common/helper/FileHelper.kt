/*
 * Image and file helpers: images are decoded from a path or content Uri, scaled so their shorter
 * side matches a target size (default 1080), and written as JPEG into a timestamp-named temp file
 * under the app's external Pictures directory, returning the new path. Failures are printed and
 * become null, except the suspend compress, which falls back to the original path.
 */
package com.ixteren.wang.common.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 按最小边压缩图片
 */
fun Bitmap.compress(minSize: Int = 1080): Bitmap {
    val bitmapWidth = this.width.toFloat()
    val bitmapHeight = this.height.toFloat()
    // 如果宽高超过最小尺寸
    if (min(bitmapWidth, bitmapHeight) > minSize) {
        var width: Int
        var height: Int
        if (bitmapWidth > bitmapHeight) {
            //宽图
            height = minSize
            width = (bitmapWidth / bitmapHeight * height).toInt() // 宽为最小尺寸的比例 = （原图片宽 / 原图片高 * 最小尺寸(高) 宽）
        } else if (bitmapWidth < bitmapHeight) {
            //长图
            width = minSize
            height = (bitmapHeight / bitmapWidth * width).toInt() // 高为最小尺寸的比例 = (原图片高 / 原图片宽  * 最小尺寸(宽) 高)
        } else {
            width = minSize
            height = minSize
        }
        val wScale = width.toFloat() / bitmapWidth
        val hScale = height.toFloat() / bitmapHeight
        val matrix = Matrix()
        matrix.postScale(wScale, hScale)
        val destBitmap = Bitmap.createBitmap(this, 0, 0, bitmapWidth.toInt(), bitmapHeight.toInt(), matrix, true)
        // The source is recycled, so callers must not reuse the receiver after a resize.
        this.recycle()
        return destBitmap
    }
    return this
}

/* 创建文件 */
fun Context?.createFile(type: String?, suffix: String?): File? {
    try {
        val externalFilesDir = this?.getExternalFilesDir(type)
        // A random number is appended to the timestamp prefix; a null suffix means ".tmp", and a
        // null directory means the system temp directory.
        return File.createTempFile(System.currentTimeMillis().toString(), suffix, externalFilesDir)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/* 删除文件 */
fun String?.deleteFile() {
    this?.also {
        val file = File(it)
        if (file.exists())
            file.delete()
    }
}

/**
 * 获取文件名
 */
fun String?.getFileName(): String {
    return if (this != null) {
        try {
            // Keeps the text from the last dot, e.g. "a/b.png" gives "<millis>.png"; with no dot,
            // substring(-1) throws and only the timestamp is returned.
            System.currentTimeMillis().toString() + this.substring(this.lastIndexOf("."))
        } catch (e: Exception) {
            e.printStackTrace()
            System.currentTimeMillis().toString()
        }
    } else {
        System.currentTimeMillis().toString()
    }
}

fun Bitmap.savePath(context: Context?): String? {
    context ?: return null
    val file = context.createFile(Environment.DIRECTORY_PICTURES, ".jpg")
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file)
        compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
        return file?.absolutePath
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        outputStream?.close()
    }
    return null
}


/**
 * 地址转成bitmap
 */
fun String?.toBitmap(): Bitmap? {
    this?.also {
        return try {
            BitmapFactory.decodeFile(it)
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            System.gc()
            BitmapFactory.Options().run {
                // After running out of memory, decoding is retried at a quarter of the width and
                // height.
                inSampleSize = 4
                BitmapFactory.decodeFile(it, this)
            }
        }

    }
    return null

}

/**
 * Uri地址转成地址
 */
fun Context.uriToPath(uri: Uri, isCompress: Boolean = true, minSize: Int = 1080): String? {
    try {
        val resolver = this.contentResolver
        // The stream is closed by use; a failed decode leaves bitmap null, and the !! throw is
        // caught and turned into null.
        val bitmap = resolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        return if (isCompress) {
            bitmap!!.compress(minSize).savePath(this)
        } else {
            bitmap!!.savePath(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * 地址转成地址 压缩
 */
suspend fun Context?.compress(path: String, minSize: Int = 1080): String? {
    return withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; if decoding or saving yields null, the original path is
        // returned unchanged.
        path.toBitmap()?.compress(minSize)?.savePath(this@compress)?.let {
            return@withContext it
        }
        path
    }
}
