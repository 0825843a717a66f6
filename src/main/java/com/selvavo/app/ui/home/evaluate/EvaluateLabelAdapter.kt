/*
 * Renders an evaluation's tag strings as card labels whose background color follows the adapter's
 * review value. ListAdapter compares submitted lists with StringDiffUtil, and each holder reads
 * the current review when it binds.
 */
package com.selvavo.app.ui.home.evaluate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.umanch.andzdq.R
import com.selvavo.app.helper.StringDiffUtil
import app.databinding.CardTextBinding2 as ItemEvaluateLabelBinding
internal class EvaluateLabelAdapter :
    ListAdapter<String, EvaluateLabelAdapter.EvaluateItemHolder>(StringDiffUtil()) {

    /**
     * Read at bind time by every holder. 0 selects color_FFE9E9 and any other value selects
     * color_D2E7FF, so set it before submitting items.
     */
    var review: Int = 0
    override fun onBindViewHolder(holder: EvaluateItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluateItemHolder {
        val itemViewBinding: ItemEvaluateLabelBinding =
            ItemEvaluateLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EvaluateItemHolder(itemViewBinding)
    }

    /**
     * Declared inner so bindData can reach the outer adapter's review field.
     */
    inner class EvaluateItemHolder(private val binding: ItemEvaluateLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(str: String) {
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (review == 0) R.color.color_FFE9E9 else R.color.color_D2E7FF
                )
            )
            binding.tvEvaContent.text = str
        }
    }
}
