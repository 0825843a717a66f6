package com.selvavo.app.ui.dialog

import androidx.fragment.app.FragmentManager

/**
 *
 * @param manager FragmentManager
 * @param rate 填入 lower_than_s 提示的数值
 */
fun DialogCallRateFragment?.show(manager: FragmentManager?, rate: Int) {
    // Does nothing without a manager. The rate is applied only after the dialog is shown.
    manager ?: return
    this?.showNowOnly(manager, "call_rate")
    this?.setData(rate)
}
