/*
 * Plays SVGA animations loaded from URLs. Call init once first: it installs a 128 MB HTTP response
 * cache under the app's cache directory and initialises the shared parser. playAnimUrl then
 * decodes a URL and shows the view on success or hides it on failure.
 */
package com.common.base.common.helper

import android.content.Context
import android.net.http.HttpResponseCache
import android.text.TextUtils
import android.view.View

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.File
import java.net.MalformedURLException
import java.net.URL

object AnimHelper {
    fun init(context: Context) {
        val cacheSize = 128L * 1024L * 1024L
        val cacheDir = File(context.applicationContext.cacheDir, "http")
        // install an HTTP response cache for downloaded animations
        HttpResponseCache.install(cacheDir, cacheSize)
        SVGAParser.shareParser().init(context)
    }

    fun playAnimUrl(imageView: SVGAImageView?, animUrl: String?) {
        // A null or empty URL is ignored, and the view is left unchanged.
        if (TextUtils.isEmpty(animUrl)) return
        val parser = SVGAParser(imageView?.context)
        try {
            // A malformed URL throws here before any decoding starts, and the error is only
            // logged.
            val url = URL(animUrl)
            parser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    imageView?.visibility = View.VISIBLE
                    imageView?.setVideoItem(videoItem)
                    imageView?.startAnimation()
                }

                override fun onError() {
                    imageView?.visibility = View.GONE
                }
            })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }
}
