package com.selvavo.app.im.ui

import com.fennonia.net.Api
import com.fennonia.net.response.ApiResponse

/**
 * Unlocks text chat with the conversation's user (Api.postUnlockImChat).
 */
internal fun unlockChatRequest(fragment: CustomConversationFragment): suspend Api.(Api) -> ApiResponse<Any>? = { api ->
    api.postUnlockImChat(fragment.mTargetId)
}
