/*
 * Pairs a user with their gift products and a ranking position.
 */
package com.fennonia.net.response

data class GiftRank(
    var user: SimpleUser? = null,
    var gift: List<Product>? = null,
    var ranking: Int = 0
)
