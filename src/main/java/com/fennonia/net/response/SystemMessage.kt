/*
 * Describes a system notification with an optional SystemUser extension, and exposes its id to the
 * SData-based adapter.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class SystemMessage(
    var id:Int = 0,
    var title:String? = null,
    var type:Int = 0,
    var content:String? = null,
    var created_at:String? = null,
    var extension:SystemUser? = null,
): SData {
    /**
     * Returns the numeric id as a decimal string, so an id of 7 gives "7".
     */
    override fun dataId(): String? {
        return id.toString()
    }

    /**
     * Only id and created_at decide equality, so title, type, content and extension are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMessage) return false
        if (id != other.id) return false
        if (created_at != other.created_at) return false
        return true
    }

    override fun hashCode(): Int {
        // A null created_at hashes to 0, so id 2 with no timestamp gives 62.
        return id * 31 + created_at.hashCode()
    }
}
