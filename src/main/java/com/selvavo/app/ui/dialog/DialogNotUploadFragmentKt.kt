package com.selvavo.app.ui.dialog

import androidx.fragment.app.FragmentManager
import com.common.base.utils.LogUtils

/**
 * @param manager FragmentManager
 * @param rows MutableList<Int>?
 */
fun DialogNotUploadFragment?.show(manager: FragmentManager?, rows: MutableList<Int>? = null) {
    // Logging comes before the null check, so the message appears even when manager is null and
    // nothing is shown.
    LogUtils.d("dialog show DialogNotUploadFragment")
    manager ?: return
    this?.showNowOnly(manager, "not_upload")
    this?.setData(rows)
}
