/*
 * Pairs a Double wallet amount with a prop held in the field named car. Equality and hashing use
 * both fields.
 */
package com.fennonia.net.response

data class BuyProp(
    var wallet: Double = 0.0,
    var car: Prop? = null
) {
    override fun hashCode(): Int {
        var result = wallet.hashCode()
        result = 31 * result + (car?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyProp) return false

        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which agrees
        // with Double.hashCode above.
        if (java.lang.Double.compare(wallet, other.wallet) != 0) return false
        if (car != other.car) return false

        return true
    }
}
