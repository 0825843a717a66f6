/*
 * Runs a matching loop against the server. startMatching joins with status 1 and shows a floating
 * view. keepMatch polls and rejoins when the server reports an idle or timed-out state.
 * stopMatching leaves with status -1 and removes the view. The isStartMatching flag guards each
 * entry, so starting twice or stopping while idle does nothing. Joining only happens while
 * User.matchCall is set, the app is in the foreground and anchorState is NORMAL.
 */
package com.selvavo.app.compat

import android.Manifest
import android.content.Context
import com.common.base.common.base.App
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.permission.isCheckPermission
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.MatchBody
import com.fennonia.net.response.isSuccess
import com.selvavo.app.window.FloatingCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnchorCompat {
    /**
     * True from a successful start until stopMatching; rechecked after each keepMatch response so
     * a stop during the request skips the rejoin.
     */
    private var isStartMatching = false
    companion object {
        // Lazily created singleton with double-checked locking
        var instance: AnchorCompat? = null
            get() {
                if (field == null) {
                    synchronized(AnchorCompat::class.java) {
                        if (field == null) field = AnchorCompat()
                    }
                }
                return field
            }
            private set

        @JvmName("instanceOf") fun getInstance() = instance
    }

    private fun runStartMatching(){
        isStartMatching = true
        changeMatchState(1)
        FloatingCompat.showMatchingFloat()
    }

    private fun changeMatchState(status: Int){
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { joinMatch(MatchBody(status)) }
        }
    }

    private fun checkMatching(bloc: () -> Unit){
        LogUtils.d("match checkMatching:${User.matchCall} | ${App.instance?.isForeground} | $anchorState")
        if (User.matchCall && App.instance?.isForeground == true && anchorState == AnchorState.NORMAL) bloc.invoke()
    }

    fun startMatching(context: Context?, reason: String? = ""){
        LogUtils.d("match startMatching:$reason")
        if (isStartMatching) return
        if (!context.isCheckPermission(Manifest.permission.CAMERA)) return
        checkMatching(::runStartMatching)
    }
    fun keepMatch(){
        if (!isStartMatching) return
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request { keepMatch() }?.let { responseValue ->
                if (!responseValue.isSuccess() || !isStartMatching) return@let
                val data = responseValue.data
                // State -1 or 0 rejoins at once; state 2 rejoins only when success_timeout is
                // true; any other state, or null data, changes nothing.
                when (data?.state){
                    -1, 0 -> checkMatching { changeMatchState(1) }
                    2 -> {
                        if (data.success_timeout) {
                            checkMatching { changeMatchState(1) }
                        }
                    }
                }
            }
        }
    }
    fun stopMatching(){
        if (!isStartMatching) return
        isStartMatching = false
        changeMatchState(-1)
        FloatingCompat.removeMatchingFloat()
    }

    /**
     * Holds an AnchorState code; any value other than NORMAL blocks joining.
     */
    var anchorState = 0
    var isMatchingFace = false
}
