/*
 * Plays a Lottie animation stored as a zip file on disk in a LottieAnimationView, hiding the view
 * when there is no path or the load fails. The zip stream is opened synchronously, then Lottie's
 * task listeners apply the composition and close the stream once loading finishes.
 */
package com.selvavo.app.helper

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.common.base.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

val jsonAnimTest =
    "https://media.example/lottie/anim_test.zip"


fun LottieAnimationView.playZipPath(path: String?) {
    LogUtils.d("lottie anim playPath:" + path)
    if (path != null) {
        var zipStream: ZipInputStream? = null
        try {
            // Stops any running animation before the new one is loaded.
            cancelAnimation()
            val stream = ZipInputStream(FileInputStream(File(path)))
            zipStream = stream

            // The path doubles as Lottie's cache key, so repeated loads of one path can be served
            // from its cache.
            val composition = LottieCompositionFactory
                .fromZipStream(stream, path)
            composition.addListener { loaded ->
                post {
                    LogUtils.d("lottie anim playPath success")
                    visibility = View.VISIBLE
                    setComposition(loaded)
                    playAnimation()
                }
                try {
                    zipStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            composition.addFailureListener { error ->
                post {
                    LogUtils.d("lottie anim playPath failure:" + error)
                    visibility = View.GONE
                }
                try {
                    zipStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            val opened = zipStream
            if (opened != null) {
                try {
                    opened.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                visibility = View.GONE
            }
        }
    } else {
        visibility = View.GONE
    }
}
