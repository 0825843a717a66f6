/*
 * Holds min and max values for transfers, which default to 100.0 and 0.0.
 */
package com.fennonia.net.response

data class TransferConfig (
        var min: Double = 100.0,
        var max: Double = 0.0
)
