/*
 * Prompts for the overlay-window permission: without it on API 23 or later, a dialog offers to
 * open the overlay settings screen, and otherwise the optional onCancel callback runs at once.
 */
package com.selvavo.app.window

import android.content.Context
import android.os.Build
import com.common.base.common.dialog.CustomDialog
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.permission.isWindowPermission
import com.ixteren.wang.common.permission.startSettingWindow
import com.umanch.andzdq.R

object WindowCompat {

    /**
     * 弹框, 开启显示悬浮框的权限
     */
    fun checkoutWindowPermission(context: Context?, onCancel: (() -> Unit)? = null) {
        // Below API 23 the dialog is never shown, whatever isWindowPermission reports, so control
        // falls to the else branch.
        if (!isWindowPermission(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CustomDialog.Builder(context)
                .setTitle(context?.getString(R.string.window_title))
                .setMessage(context?.getString(R.string.window_msg))
                .setConfirmListener {
                    // Confirming only opens the settings screen; onCancel is not invoked on this
                    // path.
                    startSettingWindow(context)
                }
                .setCancelListener {
                    onCancel?.invoke()
                }
                .create().show()
        } else {
            onCancel?.invoke()
            LogUtils.d("window 有悬浮窗权限")
        }
    }
}
