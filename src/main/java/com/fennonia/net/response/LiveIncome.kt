/*
 * Holds one income record as a list item, keyed by id for the adapter, and pairs the amounts and
 * description with the sending user and gift.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class LiveIncome(
    var id: Int = 0,
    var type: Int = 0,
    var amount: Int = 0,
    var float_amount: Double = 0.0,
    var coin_amount: Double = 0.0,
    var desc: String? = null,
    var user: SimpleUser? = null,
    var gift: LiveGift? = null,
    var highlight: String? = null
) : SData {

    override fun dataId(): String? {
        return id.toString()
    }

    /**
     * Skips coin_amount and highlight, so records that differ only there count as equal. The gift
     * check uses LiveGift's own equals, which ignores its count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveIncome
        if (id != other.id) return false
        if (type != other.type) return false
        if (amount != other.amount) return false
        if (float_amount != other.float_amount) return false
        if (desc != other.desc) return false
        if (user != other.user) return false
        if (gift != other.gift) return false
        return true
    }

    /**
     * Mixes the same seven fields that equals compares, so equal records always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type
        result = 31 * result + amount
        result = 31 * result + float_amount.hashCode()
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (gift?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, including the two that equality skips.
     */
    override fun toString(): String {
        return "LiveIncome(id=$id, type=$type, amount=$amount, float_amount=$float_amount," +
                " coin_amount=$coin_amount, desc=$desc, user=$user, gift=$gift, highlight=$highlight)"
    }

}
