/*
 * Thin wrappers that forward sound-effect calls to the shared RTC engine obtained from
 * AgoraCompat, and they do nothing when that engine is null. Generic effects take a caller-chosen
 * id and source. The call ringtone uses a fixed id and asset path, so playCallEffect and
 * stopCallEffect address the same effect.
 */
package com.fennonia.agora

import com.common.base.utils.LogUtils

object AgoraEffectCompat {

    private const val EFFECT_CALL_PATH = "/assets/call.mp3"
    private const val EFFECT_CALL_ID = 10

    fun playEffect(soundId: Int, url: String?, volume: Double = 50.0, isLoop: Boolean = false) {
        LogUtils.d("web js playEffect:${soundId} |${url}")
        // A loop count of -1 repeats until the effect is stopped, and 0 plays it once.
        AgoraCompat.rtcEngine()?.playEffect(
            soundId, url, if (isLoop) {
                -1
            } else {
                0
            }, 1.0, 0.0, volume, false
        )
    }

    fun resumeEffect(soundId: Int) {
        AgoraCompat.rtcEngine()?.resumeEffect(soundId)
    }

    fun pauseEffect(soundId: Int) {
        AgoraCompat.rtcEngine()?.pauseEffect(soundId)
    }

    fun setVolumeOfEffect(soundId: Int, volume: Double = 50.0) {
        AgoraCompat.rtcEngine()?.setVolumeOfEffect(soundId, volume)
    }

    fun stopEffect(soundId: Int) {
        AgoraCompat.rtcEngine()?.stopEffect(soundId)
    }

    /**
     * Plays the call sound in an endless loop.
     */
    fun playCallEffect() {
        LogUtils.d("agora call voice playCallEffect")
        AgoraCompat.rtcEngine()?.playEffect(
            EFFECT_CALL_ID,
            EFFECT_CALL_PATH,
            -1,
            1.0,
            0.0,
            100.0,
            false
        )
    }

    fun stopCallEffect() {
        LogUtils.d("agora call voice stopCallEffect")
        // This only stops the ringtone because it uses the same EFFECT_CALL_ID that playCallEffect
        // started it with.
        AgoraCompat.rtcEngine()?.stopEffect(EFFECT_CALL_ID)
    }
}
