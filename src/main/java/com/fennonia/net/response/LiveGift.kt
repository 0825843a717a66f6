/*
 * Holds one gift entry as a list item. Its list identity comes from id alone, and its hand-written
 * equality ignores the count and the selection flag.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class LiveGift(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var price: Double = 0.0,
    var anim: String? = null,

    var type: Int = 0,

    var anim2: String? = null,
    var count: Int = 1,
    var anim3: String? = null,

    var anim4: String? = null,

) : SData {

    /**
     * UI上是否选中，仅自己使用
     */
    var select = false

    /**
     * The list identity is only the id as text, so two gifts with the same id but different fields
     * share an identity here, while equals still tells them apart.
     */
    override fun dataId(): String? = id.toString()

    /**
     * Hashes the same fields that equals compares and leaves out count and select, so changing
     * either one keeps both the hash and equality unchanged.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + price.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (anim?.hashCode() ?: 0)
        result = 31 * result + (anim2?.hashCode() ?: 0)
        result = 31 * result + (anim3?.hashCode() ?: 0)
        result = 31 * result + (anim4?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveGift

        if (id != other.id) return false
        if (price != other.price) return false
        if (type != other.type) return false

        if (name != other.name) return false
        if (icon != other.icon) return false
        if (anim != other.anim) return false
        if (anim2 != other.anim2) return false
        if (anim3 != other.anim3) return false
        if (anim4 != other.anim4) return false

        return true
    }

    /**
     * Unlike equals and hashCode, this text includes count and select.
     */
    override fun toString(): String =
        "LiveGift(id=$id, name=$name, icon=$icon, price=$price, anim=$anim, " +
                "type=$type, anim2=$anim2, count=$count, anim3=$anim3, anim4=$anim4, " +
                "select=$select)"
}
