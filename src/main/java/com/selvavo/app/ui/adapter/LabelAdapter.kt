/*
 * Lists report labels as a single-choice set of text chips, where each Label's own select flag
 * drives its background and text colour. A tap marks only the tapped row as selected and redraws
 * every row, and getSelectItem reads the flags back.
 */
package com.selvavo.app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleTextBinding
import com.fennonia.net.response.Label
import com.fennonia.net.response.LabelDiffUtil
import com.umanch.andzdq.R

class LabelAdapter : ListAdapter<Label, LabelAdapter.LabelViewHolder>(LabelDiffUtil()) {

    class LabelViewHolder(val binding: TitleTextBinding) :
        RecyclerView.ViewHolder(binding.text) {

        fun bindData(label: Label) {
            binding.text.text = label.name

            binding.text.setBackgroundResource(
                if (label.select) R.drawable.shape_label_selected else {
                    (R.drawable.shape_label_unselect)
                })
            binding.text.setTextColor(ContextCompat.getColor(binding.text.context,if(label.select) R.color.white else R.color.color_9F9F9F))
        }


    }

    /**
     * This returns positions, not labels. With flags false, true, false the result is [1], and an
     * empty result means nothing is selected.
     */
    fun getSelectItem():ArrayList<Int>{
        val select=ArrayList<Int>()
        (0 until itemCount).forEach {
            if (getItem(it).select){
                select.add(it)
            }
        }
        return select
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
        // The listener keeps the position from this bind. Flags are changed in place on the
        // current items, so notifyDataSetChanged is what makes every row redraw with the new
        // selection.
        holder.itemView.setOnClickListener {
            (0 until itemCount).forEach {
               getItem(it).select = it==position
            }
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val view: View? = LayoutInflater.from(parent.context).inflate(R.layout.item_report_text, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a TextView, or this cast throws.
        val binding = TitleTextBinding(view as TextView)
        return LabelViewHolder(binding)
    }

    fun setData(labels: List<Label>?) {
        // Passing null clears the list.
        submitList(labels)
    }
}
