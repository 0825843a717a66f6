/*
 * Adapts group members into grid tiles, each inflated and bound through AvatarItemBinding. A
 * member with type 1 is drawn as an add tile that opens AddMemberActivity. Any other member shows
 * its avatar and nickname. Tapping a member is routed by onMemberItemClick using the role, groupId
 * and manager fields set on the adapter. Those fields are read at click time, so later changes
 * apply to tiles already bound.
 */
package com.selvavo.app.ui.group.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.common.base.common.widget.CircleImageView
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Member
import com.umanch.andzdq.R
import com.selvavo.app.ui.group.details.add.AddMemberActivity
import com.selvavo.app.ui.group.dialog.GroupManageDialogFragment
import com.selvavo.app.ui.personal.UserDetailsActivity

import app.databinding.AvatarItemBinding

class GroupGridMemberAdapter : SRecyclerArrayAdapter<Member>() {


    /**
     * This field is used only when the manage dialog is opened, and it is passed on as is even
     * when null.
     */
    var manager: FragmentManager? = null


    /**
     * Only the values 1 and 2 allow the manage dialog; the default 0 sends every member tap to
     * user details.
     */
    var role = 0


    /**
     * This field goes to both the add-member intent and the manage dialog; it stays 0 until set.
     */
    var groupId = 0


    /**
     * This uses the same lookup chain as the activity: the first missing view throws with its
     * resource name, and the root must be a LinearLayout.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Member> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_details_member, parent, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.iv_face
        val avatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
        if (avatar != null) {
            id = io.rong.imkit.R.id.tv_name
            val nameText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
            if (nameText != null) {
                return GroupMemberItemHolder(AvatarItemBinding(view as LinearLayout, avatar, nameText))
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    inner class GroupMemberItemHolder(private val binding: AvatarItemBinding)
        : BaseViewHolder<Member>(binding.root) {


        override fun bindData(data: Member, position: Int) {
            super.bindData(data, position)
            // type 1 marks the add tile; every other type is treated as a real member.
            if (data.type == 1) {
                binding.avatar.setImageResource(R.drawable.add_icon)
                binding.nameText.setText(R.string.add)
                binding.nameText.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_green_02CF97))
                // The listener is replaced on every bind, so a recycled holder never keeps the
                // previous item's action.
                itemView.setOnClickListener { onAddMemberClick(this) }
            } else {
                binding.avatar.setData(data.avatar)
                binding.nameText.text = data.nickname
                binding.nameText.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_262626))
                // A fresh listener captures the member bound now, so a tap acts on the current
                // row's data.
                itemView.setOnClickListener(MemberItemClickListener(data, this))
            }
        }
    }


    private inner class MemberItemClickListener(private val member: Member, private val holder: GroupMemberItemHolder)
        : View.OnClickListener {
        override fun onClick(v: View) {
            onMemberItemClick(member, holder)
        }
    }


    private fun onAddMemberClick(holder: GroupMemberItemHolder) {
        AppCompat.startActivity(holder.context, AddMemberActivity.newIntent(holder.context, groupId))
    }


    private fun onMemberItemClick(member: Member, holder: GroupMemberItemHolder) {
        // Tapping your own tile does nothing; user_id is compared as a string.
        if (User.isOneself(member.user_id.toString())) {
            return
        }
        // For example, with role 0 any tap on another member opens their user details.
        if (role != 1 && role != 2) {
            AppCompat.startActivity(holder.context,
                UserDetailsActivity.newIntent(holder.context, member.user_id.toString()))
            return
        }
        // A member whose role is 1 always opens user details, even for a viewer with role 1 or 2.
        if (member.role == 1) {
            AppCompat.startActivity(holder.context,
                UserDetailsActivity.newIntent(holder.context, member.user_id.toString()))
            return
        }
        // This is reached only when role is 1 or 2, the member is someone else, and the member's
        // role is not 1.
        GroupManageDialogFragment.show(manager, groupId, role, member)
    }


}
