// Stand-in for the FaceUnity sample's beauty source (it loads the renderer's face-beauty bundle,
// which can't run here): a beauty model with every intensity at zero.
package com.fennonia.beauty.source

import com.faceunity.core.model.facebeauty.FaceBeauty

object FaceBeautySource {
    @JvmStatic
    fun getDefaultFaceBeauty(): FaceBeauty = FaceBeauty()
}
