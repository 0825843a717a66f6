package com.selvavo.app.ui.dialog

import androidx.fragment.app.FragmentManager

/**
 * @param manager FragmentManager
 * @param time 时长（秒）
 */
fun DialogCallTimeFragment?.show(manager: FragmentManager?, time: Int) {
    // Does nothing without a manager. time is in seconds and is applied after showing.
    manager ?: return
    this?.showNowOnly(manager, "call_time")
    this?.setData(time)
}
