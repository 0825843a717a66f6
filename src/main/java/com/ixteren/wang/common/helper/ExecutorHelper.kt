/*
 * Holds one shared set of executors, created lazily on first use: a single-thread disk executor, a
 * pool of three network threads and a main-thread executor that posts to a Handler on the main
 * Looper.
 */
package com.ixteren.wang.common.helper

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 线程池：主线程、磁盘 IO（单线程）、网络 IO（3 线程）
 */
class ExecutorHelper private constructor() {

    /**
     * One thread, so disk tasks such as ActRepository's inserts and deletes run one at a time, in
     * the order they were submitted.
     */
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val networkIO: Executor = Executors.newFixedThreadPool(3)
    private val mainThread = MainThreadExecutor()

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): MainThreadExecutor = mainThread

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }

        fun postDelayed(command: Runnable, delayMillis: Long) {
            handler.postDelayed(command, delayMillis)
        }
    }

    companion object {
        private val helper: ExecutorHelper by lazy { ExecutorHelper() }

        val instance: ExecutorHelper
            @JvmName("instance") get() = helper

        @JvmStatic
        fun getInstance(): ExecutorHelper = helper
    }
}
