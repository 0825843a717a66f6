/*
 * One-argument function that passes its value to a static FaceUnityBeautyAPIImpl handler on the
 * stored instance and returns the handler's result.
 */
package com.fennonia.agora.faceunity;

import com.fennonia.agora.faceunity.utils.egl.GLTextureBufferQueue;

import kotlin.jvm.functions.Function1;

public final class FaceUnityStatsFunction implements Function1 {

    // 0: receives BeautyStats, otherwise a TextureOut
    public final int type;

    public final FaceUnityBeautyAPIImpl impl;

    public FaceUnityStatsFunction(FaceUnityBeautyAPIImpl faceUnityBeautyAPIImpl, int type) {
        this.type = type;
        this.impl = faceUnityBeautyAPIImpl;
    }

    @Override
    public final Object invoke(Object value) {
        // Type 0 casts the value to BeautyStats and any other type casts it to
        // GLTextureBufferQueue.TextureOut; a mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return FaceUnityBeautyAPIImpl.onBeautyStats(this.impl, (BeautyStats) value);
            default:
                return FaceUnityBeautyAPIImpl.onTextureOut(this.impl, (GLTextureBufferQueue.TextureOut) value);
        }
    }

}
