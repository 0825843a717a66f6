/*
 * Records mono AAC audio from the microphone into a new file, reports elapsed time to a listener
 * while recording, and passes on the file path and duration when recording ends. start() drops any
 * active recorder, then configures and starts a new one, then launches a polling thread. That
 * thread and stop() share isRecording, starTime and mRecorder. stop() is called either by the
 * caller or by the polling thread once maxTime is reached, and it compares the duration with
 * minTime to tell the listener whether the clip is long enough.
 */
package com.common.base.common.manage

import android.content.Context
import android.media.MediaRecorder
import android.os.Environment
import android.os.SystemClock

import com.ixteren.wang.media.utils.FileUtils

class RecordVoiceManage(private val context: Context) {
    private var mRecorder: MediaRecorder? = null
    private var filePath: String? = null
    private var isRecording = false
    private var starTime: Long = 0

    /**
     * Shortest duration, in ms, that onFinish reports as long enough; 1000 ms by default.
     */
    var minTime: Long = (1 * 1000).toLong()

    var onRecordListener: OnRecordListener? = null

    fun start() {
        // Drops a recorder still running from an earlier start so only one is active; this path
        // fires no onFinish callback.
        release()
        try {
            mRecorder = MediaRecorder()
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mRecorder?.setAudioChannels(1)
            mRecorder?.setAudioSamplingRate(8000)
            mRecorder?.setAudioEncodingBitRate(16000)
            filePath = FileUtils.createFile(context, Environment.DIRECTORY_MUSIC, ".aac").absolutePath
            mRecorder?.setOutputFile(filePath)
            mRecorder?.prepare()
            // starTime is taken just before start(), so elapsed time counts from when capture
            // begins.
            starTime = System.currentTimeMillis()
            mRecorder?.start()
            isRecording = true
            // Polling starts only after isRecording is true; otherwise its loop would exit at
            // once.
            startTime()
        } catch (e: Exception) {
            // A failure in setup, file creation or prepare happens before isRecording is set, so a
            // later stop() does nothing for this attempt and onFail is the only signal.
            e.printStackTrace()
            if(onRecordListener != null) {
                onRecordListener!!.onFail()
            }
        }
    }

    /**
     * Upper limit in ms, 15000 by default; because it is checked every 500 ms, a clip can run up
     * to about half a second past it.
     */
    var maxTime: Long = (15 * 1000).toLong()

    // Reports the elapsed time every 500 ms and stops once maxTime is reached
    private fun startTime() {
        // The loop reads isRecording on each pass and ends on the pass after stop() or release()
        // clears it; onRecording is called on this background thread, not the main thread.
        Thread {
            try {
                while (isRecording) {
                    val time = System.currentTimeMillis() - starTime
                    onRecordListener?.onRecording(time)
                    if (time >= maxTime) {
                        // After stop() clears isRecording, the loop sleeps once more and then
                        // exits.
                        stop()
                    }
                    SystemClock.sleep(500L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    fun stop() {
        try {
            if (isRecording && mRecorder != null) {
                // The flag is cleared first, so the polling thread winds down and a second stop()
                // call is ignored.
                isRecording = false
                mRecorder?.stop()
                mRecorder?.reset()
                mRecorder?.release()
                mRecorder = null
                // Example: a start at 10000 and a stop at 10800 give 800 ms, which is below the
                // default minTime of 1000, so isEnough is false.
                val time = System.currentTimeMillis() - starTime
                if(onRecordListener != null) {
                    onRecordListener!!.onFinish(filePath, time, time >= minTime)
                }
            }
        } catch (e: Exception) {
            // MediaRecorder.stop() throws when no valid audio was captured; this path frees the
            // recorder but sends no listener callback.
            e.printStackTrace()
            mRecorder?.release()
            mRecorder = null
        }
    }

    /**
     * Frees the recorder without stopping it and without any callback, and only while recording is
     * active.
     */
    fun release() {
        if (isRecording && mRecorder != null) {
            isRecording = false
            mRecorder?.release()
            mRecorder = null
        }
    }

    /**
     * onRecording always arrives on the polling thread, and onFinish does too when maxTime
     * triggers stop().
     */
    interface OnRecordListener {
        fun onRecording(time: Long)
        fun onFail()
        fun onFinish(path: String?, time: Long, isEnough: Boolean)
    }
}
