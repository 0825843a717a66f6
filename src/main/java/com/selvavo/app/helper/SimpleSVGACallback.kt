package com.selvavo.app.helper

import com.opensource.svgaplayer.SVGACallback

/**
 * SVGACallback with empty methods: callers override only the ones they need.
 */
open class SimpleSVGACallback : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
