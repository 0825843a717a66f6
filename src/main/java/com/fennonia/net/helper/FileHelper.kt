/*
 * Turns strings into OkHttp multipart parts. A path string becomes a file part whose body is a
 * FileRequestBody, which gets the optional (currentLength, totalLength) callback. Any other string
 * becomes a plain form field. The non-extension overloads only forward to the extension functions.
 */
package com.fennonia.net.helper

import com.common.base.network.client.FileRequestBody
import com.common.base.utils.LogUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

fun String.createFilePart(
    key: String = "file",
    bloc: ((currentLength: Long, totalLength: Long) -> Unit)? = null
): MultipartBody.Part {
    LogUtils.d("file upload:$this")
    val upLoadFile = File(this)
    val reqFile = FileRequestBody(
        "multipart/form-data".toMediaTypeOrNull(), upLoadFile, bloc
    )
    // The part's filename is File.name, the last path segment, so "/a/b/photo.jpg" is sent as
    // "photo.jpg".
    return MultipartBody.Part.createFormData(key, upLoadFile.name, reqFile)
}

fun String.createPart(key: String = "type"): MultipartBody.Part {
    return MultipartBody.Part.createFormData(key, this)
}

/**
 * The same parts in the plain-function form some callers write: createFilePart(path), createPart(value).
 */
@JvmName("createFilePartOf")
fun createFilePart(path: String, key: String = "file"): MultipartBody.Part = path.createFilePart(key)

@JvmName("createPartOf")
fun createPart(value: String, key: String = "type"): MultipartBody.Part = value.createPart(key)
