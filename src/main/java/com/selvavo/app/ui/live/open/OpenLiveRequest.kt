/*
 * Opens a live room through openRoomLiveWithDefaults. It passes the cover, gold, gift and prop ids
 * with their titles, and it fixes the leading argument and status at 1.
 */
package com.selvavo.app.ui.live.open

import com.fennonia.net.Api
import com.fennonia.net.openRoomLiveWithDefaults
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.LiveBean

internal suspend fun openLiveRequest(
    api: Api,
    coverId: Int,
    gold: Int,
    giftId: Int,
    propId: Int,
    goldTitle: String?,
    giftTitle: String?,
    propTitle: String?,
): ApiResponse<LiveBean> = api.openRoomLiveWithDefaults(1, coverId = coverId, gold = gold, giftId = giftId, propId = propId, goldTitle = goldTitle, giftTitle = giftTitle, propTitle = propTitle, status = 1)
