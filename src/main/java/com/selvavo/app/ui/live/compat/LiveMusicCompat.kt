/*
 * Keeps one process-wide background-music session for a live room. It holds the current track, a
 * replaceable queue and the mixer volumes, and drives the Agora mixer through AgoraCompat. Each
 * start, resume, pause or stop is reported to the server with actLiveMusic, using the live id from
 * the LiveBean that initVolume stores. The play state lives in a LiveData, and changes made
 * through changeState are also broadcast as an EventBus event. Starting, resuming, toggling and
 * skipping return early while StickersCompat reports playing, and release resets the session for
 * the next room.
 */
package com.selvavo.app.ui.live.compat

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.common.base.utils.LogUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.actLiveMusic
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveMusic
import com.selvavo.app.ui.live.stickers.StickersCompat
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

/**
 * 直播背景音乐管理
 */
object LiveMusicCompat {

    /**
     * Replaced wholesale by addMusics and read by switchNextMusic; the copy-on-write list lets
     * readers see a consistent snapshot while it is being replaced.
     */
    private val waitMusics = CopyOnWriteArrayList<LiveMusic>()
    /**
     * Unset until the first changeState or release, and getLiveMusicState reads an unset value as
     * NORMAL.
     */
    private val liveMusicStateLiveData = MutableLiveData<Int>()//0： normal，1：loading，2：playing，3：pause

    var liveMusic: LiveMusic? = null
    var liveMicrophoneVolume = 100//麦克风收音音量大小
    var liveMusicVolume = 20// 混音播放音量大小
    /**
     * True when the last pause came from pauseMusic with its default true, so that
     * resumeMusic(false) leaves a pause made by the anchor in place.
     */
    private var isAnchorPause = false
    private var liveBean: LiveBean? = null

    /**
     * 主播音乐操作行为
     */
    private fun postActMusic(action: Int) {
        val musicId = liveMusic?.id
        val liveId = liveBean?.id
        // A fresh scope on each call makes the request fire-and-forget, and the ids are read
        // before launch, so stopMusic clearing liveMusic right after its report does not change
        // the id that is sent.
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                actLiveMusic(musicId, liveId, action)
            }
        }
    }

    /**
     * 添加播放器music
     */
    fun addMusics(musics: List<LiveMusic>?) {
        // Null leaves the queue untouched, while an empty list clears it, which turns
        // switchNextMusic into a no-op.
        if (musics != null) {
            waitMusics.clear()
            waitMusics.addAll(musics)
        }
    }

    /**
     * 更新播放器state
     */
    fun changeState(state: Int) {
        LogUtils.d("live play music updateMusicState changeState:$state")
        // Only a real change is stored and announced, so repeating the same state posts no extra
        // event; the LiveData value setter must run on the main thread.
        if (liveMusicStateLiveData.value == null || state != liveMusicStateLiveData.value) {
            liveMusicStateLiveData.value = state
            EventBus.getDefault().post(XEvent("live_music_play_state"))
        }
    }

    /**
     * 获取播放器state
     */
    fun getLiveMusicState(): Int {
        return liveMusicStateLiveData.value ?: LiveMusicState.NORMAL
    }

    /**
     * 初始化直播信息
     */
    fun initVolume(liveBean: LiveBean?) {
        this.liveBean = liveBean
        AgoraCompat.adjustRecordingSignalVolume(liveMicrophoneVolume)//设置人声音量
        AgoraCompat.adjustAudioMixingVolume(liveMusicVolume)//设置音乐音量
        // A track still held is handed to startMusic, which skips it only when that same track is
        // already PLAYING.
        liveMusic?.let {
            startMusic(it)
        }
    }

    /**
     * 是否播放音乐
     */
    fun isPlayMusic(): Boolean {
        return getLiveMusicState() != LiveMusicState.NORMAL
    }

    /**
     * 暂停音乐
     */
    fun pauseMusic(isTapPause: Boolean = true) {
        // A second pause is ignored, but the tap flag is still recorded even when there is no
        // current track.
        if (liveMusicStateLiveData.value != LiveMusicState.PAUSE) {
            isAnchorPause = isTapPause
            if (liveMusic != null) {
                AgoraCompat.pauseMusic()
                changeState(LiveMusicState.PAUSE)
                postActMusic(2)
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        liveMusic = null
        liveBean = null
        // Set directly rather than through changeState, so no play-state event is posted here, and
        // the queue is kept.
        liveMusicStateLiveData.value = LiveMusicState.NORMAL
        liveMicrophoneVolume = 100
        liveMusicVolume = 20
    }

    /**
     * 恢复音乐
     */
    fun resumeMusic(isTapResume: Boolean = true) {
        if (StickersCompat.isPlaying()) {
            return
        }
        if (liveMusicStateLiveData.value == LiveMusicState.PLAYING) {
            return
        }
        if (liveMusic != null) {
            // A tap always resumes, but an automatic resume (false) is skipped after a tap pause:
            // pauseMusic() followed by resumeMusic(false) stays paused.
            if (isTapResume) {
                AgoraCompat.resumeMusic()
                changeState(LiveMusicState.PLAYING)
                postActMusic(1)
            } else if (!isAnchorPause) {
                AgoraCompat.resumeMusic()
                changeState(LiveMusicState.PLAYING)
                postActMusic(1)
            }
        }
    }

    /**
     * 播放音乐
     */
    fun startMusic(data: LiveMusic?) {
        if (StickersCompat.isPlaying()) {
            return
        }
        // A restart is skipped only when the same dataId is already PLAYING; while LOADING or
        // PAUSE, the same track is passed to playMusic again.
        if (getLiveMusicState() == LiveMusicState.PLAYING) {
            if (liveMusic != null && TextUtils.equals(data?.dataId(), liveMusic?.dataId())) {
                return
            }
        }
        this.liveMusic = data
        AgoraCompat.playMusic(liveMusic?.link)
        // The state becomes LOADING, not PLAYING, yet the play report is sent right away.
        changeState(LiveMusicState.LOADING)
        postActMusic(1)
    }

    /**
     * 结束音乐
     */
    fun stopMusic() {
        AgoraCompat.stopMusic()
        postActMusic(2)
        liveMusic = null
    }

    /**
     * 切换音乐播放进样式
     */
    fun switchMusicPlay() {
        if (StickersCompat.isPlaying()) {
            return
        }
        // Any state other than PAUSE, including NORMAL and LOADING, leads to pauseMusic.
        if (getLiveMusicState() == LiveMusicState.PAUSE) {
            resumeMusic()
        } else {
            pauseMusic()
        }
    }

    /**
     * 切换音乐
     */
    fun switchNextMusic() {
        if (StickersCompat.isPlaying()) {
            return
        }
        if (waitMusics.isEmpty()) {
            return
        }
        // indexOf returns -1 when the current track is not in the queue, so nextIndex becomes 0
        // and the first entry plays; with 3 entries and the current one at index 2, nextIndex 3
        // wraps to index 0.
        val currentIndex = waitMusics.indexOf(liveMusic)
        val totalSize = waitMusics.size
        LogUtils.d("live music switch next:${currentIndex} ${totalSize} ${currentIndex + 1}")
        val nextIndex = currentIndex + 1
        val nextLiveMusic = if (nextIndex < totalSize) waitMusics[max(0, nextIndex)] else waitMusics[0]
        startMusic(nextLiveMusic)
    }
}
