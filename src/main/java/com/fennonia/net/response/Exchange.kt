/*
 * Holds exchange limits and balances as doubles, with equality and hashing over all four fields.
 */
package com.fennonia.net.response

data class Exchange(var min: Double =1.0,var max: Double =0.0,var wallet: Double =1.0,var money: Double = 1.0) {
    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + wallet.hashCode()
        result = 31 * result + money.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is  Exchange) return false

        // compareTo makes NaN equal to NaN and keeps 0.0 apart from -0.0, which matches how
        // Double.hashCode treats those values, so equal objects hash alike.
        if (this.min.compareTo(other.min) != 0) return false
        if (this.max.compareTo(other.max) != 0) return false
        if (this.wallet.compareTo(other.wallet) != 0) return false
        if (this.money.compareTo(other.money) != 0) return false
        return true
    }

    override fun toString(): String {
        return "Exchange(min=$min, max=$max, wallet=$wallet, money=$money)"
    }
}
