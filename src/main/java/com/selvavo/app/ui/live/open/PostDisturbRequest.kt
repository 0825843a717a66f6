/*
 * Sends the disturb flag to the server through Api.postDisturb and returns its response unchanged.
 */
package com.selvavo.app.ui.live.open

import com.fennonia.net.Api
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.Response

internal suspend fun postDisturbRequest(
    api: Api,
    disturb: Boolean,
): ApiResponse<Response> = api.postDisturb(disturb)
