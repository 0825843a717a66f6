/*
 * Sorts each transmit-quality sample into good (0–3) or bad (4–6) and calls the matching callback
 * at once. While the config is enabled, it also tallies the samples into windows of config.period.
 * At the end of a window, the bad share is compared with bad_rate: a high share either posts
 * live_net_close or starts a new window. Assigning netConfig resets the tallies.
 */
package com.selvavo.app.ui.live.compat

import com.common.base.utils.LogUtils
import com.fennonia.net.response.NetConfig
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

/**
 * 直播网络监测
 */
object LiveNetCompat {

    private var goodCount = 0//网络良好次数
    private var badCount = 0//网络较差次数
    private var isChecking = true//是否检测中

    /**
     * Every assignment, null included, starts a fresh window.
     */
    var netConfig: NetConfig? = null
        set(value) {
            field = value
            goodCount = 0
            badCount = 0
            isChecking = true
        }

    /**
     * 更新网络状态
     */
    fun updateNetQuality(txQuality: Int, onGood: () -> Unit, onBad: () -> Unit) {
        LogUtils.d("live net check txQuality:$txQuality")
        when (txQuality) {
            // Values outside 0..6 trigger neither a callback nor counting.
            0, 1, 2, 3 -> {
                onGood()
                isCheckNet {
                    updateNetGoodCount()
                }
            }
            4, 5, 6 -> {
                onBad()
                isCheckNet {
                    updateNetBadCount()
                }
            }
        }
    }

    /**
     * 网络检测开启时执行
     */
    private fun isCheckNet(bloc: () -> Unit) {
        if (netConfig?.enable == true) {
            bloc()
        }
    }

    /**
     * 更新网络良好累计
     */
    private fun updateNetGoodCount() {
        // This stays false only after live_net_close has been posted, so counting stops until
        // netConfig is assigned again.
        if (isChecking) {
            goodCount++
            countAll()
        }
    }

    /**
     * 更新网络较差累计
     */
    private fun updateNetBadCount() {
        if (isChecking) {
            badCount++
            countAll()
        }
    }

    /**
     * 总计检测
     */
    private fun countAll() {
        val countCheck = goodCount + badCount
        val config = netConfig ?: return
        // This fires once the sample count reaches period, and a period of 0 or less never ends a
        // window. For example, with period 10 and 3 bad samples, the ratio is 0.3, or 30, which
        // meets a bad_rate of 30.
        if (config.period in 1..countCheck) {
            isChecking = false//关闭检测
            val badRant = badCount.toFloat() / countCheck
            LogUtils.d("live net check badRat:$badRant")
            if (badRant * 100 >= config.bad_rate) {
                if (config.close) {
                    EventBus.getDefault().post(XEvent("live_net_close"))
                } else {
                    goodCount = 0
                    badCount = 0
                    isChecking = true
                }
            } else {
                goodCount = 0
                badCount = 0
                isChecking = true
            }
        }
    }


}
