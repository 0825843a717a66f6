/*
 * Callable that runs one of three static FaceUnityBeautyAPIImpl tasks on the stored instance and
 * returns that task's result, so the task can be submitted to an executor.
 */
package com.fennonia.agora.faceunity;

import java.util.concurrent.Callable;

public final class FaceUnityCallable implements Callable {

    // Selects which FaceUnityBeautyAPIImpl task is called
    public final int type;

    public final FaceUnityBeautyAPIImpl impl;

    public FaceUnityCallable(FaceUnityBeautyAPIImpl faceUnityBeautyAPIImpl, int type) {
        this.type = type;
        this.impl = faceUnityBeautyAPIImpl;
    }

    @Override
    public final Object call() throws InterruptedException {
        // 0 is setup, 1 is process, and every other value falls through to release.
        switch (this.type) {
            case 0:
                return FaceUnityBeautyAPIImpl.runSetupTask(this.impl);
            case 1:
                return FaceUnityBeautyAPIImpl.runProcessTask(this.impl);
            default:
                return FaceUnityBeautyAPIImpl.runReleaseTask(this.impl);
        }
    }

}
