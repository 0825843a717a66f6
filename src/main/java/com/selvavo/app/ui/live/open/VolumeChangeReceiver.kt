/*
 * Listens for system volume-change broadcasts. On each one, it reads the current music-stream
 * volume through AudioManager, logs it, and passes the fixed value 20 to
 * AgoraCompat.adjustAudioLocalVolume. Nothing happens when the context is null or yields no
 * AudioManager.
 */
package com.selvavo.app.ui.live.open

import android.content.Context
import android.media.AudioManager
import com.common.base.utils.LogUtils
import com.fennonia.agora.AgoraCompat

fun Context?.getAudioVolume(bloc: (current: Int) -> Unit) {
    (this?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.let {
        val volume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
        bloc.invoke(volume)
    }
}
fun Context?.setAudioLocalVolume() {
    val audioLocalVolumeBloc: (Int) -> Unit = {
        LogUtils.d("live system volume:$it")
        AgoraCompat.adjustAudioLocalVolume(20)
    }
    getAudioVolume(audioLocalVolumeBloc)
}

/**
 * Registered by LiveOpenActivity while it is resumed: each system volume change re-applies the
 * local audio volume.
 */
class VolumeChangeReceiver : android.content.BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: android.content.Intent?) {
        // The action is matched as a raw string, and every other broadcast is ignored.
        if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
            context.setAudioLocalVolume()
        }
    }
}
