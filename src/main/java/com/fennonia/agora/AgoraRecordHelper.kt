/*
 * Wraps one media recorder, created through AgoraCompat for a channel and uid, and attaches the
 * given callback at construction. Callers start recording into a newly created .mp4 file, then
 * stop it, and finally call release. Release frees the recorder and then hands it back to
 * AgoraCompat for destruction.
 */
package com.fennonia.agora

import android.content.Context
import android.os.Environment

import com.ixteren.wang.common.helper.createFile

import io.agora.rtc2.AgoraMediaRecorder
import io.agora.rtc2.IMediaRecorderCallback

class AgoraRecordHelper constructor(
    var channel: String?,
    uuid: Int,
    mediaRecorderCallback: IMediaRecorderCallback
) {

    private var agoraMediaRecorder: AgoraMediaRecorder? = AgoraCompat.createMediaRecorder(channel, uuid)

    fun startRecording(context: Context, maxTime: Int) {

        // Failures while creating the file or starting the recorder are only printed, so the
        // caller gets no sign that recording did not begin.
        try {
            val file = createFile(context, Environment.DIRECTORY_PICTURES, ".mp4")
            // container format 1, stream type 3, info update interval 1000 ms
            agoraMediaRecorder?.startRecording(
                AgoraMediaRecorder.MediaRecorderConfiguration(
                    file?.absolutePath,
                    1,
                    3,
                    maxTime, 1000
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopRecording() {
        agoraMediaRecorder?.stopRecording()
    }

    fun release() {
        agoraMediaRecorder?.release()
        AgoraCompat.destroyMediaRecorder(agoraMediaRecorder)
    }

    /**
     * This runs after agoraMediaRecorder is assigned, because Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    init {
        agoraMediaRecorder?.setMediaRecorderObserver(mediaRecorderCallback)
    }
}
