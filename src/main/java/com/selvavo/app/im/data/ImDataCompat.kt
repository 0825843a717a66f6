/*
 * Keeps one in-memory list of private conversations and fills it from RongCoreClient in pages of
 * 20. A first load clears the list. A "more" load passes the last stored entry's sentTime as the
 * paging timestamp and appends the results. The callback gets a deduplicated copy of the whole
 * list.
 */
package com.selvavo.app.im.data

import android.text.TextUtils

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Compat
 */
object ImDataCompat {

    private val imConversationListData = CopyOnWriteArrayList<ImConversation>()

    /**
     * 获取最后一个会话时间戳，用来分页查询。
     */
    private fun getLastTimeStamp(): Long {
        if (imConversationListData.isEmpty()) {
            return 0L
        }
        // A null conversation or sentTime yields 0, which turns the next "more" load into a fresh
        // first page.
        return imConversationListData.last().conversation?.sentTime ?: 0L
    }

    /**
     * 加载会话
     */
    fun loadImConversation(
        more: Boolean = false,
        bloc: ((isComplete: Boolean, conversations: List<ImConversation>) -> Unit)? = null,
    ) {
        val timeStamp = if (more) getLastTimeStamp() else 0L
        RongCoreClient.getInstance().getConversationListByPage(
            object : IRongCoreCallback.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversations: List<Conversation>?) {
                    // Also runs for more=true when the list is empty, because the timestamp is
                    // then 0.
                    if (timeStamp <= 0) {
                        imConversationListData.clear()
                    }
                    conversations?.forEach {
                        if (TextUtils.equals(it.targetId, "1").not()) {
                            imConversationListData.add(ImConversation(it).apply {
                                updateUserInfo()
                            })
                        }
                    }
                    // isComplete is true when the page came back null or empty. distinct() drops
                    // repeated targetIds using ImConversation.equals.
                    bloc?.invoke(
                        conversations.isNullOrEmpty(),
                        imConversationListData.distinct()
                    )
                }

                override fun onError(error: IRongCoreEnum.CoreErrorCode?) {
                    // An error ends paging and returns the stored list unchanged.
                    bloc?.invoke(
                        true,
                        imConversationListData.distinct()
                    )
                }

            }, timeStamp, 20, Conversation.ConversationType.PRIVATE
        )
    }

}
