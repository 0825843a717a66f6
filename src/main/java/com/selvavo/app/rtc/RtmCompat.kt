/*
 * Logs in to RTM for a channel using the token cached in User, and reports each stage as an
 * analytics event with a distinct result code. connect uses the stored token if one exists and
 * otherwise fetches a fresh one. refreshToken saves the fetched token, passes it to RtmManage and
 * calls connect again, so the two methods call each other. The tokenRetried flag limits a failed
 * connect to one fetch-and-retry cycle.
 */
package com.selvavo.app.rtc

import com.common.base.network.user.User
import com.fennonia.agora.rtm.RtmManage
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.response.Response
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RtmCompat {

    /**
     * Kept so that a token refresh can reconnect to the last requested channel.
     */
    var channel: String? = null

    /**
     * True while a retry triggered by a connect failure is pending. It is cleared on success or on
     * the next failure.
     */
    private var tokenRetried = false

    fun connect(channel: String?) {
        this.channel = channel
        val rtm_token = User.getRtmToken()
        ActCompat.Builder()
            .setActionCode(1030)
            .setPage(103)
            .setChannel(channel)
            .setResultCode(10)
            .send()
        // A null or empty cached token skips connecting and goes straight to fetching one.
        if (rtm_token?.isNotEmpty() == true) {
            RtmManage.getInstance()
                ?.connect(rtm_token, {
                    tokenRetried = false
                    ActCompat.Builder()
                        .setActionCode(1030)
                        .setPage(103)
                        .setChannel(channel)
                        .setResultCode(11)
                        .send()
                }, {
                    // After a connect failure, a successful token fetch leads to one more connect
                    // attempt.
                    if (tokenRetried) {
                        tokenRetried = false
                    } else {
                        tokenRetried = true
                        refreshToken()
                    }
                    ActCompat.Builder()
                        .setActionCode(1030)
                        .setPage(103)
                        .setChannel(channel)
                        .setResultCode(12)
                        .send()
                })
        } else {
            refreshToken()
        }
    }

    fun logout() {
        RtmManage.getInstance()?.logout()
    }

    fun refreshToken() {
        ActCompat.Builder()
            .setActionCode(1030)
            .setPage(103)
            .setChannel(channel)
            .setResultCode(14)
            .send()
    // The fetch runs on the main dispatcher. A null or unsuccessful response saves nothing and
    // does not reconnect.
    CoroutineScope(Dispatchers.Main).launch {
        val response =
            ApiEngine.request<Response> { api -> api.getRtmToken() }
        if (response != null && response.isSuccess()) {
            val token = response.data?.rtm_token
            User.saveData("user_rtm_token", token)
            RtmManage.getInstance()?.refreshToken(token)
            connect(channel)
        }
    }
    }

    fun release() {
        RtmManage.getInstance()?.release()
    }
}
