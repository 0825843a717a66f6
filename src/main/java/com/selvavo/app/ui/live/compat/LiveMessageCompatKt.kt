/*
 * Extension helpers that test chat messages, user ids and mic state against the room held in
 * LiveMessageCompat, and build an Agora RtcConnection for it.
 */
package com.selvavo.app.ui.live.compat

import android.text.TextUtils
import com.fennonia.net.response.LinkMic
import com.fennonia.net.response.LiveChat
import com.selvavo.app.ui.live.link.LinkPKCompat
import io.agora.rtc2.RtcConnection

val LiveChat?.isChannelMessage: Boolean
    get() {
        // && binds tighter than ||: a message matches when its channel is the current room's, or
        // when it is the link channel and channel2 is not the current room's.
        return TextUtils.equals(this?.channel, LiveMessageCompat.liveBean?.channel)
                || TextUtils.equals(this?.channel, LinkPKCompat.channelLink)
                && !TextUtils.equals(this?.channel2, LiveMessageCompat.liveBean?.channel)
    }

val Int?.isMainLive: Boolean
    get() = this == LiveMessageCompat.liveBean?.user?.id

val Int?.isMic: Boolean
    get() {
        // Returns the mic flag of the first link entry whose room_id matches; no match, a null id
        // or no link data yields true.
        LiveMessageCompat.kvLinkLiveData.value?.link?.forEach { mic: LinkMic ->
            if (this != null && this == mic.room_id)
                return mic.mic
        }
        return true
    }

fun String?.toRtcConnection(): RtcConnection? =
    LiveMessageCompat.liveBean?.let { RtcConnection(this, it.link_user) }
