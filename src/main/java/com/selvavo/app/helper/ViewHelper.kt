/*
 * Sets a debounced click listener that runs the action only for anchors, team masters, or when
 * isTap is true. Otherwise it shows a hint toast.
 */
package com.selvavo.app.helper

import android.view.View
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.impl.OnFastClickListener
import com.umanch.andzdq.R

fun View?.setOnTapListener(
    isTap: Boolean = false,
    l: Long = 1000,
    bloc: () -> Unit
) {
    LogUtils.d("talk tab tap:setOnTapListener start:$isTap")
    this?.let {
        it.setOnClickListener(object : OnFastClickListener(l) {
            override fun onClickView(v: View) {
                LogUtils.d("talk tab tap:setOnTapListener onClickView:$isTap")
                // isTap bypasses the role check. Without it or either role, bloc never runs.
                if (!User.anchor && !User.teamMaster && !isTap) {
                    v.context.showToast(R.string.tap_anchor_not_hint)
                } else {
                    LogUtils.d("talk tab tap:setOnTapListener success")
                    bloc()
                }
            }
        })
    }
}
