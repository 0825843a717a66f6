/*
 * Keeps one pending incoming call in shared state and, while the app is in the foreground, opens
 * the video call screen for it if its type is 1, then re-checks every three seconds until the app
 * leaves the foreground or clear() removes the call. postEditLiveCall sends a do-not-disturb
 * change to the server, copies the returned state into User.callSwitch and posts an event so
 * listeners can refresh.
 */
package com.selvavo.app.ui.call.compat

import android.content.Context
import android.content.Intent

import org.greenrobot.eventbus.EventBus

import com.common.base.common.base.App
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.isSuccess
import com.selvavo.app.ui.call.VideoCallNewActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

object CallManage {
    /**
     * Shared by checkCall and clear: while it is non-null, each poll can open the call screen
     * again.
     */
    var call: MatchData? = null

    fun checkCall(context: Context?) {
        call?.let {
            // When the app is in the background or the call is null, no new check is posted, so
            // polling stops.
            if (App.instance?.isForeground == true) {
                if (it.type == 1) {
                    val intent = VideoCallNewActivity.newIntent(context, it, false)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppCompat.startActivity(context, intent)
                }
                // Check again every 3 seconds while the app stays in the foreground
                ExecutorHelper.instance.mainThread().postDelayed({ checkCall(context) }, 3000L)
            }
        }
    }


    fun clear() {
        call = null
    }


    fun postEditLiveCall(state: Boolean = true) {
        // A request to turn do-not-disturb on is skipped when User.callSwitch is already false.
        if (state && !User.callSwitch) return

        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                postDisturb(state)
            }?.also {
                if (it.isSuccess) {
                    it.data?.apply {
                        // The switch is the inverse of the server flag, so do_not_disturb = true
                        // leaves callSwitch false.
                        User.callSwitch = !do_not_disturb
                    }
                    EventBus.getDefault().post(XEvent("live_call_switch_change"))
                }
            }
        }

    }
}
