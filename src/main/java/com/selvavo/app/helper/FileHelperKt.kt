/*
 * Downloads a URL into the app's external Downloads directory, naming the file by the MD5 of the
 * URL plus ".mp4". toFileName and createFile build the target that downloadFile writes. toFilePath
 * gives the same location as a string, and isExistFile checks any path on disk.
 */
package com.selvavo.app.helper

import android.os.Environment
import com.common.base.common.base.App
import com.common.base.common.utils.Md5Utils
import com.ixteren.wang.media.utils.FileUtils
import com.fennonia.net.ApiEngine
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun String?.createFile(): File? {
    return if (this != null) {
        val file = App.getInstance()
            ?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // Only builds the File object; nothing is created on disk here.
        File(file, this + ".mp4")
    } else {
        null
    }
}

fun String?.isExistFile(): Boolean {
    return if (this != null) {
        File(this).exists()
    } else {
        false
    }
}

fun String?.downloadFile(bloc: ((String?) -> Unit)? = null) {
    // Progress reports are ignored; bloc is called at most once, from onResponse or onFailure.
    ApiEngine.downloadFile(this, { _, _ -> }, object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                App.getInstance()?.let {
                    // The name comes from the URL string, so downloading the same URL again
                    // targets the same file.
                    val file = this@downloadFile.toFileName().createFile()
                    // bloc is not called when App.getInstance() is null. A null body or a failed
                    // write reports null, as HTTP errors and failures do.
                    if (response.body()?.let { FileUtils.writeResponseBodyToDisk(it, file?.absolutePath) } == true) {
                        bloc?.invoke(file?.absolutePath)
                    } else {
                        bloc?.invoke(null)
                    }
                }
            } else {
                bloc?.invoke(null)
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            bloc?.invoke(null)
        }
    })
}

fun String?.toFileName(): String? {
    return if (this != null) {
        Md5Utils.getMD5String(this)
    } else {
        null
    }
}

fun String?.toFilePath(): String? {
    return if (this != null) {
        "" + App.getInstance()
            ?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + this + ".mp4"
    } else {
        null
    }
}
