/*
 * Mutable list record whose identity rests on id alone: dataId, equals and hashCode all derive
 * from it, so two records with the same id count as the same item even if their other fields
 * differ.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class MatchRecord(
    var id: Int = 0,
    var user: Personal? = null,
    var type: Int = 0,
    var duration: Long = 0L,
    var created_at: String? = null,
) : SData {

    override fun dataId(): String? {
        return id.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a MatchRecord.
        if (javaClass != other?.javaClass) return false

        other as MatchRecord

        return id == other.id
    }

    /**
     * Returning id itself keeps the hash consistent with the id-only equals.
     */
    override fun hashCode(): Int {
        return id
    }
}
