/*
 * Runs a timer that, while started, reports whether the app is in the foreground for a logged-in
 * anchor every 30 seconds and asks AnchorCompat to keep its match. A lazily created shared
 * instance holds the single scheduler. endExecutorScan stops that scheduler and clears the
 * reference, so a later start builds a fresh one.
 */
package com.selvavo.app.compat

import com.common.base.common.base.App
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PingCompat {
    private var mainThread: ScheduledExecutorService? = null
    private val interval = 30*1000L

    fun startExecutorScan() {
        LogUtils.d("act startExecutorScan")
        mainThread = Executors.newSingleThreadScheduledExecutor()
        // The first run waits one full interval, and each later run starts 30 s after the previous
        // one ends, so a slow request delays the next.
        mainThread?.scheduleWithFixedDelay({
            postAnchorStatus()
            AnchorCompat.instance?.keepMatch()
        },interval,interval, TimeUnit.MILLISECONDS)
    }

    fun endExecutorScan(){
        LogUtils.d("act endExecutorScan")
        mainThread?.shutdownNow()
        mainThread = null
    }

    fun postAnchorStatus(){
        // Only logged-in anchors who are not team masters report; everyone else returns without a
        // request.
        if(!User.isLogin()||!User.anchor||User.teamMaster){
            return
        }
        // 1 = app in foreground, 2 = background or app unavailable
        var status = 2
        if(App.instance?.isForeground?:false){
            status = 1
        }
        // Each call hands the request from the scheduler thread to a new main-dispatcher scope.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                it.postAnchorStatus(status)
            }
        }
    }

    companion object{
        private var cached: PingCompat? = null
            get() {
                // The null check is repeated under the class lock, so concurrent first reads still
                // create one instance.
                if(field ==null){
                    synchronized(PingCompat::class){
                        if(field==null){
                            field = PingCompat()
                        }
                    }
                }
                return field
            }

        val instance:PingCompat? get() = cached

        @JvmName("instanceOf") fun getInstance() = instance
    }
}
