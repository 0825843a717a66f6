/*
 * Receives Rong chatroom key-value events and sends updates to the talk-room, live-message and
 * link-PK parsers. Sync and remove events are only logged. Only an update reaches the parsers, and
 * only when the anchor state checked first is not 1001.
 */
package com.selvavo.app.impl

import com.common.base.utils.LogUtils
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.live.link.LinkPKCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import io.rong.imlib.chatroom.base.RongChatRoomClient

internal class KVStatusListenerImpl : RongChatRoomClient.KVStatusListener {
    /**
     * 聊天室 KV 数据同步的回调
     *
     * @param chatRoomId 聊天室id
     */
    override fun onChatRoomKVSync(chatRoomId: String?) {
        LogUtils.d("im chat room KV onChatRoomKVSync:$chatRoomId")
    }

    /**
     * 聊天室 KV 更新的回调
     *
     * @param chatRoomId    聊天室id
     * @param chatRoomKvMap KV 数据集合
     */
    override fun onChatRoomKVUpdate(
        chatRoomId: String?,
        chatRoomKvMap: Map<String, String>?
    ) {
        val anchorState = AnchorCompat.instance?.anchorState
        LogUtils.d("im chat room KV onChatRoomKVUpdate:$chatRoomId |$chatRoomKvMap |$anchorState")
        // A null AnchorCompat instance or a null state is not equal to 1001, so the update still
        // goes through; when the state is 1001 the update is logged and dropped.
        if(AnchorCompat.instance?.anchorState==1001)return
        // Each parser gets the same chatroom id and the full map, in this order.
        TalkRoomCompat.formatKVData(chatRoomId, chatRoomKvMap)
        LiveMessageCompat.formatKVData(chatRoomId, chatRoomKvMap)
        LinkPKCompat.formatKVData(chatRoomId, chatRoomKvMap)
    }

    /**
     * 聊天室 KV 删除的回调
     *
     * @param chatRoomId    聊天室id
     * @param chatRoomKvMap KV 数据集合
     */
    override fun onChatRoomKVRemove(
        chatRoomId: String?,
        chatRoomKvMap: Map<String, String>?
    ) {
        // Removals are logged only, so no parser is told which keys were removed.
        LogUtils.d("im chat room KV onChatRoomKVRemove:$chatRoomId |$chatRoomKvMap")

    }
}
