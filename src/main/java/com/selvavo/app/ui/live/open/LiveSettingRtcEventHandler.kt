/*
 * Handles a last-mile network quality report by stopping the probe test. It then switches to the
 * main thread to dismiss the activity's dialog and either open the live session or show a network
 * error dialog.
 */
package com.selvavo.app.ui.live.open

import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.agora.AgoraCompat
import com.fennonia.agora.IRtcEventHandler

class LiveSettingRtcEventHandler(private val activity: LiveSettingActivity) : IRtcEventHandler() {
    override fun onLastmileQuality(quality: Int) {
        super.onLastmileQuality(quality)
        AgoraCompat.stopLastmileProbeTest()
        // Only quality values 1, 2 and 3 lead to openLive. Any other value, 0 included, shows the
        // network error dialog.
        if (quality == 1 || quality == 2 || quality == 3) {
            ExecutorHelper.getInstance().mainThread().execute {
                activity.dialog?.dismiss()
                activity.openLive()
            }
        } else {
            ExecutorHelper.getInstance().mainThread().execute {
                activity.dialog?.dismiss()
                activity.showNetErrorDialog()
            }
        }
    }
}
