/*
 * Holds one game bill entry and identifies it to the list adapter through SData by its id.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class TalkGameBillData(
    var id: Int? = 0,
    var game: LiveGame? = null,
    var float_income: Double = 0.0,
    var money: Double = 0.0,
    var timestamp: Long = 0,
) : SData {
    /**
     * Returns null when id is null, otherwise its decimal text, e.g. 42 gives "42".
     */
    override fun dataId(): String? {
        return id?.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only objects of exactly the same runtime class can be equal; all five properties must
        // then match.
        if (javaClass != other?.javaClass) return false

        other as TalkGameBillData

        if (id != other.id) return false
        if (game != other.game) return false
        if (float_income != other.float_income) return false
        if (money != other.money) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Null id hashes as 0; each further field folds in as 31 * result + its hash.
        var result = id ?: 0
        result = 31 * result + (game?.hashCode() ?: 0)
        result = 31 * result + float_income.hashCode()
        result = 31 * result + money.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
