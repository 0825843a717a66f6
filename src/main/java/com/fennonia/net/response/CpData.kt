/*
 * Pairs two users with cp value, level, days and total figures plus a rank, and uses the rank as
 * its SData id.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class CpData(
    var cp_value: Int? = null,
    var cp_lv: Int? = null,
    var cp_days: String? = null,
    var all_cp_value:Int? = null,
    var cp_user_left: SimpleUser? = null,
    var cp_user_right: SimpleUser? = null,
    var rank_num: Int? = 0,
):SData{
    /**
     * Returns the rank as text, or null when rank_num is null; rows that differ only in rank are
     * equal but have different ids.
     */
    override fun dataId(): String? {
        return rank_num?.toString()
    }

    // rank_num is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a CpData.
        if (CpData::class.java != other?.javaClass) return false

        other as CpData

        if (cp_value != other.cp_value) return false
        if (cp_lv != other.cp_lv) return false
        if (cp_days != other.cp_days) return false
        if (all_cp_value != other.all_cp_value) return false
        if (cp_user_left != other.cp_user_left) return false
        if (cp_user_right != other.cp_user_right) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so null and 0 give the same hash, though equals still tells them
        // apart.
        var result = cp_value ?: 0
        result = 31 * result + (cp_lv ?: 0)
        result = 31 * result + (cp_days?.hashCode() ?: 0)
        result = 31 * result + (all_cp_value ?: 0)
        result = 31 * result + (cp_user_left?.hashCode() ?: 0)
        result = 31 * result + (cp_user_right?.hashCode() ?: 0)
        return result
    }
}
