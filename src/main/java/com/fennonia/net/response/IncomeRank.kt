/*
 * Ranking row that pairs a user with a price string and a rank number, with equals and hashCode
 * written by hand.
 */
package com.fennonia.net.response

import androidx.annotation.Keep

@Keep
data class IncomeRank(

    var user: SimpleUser? = null,
    var price: String? = null,
    var ranking: Int = 0,

    ) {

    /**
     * Only ranking is compared. Two entries with rank 3 but different users or prices are equal,
     * and both hash to 3.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IncomeRank

        if (ranking != other.ranking) return false

        return true
    }

    override fun hashCode(): Int {
        return ranking
    }

    override fun toString(): String {
        return "IncomeRank(user=$user, price=$price, ranking=$ranking)"
    }


}
