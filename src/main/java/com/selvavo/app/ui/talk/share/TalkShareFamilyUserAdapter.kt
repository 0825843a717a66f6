/*
 * Binds family members into the share dialog's family rows, showing avatar, nickname, gender/age
 * and a role badge. The view holder's binding is assembled by looking up each required child view
 * in the inflated layout in turn. The lookup fails fast with the resource name of the first view
 * that is missing. Roles 1 and 2 get leader and deputy badges, and any other role hides the badge.
 */
package com.selvavo.app.ui.talk.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.FamilyMembers
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.SexAgeView
import app.databinding.SexAgeItemBinding

class TalkShareFamilyUserAdapter : SRecyclerArrayAdapter<FamilyMembers>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FamilyMembers> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_talk_share_family_user, parent, false)

        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.avatarView
        // missingId is advanced just before each lookup, so on failure it names the first view
        // that was not found. For example, if the avatar and badge exist but the sex/age view does
        // not, it names sexAgeView.
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatar != null) {
            missingId = R.id.iv_user_role
            val badge = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_user_role)
            if (badge != null) {
                missingId = R.id.sexAgeView
                val sexAge = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView)
                if (sexAge != null) {
                    missingId = io.rong.imkit.R.id.tv_name
                    val nameText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
                    if (nameText != null) {
                        // The root is cast to ConstraintLayout, so the item layout's root must be
                        // that type or this throws ClassCastException.
                        return TalkShareFamilyUserViewHolder(
                            SexAgeItemBinding(view as ConstraintLayout, avatar, badge, sexAge, nameText)
                        )
                    }
                }
            }
        }

        // This is reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class TalkShareFamilyUserViewHolder(val binding: SexAgeItemBinding) : BaseViewHolder<FamilyMembers>(binding.rootLayout) {

        /**
         * Holders are recycled, so the else branch hiding the badge also clears a badge left by an
         * earlier leader or deputy row. A null role falls into that branch.
         */
        private fun updateRoleView(role: Int?) {
            when(role) {
                1 -> { binding.badge.visibility = View.VISIBLE; binding.badge.setImageResource(R.drawable.ic_family_leader_label)  }
                2 -> { binding.badge.visibility = View.VISIBLE; binding.badge.setImageResource(R.drawable.ic_family_deputy_label) }
                else -> { binding.badge.visibility = View.GONE }
            }
        }

        override fun bindData(data: FamilyMembers, position: Int) {
            super.bindData(data, position)

            // A member without a user passes nulls through to the avatar, name and sex/age views.
            binding.avatar.setAvatar(data.user?.avatar)
            binding.nameText.text = data.user?.nickname

            binding.sexAge.setSex(data.user?.gender, data.user?.age)

            updateRoleView(data.role)
        }
    }
}
