/*
 * Feeds paged Garden items into rows whose root view is a MomentItemView. On each bind, the holder
 * passes the item to that view and wires three callbacks: a tap opens the details screen, a label
 * tap goes to onClickLabelListener, and an update callback copies star and comment counts back
 * into the item.
 */
package com.selvavo.app.ui.moment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.response.Garden
import com.fennonia.net.response.GardenDiffUtil
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.moment.widget.MomentItemView
import app.databinding.MomentItemBinding

class MomentAdapter : PagingDataAdapter<Garden, MomentAdapter.MomentItemHolder>(GardenDiffUtil()) {

    /**
     * 点击标签的回调监听
     */
    var onClickLabelListener: (Label.() -> Unit)? = null

    override fun onBindViewHolder(holder: MomentItemHolder, position: Int) {
        // getItem can return null for a placeholder position, so both the holder and the row view
        // accept a nullable Garden.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_moment_list, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast assumes the layout's root is a MomentItemView; any other root throws
        // ClassCastException here.
        return MomentItemHolder(MomentItemBinding(inflate as MomentItemView))
    }

    inner class MomentItemHolder(private val binding: MomentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: Garden?) {
            binding.root.bindData(item)
            binding.root.setOnTapListener { openDetails(this@MomentItemHolder, item) }
            // The callback's receiver is the tapped Label, which is passed on unchanged to the
            // adapter-level listener.
            binding.root.onClickLabelCallback = { notifyLabelClick(this) }
            // The counts are written into the bound Garden object itself, so a later rebind of
            // that same object shows them without reloading the page.
            binding.root.onUpdateCallback = onUpdateCallback@{
                // 更新点赞数/评论数
                if (item == null) return@onUpdateCallback
                if (it != null) {
                    item.is_star = it.is_star
                    item.star_count = it.star_count
                    item.comment_count = it.comment_count
                }
            }
        }
    }

    private fun openDetails(holder: MomentItemHolder, item: Garden?) {
        MomentDetailsActivity.start(holder.itemView.context, item?.id, item)
    }

    private fun notifyLabelClick(label: Label) {
        this@MomentAdapter.onClickLabelListener?.invoke(label)
    }
}
