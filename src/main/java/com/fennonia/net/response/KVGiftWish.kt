package com.fennonia.net.response

/**
 * The live room's gift wish: the gift asked for, its title and how far it has come.
 */
data class KVGiftWish(
    var type: Int = 0,
    var gift: Gift? = null,
    var title: String? = null,
    var total: Double? = null,
    var progress: Double? = null,
)
