/*
 * Carries the staff and team withdrawal minimums as Doubles, each defaulting to 0.0.
 */
package com.fennonia.net.response

data class Withdraw(
    //员工设置提现起步金额
    var staff_min: Double = 0.0,
    //站长（团队）设置提现起步金额
    var team_min: Double = 0.0
)
