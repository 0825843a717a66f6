/*
 * Shows a list of Label items as tappable text chips in a RecyclerView, with ListAdapter and
 * LabelDiffUtil working out item changes. onCreateViewHolder inflates item_moment_label into a
 * TextOnlyBinding, and onBindViewHolder passes the label at that position to the holder's
 * bindData, which sets its text, color and background. Entries of type 1 are drawn as the green
 * add chip, and tapping one calls onTapAddCallback. Tapping any other label does nothing.
 */
package com.selvavo.app.ui.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextOnlyBinding
import com.fennonia.net.response.Label
import com.fennonia.net.response.LabelDiffUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class MomentLabelSelectAdapter : ListAdapter<Label, MomentLabelSelectAdapter.MomentLabelItemHolder>(
    LabelDiffUtil()
) {
    inner class MomentLabelItemHolder(private val binding: TextOnlyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: Label) {
            // type 1 is the "add" entry, everything else is a regular label
            if (data.type == 1) {
                binding.root.setText(R.string.moment_add)
                // Color and background are set in both branches, so a recycled view never keeps
                // the other kind's style.
                binding.root.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        io.rong.imkit.R.color.white
                    )
                )
                binding.root.setBackgroundResource(R.drawable.shape_moment_label_green)
            } else {
                binding.root.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_tag_one
                    )
                )
                binding.root.setBackgroundResource(R.drawable.shape_moment_label_blue)
                // A regular label with name "Travel" shows as "# Travel".
                binding.root.text = "# ${data.name}"
            }
            // The listener is replaced on every bind and captures this bind's label, so a recycled
            // view reacts to its current item.
            binding.root.setOnTapListener {
                if (data.type == 1) {
                   // If no callback has been set, the tap is ignored.
                   onTapAddCallback?.invoke()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MomentLabelItemHolder, position: Int) {
        holder.bindData(getItem(position))

    }

    /**
     * The callback is read when the tap happens, not at bind time, so setting it after items are
     * shown still takes effect.
     */
    var onTapAddCallback: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentLabelItemHolder {
        val binding = TextOnlyBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_moment_label, parent, false)
        )
        return MomentLabelItemHolder(binding)
    }
}
