/*
 * Shows group notices in a recycler list. Each row inflates a layout, checks that five child views
 * exist and wraps them in a view binding held by a view holder. Binding a notice fills in the
 * avatar, title, content, nickname and time, marks pinned notices with a leading icon and opens a
 * details screen on tap.
 */
package com.selvavo.app.ui.group.notify

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.common.base.common.utils.TimeUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.GroupNotify
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener

import app.databinding.ItemGroupNotifyBinding

class GroupNotifyAdapter : SRecyclerArrayAdapter<GroupNotify>() {

    /**
     * Looks up each required child in turn. missingId is updated before each lookup, so a failed
     * check reports the first absent view.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GroupNotify> {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_group_notify, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.iv_face
        val ivFace = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_face)
        if (ivFace != null) {
            missingId = io.rong.sight.R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_content)
            if (tvContent != null) {
                missingId = R.id.tv_nickname
                val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                if (tvNickname != null) {
                    missingId = R.id.tv_time
                    val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                    if (tvTime != null) {
                        missingId = io.rong.imkit.R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
                        if (tvTitle != null) {
                            // The layout's root must be a LinearLayout; any other root type makes
                            // this cast throw ClassCastException.
                            val binding = ItemGroupNotifyBinding(
                                view as LinearLayout, ivFace, tvContent, tvNickname, tvTime, tvTitle
                            )
                            return GroupNotifyItemHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that view's id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    class GroupNotifyItemHolder(private val binding: ItemGroupNotifyBinding) :
        BaseViewHolder<GroupNotify>(binding.root) {
        override fun bindData(data: GroupNotify, position: Int) {
            binding.ivFace.loadAvatar(data.user_avatar)
            binding.tvTitle.text = data.title
            // An is_top of 1 puts the pin icon at the start of the title. Any other value passes
            // 0, which clears the start drawable so a recycled row drops an earlier notice's icon.
            binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                when (data.is_top) {
                    1 -> R.drawable.ic_group_notify_top
                    else -> 0
                }, 0, 0, 0
            )
            binding.tvContent.text = data.content
            binding.tvNickname.text = data.user_nickname
            // created_at is taken as seconds and scaled to milliseconds, so 60 becomes 60000
            // before formatting.
            binding.tvTime.text = TimeUtils.getLong2String(data.created_at * 1000)
            // The listener is set again on each bind and captures this notice, so a reused holder
            // opens the notice it currently shows.
            binding.root.setOnTapListener {
                openDetails(data)
            }
        }

        private fun openDetails(notify: GroupNotify) {
            AppCompat.startActivity(context, GroupNotifyDetailsActivity.newIntent(context, notify))
        }
    }
}
