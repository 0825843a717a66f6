/*
 * Relays Agora RTC callbacks to AgoraCameraActivity. Join and rejoin on the activity's current
 * channel show the ready state on the UI thread, and an expired token triggers a new fetch and
 * join. Token requests and early warnings fetch new credentials, then pass the new token to
 * refreshToken.
 */
package com.selvavo.app.ui.video

import android.text.TextUtils

import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler

class AgoraCameraRtcEventHandler(private val activity: AgoraCameraActivity) : IRtcEventHandler() {
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        // Only events for the activity's current channel count; other channels are ignored.
        if (TextUtils.equals(channel, activity.agoraChannel)) {
            activity.runOnUiThread {
                activity.showReadyComplete()
            }
        }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onRejoinChannelSuccess(channel, uid, elapsed)
        if (TextUtils.equals(channel, activity.agoraChannel)) {
            activity.runOnUiThread {
                activity.showReadyComplete()
            }
        }
    }

    override fun onTokenExpired(channel: String?, code: Int) {
        super.onTokenExpired(channel, code)
        if (TextUtils.equals(channel, activity.agoraChannel)) {
            activity.loadAgoraAndJoinChannel()
        }
    }

    override fun onRequestToken() {
        super.onRequestToken()
        // This callback has no channel check and renews the token through refreshToken instead of
        // joining again.
        activity.loadAgoraChannel {
            AgoraCompat.refreshToken(activity.agoraToken)
        }
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        activity.loadAgoraChannel {
            AgoraCompat.refreshToken(activity.agoraToken)
        }
    }
}
