package com.fennonia.net.response

/**
 * The live room's coin goal: its title, the total asked for and the progress.
 */
data class KVGoldWish(
    var title: String? = null,
    var gift: Gift? = null,
    var total: Double? = null,
    var progress: Double? = null,
)
