/*
 * Shows a list of members, each with an avatar, a nickname with gender and a status icon, and lets
 * the user tick members up to a limit. Tapping a row flips the `select` flag on that `Member`
 * object itself. `selectFriend` rebuilds the chosen ids from those flags every time it is read.
 * After each change the adapter calls `onSelectFriendListener`, so the caller can read the new
 * selection. Holders are built by looking up child views by hand, and creation throws if a
 * required view is absent.
 */
package com.selvavo.app.ui.group.details.add

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.AvatarNicknameBinding3
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Member
import com.umanch.andzdq.R
import com.selvavo.app.ui.call.widget.NicknameView

class AddMemberAdapter : SRecyclerArrayAdapter<Member>() {
    /**
     * Called with the tapped row view after each accepted change. It is not called when a tap is
     * ignored.
     */
    var onSelectFriendListener: View.OnClickListener? = null
    /**
     * Cap on how many items may be selected. With the default 0, no item can be newly selected
     * until the caller sets it.
     */
    var maxNum = 0
    val selectFriend: List<Int>
        get() {
            // Each read scans every item. For example, if the items with user ids 5 and 9 are
            // selected, the result is [5, 9] in adapter order.
            val serial: MutableList<Int> = ArrayList<Int>()
            for (data: Member in getData()) {
                if (data.select) serial.add(data.user_id)
            }
            return serial
        }

    inner class AddMemberItemHolder(private val binding: AvatarNicknameBinding3) :
        BaseViewHolder<Member>(binding.root) {

        /**
         * Type 2 items ignore taps. Deselecting is always allowed, but selecting needs the current
         * count to be below maxNum. For example, with maxNum 3 and three items already selected, a
         * tap on an unselected row does nothing.
         */
        private fun handleItemClick(data: Member, holder: AddMemberItemHolder, adapter: AddMemberAdapter, view: View) {
            if (data.type != 2) {
                if (data.select) {
                    data.select = false
                    holder.binding.iconImage.setImageResource(R.drawable.not_add_icon)
                    if (adapter.onSelectFriendListener != null) adapter.onSelectFriendListener!!.onClick(view)
                } else if (adapter.selectFriend.size < adapter.maxNum) {
                    data.select = !data.select
                    holder.binding.iconImage.setImageResource(if (data.select) R.drawable.green_add_icon else R.drawable.not_add_icon)
                    if (adapter.onSelectFriendListener != null) adapter.onSelectFriendListener!!.onClick(view)
                }
            }
        }

        /**
         * The icon is set from the item's state on every bind, so a recycled holder never keeps
         * the previous item's icon.
         */
        override fun bindData(data: Member, position: Int) {
            super.bindData(data, position)
            binding.ivFace.setData(data.avatar)
            binding.nicknameView.setNickname(data.nickname)
            binding.nicknameView.setSex(data.gender)
            if (data.type == 2) {
                binding.iconImage.setImageResource(R.drawable.gray_add_icon)
            } else {
                binding.iconImage.setImageResource(if (data.select) R.drawable.green_add_icon else R.drawable.not_add_icon)
            }
            // The listener is attached again on each bind, so the closure captures the Member now
            // bound to this holder.
            itemView.setOnClickListener { view -> handleItemClick(data, this, this@AddMemberAdapter, view) }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Member> {
        val view = android.view.LayoutInflater.from(parent.context).inflate(
            R.layout.item_add_member,
            parent,
            false
        )
        // Bind the child views, remembering which id was being looked up when one is missing
        var missingId = R.id.iv_face
        val ivFace = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
        if (ivFace != null) {
            missingId = R.id.iv_status
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_status)
            if (iconImage != null) {
                missingId = R.id.nicknameView
                val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                if (nicknameView != null) {
                    val binding = AvatarNicknameBinding3(view as LinearLayout, ivFace, iconImage, nicknameView)
                    return AddMemberItemHolder(binding)
                }
            }
        }
        // missingId names the first lookup that returned null, so the exception message names that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
