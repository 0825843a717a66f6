/*
 * Shows the dialog under the tag prop_receive, fills it from the message, then clears the user's
 * stored received prop; a null manager does nothing.
 */
@file:JvmName("PropReceiveDialogFragmentKt")

package com.selvavo.app.ui.prop.dialog

import androidx.fragment.app.FragmentManager
import com.common.base.network.user.User
import com.selvavo.app.im.content.PushMessage

fun PropReceiveDialogFragment?.show(fragmentManager: FragmentManager?, data: PushMessage?) {
    fragmentManager ?: return
    this?.showNowOnly(fragmentManager, "prop_receive")
    this?.setData(data)
    User.setReceiveProp(null)
}
