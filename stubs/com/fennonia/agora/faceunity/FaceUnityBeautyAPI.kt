// Stand-in for the FaceUnity beauty API glue between the Agora engine and the FaceUnity renderer
// (a native video renderer that can't run here): it keeps its settings and hands the engine's
// frames on untouched.
package com.fennonia.agora.faceunity

import android.content.Context
import android.view.View
import com.faceunity.core.faceunity.FURenderKit
import io.agora.rtc2.RtcEngine

enum class BeautyPreset { CUSTOM, DEFAULT }

data class BeautyStats(val minCostMs: Long = 0, val maxCostMs: Long = 0, val averageCostMs: Long = 0)

interface IEventCallback {
    fun onBeautyStats(stats: BeautyStats)
}

class Config(
    val context: Context,
    val rtcEngine: RtcEngine,
    val fuRenderKit: FURenderKit,
    val eventCallback: IEventCallback? = null,
    val statsEnable: Boolean = false,
)

interface FaceUnityBeautyAPI {
    fun initialize(config: Config): Int
    fun enable(enable: Boolean): Int
    fun setBeautyPreset(preset: BeautyPreset = BeautyPreset.DEFAULT): Int
    fun bindView(view: View): Int
}

fun createFaceUnityBeautyAPI(): FaceUnityBeautyAPI = object : FaceUnityBeautyAPI {
    private var config: Config? = null
    private var enabled = false
    private var preset = BeautyPreset.DEFAULT
    private var view: View? = null

    override fun initialize(config: Config): Int {
        this.config = config
        if (config.statsEnable) config.eventCallback?.onBeautyStats(BeautyStats())
        return 0
    }

    override fun enable(enable: Boolean): Int {
        if (config == null) return -1
        enabled = enable
        return 0
    }

    override fun setBeautyPreset(preset: BeautyPreset): Int {
        if (config == null) return -1
        this.preset = preset
        return 0
    }

    override fun bindView(view: View): Int {
        this.view = view
        return 0
    }
}
