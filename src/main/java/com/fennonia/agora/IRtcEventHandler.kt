/*
 * Extends the RTC engine event handler with empty, overridable call-lifecycle hooks, each of which
 * receives a channel name. Subclasses override only the hooks they need, and nothing in this class
 * invokes them.
 */
package com.fennonia.agora

import io.agora.rtc2.IRtcEngineEventHandler

open class IRtcEventHandler : IRtcEngineEventHandler() {
    open fun onCallConnect(channel: String?, uid: Int) {
    }

    open fun onCallHuangUp(channel: String?, code: Int, reason: String?) {
    }

    open fun onCallTime(channel: String?, callTime: Int) {
    }

    open fun onCallWaitTimeout(channel: String?) {
    }

    open fun onCallKeep(channel: String?) {
    }

    open fun onBannedByServer(channel: String?, isJoinChannel: Boolean, code: Int, reason: String?) {
    }

    open fun onTokenExpired(channel: String?, code: Int) {
    }
}
