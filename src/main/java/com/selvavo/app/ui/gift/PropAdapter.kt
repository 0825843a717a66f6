/*
 * Shows props as an icon with a price, with at most one highlighted as selected. Selection lives
 * in each Prop's own select flag. Tapping an item first hands it to onSentPropCallback, then marks
 * it as the only selected item and redraws the list. selectProp reads the current choice back.
 */
package com.selvavo.app.ui.gift

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MoneyBinding
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.MoneyView

@SuppressLint("NotifyDataSetChanged")
class PropAdapter: ListAdapter<Prop, PropAdapter.ItemPropHolder>(Prop()) {
    /**
     * The tapped Prop is the receiver, and the callback runs on every tap, including taps on the
     * item that is already selected.
     */
    var onSentPropCallback: (Prop.() -> Unit?)? = null

    /**
     * Items are matched by id, so every item that shares the tapped id becomes selected. The flags
     * change in place while the list stays the same, so a full rebind is what redraws the
     * highlights.
     */
    private fun updateSelect(data: Prop) {
        currentList.forEach { prop ->
            prop.select = prop.id == data.id
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first item whose flag is set, or null when none is.
     */
    val selectProp get() = currentList.find { it.select }

    override fun onBindViewHolder(holder: ItemPropHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPropHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prop, parent, false)
        // Bind the required children, reporting the first one that is missing
        var missingId = io.rong.sight.R.id.iv_image
        val image = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if (image != null) {
            missingId = R.id.moneyView
            val money = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
            if (money != null) {
                val layout = view as ConstraintLayout
                return ItemPropHolder(MoneyBinding(layout, image, money))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class ItemPropHolder(private val binding: MoneyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: Prop) {
            binding.image.load(data.icon)
            binding.money.setText(data.price)
            if (data.select) {
                binding.image.setBackgroundResource(R.drawable.ic_gift_select_bg)
            } else {
                // Resource ID 0 removes the highlight background.
                binding.image.setBackgroundResource(0)
            }
            itemView.setOnTapListener {
                // The callback runs before updateSelect, so selectProp still returns the previous
                // choice while the callback runs.
                onSentPropCallback?.invoke(data)
                // A tap on the item that is already selected skips the full redraw.
                if (!data.select) updateSelect(data)
            }
        }
    }
}
