/*
 * Plays an SVGA animation from a cached or downloaded file and keeps it in step with the view-tree
 * lifecycle owner and EventBus. play records animUrl and asks DownloadCompat for the file, and the
 * path reaches playAnim from that callback or from a matching cache_app_res_success event. A pause
 * or destroy clears the animation but keeps animUrl, so the next resume fetches and decodes it
 * again; hide and detaching drop animUrl.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fennonia.net.response.toDownloadRes
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.toAppUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.FileInputStream

class SVGACacheView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    /**
     * Used for the duplicate check in play and by resume to reload; set to null by hide and on
     * detach.
     */
    private var animUrl: String?= null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            LogUtils.d("SVGACacheView addObserver,onResume:$animUrl")
            resume()
        }

        override fun onPause(owner: LifecycleOwner) {
            LogUtils.d("SVGACacheView addObserver,onPause")
            clear()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            LogUtils.d("SVGACacheView addObserver,onDestroy")
            clear()
        }
    }

    override fun onAttachedToWindow() {
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        this.animUrl = null
        clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XEvent) {
        // The event's download result must match animUrl after toAppUrl before its path is played.
        if (event.type == "cache_app_res_success") {
            val res = event.value.toDownloadRes()
            val url = animUrl.toAppUrl()
            val isEqual = TextUtils.equals(res?.url, url)
            if (res != null && isEqual) playAnim(animUrl, res.path)
        }
    }

    private fun playAnim(url: String?, path: String?) {
        // The download callback from play passes the url captured for that request. If play("a")
        // is followed by play("b") before a's file arrives, a's result comes with url a while
        // animUrl is b, and it is skipped.
        if (TextUtils.equals(animUrl, url) && !path.isNullOrEmpty()) {
            try {
                // Decodes under SVGACache.buildCacheKey(path); a missing file throws here and is
                // only printed.
                SVGAParser.shareParser().decodeFromInputStream(FileInputStream(path), SVGACache.buildCacheKey(path),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            setVideoItem(videoItem)
                            show()
                        }

                        override fun onError() {
                            hide()
                        }
                    }, true, null, path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun play(url: String?) {
        if (url.isNullOrEmpty()) hide()
        else {
            // Asking again for the url already held returns early, so a running animation is not
            // restarted.
            if (TextUtils.equals(animUrl, url)) return
            this.animUrl = url
            DownloadCompat.getLocalOrNet(url) { _, path -> playAnim(url, path) }
        }
    }

    /**恢复动画播放*/
    private fun resume() {
        // Uses the stored url, which a pause leaves in place, so the animation cleared on pause is
        // decoded again.
        if (!animUrl.isNullOrEmpty()) {
            DownloadCompat.getLocalOrNet(animUrl) { _, path -> playAnim(animUrl, path) }
        }
    }

    fun show() {
        visibility = VISIBLE
        startAnimation()
    }

    fun hide() {
        visibility = GONE
        stopAnimation()
        // Clearing the url lets a later play of the same url pass the duplicate check and stops
        // resume from reloading it.
        animUrl = null
    }
}
