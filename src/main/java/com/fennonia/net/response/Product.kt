/*
 * Holds a product's id, name, icon, price, anim, flags, count and select state.
 */
package com.fennonia.net.response

data class Product(
    var id:Int = 0,
    var name:String? = null,
    var icon:String? = null,
    var price:Double = 0.0,
    var anim:String? = null,
    var is_hot: Boolean = false,
    var is_subscribable:Boolean = false,
    var count:Int = 0,
    var select: Boolean = false
) {
    /**
     * Replaces data-class equality so only id counts: copies differing in count or select compare
     * equal, and hashCode returns id to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return id == (other as Product).id
    }

    override fun hashCode(): Int = id

}
