/*
 * Lists families as rows with an avatar, name, level icon, member count, a women-ratio figure, an
 * introduction and a join button. onCreateItemViewHolder inflates item_family_list and checks each
 * required view before it builds the binding. bindData fills the row and sets the join button by
 * the item's role: 0 shows Join, 4 shows Waiting, and any other role hides it. Tapping the row
 * opens FamilyDetailsActivity for the family. Tapping Join sends a family action, and the callback
 * of that action moves the row to the waiting state.
 */
package com.selvavo.app.ui.five.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.FamilyInfo
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.five.family.compat.FamilyCompat
import app.databinding.FamilyListItemBinding

class FamilyListAdapter : SRecyclerArrayAdapter<FamilyInfo>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FamilyInfo> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_family_list, parent, false)
        // Binds the item layout by hand; the id of the first missing view is reported.
        var id = R.id.iv_family_avatar
        val avatarView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_family_avatar)
        if (avatarView != null) {
            id = R.id.iv_family_level
            val levelView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_family_level)
            if (levelView != null) {
                id = R.id.tv_family_experience
                val experienceView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_family_experience)
                if (experienceView != null) {
                    id = R.id.tv_family_introduction
                    val introductionView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_family_introduction)
                    if (introductionView != null) {
                        id = R.id.tv_family_name
                        val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_family_name)
                        if (nameView != null) {
                            id = R.id.tv_join_family_join
                            val joinView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_join_family_join)
                            if (joinView != null) {
                                id = R.id.tv_number
                                val numberView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_number)
                                if (numberView != null) {
                                    id = R.id.view_avatar_card
                                    // The avatar card is only checked to be there; the binding
                                    // built below does not receive it.
                                    if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.view_avatar_card) != null) {
                                        val binding = FamilyListItemBinding(
                                            view as ConstraintLayout, avatarView, levelView, experienceView,
                                            introductionView, nameView, joinView, numberView
                                        )
                                        return FamilyListViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when a required view is missing from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    class FamilyListViewHolder(val binding: FamilyListItemBinding) : BaseViewHolder<FamilyInfo>(binding.root) {

        override fun bindData(data: FamilyInfo, position: Int) {
            // The base class is called first, before this row's own fields are set.
            super.bindData(data, position)

            binding.run {
                avatarView.load(data.avatar)
                nameView.text = data.name
                levelView.setImageResource(data.level.getFamilyLevel())
                numberView.text = data.member.toString()
                // The percent sign is added after the number is formatted with 0 as its argument.
                // A ratio of 0 or less hides this text, so it shows only for a positive ratio.
                experienceView.text = data.woman_ratio.formatDouble(0) + "%"
                experienceView.visibility = if(data.woman_ratio > 0) View.VISIBLE else View.GONE
                introductionView.text = data.intro
                // Each branch sets the join button's visibility, and the two helpers also set its
                // enabled state. This keeps a recycled holder from showing the button state of an
                // earlier family.
                when(data.role) {
                    0 -> {
                        showJoinView()
                    }
                    // Role 4 is also the value the join callback writes below, so it stands for a
                    // request that is still pending.
                    4 -> {
                        showWaitingView()
                    }
                    else -> {
                        // INVISIBLE keeps the button's space, so rows line up whether or not the
                        // button shows.
                        joinView.visibility = View.INVISIBLE
                    }
                }
                itemView.setOnTapListener {
                    AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, data.id))
                }
                joinView.setOnTapListener {
                    // The arguments are the family id, action code 1 and the current user id. The
                    // lambda changes the item itself, so a later rebind of this item shows Waiting
                    // rather than Join.
                    FamilyCompat.familyAction(context, data.id, 1, User.userId) {
                        data.role = 4
                        showWaitingView()
                    }
                }
            }
        }

        /**
         * Resets everything showWaitingView changes (background, text, color, icon, enabled
         * state), because a recycled holder may come from a waiting row.
         */
        private fun showJoinView() {
            binding.joinView.run {
                setBackgroundResource(R.drawable.c_shape_family_not_join_bg)
                setText(R.string.join)
                setTextColor(ContextCompat.getColor(this@FamilyListViewHolder.context, io.rong.imkit.R.color.color_green_02CF97))
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_family_join_icon, 0, 0, 0)
                visibility = View.VISIBLE
                isEnabled = true
            }
        }

        /**
         * Clears the start icon and disables the button, so a pending request can't be sent again
         * from this row.
         */
        private fun showWaitingView() {
            binding.joinView.run {
                setBackgroundResource(R.drawable.c_shape_family_waiting_bg)
                setText(R.string.waiting)
                setTextColor(ContextCompat.getColor(this@FamilyListViewHolder.context, R.color.gray_C1C1C1))
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                visibility = View.VISIBLE
                isEnabled = false
            }
        }
    }
}
