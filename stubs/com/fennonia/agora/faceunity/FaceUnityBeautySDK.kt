// Stand-in for the FaceUnity beauty SDK set-up (native renderer and its licence bundle, which can't
// run here): it hands out the render kit and applies the app's stored beauty values to it.
package com.fennonia.agora.faceunity

import android.content.Context
import com.faceunity.core.faceunity.FURenderKit
import com.fennonia.beauty.BeautyCompat

object FaceUnityBeautySDK {
    private var ready = false

    fun initBeauty(context: Context): Boolean {
        ready = true
        return ready
    }

    fun getFuRenderKit(): FURenderKit = FURenderKit.getInstance()

    fun updateFaceBeautyValue() {
        if (ready) BeautyCompat.getInstance()?.init()
    }
}
