package com.fennonia.beauty.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.beauty.RenderSetup

/**
 * Beauty panel (BeautyActivity, the live room's beauty layer): holds the render setup whose
 * FaceBeauty the panel drives, and applies its current level when attached.
 */
class FaceUnityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var renderSetup: RenderSetup? = null

    fun setRenderSetup(setup: RenderSetup) {
        renderSetup = setup
        setup.applyLevel(setup.level)
    }
}
