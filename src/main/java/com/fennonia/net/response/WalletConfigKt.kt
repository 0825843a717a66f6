package com.fennonia.net.response

import com.common.base.network.user.User

/**
 * Falls back to 7000.0 when the config or its withdraw section is null.
 */
fun WalletConfig?.getWithdrawMin(): Double {
    val withdraw = this?.withdraw
    return if (withdraw == null) {
        7000.0
    } else if (User.teamMaster) {
        withdraw.team_min
    } else {
        withdraw.staff_min
    }
}

/** The same minimum in the property form callers also write. */
val WalletConfig?.withdrawMin: Double @JvmName("withdrawMinValue") get() = getWithdrawMin()
