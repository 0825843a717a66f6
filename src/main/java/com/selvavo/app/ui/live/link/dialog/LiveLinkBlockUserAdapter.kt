/*
 * A recycler adapter for rows of LinkUser, each showing an avatar, a nickname, a user number and a
 * delete icon. onCreateItemViewHolder inflates the row and binds its four child views by hand, and
 * the view holder fills them for each item. A tap on the delete icon reports that row's user
 * through onDeleteCallback, which leaves any removal to whoever sets it.
 */
package com.selvavo.app.ui.live.link.dialog

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.AvatarRowBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.LinkUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.AvatarView
import android.widget.TextView

class LiveLinkBlockUserAdapter : SRecyclerArrayAdapter<LinkUser>() {

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<LinkUser> {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_live_link_invite_user, parent, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.iv_avatar_img
        // The views are looked up in a fixed order, and id advances before each lookup, so the
        // exception names the first view that is missing.
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_avatar_img)
        if (avatar != null) {
            id = R.id.iv_delete
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_delete)
            if (icon != null) {
                id = R.id.tv_avatar_nickname
                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_avatar_nickname)
                if (nameText != null) {
                    id = R.id.tv_user_id
                    val detailText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_id)
                    if (detailText != null) {
                        return LiveLinkInviteUserViewHolder(
                            AvatarRowBinding(view as ConstraintLayout, avatar, icon, nameText, detailText)
                        )
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    }

    inner class LiveLinkInviteUserViewHolder(val binding: AvatarRowBinding) :
        BaseViewHolder<LinkUser>(binding.root) {
        override fun bindData(data: LinkUser, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.avatar)
            binding.nameText.text = data.nickname
            binding.detailText.text = data.user_no
            // The listener is replaced on every bind, so a recycled row reports the user it
            // currently shows.
            binding.icon.setOnTapListener {
                onDeleteCallback?.invoke(data)
            }
        }
    }

    /**
     * While this is null, taps on the delete icon do nothing.
     */
    var onDeleteCallback: ((LinkUser) -> Unit)? = null
}
