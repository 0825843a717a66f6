/*
 * Keeps a singleton that stores Act rows through ActRepository and polls them on a background
 * thread for the bound user. init must run first to set the repository and the poll interval.
 * bindUserId sets whose acts are read. startExecutorScan starts a single-thread scheduler that
 * waits one interval, then hands the first non-empty list to onActCallback and stops itself.
 * userId, actProvider and mainThread are shared between caller threads and the scan thread.
 */
package com.common.dot.act

import android.app.Application
import android.text.TextUtils
import com.common.dot.act.bean.Act
import com.common.dot.act.callback.OnActCallback
import com.common.dot.act.dao.ActRepository
import com.common.base.common.utils.Md5Utils
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ActEngine {

    private var actProvider: ActRepository? = null

    private var userId: String? = null

    private var mainThread: ScheduledExecutorService? = null
    private var interval: Long = 10000L

    var onActCallback: OnActCallback? = null

    @Synchronized
    fun init(context: Application?, interval: Long = 10000) {
        actProvider = ActRepository.getInstance(context?.applicationContext)
        this.interval = interval
    }

    fun bindUserId(userId: String?){
        this.userId = userId
    }

    fun createSid(): String {
        // Hashes userId, the current millis and a random UUID with MD5; a null userId adds the
        // text "null".
        val sid =userId + System.currentTimeMillis() + UUID.randomUUID()
        return if (!TextUtils.isEmpty(sid))Md5Utils.getMD5String(sid) else ""
    }

    fun unBindUserId(){
        userId = null
    }

    companion object {
        private var sInstance: ActEngine? = null
            get() {
                if (field == null) {
                    synchronized(ActEngine::class) {
                        if (field == null) {
                            field = ActEngine()
                        }
                    }
                }
                return field
            }
        val instance: ActEngine?
            get() = sInstance
    }

    @Synchronized
    fun startExecutorScan() {
        // Shuts down any earlier scheduler, so only one scan runs at a time.
        endExecutorScan()
        val executor = Executors.newSingleThreadScheduledExecutor()
        mainThread =  executor
        // Polls the stored acts until some exist for the bound user, then reports them once and stops
        mainThread?.scheduleWithFixedDelay({
            if(TextUtils.isEmpty(userId)) {
                return@scheduleWithFixedDelay
            }
            // If init has not run, actProvider is null and this tick returns without a callback.
            val actList = actProvider?.getActList(userId)
            if(actList.isNullOrEmpty()){
                return@scheduleWithFixedDelay
            }
            onActCallback?.onActSuccess(actList)
            // Passes its own executor, so a scan that a newer startExecutorScan replaced cannot
            // clear the newer mainThread.
            endExecutorScan(executor)
        },interval,interval,TimeUnit.MILLISECONDS)
    }

    @Synchronized
    private fun endExecutorScan(executor: ScheduledExecutorService) {
        executor.shutdownNow()
        if (mainThread === executor) {
            mainThread = null
        }
    }

    @Synchronized
    private fun endExecutorScan() {
        mainThread?.apply {
            shutdownNow()
        }
        mainThread = null
    }

    fun delete(acts: List<Act>?) {
        actProvider?.delete(acts)
    }

    fun insert(act: Act?) {
        actProvider?.insert(act)
    }
}
