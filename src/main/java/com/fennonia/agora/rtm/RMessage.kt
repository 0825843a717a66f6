package com.fennonia.agora.rtm

import androidx.annotation.Keep

/**
 * A message of a 1v1 call, sent to the peer as JSON over RTM or the IM wrapper.
 * type: -1 newbie call notice, 0 newbie hint, 1 text, 4 gift line, 8 gift (sent), as the call
 * screen and its message list read it. Only the local side fills translationText.
 */
@Keep
class RMessage(
    var type: Int = 0,
    var channel: String? = null,
) {
    var text: String? = null
    var translationText: String? = null
    var gift: RGift? = null
    var user: RUser? = null

    override fun toString(): String {
        return "RMessage(type=$type, channel=$channel, text=$text, gift=$gift, user=$user)"
    }
}
