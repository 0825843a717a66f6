/*
 * Adapts MenuData entries into list rows, each drawn by a new LiveItemMenuView and reporting taps
 * through one shared callback.
 */
package com.selvavo.app.ui.live.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.widget.LiveItemMenuView

class LiveMenuAdapter : ListAdapter<MenuData, LiveMenuAdapter.ItemLiveMenuViewHolder>(MenuDataDiffUtil()) {

    /**
     * Set by the owner; while null, taps are ignored.
     */
    var onTapMenuCallback: ((MenuData) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemLiveMenuViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemLiveMenuViewHolder {
        val liveMenuItemView = LiveItemMenuView(parent.context)
        return ItemLiveMenuViewHolder(liveMenuItemView)
    }

    inner class ItemLiveMenuViewHolder(private val liveItemMenuView: LiveItemMenuView) :
        RecyclerView.ViewHolder(liveItemMenuView) {

        fun bindData(data: MenuData) {
            liveItemMenuView.menuData = data
            // The listener is reset on every bind, so a recycled row reports the entry it now
            // shows.
            liveItemMenuView.setOnTapListener {
                onTapMenuCallback?.invoke(data)
            }
        }
    }
}
