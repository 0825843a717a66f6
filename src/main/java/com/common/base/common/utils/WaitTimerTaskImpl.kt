/*
 * Wraps a java.util.Timer that repeats at a fixed interval, set by delay. The Timer runs either a
 * caller's TimerTask or a listener that receives the elapsed time. Each start first calls stop, so
 * only one Timer is live, and isTimer reports whether one exists.
 */
package com.common.base.common.utils

import java.util.Timer
import java.util.TimerTask

class WaitTimerTaskImpl {

    private var timer: Timer? = null

    private var now = 0L

    var delay: Long = 1000L
        /**
         * The JVM name is changed so the generated setter does not clash with the explicit
         * setDelay(Long) method below.
         */
        @JvmName("setDelayValue") set

    /**
     * 时间置零
     */
    fun resetTime() {
        now = 0L;
    }

    /**
     * 设置执行间隔
     */
    fun setDelay(delay: Long) {
        this.delay = delay
    }


    fun start(timerTask: TimerTask?) {
        stop();
        val time = delay
        timer = Timer()
        timer?.schedule(timerTask, time, time)
    }

    interface OnTimerTaskListener {
        fun onRun(nowTime: Long, time: Int)
    }

    fun start(onTimerTaskListener: OnTimerTaskListener?) {
        stop();
        now = 0L;
        val time = delay
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Elapsed time grows by one interval per tick; with a 500 ms delay, the listener
                // gets (500, 0), (1000, 1), (1500, 1). It runs on the timer thread.
                now += delay
                onTimerTaskListener?.onRun(now, (now / 1000).toInt())
            }
        }, time, time)
    }

    /**
     * 计时中
     */
    fun isTimer(): Boolean = timer != null

    fun stop() {
        now = 0L;
        if (timer != null) {
            timer?.cancel();
            timer?.purge();
            timer = null;
        }
    }
}
