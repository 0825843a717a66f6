/*
 * Drives sound effects for a web game in a talk room. onReceiveWebAudio dispatches WebAudio
 * messages by type code: 1000 replaces and preloads the AudioH5 catalogue, 1001 changes two volume
 * levels, 1002 hands the WebData to the caller, 1003 pauses and 1004 stops. Effect ids come from
 * each key's trailing number through audioId, and every engine call goes through
 * AgoraEffectCompat. playEffect only finds keys that an earlier 1000 catalogue delivered.
 */
package com.selvavo.app.ui.talk.compat

import android.text.TextUtils
import com.fennonia.agora.AgoraEffectCompat
import com.fennonia.net.response.AudioH5
import com.fennonia.net.response.WebAudio
import com.fennonia.net.response.WebData
import com.selvavo.app.compat.DownloadCompat
import java.util.concurrent.CopyOnWriteArrayList

object GameAudioCompat {
    
    /**
     * Holds the catalogue from the latest 1000 message; because the list is copy-on-write, every
     * loop iterates a snapshot.
     */
    private val gameAudioList = CopyOnWriteArrayList<AudioH5>()
    /**
     * Volume for entries whose type is 0; entries of any other type use volume1. Both start at 50
     * and are passed to the engine as a Double.
     */
    private var volume0 = 50
    private var volume1 = 50

    private fun preloadEffectItem(item: AudioH5, position: Int) {
        DownloadCompat.getLocalOrNet(item.uri)
    }

    private fun preloadEffect() {
        // If a key's tail is not a number, audioId throws and catches it internally, so that entry
        // is skipped without preloading.
        gameAudioList.forEach {
            it.key.audioId { id ->
                preloadEffectItem(it, id)
            }
        }
    }

    private fun stopEffectId(id: Int) {
        AgoraEffectCompat.stopEffect(id)
    }

    private fun updateVolumeOfEffect() {
        gameAudioList.forEach {
            val volume = if (it.type == 0) volume0 else volume1
            it.key.audioId { id -> setEffectVolume(id, volume) }
        }
    }

    private fun setEffectVolume(id: Int, volume: Int) {
        AgoraEffectCompat.setVolumeOfEffect(id, volume.toDouble())
    }

    private fun playEffectWithData(item: AudioH5, data: WebData, id: Int) {
        val volume = if (item.type == 0) volume0 else volume1
        // The volume is captured before the download starts. If the download fails, nothing plays
        // and no error is reported.
        DownloadCompat.getLocalOrNet(item.uri) { success, file ->
            if (success) {
                AgoraEffectCompat.playEffect(id, file, volume.toDouble(), data.isLoop)
            }
        }
    }

    private fun getPlayAudio(key: String?): AudioH5? {
        return gameAudioList.firstOrNull { TextUtils.equals(key, it.key) }
    }

    fun playEffect(data: WebData) {
        // Position 1 resumes the effect with that key's id. Any other position downloads the file
        // and starts it anew with the current group volume and the message's loop flag. Keys not
        // in the catalogue do nothing.
        if (data.position == 1) {
            var id = getPlayAudio(data.key)
            id?.let { audio ->
                audio.key.audioId {
                    resumeEffectId(it)
                }
            }
        } else {
            var item = getPlayAudio(data.key)
            item?.let { audio ->
                audio.key.audioId {
                    playEffectWithData(audio, data, it)
                }
            }
        }
    }

    private fun pauseEffectId(id: Int) {
        AgoraEffectCompat.pauseEffect(id)
    }

    private fun resumeEffectId(id: Int) {
        AgoraEffectCompat.resumeEffect(id)
    }

    private fun pauseAllEffect(data: WebData) {
        gameAudioList.forEach {
            if (data.type == it.type) {
                it.key.audioId { pauseEffectId(it) }
            }
        }
    }

    private fun stopAllEffect(data: WebData) {
        gameAudioList.forEach {
            if (data.type == it.type) {
                it.key.audioId { stopEffectId(it) }
            }
        }
    }

    fun stopAllEffect() {
        gameAudioList.forEach {
            it.key.audioId { stopEffectId(it) }
        }
    }

    private fun pauseWebAudio(data: WebData, id: Int) {
        // Id 0, which audioId yields for a null or empty key, pauses every catalogue effect of the
        // message's type instead of a single one.
        if (id == 0) {
            pauseAllEffect(data)
        } else {
            pauseEffectId(id)
        }
    }

    private fun stopWebAudio(data: WebData, id: Int) {
        if (id == 0) {
            stopAllEffect(data)
        } else {
            stopEffectId(id)
        }
    }

    fun onReceiveWebAudio(audio: WebAudio?, bloc: (WebData) -> Unit) {
        var data = audio?.data
        when (audio?.type) {
            1001 -> {
                data?.let {
                    // Volumes are pushed to the engine only when one of them differs. For example,
                    // going from 50/50 to 50/80 reapplies the volume to every entry.
                    if (volume0 != it.volume0 || volume1 != it.volume1) {
                        volume0 = it.volume0
                        volume1 = it.volume1
                        updateVolumeOfEffect()
                    }
                }
            }
            1000 -> {
                data?.list?.let {
                    gameAudioList.clear()
                    gameAudioList.addAll(it)
                    preloadEffect()
                }
            }
            1002 -> {
                data?.let(bloc)
            }
            1003 -> {
                data?.let { webData ->
                    webData.key.audioId { id -> pauseWebAudio(webData, id) }
                }
            }
            1004 -> {
                data?.let { webData ->
                    webData.key.audioId { id -> stopWebAudio(webData, id) }
                }
            }
        }
    }

    fun release() {
        gameAudioList.clear()
    }
}
