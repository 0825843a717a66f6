/*
 * Plays an animation file through an Agora media player and renders it into a TextureView that
 * this view adds as its child. setData records the current URL and asks DownloadCompat for a path.
 * That result, or a later matching "cache_app_res_success" event, reaches playAnim, which adds the
 * texture and opens the source. Player callbacks are posted to the view, where they invoke the
 * public callbacks and clear the children on finish or failure. The player is created lazily, its
 * observer is registered on attach, and on detach it is released.
 */
package com.selvavo.app.agora

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.TextureView
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IMediaPlayerObserverImpl
import com.fennonia.net.response.toDownloadRes
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.toAppUrl
import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.rtc2.video.VideoCanvas

class MediaPlayerEx @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var mediaPlayer: IMediaPlayer? = null
    private var animUrl: String? = null
    var onMediaPlayerCallback: ((Boolean) -> Unit)? = null
    var onMediaPlayingCallback: ((Long) -> Unit)? = null
    var onMediaPlayStartCallback: (() -> Unit)? = null

    /**
     * Caches the created player, so after release nulls the field, the next call creates and
     * caches a fresh player.
     */
    private fun mediaPlayer() = mediaPlayer ?: AgoraCompat.createMediaPlayer().also {
        mediaPlayer = it
    }

    override fun initView(attrs: AttributeSet?) {
        mediaPlayer()
    }

    /**
     * Reads the field directly, so it reports false without creating a player when none exists.
     */
    val isPlaying
        get() = mediaPlayer?.state == Constants.MediaPlayerState.PLAYER_STATE_PLAYING

    fun setData(url: String?) {
        // animUrl is set before the lookup, so a result for an older URL fails the equals check
        // below and is dropped; a null url only clears animUrl, so pending results for the old URL
        // are ignored too.
        animUrl = url
        url?.let {
            DownloadCompat.getLocalOrNet(url) { code, path ->
                if (TextUtils.equals(animUrl, url)) onLocalPathReady(this, code, path)
            }
        }
    }

    private val mediaPlayerObserver = object : IMediaPlayerObserverImpl() {

        override fun onPlayerStateChanged(
            state: Constants.MediaPlayerState?, reason: Constants.MediaPlayerReason?
        ) {
            super.onPlayerStateChanged(state, reason)
            LogUtils.d("MediaPlayerEx onPlayerStateChanged:$state |$reason")
            when (state) {
                // play() only opens the source; playback is started here once opening completes.
                Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED -> {
                    LogUtils.d("MediaPlayerEx play code:${mediaPlayer?.play()}")
                    post { notifyPlayStart(this@MediaPlayerEx) }
                }
                Constants.MediaPlayerState.PLAYER_STATE_FAILED -> {
                    post { notifyPlayFailed(this@MediaPlayerEx) }
                }
                Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED -> {
                    post { notifyPlaybackFinished(this@MediaPlayerEx) }
                }
                else -> {}
            }
        }

        override fun onPositionChanged(position: Long, timestamp: Long) {
            super.onPositionChanged(position, timestamp)
            LogUtils.d("MediaPlayerEx onPositionChanged:$position |$timestamp")
            post { notifyPositionChanged(this@MediaPlayerEx, position) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    override fun onHandlerEvent(item: XEvent) {
        super.onHandlerEvent(item)
        if (item.type == "cache_app_res_success") {
            item.value.toDownloadRes()?.let {
                // The event URL is compared with animUrl in toAppUrl form; path!! throws if the
                // download result has no path.
                if (TextUtils.equals(it.url, animUrl.toAppUrl())) {
                    playAnim(animUrl, it.path!!)
                }
            }
        }
    }

    private fun play(path: String) {
        LogUtils.d("MediaPlayerEx play:$path")
        // Stops any current source before reopening. The option set next works alongside
        // enableAlphaMask in bindView and the non-opaque texture in addAnimView.
        mediaPlayer()?.stop()
        mediaPlayer()?.setPlayerOption("alpha_stitch_mode", 3)
        mediaPlayer()?.setLoopCount(0)
        val mediaPlayerSource = MediaPlayerSource()
        mediaPlayerSource.url = path
        mediaPlayerSource.setEnableMultiAudioTrack(true)
        LogUtils.d("MediaPlayerEx open code:${mediaPlayer()?.openWithMediaSource(mediaPlayerSource)}")
    }

    private fun playAnim(url: String?, path: String) {
        // Always true when called from onLocalPathReady, which passes animUrl itself; it filters
        // only the cache-event path.
        if (TextUtils.equals(animUrl, url)) {
            // The view swap is posted while play runs at once, so the source may open before the
            // texture is bound.
            post { addAnimView(this) }
            play(path)
        }
    }

    private fun bindObserver() {
        mediaPlayer()?.registerPlayerObserver(mediaPlayerObserver)
    }

    private fun bindView(texture: TextureView) {
        AgoraCompat.rtcEngine()?.apply {
            val videoCanvas = VideoCanvas(texture, VideoCanvas.RENDER_MODE_FIT, 0).also {
                it.sourceType = 5
                // Ties the canvas to this player by id, falling back to 0 if no player exists.
                it.mediaPlayerId = mediaPlayer()?.mediaPlayerId ?: 0
                it.enableAlphaMask = true
            }
            setupLocalVideo(videoCanvas)
        }
    }

    private fun release() {
        // The player is stopped before the observer is unregistered and the player destroyed;
        // nulling the field makes the next access create a new player.
        mediaPlayer()?.stop()
        mediaPlayer()?.unRegisterPlayerObserver(mediaPlayerObserver)
        mediaPlayer()?.destroy()
        mediaPlayer = null
    }

    /**
     * Keeps the player and its observer; it only halts playback and drops the texture.
     */
    fun stop() {
        mediaPlayer()?.stop()
        removeAllViews()
    }

    companion object {

        @JvmStatic
        private fun notifyPlaybackFinished(self: MediaPlayerEx) {
            // Reports true for finished playback; notifyPlayFailed reports false, and both clear
            // the texture.
            self.onMediaPlayerCallback?.invoke(true)
            self.removeAllViews()
        }

        @JvmStatic
        private fun notifyPlayFailed(self: MediaPlayerEx) {
            self.onMediaPlayerCallback?.invoke(false)
            self.removeAllViews()
        }

        @JvmStatic
        private fun onLocalPathReady(self: MediaPlayerEx, code: Boolean, path: String) {
            self.playAnim(self.animUrl, path)
        }

        @JvmStatic
        private fun addAnimView(self: MediaPlayerEx) {
            self.removeAllViews()
            val texture = TextureView(self.context)
            texture.isOpaque = false
            self.bindView(texture)
            self.addView(texture)
        }

        @JvmStatic
        private fun notifyPlayStart(self: MediaPlayerEx) {
            self.onMediaPlayStartCallback?.invoke()
        }

        @JvmStatic
        private fun notifyPositionChanged(self: MediaPlayerEx, item: Long) {
            self.onMediaPlayingCallback?.invoke(item)
        }
    }
}
