/*
 * Renders a group member list that mixes section title rows with member rows, choosing the kind
 * for each item from Member.type. Member rows show the avatar, the nickname and an owner or admin
 * badge taken from the member's own role. What a tap does depends on the adapter's role, groupId
 * and manager, which the host screen sets. Tapping yourself does nothing. A viewer with role 1 or
 * 2 gets the manage dialog for members who are not the owner, and everyone else opens the member's
 * profile.
 */
package com.selvavo.app.ui.group.details.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Member
import com.umanch.andzdq.R
import com.selvavo.app.ui.group.dialog.GroupManageDialogFragment
import com.selvavo.app.ui.personal.UserDetailsActivity
import app.databinding.AvatarNicknameBinding
import app.databinding.TwoTextBinding2

/**
 * desc   : 群成员适配器
 */
class GroupMemberAdapter : SRecyclerArrayAdapter<Member>() {

    var groupId = 0
    var role = 0
    /**
     * This is null until the host sets it, and it is passed as-is to
     * GroupManageDialogFragment.show.
     */
    var manager: FragmentManager? = null
    /**
     * The view type comes straight from the item's type field, and onCreateItemViewHolder treats
     * only 1 as a title row.
     */
    override fun getViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Member> {
        return if (viewType == 1)
            GroupMemberTitleItemHolder(
                TwoTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        else
            GroupMemberItemHolder(
                AvatarNicknameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
    }

    /**
     * 群成员标题布局
     */
    class GroupMemberTitleItemHolder(private val binding: TwoTextBinding2) :
        BaseViewHolder<Member>(binding.root) {
        override fun bindData(data: Member, position: Int) {
            super.bindData(data, position)
            // Title rows reuse Member fields, with nickname as the section label and num as its
            // count. For example, nickname "Members" with num 5 shows "Members(5)".
            binding.secondText.text = "${data.nickname}${"(${data.num})"}"
        }
    }

    /**
     * 群成员内容布局
     */
    inner class GroupMemberItemHolder(private val binding: AvatarNicknameBinding) :
        BaseViewHolder<Member>(binding.root) {
        override fun bindData(data: Member, position: Int) {
            super.bindData(data, position)
            binding.avatar.setData(data.avatar)
            binding.nickname.setNickname(data.nickname)
            // Passing 0 for other roles clears the label, so a recycled row does not keep the
            // previous member's badge.
            when (data.role) {
                1 -> binding.nickname.setLabel(R.drawable.owner_icon)
                2 -> binding.nickname.setLabel(R.drawable.admin_icon)
                else -> binding.nickname.setLabel(0)
            }
            itemView.setOnClickListener {
                // The member's user_id is turned into a string before it is compared with the
                // signed-in user.
                if (!User.isOneself("${data.user_id}")) {
                    // This role is the viewer's role set on the adapter, not the tapped member's
                    // data.role.
                    if (role == 1 || role == 2) {
                        // The owner's row always opens the profile, even for managers, so the
                        // manage dialog is never offered for the owner.
                        if (data.role == 1) {
                            AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, "${data.user_id}"))
                        } else {
                            GroupManageDialogFragment.show(
                                manager,
                                groupId,
                                role,
                                data
                            )
                        }
                    } else
                        AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, "${data.user_id}"))
                }
            }
        }
    }
}
