/*
 * Describes a selectable wall filter whose equality and hash cover id, name and hot, so toggling
 * select never moves it within hashed collections.
 */
package com.fennonia.net.response

data class WallFilter(
    val id: String,
    val name: String,
    val hot: Boolean,
    var select:Boolean) {

    // The selection state is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WallFilter

        if (id != other.id) return false
        if (name != other.name) return false
        return hot == other.hot
    }

    override fun hashCode(): Int {
        // Combines the same three fields equals compares, using the usual multiply-by-31 scheme.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + hot.hashCode()
        return result
    }
}
