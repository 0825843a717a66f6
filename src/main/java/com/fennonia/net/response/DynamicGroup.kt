/*
 * Groups StickersDynamic items under an optional name, with equality and hashing over both fields.
 */
package com.fennonia.net.response

import java.util.ArrayList

data class DynamicGroup(val name: String? = null, val data: ArrayList<StickersDynamic>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicGroup) {
            return false
        }
        if (this.name != other.name) return false
        // ArrayList equality compares elements in order, so groups match only when their lists
        // hold equal items in the same sequence.
        if (this.data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DynamicGroup(name=$name, data=$data)"
    }


}
