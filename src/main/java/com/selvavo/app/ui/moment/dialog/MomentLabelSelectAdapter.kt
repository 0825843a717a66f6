/*
 * Shows a list of Label items as tappable cards in a RecyclerView and highlights the selected
 * ones. ListAdapter diffs each submitted list with LabelDiffUtil. onCreateViewHolder inflates and
 * binds one card, and onBindViewHolder passes the label and its position to the holder. The holder
 * styles the card and routes taps to onTapSelectCallback.
 */
package com.selvavo.app.ui.moment.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.fennonia.net.response.LabelDiffUtil
import app.databinding.CardTextBinding as ItemMomentLabelSelectBinding
class MomentLabelSelectAdapter : ListAdapter<Label, MomentLabelSelectAdapter.MomentLabelItemHolder>(LabelDiffUtil()) {
    /**
     * Receives the tapped label and the position the holder was last bound at. While this is null,
     * taps do nothing.
     */
    var onTapSelectCallback: ( (Label, Int) -> Unit) ?= null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentLabelItemHolder {
        // Inflate the item layout and bind it, failing fast when tv_content is missing
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moment_label_select, parent, false)
        // The tv_content id comes from a different R class than the layout. If the inflated layout
        // has no view with that id, creation throws instead of building a binding around a null
        // view.
        val content = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_content)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(io.rong.sight.R.id.tv_content))
            )
        // The cast requires the layout root to be a MaterialCardView, or a ClassCastException is
        // thrown.
        val binding = ItemMomentLabelSelectBinding(view as MaterialCardView, content)
        return MomentLabelItemHolder(binding)
    }

    override fun onBindViewHolder(holder: MomentLabelItemHolder, position: Int) {
        val data = getItem(position)
        holder.bindData(data, position)
    }

    inner class MomentLabelItemHolder(private var binding: ItemMomentLabelSelectBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: Label, position: Int) {
            binding.tvContent.text = "# ${data.name}"
            // Both branches set both the text and card colors because a recycled holder would
            // otherwise keep the previous label's styling.
            if (data.select){
                binding.tvContent.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_4C7EFF))
                binding.root.setCardBackgroundColor(ContextCompat.getColor(itemView.context, io.rong.imkit.R.color.color_DFE9FE))
            }else{
                binding.tvContent.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_111111))
                binding.root.setCardBackgroundColor(ContextCompat.getColor(itemView.context, io.rong.imkit.R.color.color_F4F4F4))
            }
            // Each bind replaces the listener, so the callback gets the label and position from
            // the most recent bindData call.
            binding.tvContent.setOnTapListener {
                onTapSelectCallback?.invoke(data, position)
            }
        }
    }
}
