/*
 * Room entity for a sticker a user tied to a gift, which also serves as a DiffUtil callback so
 * lists of these rows can be diffed. Value equality and hashing cover every stored field, and
 * toString prints them all.
 */
package com.fennonia.net.dao.sticker

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows one sticker per user per gift; inserting another row for the same pair
 * through the DAO replaces the old one.
 */
@Entity(
    tableName = "liveSticker",
    indices = [(Index(value = arrayOf("userId", "giftId"), unique = true))]
)
class LiveSticker : DiffUtil.ItemCallback<LiveSticker>() {

    @PrimaryKey(autoGenerate = true)
    var id = 0

    var userId: String? = null

    var giftId: Int? = 0

    var giftIcon: String? = null

    var stickerId: Int? = 0

    var stickerIcon: String? = null

    var stickerUrl: String? = null

    var stickerPosition: Int = 0

    var content: String? = null

    // Filter key for DAO queries; the repository's query defaults it to 1.
    var position: Int = 0

    // Sort key for queries, ascending, so older stickers come first.
    var createAt: Long = 0

    // Rows match by primary key, so an edited sticker keeps its list slot instead of being removed
    // and added again.
    override fun areItemsTheSame(oldItem: LiveSticker, newItem: LiveSticker): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LiveSticker, newItem: LiveSticker): Boolean {

        return false
    }

    // Compares all eleven fields; two unsaved rows, both with id 0 and equal other fields, count
    // as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveSticker

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (giftId != other.giftId) return false
        if (giftIcon != other.giftIcon) return false
        if (stickerId != other.stickerId) return false
        if (stickerIcon != other.stickerIcon) return false
        if (stickerUrl != other.stickerUrl) return false
        if (stickerPosition != other.stickerPosition) return false
        if (content != other.content) return false
        if (position != other.position) return false
        if (createAt != other.createAt) return false

        return true
    }

    // Uses the same fields as equals, folded with the usual 31 multiplier, so equal rows hash
    // alike; null fields count as 0.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (giftId ?: 0)
        result = 31 * result + (giftIcon?.hashCode() ?: 0)
        result = 31 * result + (stickerId?.hashCode() ?: 0)
        result = 31 * result + (stickerIcon?.hashCode() ?: 0)
        result = 31 * result + (stickerUrl?.hashCode() ?: 0)
        result = 31 * result + stickerPosition
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + createAt.hashCode()
        return result
    }

    override fun toString(): String{
        return "LiveSticker(id=$id, userId=$userId, giftId=$giftId, giftIcon=$giftIcon, " +
                "stickerId=$stickerId, stickerIcon=$stickerIcon, stickerUrl=$stickerUrl, " +
                "stickerPosition=$stickerPosition, content=$content, position=$position, " +
                "createAt=$createAt)"
    }

}
