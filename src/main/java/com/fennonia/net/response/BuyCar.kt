/*
 * Pairs a wallet amount with a car. Equality and hashing both use the two fields.
 */
package com.fennonia.net.response

data class BuyCar(
    var wallet: Int = 0,
    var car: Car? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyCar) return false

        if (wallet != other.wallet) return false
        // Cars are compared with the Car type's own equals.
        if (car != other.car) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wallet
        result = 31 * result + (car?.hashCode() ?: 0)
        return result
    }
}
