/*
 * Launches the system camera to capture a photo into a file created for the app's pictures
 * directory, and returns that file's absolute path. The caller reads the image from that path once
 * the activity result for requestCode arrives. On Android 7.0 and above the file is passed through
 * a FileProvider content URI with read permission granted; older versions use a plain file URI.
 * Null is returned when no camera activity can handle the intent.
 */
package com.ixteren.wang.media.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException

/**
 * 返回图片地址
 */
object ImageIntentUtils {
    /**
     * 打开系统相机
     */
    fun takePicture(context: Activity, requestCode: Int): String? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 确保有相机可以处理这个Intent
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            // 创建保存图片的文件
            var photoFile: File? = null
            // If file creation throws IOException, photoFile stays null, so the camera is not
            // started and null is returned.
            try {
                photoFile =
                    FileUtils.createFile(context, Environment.DIRECTORY_PICTURES, ".jpg")
            } catch (ex: IOException) {
                // 出现了错误，无法继续指定FileUri
                ex.printStackTrace()
            }

            if (photoFile != null) {
                // 如果成功创建文件，就启动相机
                val photoURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 如果是7.0系统执行的代码(FileProvider)
                    FileProvider.getUriForFile(
                        context, context.packageName + ".FileProvider",
                        photoFile
                    )
                } else {
                    // 如果是7.0以下系统执行的代码
                    Uri.fromFile(photoFile)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // EXTRA_OUTPUT makes the camera write the full-size image to this URI rather than
                // returning a thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                context.startActivityForResult(takePictureIntent, requestCode)
            }
            // The path is returned right after launching, before the camera has written anything
            // to it.
            return photoFile?.absolutePath
        }
        return null
    }
}
