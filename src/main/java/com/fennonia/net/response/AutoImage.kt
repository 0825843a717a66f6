/*
 * Describes a selectable image at a position and acts as its own DiffUtil callback. A list differ
 * matches images by pos and compares their contents over all three fields.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class AutoImage(
    var pos: Int = 0,
    var image: String? = null,
    var selected: Boolean = false
) : DiffUtil.ItemCallback<AutoImage>() {
    /**
     * Two images count as the same item when pos matches, even if image or selected differ.
     */
    override fun areItemsTheSame(oldItem: AutoImage, newItem: AutoImage): Boolean {
        return oldItem.pos == newItem.pos
    }

    override fun areContentsTheSame(oldItem: AutoImage, newItem: AutoImage): Boolean {
        return oldItem == newItem
    }

    /**
     * Equality covers pos, selected and image, so toggling selected makes areContentsTheSame false
     * and the item is reported as changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutoImage

        if (pos != other.pos) return false
        if (selected != other.selected) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pos
        result = 31 * result + selected.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }
}
