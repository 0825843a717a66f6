/*
 * Shows a ranked list of PK users as avatars with rank badges and reports any tap through one
 * shared callback. ListAdapter diffs the list using a new KVUser instance as its item callback.
 * Rows are built by hand from item_link_pk_top_user, and bindData picks each badge from the row's
 * position.
 */
package com.selvavo.app.ui.live.link.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fennonia.net.response.KVUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toUrl
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.AvatarFrameBinding2

internal class LinkPkTop3Adapter :
    ListAdapter<KVUser, LinkPkTop3Adapter.LinkPkTop3ItemHolder>(KVUser()) {

    /**
     * Takes no argument, so the host learns only that some row was tapped, not which user. It is
     * read when the tap happens, and while it is null, taps are ignored.
     */
    var onTapTop3Callback: (() -> Unit)? = null

    override fun onBindViewHolder(holder: LinkPkTop3ItemHolder, position: Int) {
        holder.bindData(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkPkTop3ItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_link_pk_top_user, parent, false)
        // id always holds the ID of the lookup in progress, so the exception below names the view
        // that was really missing. For example, if the avatar is found but the badge is not, it
        // names iv_top_rank.
        var id = R.id.avatarViewTop
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, id)
        if (avatar != null) {
            id = R.id.iv_top_rank
            val image = ViewBindings.findChildViewById<ImageView>(view, id)
            if (image != null) {
                val binding = AvatarFrameBinding2(view as FrameLayout, avatar, image)
                return LinkPkTop3ItemHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    inner class LinkPkTop3ItemHolder(private var binding: AvatarFrameBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: KVUser, position: Int) {
            binding.apply {
                avatar.setAvatar(data.avatar.toUrl())
                // The badge follows list order: position 0 gets ic_pk_top1, 1 gets ic_pk_top2 and
                // 2 gets ic_pk_top3. Any position from 3 on falls back to ic_pk_top1.
                when (position) {
                    1 -> image.setImageResource(R.drawable.ic_pk_top2)
                    2 -> image.setImageResource(R.drawable.ic_pk_top3)
                    else -> image.setImageResource(R.drawable.ic_pk_top1)
                }
                itemView.setOnTapListener {
                    onTapTop3Callback?.invoke()
                }
            }
        }
    }

}
