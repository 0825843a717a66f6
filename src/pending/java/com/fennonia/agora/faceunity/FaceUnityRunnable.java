/*
 * Runnable wrapper around a Kotlin no-argument callback that, when run, hands the callback either
 * to FaceUnityBeautyAPIImpl.invokeCallback for type 0 or to LiveView.runOnUiThreadAction for any
 * other type.
 */
package com.fennonia.agora.faceunity;

import com.selvavo.app.ui.live.widget.LiveView;

import kotlin.jvm.functions.Function0;

public final class FaceUnityRunnable implements Runnable {

    // Selects whether FaceUnityBeautyAPIImpl or LiveView runs the callback
    public final int type;

    /**
     * Stored as given and passed on as is; run never invokes it directly.
     */
    public final Function0 callback;

    public FaceUnityRunnable(Function0 function0, int type) {
        this.type = type;
        this.callback = function0;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FaceUnityBeautyAPIImpl.invokeCallback(this.callback);
                break;
            default:
                LiveView.runOnUiThreadAction(this.callback);
                break;
        }
    }

}
