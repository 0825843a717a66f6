package com.fennonia.agora.rtm

import androidx.annotation.Keep

/**
 * The gift carried by a call message. price is the gift's price as text; count defaults to 1.
 */
@Keep
data class RGift(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var price: String? = null,
    var anim: String? = null,
    var count: Int = 1,
)

/**
 * A missing gift, or one decoded without a count, counts as one.
 */
fun RGift?.getCount(): Int {
    return this?.count ?: 1
}
