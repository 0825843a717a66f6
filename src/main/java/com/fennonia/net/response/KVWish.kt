package com.fennonia.net.response

/**
 * The live room's wishes from its KV data; either may be unset.
 */
data class KVWish(
    var goldWish: KVGoldWish? = null,
    var giftWish: KVGiftWish? = null,
)
