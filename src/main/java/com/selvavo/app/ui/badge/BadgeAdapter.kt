/*
 * Binds paged Badge items to grid cells. onCreateViewHolder inflates item_badge and wraps its
 * icon, name and time views in an ItemBadgeBinding. onBindViewHolder passes the item at a position
 * to BadgeItemHolder.bindData, and a tap on a cell opens BadgeDialogFragment for that badge. The
 * diff callback decides which rows PagingDataAdapter redraws when new data is submitted.
 */
package com.selvavo.app.ui.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.fennonia.net.response.Badge
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import app.databinding.ItemBadgeBinding

class BadgeAdapter : PagingDataAdapter<Badge, BadgeAdapter.BadgeItemHolder>(
    object : DiffUtil.ItemCallback<Badge>() {
        /**
         * Identity uses full equality, so a badge whose fields change counts as a different item
         * and is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean {
            return oldItem == newItem
        }
    }
) {
    class BadgeItemHolder(private val binding: ItemBadgeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * data is null for a placeholder row. Icon and name are then given null, while time is
         * written only when data is present.
         */
        fun bindData(data: Badge?) {
            binding.icon.load(data?.icon)
            binding.name.text = data?.name
            data?.run {
                // The timestamp is multiplied by 1000 before it is formatted as year-month-day;
                // for example, a value of 5 is passed as 5000.
                binding.time.text = TimeUtils.formatLong2String(timestamp * 1000, TimeUtils.TYPE_YYYY_MM_DD)
            }

            // The listener captures this bind's data, so rebinding a recycled holder replaces it
            // with the new badge, which may be null.
            binding.root.setOnTapListener {
                binding.root.context.activity {
                    BadgeDialogFragment.show(supportFragmentManager, data)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BadgeItemHolder, position: Int) {
        // getItem can return null, and it also tells Paging which position was accessed, which
        // drives the loading of further pages.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeItemHolder {
        // Views are bound by hand; a missing view fails with its resource name.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_badge, parent, false)
        var id = io.rong.imkit.R.id.iv_icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (icon != null) {
            id = io.rong.imkit.R.id.tv_name
            val name = ViewBindings.findChildViewById<TextView>(view, id)
            if (name != null) {
                id = R.id.tv_time
                val time = ViewBindings.findChildViewById<TextView>(view, id)
                if (time != null) {
                    return BadgeItemHolder(
                        ItemBadgeBinding(view as ConstraintLayout, icon, name, time)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
