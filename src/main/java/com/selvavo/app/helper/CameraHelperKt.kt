/*
 * Logs each JPEG output size supported by every camera the system reports; the sizes only go to
 * the debug log and nothing is returned.
 */
package com.selvavo.app.helper

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.common.base.utils.LogUtils

/**
 * 获取摄像头支持的尺寸
 */
fun Context?.getCameraResolutions() {
    try {
        val cameraManager: CameraManager? = this?.getSystemService(Context.CAMERA_SERVICE ) as? CameraManager
        val cameraIds: Array<String>? = cameraManager?.cameraIdList
        // A null context or a missing camera service ends here without logging anything.
        if (cameraManager == null || cameraIds == null) {
            return
        }

        for (i in cameraIds.indices) {
            val characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(cameraIds[i])
            val streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            streamConfigurationMap?.getOutputSizes(ImageFormat.JPEG)?.forEach {
                LogUtils.d("camera size:" + it.width + " |" + it.height)
            }
        }
    } catch (e: Exception) {
        // An exception here also ends the loop, so any camera after the one that failed is not
        // logged.
        e.printStackTrace()
    }
}
