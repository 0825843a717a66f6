/*
 * Holds one level's display data and benefit list, and serves as its own DiffUtil callback.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class LevelBenefits(
    var level: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var anim: String? = null,
    var benefits: List<Benefit>? = null
): DiffUtil.ItemCallback<LevelBenefits>() {
    override fun areItemsTheSame(
        oldItem: LevelBenefits,
        newItem: LevelBenefits
    ): Boolean {
        // Level alone identifies an item, so a differing name, icon, anim or benefits list counts
        // as changed contents.
        return oldItem.level == newItem.level
    }

    override fun areContentsTheSame(
        oldItem: LevelBenefits,
        newItem: LevelBenefits
    ): Boolean {
        return oldItem == newItem
    }
}
