/*
 * Hosts a web game in a half-screen overlay, backed by a WebView that is rebuilt whenever the link
 * or ratio changes, and keeps the page paused whenever the overlay is not showing. setData creates
 * the WebView, exposes one NativeBridge to page scripts, sizes the container, loads the link and
 * shows the overlay. Hiding, host pause and window detach pause the page; showing, host resume and
 * reattach resume it only while showing. closeGame destroys the WebView and clears the cached link
 * and ratio, so the next setData always rebuilds. Wallet events push balance updates into the
 * page.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LoadingBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.NativeBridge
import com.selvavo.app.helper.initWebGameSettings
import com.selvavo.app.helper.pause
import com.selvavo.app.helper.resume
import com.selvavo.app.helper.updateWallet
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.GameAudioCompat
import com.umanch.andzdq.R
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebHalfScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Runs before hide when the overlay itself is tapped; back presses and closeGame never invoke
     * it.
     */
    var onTapHideCallback: (() -> Unit)? = null

    private var binding: LoadingBinding? = null

    private var webView: WebView? = null

    /**
     * Link and ratio of the loaded page, compared by setData to choose between re-showing and
     * rebuilding; closeGame resets both to null.
     */
    private var countLinkUrl: String? = null

    private var countMiniRatio: Double? = null

    /**
     * Started on each game load success and replaced by the next one; cancelled on detach.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Time of the last gift-triggered wallet refresh; it starts at construction, so a gift within
     * the first second is skipped.
     */
    private var updateTime = System.currentTimeMillis()

    override fun initView(attrs: AttributeSet?) {
        // attachToRoot is false, so the layout's own root comes back and can be cast to
        // RelativeLayout for the binding; it is then added by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.view_web_half_screen, this, false)
        addView(view)
        // Resolve the required child views; the id of the first missing one is reported
        var id = R.id.ll_web_view
        val content = ViewBindings.findChildViewById<RelativeLayout>(view, id)
        if (content != null) {
            id = R.id.progressBarGame
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progress != null) {
                id = R.id.view_bottom
                val placeholder = ViewBindings.findChildViewById<View>(view, id)
                if (placeholder != null) {
                    binding = LoadingBinding(view as RelativeLayout, content, progress, placeholder)
                    /* hide loading web view */
                    hide()
                    return
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        setOnClickListener {
            onTapHideCallback?.invoke()
            hide()
        }
    }

    fun setData(link: String?, miniRatio: Double, webHeight: Int = -100) {
        // Same link and ratio means the page is already loaded, so it is only resumed and shown.
        // webHeight is not compared, so a new height alone changes nothing.
        if (TextUtils.equals(link, countLinkUrl) && countMiniRatio == miniRatio) {
            show()
            return
        }
        binding?.progress?.visibility = VISIBLE
        binding?.content?.removeAllViews()
        // The previous page is stopped and destroyed before its replacement, so only one game
        // WebView exists at a time.
        webView?.stopLoading()
        webView?.destroy()
        webView = WebView(context)
        webView?.initWebGameSettings()
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    LogUtils.d("live game params start add close view")
                    binding?.progress?.visibility = View.GONE
                }
            }
        }
        val nativeBridge = NativeBridge {
            closeGame()
        }
        // The page can report success while the overlay is hidden; it is paused at once, and on
        // each one-second tick of the three-second timer it is paused again if still hidden.
        nativeBridge.loadGameSuccess = {
            LogUtils.d("live game load success:" + isShowing())
            if (!isShowing()) { webView?.pause() }

            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.d("live game load success hide two onPause:" + isShowing())
                    if (!isShowing()) { webView?.pause() }
                }

                override fun onFinish() {}
            }.start()
        }
        // Effects are played only while showing; sounds arriving while hidden are dropped.
        nativeBridge.audioCallback = { audio ->
            GameAudioCompat.onReceiveWebAudio(audio) {
                if (isShowing()) {
                    GameAudioCompat.playEffect(it)
                }
            }
        }
        // One bridge object is registered under four names, so scripts calling any of them reach
        // the same callbacks.
        webView?.addJavascriptInterface(nativeBridge, "NativeBridge")
        webView?.addJavascriptInterface(nativeBridge, "JSBridgeService")
        webView?.addJavascriptInterface(nativeBridge, "callAppJs")
        webView?.addJavascriptInterface(nativeBridge, "WebViewJavascriptBridge")
        val width = context.width()
        // A ratio of 0 counts as 1; ratios above 1 clamp to 1. With width 1080: ratio 0.75 gives
        // 1440, ratio 1.5 gives 1080.
        val ratio = if (miniRatio == 0.0) 1.0 else miniRatio
        val height = width / min(1.0, ratio)
        LogUtils.d("live game params start:$width |" + height.toInt())
        // -100 means derive the height from the ratio; any other value is used as the height in
        // pixels.
        binding?.content?.layoutParams?.height = if (webHeight == -100) height.toInt() else webHeight
        binding?.content?.removeAllViews()
        binding?.content?.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        countMiniRatio = miniRatio
        // With a null link the new WebView is placed but nothing loads and the overlay is not
        // shown.
        link?.let {
            LogUtils.d("live game params load url:$it")
            binding?.progress?.visibility = VISIBLE
            binding?.content?.visibility = VISIBLE
            webView?.loadUrl(it)
            countLinkUrl = it
            // resumeTimers acts on all WebViews in the process, not just this one.
            webView?.resumeTimers()
            show()
        }
    }

    override fun hide() {
        super.hide()
        LogUtils.d("live game load hide:" + isShowing())
        // The page stays loaded while hidden, so a repeat setData can resume it.
        webView?.pause()
    }

    override fun show() {
        LogUtils.d("live game load show:" + isShowing())
        // Only shown once a web view exists
        webView?.let {
            it.resume()
            super.show()
        }
    }

    fun setBottomPadding(bottom: Int, isTran: Boolean = false) {
        // The placeholder's height sets the space kept below the game.
        binding?.placeholder?.layoutParams?.height = bottom
        if (isTran) {
            binding?.placeholder?.setBackgroundResource(io.rong.imkit.R.color.transparent)
        }
    }

    /**
     * Does not hide the overlay; callers such as onBack hide it afterwards.
     */
    fun closeGame() {
        webView?.pause()
        GameAudioCompat.release()
        webView?.destroy()
        binding?.content?.removeAllViews()
        binding?.content?.visibility = GONE
        webView = null
        countLinkUrl = null
        countMiniRatio = null
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "wallet_change" -> {
                // A wallet change is pushed straight to the page, while a received gift first
                // fetches the profile.
                webView?.updateWallet()
            }
            "talk_receive_gift" -> {
                updateWebWallet()
            }
        }
    }

    private fun updateWebWallet() {
        if (isShowing()) {
            val currentTimeMillis = System.currentTimeMillis()
            // Throttles to one fetch per second: gifts at t and t+400 ms give one request.
            if (currentTimeMillis - updateTime >= 1000) {
                updateTime = currentTimeMillis
                CoroutineScope(Dispatchers.Main).launch {
                    ApiEngine.request { it.getProfile(User.getUserId()) }?.let {
                        if (it.isSuccess) {
                            // A missing wallet amount is stored as 0.0.
                            User.setCoin(it.data?.wallet_amount ?: 0.0)
                            webView?.updateWallet()
                        }
                    }
                }
            }
        }
    }

    override fun pause() {
        super.pause()
        LogUtils.d("live game load show:" + isShowing())
        webView?.pause()
    }

    override fun resume() {
        super.resume()
        LogUtils.d("live game load resume show:" + isShowing())
        // A hidden game stays paused when the host resumes.
        if (isShowing()) {
            webView?.resume()
        }
    }

    override fun onBack(): Boolean {
        if (isShowing()) {
            // The game is closed only when loaded content is visible; the back press is consumed
            // either way while showing.
            if (binding?.content?.visibility == View.VISIBLE) { closeGame() }
            hide()
            return true
        }
        return super.onBack()
    }

    override fun destroy() {
        super.destroy()
        // Failures from stopping or destroying are printed and ignored; the webView reference is
        // not cleared here.
        try {
            webView?.stopLoading()
            webView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isShowing()) {
            webView?.resume()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.d("live game load show:" + isShowing())
        // The load timer is cancelled too, so its ticks cannot run after detach.
        webView?.pause()
        countDownTimer?.cancel()
    }
}
