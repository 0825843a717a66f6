/*
 * Holds one withdrawal record whose equality and hash depend on id alone.
 */
package com.fennonia.net.response

data class WithdrawRecord(
    var id: Int = 0,
    var amount: Int = 0,
    var amount_type: Int = 0,
    var createdAt: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WithdrawRecord

        // Amount, amount_type and createdAt are ignored, so two records with id 7 are equal and
        // both hash to 7.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
