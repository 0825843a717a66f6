/*
 * Uploads a picked image or video and then either saves it as the avatar, links it as anchor media
 * at a given type and position, or just reports it. Each entry point resolves the file's upload
 * path and launches a coroutine on the main dispatcher. Inside ApiEngine.request it builds a
 * two-part multipart body from the file and a kind flag, then calls uploadFile. The callback runs
 * only when the request yields a successful response and any follow-up call also succeeded;
 * otherwise nothing is reported.
 */
package com.selvavo.app.ui.center

import android.content.Context
import com.common.base.utils.LogUtils
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.utils.CompressCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.AnchorMediaBody
import com.fennonia.net.body.EditBody
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.helper.createPart
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UploadMediaCompat {

    /**
     * bloc must be crossinline because it is invoked from inside the launched coroutine lambda. A
     * null file or a null upload path skips the whole upload, so bloc is never called.
     */
    inline fun uploadAvatar(context: Context?, file: FileBean?, crossinline bloc: (url: String?) -> Unit){
        file?.getUploadFilePath(context)?.let { filePath ->
            CoroutineScope(Dispatchers.Main).launch {
                // Starts true because postEditInfo only runs after a successful upload. A failed
                // upload is then rejected by the response check alone.
                var saved = true
                ApiEngine.request(context){
                    // Videos are uploaded as they are, images are compressed first
                    val parts = listOf(
                        createFilePart(if (file.isVideo())filePath
                        else CompressCompat.compress(context, filePath)),
                        createPart(if (file.isVideo())"2" else "1"),
                    )
                    // apply yields the upload response itself, so bloc receives the uploaded url
                    // only when postEditInfo also succeeds.
                    it.uploadFile(parts).apply {
                        if (isSuccess()){
                            saved = it.postEditInfo(EditBody("avatar", data?.url)).isSuccess()
                        }
                    }
                }?.let { response ->
                    if (response.isSuccess() && saved){
                        val data = response.data
                        LogUtils.d("upload avatar url:${data?.url}")
                        bloc(data?.url)
                    }
                }
            }
        }
    }

    /**
     * After a successful upload, posts an AnchorMediaBody built from type, pos and the uploaded
     * file's id. bloc fires only if both calls succeed.
     */
    inline fun uploadMedia(context: Context?,
                           file: FileBean?,
                           type: Int,
                           pos: Int,
                           crossinline bloc: (url: String?) -> Unit){
        file?.getUploadFilePath(context)?.let { filePath ->
            CoroutineScope(Dispatchers.Main).launch {
                // Starts true for the same reason as saved in uploadAvatar: a failed upload never
                // reaches postAnchorData.
                var anchored = true
                ApiEngine.request(context){
                    // Videos are uploaded as they are, images are compressed first
                    val parts = listOf(
                        createFilePart(if (file.isVideo())filePath
                        else CompressCompat.compress(context, filePath)),
                        createPart(if (file.isVideo())"2" else "1"),
                    )
                    it.uploadFile(parts).apply {
                        if (isSuccess()){
                            val anchorBody = AnchorMediaBody(type, pos, data?.id)
                            it.postAnchorData(anchorBody).let { anchorResponse ->
                                anchored = anchorResponse.isSuccess()
                                // Overwrites the upload response's url with the anchor's
                                // image_url. Because apply returns that same response, bloc
                                // receives image_url, which is null when the anchor response has
                                // no data.
                                data?.url = anchorResponse.data?.image_url
                            }
                        }
                    }
                }?.let { response ->
                    if (response.isSuccess() && anchored){
                        bloc(response.data?.url)
                    }
                }
            }
        }
    }

    /**
     * Plain upload with no follow-up call; bloc gets both the uploaded url and the file id from
     * the upload response.
     */
    inline fun uploadMedia(context: Context?,
                           file: FileBean?,
                           crossinline bloc: (url: String?, fileId: String?) -> Unit){
        file?.getUploadFilePath(context)?.let { filePath ->
            CoroutineScope(Dispatchers.Main).launch {
                ApiEngine.request(context){
                    // Videos are uploaded as they are, images are compressed first
                    val parts = listOf(
                        createFilePart(if (file.isVideo())filePath
                        else CompressCompat.compress(context, filePath)),
                        createPart(if (file.isVideo())"2" else "1"),
                    )
                    // This response is the value of the request block, so it is what the success
                    // check below inspects.
                    it.uploadFile(parts)
                }?.let { response ->
                    if (response.isSuccess()){
                        val data = response.data
                        bloc(data?.url, data?.id)
                    }
                }
            }
        }
    }

}
