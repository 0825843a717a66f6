/*
 * Holds one music track entry: ids, title, singer, duration, link and a favourite flag, plus a
 * mutable isPlaying flag outside the constructor. The generated data-class equality would ignore
 * isPlaying, so equals and hashCode are written by hand to compare and hash it with every other
 * property.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class LiveMusic (
    var id : Int = 0,
    var user_id : Int = 0,
    var title : String ? = null,
    var singer : String ? = null,
    var duration : Long = 0,
    var link : String ? = null,
    var is_fav : Boolean = false
) : SData {
    /**
     * 是否播放
     */
    var isPlaying = false

    /**
     * Gives the id as text, so id 42 yields "42".
     */
    override fun dataId(): String {
        return id.toString()
    }

    // Also takes the playing state into account, which is not a constructor property
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveMusic
        if (id != other.id) return false
        if (user_id != other.user_id) return false
        if (title != other.title) return false
        if (singer != other.singer) return false
        if (duration != other.duration) return false
        if (link != other.link) return false
        if (is_fav != other.is_fav) return false
        // Two otherwise identical tracks are unequal when only one is marked playing.
        return isPlaying == other.isPlaying
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + user_id
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (singer?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + is_fav.hashCode()
        // Hashes the same properties equals compares, so equal objects hash alike. Since all are
        // var, changing one alters the hash.
        result = 31 * result + isPlaying.hashCode()
        return result
    }
}
