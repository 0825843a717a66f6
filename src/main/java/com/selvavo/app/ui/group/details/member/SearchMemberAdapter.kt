/*
 * Renders member search results, with each row showing an avatar, a nickname and a badge chosen
 * from the member's role. A tap on a row routes by both the viewer's role (the adapter's role
 * field) and the member's role: the viewer's own row does nothing, owners and administrators open
 * a manage dialog for other members, and every other case opens the user's profile. The hosting
 * screen must set groupId, role and manager first, because the inner holder reads them only when a
 * row is tapped.
 */
package com.selvavo.app.ui.group.details.member

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.CircleAvatarNicknameBinding as ItemSearchMemberBinding
import com.common.base.common.widget.CircleImageView
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Member
import com.umanch.andzdq.R
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.group.dialog.GroupManageDialogFragment
import com.selvavo.app.ui.personal.UserDetailsActivity

class SearchMemberAdapter : SRecyclerArrayAdapter<Member>() {
    /**
     * Set by the caller; until then groupId and role are 0 and manager is null.
     */
    var groupId = 0
    var role = 0
    var manager: FragmentManager? = null

    /**
     * Same missing-view check as the activity: id tracks the current lookup, so the exception
     * names the first view not found.
     */
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Member> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_member, parent, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.iv_face
        val avatarImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
        if (avatarImage != null) {
            id = R.id.nicknameView
            val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
            if (nicknameView != null) {
                // The item layout's root must be a LinearLayout for this cast to succeed.
                val binding = ItemSearchMemberBinding(view as LinearLayout, avatarImage, nicknameView)
                return SearchMemberItemHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Declared inner so that click handlers read the adapter's current groupId, role and manager.
     */
    inner class SearchMemberItemHolder(private val binding: ItemSearchMemberBinding) :
        BaseViewHolder<Member>(binding.rootLayout) {
        override fun bindData(data: Member, position: Int) {
            super.bindData(data, position)
            binding.avatarImage.setData(data.avatar)
            binding.nicknameView.setNickname(data.nickname)
            // Role 1 is the group owner, role 2 an administrator
            when (data.role) {
                1 -> binding.nicknameView.setLabel(R.drawable.owner_icon)
                2 -> binding.nicknameView.setLabel(R.drawable.admin_icon)
                else -> binding.nicknameView.setLabel(0)
            }
            // The listener is set again on every bind, so a recycled row always acts on the member
            // it currently shows.
            itemView.setOnClickListener {
                val adapter = this@SearchMemberAdapter
                // Tapping one's own row does nothing.
                if (User.isOneself(data.user_id.toString())) {
                    return@setOnClickListener
                }
                // For an owner or administrator viewer, another owner's row opens the profile,
                // while any other member opens the manage dialog. For example, an administrator
                // tapping a member with role 3 gets the dialog.
                if (adapter.role == 1 || adapter.role == 2) {
                    if (data.role == 1) {
                        AppCompat.startActivity(
                            context,
                            UserDetailsActivity.newIntent(context, data.user_id.toString())
                        )
                    } else {
                        GroupManageDialogFragment.show(
                            adapter.manager,
                            adapter.groupId,
                            adapter.role,
                            data
                        )
                    }
                } else {
                    // Viewers with any other role, including the default 0, only ever open the
                    // profile.
                    AppCompat.startActivity(
                        context,
                        UserDetailsActivity.newIntent(context, data.user_id.toString())
                    )
                }
            }
        }
    }
}
