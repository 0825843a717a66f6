/*
 * Shows paged group entries in a RecyclerView, with GroupDiff passed to PagingDataAdapter to
 * compare items. onCreateViewHolder inflates item_fandom and builds the binding only after each
 * required child view is found. onBindViewHolder hands the item at the position to
 * FandomViewHolder.bindData, which fills the avatar, name and member count and shows tv_owner only
 * when role is 1. A tap on the row opens a group conversation for the item's id.
 */
package com.selvavo.app.ui.message.fandom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.GroupDiff
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.AvatarInfoBinding2 as ItemFandomBinding
import io.rong.imlib.model.Conversation

class FandomAdapter : PagingDataAdapter<GroupData, FandomAdapter.FandomViewHolder>(GroupDiff()) {
    override fun onBindViewHolder(holder: FandomViewHolder, position: Int) {
        // getItem can return null for a placeholder, so bindData takes a nullable item.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FandomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fandom, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.iv_avatar
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_avatar)
        if (avatar != null) {
            id = io.rong.imkit.R.id.tv_name
            // This id comes from the imkit library's R class, while the other ids come from the
            // app's R.
            val name = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
            if (name != null) {
                id = R.id.tv_number
                val number = ViewBindings.findChildViewById<TextView>(view, R.id.tv_number)
                if (number != null) {
                    id = R.id.tv_owner
                    val owner = ViewBindings.findChildViewById<TextView>(view, R.id.tv_owner)
                    if (owner != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // throws ClassCastException here.
                        val binding = ItemFandomBinding(view as ConstraintLayout, avatar, name, number, owner)
                        return FandomViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. a missing tv_number leaves id at
        // R.id.tv_number, so its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    class FandomViewHolder(val binding: ItemFandomBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: GroupData?) {
            binding.avatar.setAvatar(data?.avatar)
            binding.name.text = data?.name
            binding.number.text = data?.member_count?.toString()
            // A null item or a null role is not 1, so tv_owner is hidden.
            if (data?.role == 1) {
                binding.owner.visibility = View.VISIBLE
            } else {
                binding.owner.visibility = View.GONE
            }
            // The listener is set on every bind, so a recycled holder opens the current item's
            // group.
            itemView.setOnTapListener {
                ImCompat.startConversationActivity(
                    itemView.context, data?.id?.toString(),
                    conversationType = Conversation.ConversationType.GROUP
                )
            }
        }
    }
}
