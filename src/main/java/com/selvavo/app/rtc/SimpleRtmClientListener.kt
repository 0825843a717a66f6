/*
 * Base RTM listener whose one override refreshes the token through RtmCompat when the server warns
 * that it will soon expire.
 */
package com.selvavo.app.rtc

import com.common.base.utils.LogUtils
import io.agora.rtm.RtmEventListener

open class SimpleRtmClientListener : RtmEventListener {

    override fun onTokenPrivilegeWillExpire(channelName: String?) {
        super.onTokenPrivilegeWillExpire(channelName)
        LogUtils.d("rtc connect onTokenPrivilegeWillExpire:$channelName")
        RtmCompat.refreshToken()
    }
}
