/*
 * Compresses the chosen image and uploads it as a multipart file. On success, it stores the
 * returned url and id in User and posts that id to postRoomBackpack with 1 and 2, returning that
 * second response. A failed upload's response is returned as it is.
 */
package com.selvavo.app.ui.live.open

import com.common.base.network.user.User
import com.ixteren.wang.media.utils.CompressCompat
import com.fennonia.net.Api
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.helper.createPart
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.Response
import com.fennonia.net.response.isSuccess

internal suspend fun uploadRoomBackpackRequest(
    api: Api,
    activity: LiveSettingActivity,
    path: String
): ApiResponse<Response> {
    val file = CompressCompat.compress(activity.activity, path)
    val parts = listOf(
        file.createFilePart(),
        "1".createPart(),
        "1".createPart("review"),
    )
    val response = api.uploadFile(parts)
    if (response.isSuccess()) {
        User.liveBackgroundLink = response.data?.url
        // An id that is missing or not numeric is stored as 0 and is still sent to
        // postRoomBackpack.
        User.liveBackgroundId = response.data?.id?.toIntOrNull() ?: 0
        return api.postRoomBackpack(User.liveBackgroundId, 1, 2)
    }
    return response
}
