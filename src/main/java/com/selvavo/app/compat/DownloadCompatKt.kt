/*
 * Maps a url string to a file in the app cache directory, named by the MD5 of the string plus its
 * extension, and tests whether a path exists.
 */
@file:JvmName("DownloadCompatKt")

package com.selvavo.app.compat

import com.common.base.common.utils.Md5Utils
import com.common.base.utils.LogUtils
import com.selvavo.app.ui.appContext
import java.io.File

fun String.isFileExist(): Boolean {
    val file = File(this)
    return file.exists()
}

fun String?.toPath(): String {

    if (this == null) {
        return System.currentTimeMillis().toString()
    }

    val fileNameWithoutExtension = Md5Utils.getMD5String(this)
    val lastIndex = this.lastIndexOf(".")
    var suffix = ""
    // The check is > 0, so a string whose only dot is its first character gets no suffix. For
    // example, "a/b.png" becomes MD5 + ".png".
    if (lastIndex > 0) {
        suffix = this.substring(lastIndex)
    }
    val fileName = "${fileNameWithoutExtension}${suffix}"
    val path = "${appContext.cacheDir?.path}/$fileName"
    LogUtils.d("download file toPath path:$path")
    return path
}
