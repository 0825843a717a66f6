/*
 * Batches user-profile refreshes. add queues positive numeric ids in a shared set. After
 * startExecutorScan, a single background thread drains the set every interval milliseconds and
 * fetches all drained ids in one request. Each returned user then goes to ImCompat.updateUserInfo.
 * endExecutorScan stops the thread and discards pending ids. Every access to the set is
 * synchronized on it.
 */
package com.selvavo.app.im.compat

import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.toJson
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ImUserInfoCompat {
    /**
     * Being a set, it merges repeated ids queued within one interval.
     */
    private val setUser = HashSet<Int>()
    private var interval = 1000L
    private var mainThread: ScheduledExecutorService? = null

    private fun refreshUserInfos(data: List<Int>) {
        // This is launched on the main dispatcher from the executor thread, and the ids are sent
        // as a JSON list.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                it.getImSimples(data.toJson())
            }?.let { result ->
                if (result.isSuccess()) {
                    result.data?.forEach { user ->
                        ImCompat.updateUserInfo(user)
                    }
                }
            }
        }
    }

    fun add(userId: String) {
        // Non-numeric or non-positive ids such as "abc" or "0" are dropped.
        val id = userId.toIntOrNull()
        id?.let {
            if (id > 0) synchronized(setUser) { setUser.add(it) }
        }
    }

    fun endExecutorScan() {
        mainThread?.shutdownNow()
        mainThread = null
        synchronized(setUser) { setUser.clear() }
    }

    fun startExecutorScan() {
        // With a fixed delay, each scan starts interval ms after the previous one ends, and the
        // first starts after 1000 ms.
        mainThread = Executors.newSingleThreadScheduledExecutor().apply {
            // 定时批量刷新待更新的用户信息
            scheduleWithFixedDelay(
                {
                    // Copying and clearing under one lock sends ids added during a request to the
                    // next batch.
                    synchronized(setUser) { setUser.toList().also { setUser.clear() } }.let {
                        if (it.isNotEmpty()) {
                            refreshUserInfos(it)
                        }
                    }
                },
                interval,
                interval,
                TimeUnit.MILLISECONDS
            )
        }
    }
}
