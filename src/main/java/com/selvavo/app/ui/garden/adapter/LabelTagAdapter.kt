/*
 * Shows labels as tags whose text color and background are picked by list position, cycling
 * through five matching color and background sets. The selected label gets white text and its "on"
 * background, while the others get their own color and "off" background. Tapping an unselected
 * label makes it the only selected one, redraws the list and then calls onClickLabel with it.
 * Selection is held in each Label's select flag, which updateSelect rewrites for the whole list.
 */
package com.selvavo.app.ui.garden.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.GardenLabelItemBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class LabelTagAdapter : SRecyclerArrayAdapter<Label>() {

    /**
     * Index i of textColors, textBgOn and textBgOff form one set, and a position wraps around
     * them, e.g. position 7 uses index 7 % 5 = 2.
     */
    private var textColors = arrayListOf<Int>(
        R.color.color_tag_zero, R.color.color_tag_one,
        R.color.color_tag_two, R.color.color_tag_three,
        R.color.color_tag_four,
    )

    private var textBgOn = arrayListOf<Int>(
        R.drawable.shape_tag_zero, R.drawable.shape_tag_one,
        R.drawable.shape_tag_two, R.drawable.shape_tab_three,
        R.drawable.shape_tab_four,
    )

    private var textBgOff = arrayListOf<Int>(
        R.drawable.shape_tag_zero_off, R.drawable.shape_tag_one_off,
        R.drawable.shape_tag_two_off, R.drawable.shape_tab_three_off,
        R.drawable.shape_tab_four_off,
    )

    private fun getTextColor(position: Int): Int {
        return textColors[position % textBgOn.size]
    }

    private fun getTextBgOn(position: Int): Int {
        return textBgOn[position % textBgOn.size]
    }

    private fun getTextBgOff(position: Int): Int {
        return textBgOff[position % textBgOn.size]
    }

    /**
     * Runs with the tapped label as receiver, after the selection has already been updated; when
     * null, taps only change the selection.
     */
    var onClickLabel: (Label.() -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Label> {
        val binding = GardenLabelItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return LabelItemHolder(binding)
    }

    /**
     * The holder's item view is binding.labelText, so the tap listener below is attached to that
     * view.
     */
    inner class LabelItemHolder(private val binding: GardenLabelItemBinding) :
        BaseViewHolder<Label>(binding.labelText) {

        override fun bindData(data: Label, position: Int) {
            super.bindData(data, position)
            // A label with a non-zero id gets a "# " prefix, e.g. id 5 named "Tree" shows "#
            // Tree", while id 0 shows only its name.
            binding.labelAlias.text = StringBuilder().apply {
                if (data.id != 0) append("# ")
            }.append(data.name).toString()
            if (data.select) {
                binding.labelAlias.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))
                binding.labelAlias.setBackgroundResource(getTextBgOn(position))
            } else {
                binding.labelAlias.setTextColor(
                    ContextCompat.getColor(
                        context,
                        getTextColor(position)
                    )
                )
                binding.labelAlias.setBackgroundResource(getTextBgOff(position))
            }
            // The listener is set again on every bind, so a recycled view acts for the label it
            // shows now.
            itemView.setOnTapListener {
                // Tapping the label that is already selected does nothing and fires no callback.
                if (!data.select) {
                    updateSelect(data)
                    onClickLabel?.invoke(data)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelect(data: Label) {
        // Uses Label's equality, so every entry equal to data becomes selected and all others are
        // cleared.
        this.data.forEach {
            it.select = it == data
        }
        // A full refresh redraws both the old and the new selected row.
        notifyDataSetChanged()
    }

}
