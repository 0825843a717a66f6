package com.ixteren.wang.media.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件工具
 */
object FileUtils {

    /**
     * 在应用的 type 目录（外部私有目录，没有时为内部目录）下新建一个以时间命名、suffix 结尾的文件
     */
    @JvmStatic
    fun createFile(context: Context, type: String?, suffix: String?): File {
        // getExternalFilesDir returns null when external storage is unavailable; a subfolder of
        // filesDir is used instead, or filesDir itself when type is null.
        val dir = context.getExternalFilesDir(type) ?: File(context.filesDir, type ?: "")
        if (!dir.exists()) dir.mkdirs()
        // Two calls in the same millisecond with the same suffix give the same name.
        return File(dir, "${System.currentTimeMillis()}${suffix ?: ""}")
    }

    @JvmStatic
    fun deleteFile(path: String?) {
        // A null, empty or missing path does nothing, and the delete result is ignored.
        if (path.isNullOrEmpty()) return
        val file = File(path)
        if (file.exists()) file.delete()
    }

    /**
     * 把下载内容写入 path
     * @return 写入成功
     */
    @JvmStatic
    fun writeResponseBodyToDisk(body: ResponseBody, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return try {
            // Both streams close even if the copy throws; an IOException returns false.
            body.byteStream().use { input ->
                FileOutputStream(File(path)).use { output -> input.copyTo(output) }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 安装 apk
     */
    @JvmStatic
    fun installNormal(context: Context, path: String) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    /**
     * 可以直接读取的本地路径：path 可读时返回 path；否则把 uri（content://）的内容复制到缓存目录后返回缓存路径
     */
    @JvmStatic
    fun getUri2CachePath(context: Context?, path: String?, uri: String?): String? {
        // A readable path wins and the uri is not touched.
        if (!path.isNullOrEmpty() && File(path).canRead()) return path
        if (uri.isNullOrEmpty()) return path
        val parsed = Uri.parse(uri)
        if (parsed.scheme != "content") return parsed.path ?: uri
        context ?: return null
        val name = path?.let { File(it).name } ?: parsed.lastPathSegment ?: System.currentTimeMillis().toString()
        val file = File(context.cacheDir, name)
        return try {
            // A null stream from the resolver returns null.
            val input = context.contentResolver.openInputStream(parsed) ?: return null
            input.use { FileOutputStream(file).use { output -> it.copyTo(output) } }
            file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
