/*
 * Holds one visitor entry; equality and hash depend only on id, so entries with the same id count
 * as one in sets and maps.
 */
package com.fennonia.net.response

class Visitor(
    var id: Int = 0,
    var times: Int = 0,
    var created_at: String? = null,
    var updated_at: String? = null,
    var user: Personal? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Visitor) return false

        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
