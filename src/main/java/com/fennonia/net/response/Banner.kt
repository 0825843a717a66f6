/*
 * Holds one banner's display and target fields for a response. Two banners count as equal when
 * their id and banner match, whatever their other fields hold.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class Banner(
    var id: Int = 0,
    var banner: String? = null,
    var title: String? = null,
    var content: String? = null,
    var button: String? = null,
    var target: String? = null,
    var target_type: String? = null,
    var mini_ratio: Double = 0.0,
) :
    SData {
    /**
     * Returns the id as text; for example, id 7 gives "7".
     */
    override fun dataId(): String = id.toString()

    /**
     * Equality ignores title, content, button, target, target_type and mini_ratio, so banners that
     * differ only in those fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Banner

        if (id != other.id) return false
        if (banner != other.banner) return false

        return true
    }

    /**
     * Hashes only id and banner to stay consistent with equals; a null banner adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (banner?.hashCode() ?: 0)
        return result
    }
}
