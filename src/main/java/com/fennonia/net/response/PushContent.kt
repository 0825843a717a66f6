/*
 * Carries an id, a nullable user list and a count. The equality, hashing and text below are
 * written out over all three fields.
 */
package com.fennonia.net.response

data class PushContent(
    var id: Int = 0,
    var users: List<String>? = null,
    var num: Int = 0,
) {


    override fun toString(): String {
        return "PushContent(id=$id, users=$users, num=$num)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushContent) return false

        if (id != other.id) return false
        if (users != other.users) return false
        if (num != other.num) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // A null user list adds 0 to the hash.
        result = 31 * result + (users?.hashCode() ?: 0)
        result = 31 * result + num
        return result
    }


}
