/*
 * Lists gifts as GiftItemView rows and tracks which one is selected. A tap first reports the gift
 * with its selection flag as it was before the tap. If that gift was not selected, it then becomes
 * the selected one and every other gift is cleared. getSelectGift reads the current selection
 * back.
 */
package com.selvavo.app.ui.gift

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.response.Gift
import com.selvavo.app.helper.setOnTapListener

class GiftAdapter : ListAdapter<Gift, GiftAdapter.ItemGiftHolder>(Gift()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGiftHolder =
        ItemGiftHolder(GiftItemView(parent.context))

    override fun onBindViewHolder(holder: ItemGiftHolder, position: Int) =
        holder.bindData(getItem(position))

    inner class ItemGiftHolder(private val giftItemView: GiftItemView) :
        RecyclerView.ViewHolder(giftItemView) {

        fun bindData(data: Gift) {
            giftItemView.setData(data = data)

            itemView.setOnTapListener {
                onTapGiftCallback?.invoke(data, data.select)
                if (!data.select) {
                    updateSelect(data = data)
                }
            }
        }
    }

    var onTapGiftCallback: ((Gift, Boolean) -> Unit)? = null

    /**
     * The flags are changed on the list's own items, so the diff would find nothing new and a full
     * rebind is requested instead. Gifts that share the tapped id all end up selected.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSelect(data: Gift) {
        currentList.forEach {
            it.select = it.id == data.id
        }

        notifyDataSetChanged()
    }

    /**
     * Returns the first selected gift, or null when none is selected or the list is empty.
     */
    fun getSelectGift(): Gift? = currentList.firstOrNull { it.select }
}
