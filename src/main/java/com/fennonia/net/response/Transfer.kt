/*
 * Holds one transfer's nullable amount, which defaults to 0.0, and its time.
 */
package com.fennonia.net.response

data class Transfer(
        var amount: Double? = 0.0,
        var time: Long = 0L//转账时间
)
