package com.fennonia.net.response

/**
 * A stored quick-reply message; the same message (same id) whatever its content, so the server's
 * edited copy replaces the row it was edited from.
 */
data class MessageStore(
    var id: Int = 0,
    var content: String? = null,
) {
    override fun equals(other: Any?) = other is MessageStore && other.id == id
    override fun hashCode() = id
}
