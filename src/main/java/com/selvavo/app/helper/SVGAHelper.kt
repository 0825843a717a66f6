/*
 * Extension functions that fetch an SVGA animation from a URL or from the app's assets and parse
 * it with SVGAParser. On success they show the view, attach the parsed entity and start playback;
 * on parse failure they hide the view. The receiver view may be null: the parser then gets a null
 * context and view updates are skipped, but callbacks still run. The sound-aware load starts audio
 * through MediaPlayerCompat first and shows the animation only after the player answers. With no
 * sound it falls through to the plain URL load.
 */
package com.selvavo.app.helper

import android.view.View
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.agora.MediaPlayerCompat
import java.net.URL

fun SVGAImageView?.load(animUrl: String?, bloc: ((Boolean) -> Unit)? = null) {
    // A null or empty URL does nothing: there is no parse and no callback.
    animUrl?.takeIf { it.isNotEmpty() }?.let { url ->
        try {
            // A malformed URL throws here synchronously, and then bloc is never invoked.
            SVGAParser(this?.context).decodeFromURL(
                URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        this@load?.visibility = View.VISIBLE
                        this@load?.videoItem = videoItem
                        this@load?.startAnimation()
                        bloc?.invoke(true)
                    }

                    override fun onError() {
                        this@load?.visibility = View.GONE
                        bloc?.invoke(false)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun SVGAImageView?.loadAssets(animPath: String?, bloc: (() -> Unit)? = null) {
    animPath?.takeIf { it.isNotEmpty() }?.let { path ->
        try {
            SVGAParser(this?.context).decodeFromAssets(
                path,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        LogUtils.d("app showAppFloatScreen loadAssets success")
                        this@loadAssets?.visibility = View.VISIBLE
                        this@loadAssets?.videoItem = videoItem
                        this@loadAssets?.startAnimation()
                        bloc?.invoke()
                    }

                    // Unlike load, bloc takes no argument and runs only on success, because
                    // onError just hides the view and logs.
                    override fun onError() {
                        this@loadAssets?.visibility = View.GONE
                        LogUtils.d("app showAppFloatScreen loadAssets onError")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun SVGAImageView?.load(
    animUrl: String?,
    sound: String?,
    volume: Float = 20F,
    isLoop: Boolean = false,
    isReview: Boolean = false,
    bloc: ((Boolean) -> Unit)? = null
) {
    // A null or empty sound delegates the whole call to the two-argument load, so volume, isLoop
    // and isReview are ignored.
    sound?.takeIf { it.isNotEmpty() } ?: run {
        load(animUrl, bloc)
        return
    }
    try {
        // animUrl is not checked here, so a null or empty value throws in the URL constructor and
        // is only printed.
        SVGAParser(this?.context).decodeFromURL(
            URL(animUrl),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogUtils.d("svga anim load onComplete")
                    // volume is truncated to Int, so the default 20F becomes 20. The result is
                    // only logged, and the animation is shown whatever the player reports.
                    MediaPlayerCompat().play(
                        sound,
                        volume.toInt(),
                        isLoop,
                        isReview,
                    ) { result ->
                        ExecutorHelper.getInstance().mainThread().execute {
                            // The view updates and bloc are posted to the main-thread executor
                            // rather than run on the player callback's thread.
                            LogUtils.d("svga anim load media result:$result")
                            this@load?.visibility = View.VISIBLE
                            this@load?.videoItem = videoItem
                            this@load?.startAnimation()
                            bloc?.invoke(true)
                        }
                    }

                }

                override fun onError() {
                    LogUtils.d("svga anim load onError")
                    this@load?.visibility = View.GONE
                    bloc?.invoke(false)
                }
            })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
