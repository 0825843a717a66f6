/*
 * Plays an SVGA animation from a local or downloaded file, optionally starting an audio track
 * through MediaPlayerCompat first, and reports through a callback whether playback started. play
 * stores the whole request and asks DownloadCompat for the file. playAnim then runs when a path
 * arrives, either from that callback or from a cache_app_res_success event on EventBus that
 * matches animUrl. Stopping or destroying the bound activity, or detaching the view, goes through
 * release, which stops the audio and clears the animation.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fennonia.agora.MediaPlayerCompat
import com.fennonia.net.response.toDownloadRes
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.toAppUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.FileInputStream

/**
 * 加入对mediaplayer播放器的支持
 * */
class SVGACachePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    /**
     * Url of the current request, read by playAnim and by the event handler; release sets it back
     * to null.
     */
    private var animUrl: String?= null
    private var animStartCallback:((success:Boolean)->Unit)?= null
    private var mediaPlayerCompat:MediaPlayerCompat?= MediaPlayerCompat()
    private var audioUrl:String?= null
    /**
     * Expected in the 0-100 range; playAnim passes it through toInt, so 55.7 becomes 55.
     */
    private var audioVolume = 100f
    private var audioReview = false
    private var audioLoop = false

    /**
     * Dropping the callback here means the caller of an earlier play is not told about results
     * that arrive after release.
     */
    private fun release() {
        mediaPlayerCompat?.isStopPlay = true
        mediaPlayerCompat?.stop()
        animStartCallback= null
        animUrl = null
        clear()
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStop(owner: LifecycleOwner) {
            release()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            release()
        }
    }

    /**
     * A null owner, or the owner that is already bound, is ignored, so repeated play calls from
     * one activity add the observer only once.
     */
    private fun bindLifecycleObserver(owner: LifecycleOwner?) {
        if (owner == null || owner === lifecycleOwner) return
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mediaPlayerCompat?.bindObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mediaPlayerCompat?.unBindObserver()
        // Unbinding here means the activity no longer reaches release for this view, so release is
        // called directly on the next lines.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
        release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XEvent) {
        // Only cache success events count; the event's download result is matched against animUrl
        // after toAppUrl, and its path is played.
        if (event.type == "cache_app_res_success") {
            val res = event.value.toDownloadRes()
            val url = animUrl.toAppUrl()
            val isEqual = TextUtils.equals(res?.url, url)
            if (res != null && isEqual) playAnim(animUrl, res.path)
        }
    }

    private fun playAnim(url: String?, path: String?) {
        LogUtils.d("im file cache start play url:${animUrl} |${path}")
        // With a usable path, the animation starts at once or after the audio request; with no
        // path, the pending caller gets false.
        if (TextUtils.equals(animUrl, url) && !path.isNullOrEmpty()) {
            // Without audio, true is reported before decoding begins, so it means the file was
            // handed to the parser, not that frames are on screen.
            if (audioUrl.isNullOrEmpty()) {
                animStartCallback?.invoke(true)
                playCache(path)
            } else {
                mediaPlayerCompat?.isStopPlay = false
                // The audio goes to the player as appPath when the lookup succeeds, otherwise as
                // sourcePath.
                DownloadCompat.getLocalPath(audioUrl) { success, sourcePath, appPath ->
                    mediaPlayerCompat?.play(if (success) appPath else sourcePath, audioVolume.toInt(), audioLoop, audioReview) { started ->
                        post {
                            // The result is posted to the main thread before the callback runs,
                            // and the animation is decoded even when started is false.
                            animStartCallback?.invoke(started)
                            playCache(path)
                        }
                    }
                }
            }
        } else if (TextUtils.equals(animUrl, url)) {
            // A failed download is reported too, so a caller waiting for the result moves on.
            animStartCallback?.invoke(false)
        }
    }

    private fun playCache(path: String) {
        try {
            LogUtils.d("im file cache load success playCache")
            // The decode is keyed by SVGACache.buildCacheKey(path). Success sets the frames and
            // shows the view, and a decode error hides it.
            SVGAParser.shareParser().decodeFromInputStream(FileInputStream(path), SVGACache.buildCacheKey(path),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        LogUtils.d("im file cache load success playCache onComplete")
                        setVideoItem(videoItem)
                        show()
                    }

                    override fun onError() {
                        LogUtils.d("im file cache load success playCache onError")
                        hide()
                    }
                }, true, null, path)
        } catch (e: Exception) {
            // A missing or unreadable file surfaces here and is only printed; visibility and the
            // callback result stay as they were.
            e.printStackTrace()
        }
    }

    /**
     * @param audioVolume 可取值0-100
     * */
    fun play(
        url: String?,
        audio: String?= null,
        audioVolume:Float= 100f,
        audioReview:Boolean= false,
        audioLoop:Boolean= false,
        bloc:((success:Boolean)->Unit)?= null) {
        // Each call replaces every stored value of the previous request, including its callback.
        this.animUrl = url
        this.audioUrl = audio
        this.audioVolume = audioVolume
        this.audioReview = audioReview
        this.audioLoop = audioLoop
        this.animStartCallback= bloc
        // A null or empty url only hides the view; the stored callback is never invoked for it.
        if (url.isNullOrEmpty()) hide()
        else {
            LogUtils.d("im file cache start play:${animUrl}")
            DownloadCompat.getLocalOrNet(animUrl) { _, path -> playAnim(animUrl, path) }
            // Lifecycle binding happens only when the context is an AppCompatActivity; otherwise
            // only detaching releases playback.
            bindLifecycleObserver((context as? AppCompatActivity))
        }
    }

    fun show() {
        visibility = VISIBLE
        startAnimation()
    }

    fun hide() {
        visibility = GONE
        stopAnimation()
    }
}
