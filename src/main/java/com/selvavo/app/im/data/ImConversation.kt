/*
 * Wraps an IM Conversation with an ImUser parsed from the matching user's extra JSON. Identity is
 * the conversation's targetId alone, so distinct() keeps one entry per target. The no-argument
 * updateUserInfo fetches that target's UserInfo and passes it to the overload that fills imUser.
 */
package com.selvavo.app.im.data

import android.text.TextUtils

import com.common.base.common.utils.GsonUtils
import com.fennonia.net.response.ImUser

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo

/**
 * 会话数据
 */
data class ImConversation(
    var conversation: Conversation? = null,
    var imUser: ImUser? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        // Only targetIds are compared, and two wrappers whose conversations are both null count as
        // equal.
        return this.conversation?.targetId == (other as ImConversation).conversation?.targetId
    }

    override fun hashCode(): Int {
        return this.conversation?.targetId?.hashCode() ?: 0
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo() {
        conversation?.let {
            val tempUserInfo = RongUserInfoManager.getInstance().getUserInfo(it.targetId)
            tempUserInfo?.let { info ->
                updateUserInfo(info)
            }
        }

    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: UserInfo?) {
        // Ignores user info for a different user, so a mismatched UserInfo never overwrites
        // imUser.
        if (TextUtils.equals(this.conversation?.targetId, userInfo?.userId)) {
            this.imUser = GsonUtils.gson.fromJson(userInfo?.extra, ImUser::class.java)
        }
    }
}
