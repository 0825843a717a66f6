/*
 * Describes one mask item as an entry for the SData list adapter, with catalog details such as
 * price, resource, expiry and download/buy state, plus a select flag. Equality and dataId both go
 * by id alone.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

/**
 * type is the only constructor parameter; every other field starts at its default and is set
 * afterwards.
 */
class Mask(
    var type: Int
) : SData {
    var id = 0
    var name: String? = null

    var icon: String? = null
    var price = 0

    var resource_and: String? = null
    var resource_type = 0

    var category = 0


    var expire = 0
    var expire_unix: Long = 0

    var path: String? = null

    var download = 0
    var buy = 0

    var state = 0
    var newer = false
    var sort = 0

    var create_time: Long = 0
    var update_time: Long = 0

    var select = false

    /**
     * Lets a Mask be built with no arguments, in which case type is 0.
     */
    constructor() : this(0)

    /**
     * Returns id as text, so id 12 gives "12"; it never returns null, though the type allows it.
     */
    override fun dataId(): String? {
        return id.toString()
    }

    /**
     * Two masks with the same id are equal even when their name, price or select differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Mask) {
            return false
        }
        return other.id == this.id
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + price
        result = 31 * result + (resource_and?.hashCode() ?: 0)
        result = 31 * result + resource_type
        result = 31 * result + category
        result = 31 * result + expire
        // Folds the 64-bit value into an Int by XOR-ing its high 32 bits into its low 32 bits.
        result = 31 * result + (expire_unix xor (expire_unix ushr 32)).toInt()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + download
        result = 31 * result + buy
        result = 31 * result + state
        // A Boolean adds 1231 when true and 1237 when false.
        result = 31 * result + if (newer) 1231 else 1237
        result = 31 * result + sort
        result = 31 * result + (create_time xor (create_time ushr 32)).toInt()
        result = 31 * result + (update_time xor (update_time ushr 32)).toInt()
        result = 31 * result + type
        result = 31 * result + if (select) 1231 else 1237
        return id
    }

    /**
     * Leaves out type, expire_unix, create_time and update_time.
     */
    override fun toString(): String {
        return "Mask(id=$id, name=$name, icon=$icon, price=$price, resource_and=$resource_and, resource_type=$resource_type, category=$category, expire=$expire, path=$path, download=$download, buy=$buy, state=$state, newer=$newer, select=$select)"
    }
}
