/*
 * An emoji record that also serves as its own DiffUtil callback: item identity comes from id, and
 * content sameness comes from the field-by-field equals below.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class Emoji(
    var id: Int? = null,
    var img_path: String? = null
):DiffUtil.ItemCallback<Emoji>() {
    /**
     * Two emojis whose ids are both null count as the same item.
     */
    override fun areItemsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Delegates to equals, so a changed img_path with the same id reports a content change.
     */
    override fun areContentsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
        return oldItem == newItem
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is Emoji){
            return false
        }
        if (this.id != other.id) return false
        if (this.img_path != other.img_path) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (img_path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Emoji(id=$id, img_path=$img_path)"
    }
}
