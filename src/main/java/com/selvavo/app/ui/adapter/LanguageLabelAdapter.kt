/*
 * Shows WallFilter options as checkable rows with one selection at a time. Each item's select flag
 * sets its checked state. A tap reports the tapped filter to onTabClickCallBack and then moves the
 * selection to it, and refreshView moves the selection back to the first row.
 */
package com.selvavo.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CheckedItemBinding
import com.fennonia.net.response.WallFilter
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class LanguageLabelAdapter : ListAdapter<WallFilter, LanguageLabelAdapter.LanguageLabelViewHolder>(
    LanguageLabelDiffUtil()
) {

    class LanguageLabelViewHolder(val binding: CheckedItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        fun bindData(data: WallFilter) {
            binding.checkedItem.text = data.name
            binding.checkedItem.isChecked = data.select

        }
    }

    override fun onBindViewHolder(holder: LanguageLabelViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
        holder.itemView.setOnTapListener{
            // The callback runs before the flags change, so it receives the filter with its
            // previous select value.
            onTabClickCallBack?.invoke(getItem(position))
            (0 until itemCount).forEach {
                getItem(it).select = it==position
            }
            notifyDataSetChanged()
        }
    }

    /**
     * With items A, B and C, this leaves only A selected. On an empty list no flag is set, but the
     * rows are still redrawn.
     */
    fun refreshView() {
        (0 until itemCount).forEach {
            getItem(it).select = it==0
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageLabelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language_label, parent, false)
        // The root of item_language_label must be a LinearLayout that holds tv_label. If tv_label
        // is missing, this throws and names its resource.
        val checkedItem = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_label)
        if (checkedItem == null) {
            val missingId: String = view.resources.getResourceName(R.id.tv_label)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return LanguageLabelViewHolder(
            CheckedItemBinding(
                view as LinearLayout,
                checkedItem
            )
        )
    }

    var onTabClickCallBack : ((WallFilter) -> Unit)? = null
}
