/*
 * Reads an image file, turns it upright using its EXIF orientation tag, scales it so its shorter
 * side is at most minSize, and writes it as a JPEG, returning the new path. compress runs on
 * Dispatchers.IO and passes the image through toBitmap, rotateBitmapByDegree, zoom and savePath in
 * that order. If any step yields null, the chain stops and the original path is returned. Rotation
 * and zoom recycle their input bitmap whenever they produce a new one, so only the bitmap returned
 * by each step may be used afterwards.
 */
package com.ixteren.wang.media.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CompressCompat {

    /**
     * The result is the saved JPEG path, or the unchanged input path when decoding or saving
     * yields null, for example when context is null.
     */
    suspend fun compress(context: Context?, path: String, minSize: Int = 1080): String {
        return withContext(Dispatchers.IO) {
            val bitmap = path.toBitmap()
            val rotateBitmapByDegree =
                bitmap?.let { it.rotateBitmapByDegree(path.getBitmapDegree()) }
            val zoom = rotateBitmapByDegree?.zoom(minSize)
            val savePath = zoom?.savePath(context)
            savePath ?: path
        }
    }
}

/**
 * 读取图片属性：旋转的角度
 *
 * @return degree旋转的角度
 */
@Suppress("RedundantQualifierName")
private fun String?.getBitmapDegree(): Int {
    // Stays 0 for normal, flipped or unrecognised orientations, and when reading the EXIF data
    // throws IOException.
    var degree = 0
    try {
        val exifInterface =
            this?.let { androidx.exifinterface.media.ExifInterface(it) }
        val orientation: Int = exifInterface?.getAttributeInt(
            androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
            androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL
        ) ?: ExifInterface.ORIENTATION_NORMAL
        when (orientation) {
            androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90

            androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180

            androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return degree
}

/**
 * 将图片按照某个角度进行旋转
 *
 * @param degree 旋转角度
 * @return 旋转后的图片
 */
private fun Bitmap?.rotateBitmapByDegree(degree: Int): Bitmap? {
    var returnBm: Bitmap? = null

    // A zero degree returns the receiver unchanged, and a null receiver returns null.
    if (degree > 0 && this != null) {
        // 根据旋转角度，生成旋转矩阵
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm =
                Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            // On out-of-memory the unrotated original is returned; finally sees returnBm as null,
            // so the original is not recycled.
            return this
        } finally {
            // Recycles the source only when a separate rotated bitmap exists, so the bitmap that
            // is returned is never the one recycled.
            if (returnBm != null && returnBm !== this) recycle()
        }
    } else {
        returnBm = this
    }
    return returnBm
}

/**
 * 质量压缩并保存图片
 * @return 保存后的图片路径
 */
fun Bitmap.savePath(context: Context?): String? {
    context ?: return null
    val file = FileUtils.createFile(context, Environment.DIRECTORY_PICTURES, ".jpg")
    var fileOutputStream: FileOutputStream? = null
    try {
        fileOutputStream = FileOutputStream(file)
        // Quality 100 keeps full JPEG quality, so any reduction in size comes only from zoom.
        compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.flush()
        return file.absolutePath
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // Runs after both success and IOException, so the stream is closed on either path.
        fileOutputStream?.close()
    }
    return null
}

/**
 * 图片转换成bitmap
 */
fun String?.toBitmap(): Bitmap? {
    val degree: Int = getBitmapDegree()
    Log.d("file zoom", "degree:$degree")
    if (this == null) return null
    try {
        return BitmapFactory.decodeFile(this)
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        // The retry uses inSampleSize 4, which decodes each dimension at a quarter of its size.
        System.gc()
        val options = BitmapFactory.Options()
        options.inSampleSize = 4
        return BitmapFactory.decodeFile(this, options)
    }
}

/**
 * 缩放图片
 */
fun Bitmap.zoom(minSize: Int = 1080): Bitmap {
    val width = width
    val height = height
    Log.d("file zoom", "size:$width $height")
    var newWidth = minSize
    var newHeight = minSize
    // For example, with 4000x3000 and minSize 1080, the shorter side 3000 exceeds 1080, so the
    // width branch gives 4000/3000*1080 = 1440, producing 1440x1080; an 800x600 image is returned
    // as is.
    return if (min(width, height) <= minSize) {
        this
    } else {
        if (width > height) {
            newWidth = (width.toFloat() / height * minSize).toInt()
            newHeight = minSize
        } else if (width < height) {
            newWidth = minSize
            newHeight = (height.toFloat() / width * minSize).toInt()
        } else {
            newWidth = minSize
            newHeight = minSize
        }
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val bitmap: Bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        // The source is recycled after scaling, so callers must use only the returned bitmap.
        recycle()
        bitmap
    }
}
