/*
 * Renders SimpleUser items as an avatar with a nickname, inflating item_group_send_user and
 * binding it through CircleAvatarBinding2. The holder is a nested class rather than an inner one,
 * since it uses no adapter state. Rows only display data and have no click handling.
 */
package com.selvavo.app.ui.group.send

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SimpleUser
import com.umanch.andzdq.R
import app.databinding.CircleAvatarBinding2

class GroupSendUserAdapter :
    SRecyclerArrayAdapter<SimpleUser>() {
    class ItemGroupSendUserHolder(
        private val binding: CircleAvatarBinding2
    ) : BaseViewHolder<SimpleUser>(binding.root) {

        override fun bindData(data: SimpleUser, position: Int) {
            super.bindData(data, position)
            // The raw avatar value is passed straight to the avatar view, which handles its
            // loading in setData.
            binding.avatar.setData(data.avatar)
            binding.nameText.text = data.nickname
        }
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SimpleUser> {
        val binding =
            CircleAvatarBinding2.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_group_send_user, parent, false)
            )
        return ItemGroupSendUserHolder(binding)
    }


}
