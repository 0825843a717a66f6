/*
 * Models a backpack entry that is handed to an adapter as SData and keyed by its id. All fields,
 * including those declared in the body, feed equality, hashing and toString.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

class RoomBackpack(var upload: Int = 0, var id: Int = 0, var link: String? = null) : SData{

    override fun dataId(): String? {
        // Items with the same id get the same key even when their other fields differ.
        return id.toString()
    }

    /**
     * This and the fields below are not constructor parameters, so they start at their defaults
     * and are set after construction.
     */
    var type:Int = 0

    var selected:Boolean = false

    var latest:Boolean = false

    var progress:Int = 0

    /**
     * The classes must match exactly, so a subclass instance never equals a RoomBackpack.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoomBackpack

        if (upload != other.upload) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (selected != other.selected) return false
        if (latest != other.latest) return false
        if (progress != other.progress) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Uses the same fields as equals; a null link adds 0.
     */
    override fun hashCode(): Int {
        var result = upload
        result = 31 * result + id
        result = 31 * result + type
        result = 31 * result + selected.hashCode()
        result = 31 * result + latest.hashCode()
        result = 31 * result + progress
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomBackpack(upload=$upload, id=$id, link=$link, type=$type, selected=$selected, latest=$latest, progress=$progress)"
    }

}
