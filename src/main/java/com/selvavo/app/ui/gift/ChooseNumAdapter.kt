/*
 * Shows a list of integers as tappable rows and reports the tapped number through
 * onTapChooseCallback. Rows are inflated from item_choose_num, each number is written as text on
 * bind, and the tap listener is set again on every bind, so a recycled row always reports the
 * value it currently shows.
 */
package com.selvavo.app.ui.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelValueBinding
import com.umanch.andzdq.R
import com.selvavo.app.helper.IntDiffUtil
import com.selvavo.app.helper.setOnTapListener

internal class ChooseNumAdapter : ListAdapter<Int, ChooseNumAdapter.ChooseNumHolder>(IntDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseNumHolder {
        val binding =
            LabelValueBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_choose_num, parent, false)
            )

        return ChooseNumHolder(binding)
    }

    override fun onBindViewHolder(holder: ChooseNumHolder, position: Int) =
        holder.bindData(getItem(position))

    /**
     * The holder's itemView is labelText from the binding, so taps are caught on that view.
     */
    inner class ChooseNumHolder(private var binding: LabelValueBinding) :
        RecyclerView.ViewHolder(binding.labelText) {

        fun bindData(data: Int) {
            binding.valueText.text = "$data"

            itemView.setOnTapListener {
                onTapChooseCallback?.invoke(data)
            }
        }
    }

    var onTapChooseCallback: ((Int) -> Unit)? = null
}
