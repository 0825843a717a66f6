/*
 * Posts an edit request whose body pairs "1" with the gift id as text.
 */
package com.selvavo.app.ui.live.open

import com.fennonia.net.Api
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.Response

internal suspend fun postSetLiveCallRequest(
    api: Api,
    giftId: Int?
): ApiResponse<Response> {
    // A null giftId becomes the text "null" through toString.
    val body = EditBody("1", giftId.toString())
    return api.postEditInfo(body)
}
