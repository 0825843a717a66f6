/*
 * Shows an SVGA animation that follows the lifecycle of the nearest view-tree lifecycle owner. On
 * resume it calls parserSource with assetsName when that is set, and on pause or destroy it calls
 * clear. The observer is added on attach and removed on detach, so only an attached view reacts.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView

class SVGAAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SVGAImageView(context, attrs) {

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            LogUtils.d("SVGAAssetView addObserver,onResume:$assetsName")
            assetsName?.let { parserSource(it) }
        }

        override fun onPause(owner: LifecycleOwner) {
            LogUtils.d("SVGAAssetView addObserver,onPause")
            clear()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            LogUtils.d("SVGAAssetView addObserver,onDestroy")
            clear()
        }
    }

    override fun onAttachedToWindow() {
        // If the view tree has no lifecycle owner, nothing is observed and the animation is never
        // reloaded on resume.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        super.onDetachedFromWindow()
    }
}
