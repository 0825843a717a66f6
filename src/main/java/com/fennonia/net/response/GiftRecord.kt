/*
 * Holds one gift record from a response and implements SData, so a list adapter can key each
 * record by its id and compare records field by field.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class GiftRecord(
        var id: Int = 0,
        var gift_id:Int = 0,
        var gift_name: String? = null,
        var gift_icon: String? = null,
        var price:Int=0,
        var created_at:String?=null,
        var user: Personal? = null,
        var desc: String? = null,
        var highlight: String? = null,
            ) : SData {

    /**
     * Returns the numeric id as text, so two records with the same id share a key even when other
     * fields differ; the default id gives "0".
     */
    override fun dataId(): String {
        return id.toString()
    }

    /**
     * Requires the exact same runtime class, then compares every constructor field; user is
     * compared through Personal's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GiftRecord

        if (id != other.id) return false
        if (gift_id != other.gift_id) return false
        if (price != other.price) return false
        if (gift_name != other.gift_name) return false
        if (gift_icon != other.gift_icon) return false
        if (created_at != other.created_at) return false
        if (user != other.user) return false
        if (desc != other.desc) return false
        if (highlight != other.highlight) return false

        return true
    }

    /**
     * Folds each field that equals compares into one Int with factor 31, with null counting as 0,
     * so equal records hash alike; for example id 1 and gift_id 2 give 31*1+2=33 before price, and
     * overflow wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + gift_id
        result = 31 * result + price
        result = 31 * result + (gift_name?.hashCode() ?: 0)
        result = 31 * result + (gift_icon?.hashCode() ?: 0)
        result = 31 * result + (created_at?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (highlight?.hashCode() ?: 0)
        return result
    }

}
