/*
 * Models one sticker with its media links, name, category and duration, plus mutable selection,
 * local path, state and position. It also serves as the DiffUtil callback for lists of itself.
 * Diffing matches items by id but never reports equal contents, while equals and hashCode use
 * every property.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class StickersDynamic(
        val id:Int? = 0,
        val icon:String? = null,
        val anim:String? = null,
        val video:String? = null,
        val duration:Long = 0,
        val name:String? = null,
        val class_name:String? = null,
        var select:Boolean = false,
        var stickerPath:String? = null,
        var stickerState:Int? = 0,
        var position:Int = 0
): DiffUtil.ItemCallback<StickersDynamic>() {
    /**
     * Two stickers count as the same item when their ids match, and two null ids also match.
     */
    override fun areItemsTheSame(oldItem: StickersDynamic, newItem: StickersDynamic): Boolean =  oldItem.id == newItem.id

    // Contents are never treated as equal, so matching items are always rebound
    override fun areContentsTheSame(oldItem: StickersDynamic, newItem: StickersDynamic): Boolean = false

    /**
     * All eleven properties are compared, including the mutable select, stickerPath, stickerState
     * and position, so toggling select on a copy makes it unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StickersDynamic
        if (id != other.id) return false
        if (icon != other.icon) return false
        if (anim != other.anim) return false
        if (video != other.video) return false
        if (duration != other.duration) return false
        if (name != other.name) return false
        if (class_name != other.class_name) return false
        if (select != other.select) return false
        if (stickerPath != other.stickerPath) return false
        if (stickerState != other.stickerState) return false
        return position == other.position
    }

    /**
     * Folds the same eleven properties as equals with factor 31, with null fields counting as 0,
     * so stickers that are equal by equals hash equal.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (anim?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (class_name?.hashCode() ?: 0)
        result = 31 * result + select.hashCode()
        result = 31 * result + (stickerPath?.hashCode() ?: 0)
        result = 31 * result + (stickerState ?: 0)
        result = 31 * result + position
        return result
    }
}
