/*
 * Plays a Lottie animation named by a URL: it gets a path through DownloadCompat.getLocalOrNet and
 * starts playback from that path. The field animUrl is the shared state. play sets it, while hide
 * and detaching clear it, and every route into playAnim checks against it. While attached, the
 * view follows its view-tree lifecycle, stopping on pause and destroy and reloading on resume, and
 * it listens on EventBus for cached resources that match the current URL.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.fennonia.net.response.toDownloadRes
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.playZipPath
import com.selvavo.app.helper.toAppUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LottieCacheView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    private var animUrl: String? = null
    fun play(url: String?) {
        if (url.isNullOrEmpty()) {
            hide()
            return
        }

        // A repeat request for the URL already held does nothing, so repeated binds don't reload;
        // after hide or detaching clear animUrl, the same URL loads again.
        if (TextUtils.equals(animUrl, url)) return
        animUrl = url
        DownloadCompat.getLocalOrNet(url) { _, path ->
            playAnim(url, path)
        }

    }

    private fun playAnim(url: String?, path: String?) {
        // Drops a path whose URL no longer matches animUrl, for example when play was called with
        // a second URL before the first download returned.
        if (TextUtils.equals(animUrl, url)) {
            if (path != null && path.isNotEmpty()) {
                this.playZipPath(path)
            }
        }
    }

    fun hide() {
        visibility = GONE
        clearAnimation()
        animUrl = null
    }

    fun show() {
        visibility = VISIBLE
        playAnimation()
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
        animUrl = null
        clearAnimation()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            LogUtils.d("SVGACacheView addObserver,onDestroy")
            clearAnimation()
        }

        override fun onPause(owner: LifecycleOwner) {
            LogUtils.d("SVGACacheView addObserver,onPause")
            clearAnimation()
        }

        override fun onResume(owner: LifecycleOwner) {
            LogUtils.d("SVGACacheView addObserver,onResume:$animUrl")
            resume()
        }
    }

    private fun resume() {
        // With no current URL, for example after hide, resuming does nothing.
        if (animUrl.isNullOrEmpty()) return
        DownloadCompat.getLocalOrNet(animUrl) { _, path ->
            playAnim(animUrl, path)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XEvent) {
        if (event.type == "cache_app_res_success") {
            val dr = event.value.toDownloadRes() ?: return
            if (TextUtils.equals(dr.url, animUrl.toAppUrl())) {
                playAnim(animUrl, dr.path)
            }
        }
    }
}
