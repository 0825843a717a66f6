/*
 * Income and money totals for today and for history, defaulting to zero.
 */
package com.fennonia.net.response

data class TalkGameData(
    /*今日*/var float_today: Double = 0.0,
    var today_money: Double = 0.0,
    /*历史*/var float_history: Double = 0.0,
    var history_money: Double = 0.0,
)
