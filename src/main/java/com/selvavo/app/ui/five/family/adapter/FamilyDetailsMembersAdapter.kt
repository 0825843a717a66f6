/*
 * Shows a family's member list: each FamilyMembers item becomes either a member row or, when its
 * type is 1, a tag row. onCreateViewHolder inflates item_family_details_members, looks up its
 * views by hand and wraps them in a binding for the view holder. bindData then picks which layout
 * is visible and styles the row by role. Taps open the user's details screen, or call
 * onTapClickMoreCallBack for a type 1 row. The callback is read when a tap happens, so setting it
 * after binding still takes effect.
 */
package com.selvavo.app.ui.five.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fennonia.net.response.FamilyMembers
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.SexAgeView
import app.databinding.AvatarSexAgeBinding as ItemFamilyDetailsMembersBinding
class FamilyDetailsMembersAdapter : ListAdapter<FamilyMembers, FamilyDetailsMembersAdapter.FamilyDetailsMembersViewHolder>(FamilyMembers()) {

    /**
     * Called only from the tap on a type 1 row; while it is null, such taps do nothing.
     */
    var onTapClickMoreCallBack: (() -> Unit)? = null

    override fun onBindViewHolder(holder: FamilyDetailsMembersViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyDetailsMembersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_family_details_members, parent, false)
        // Binds the item layout by hand; the id of the first missing view is reported.
        var id = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            id = R.id.cl_info
            val infoLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_info)
            if (infoLayout != null) {
                id = R.id.ll_more_info
                val tagLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_more_info)
                if (tagLayout != null) {
                    id = R.id.sexAgeView
                    val sexAgeView = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView)
                    if (sexAgeView != null) {
                        id = R.id.tv_members_role
                        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_members_role)
                        if (nameText != null) {
                            id = io.rong.imkit.R.id.tv_name
                            val subText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
                            if (subText != null) {
                                // The root is cast to ConstraintLayout, so the item layout's root
                                // must be one.
                                val binding = ItemFamilyDetailsMembersBinding(
                                    view as ConstraintLayout, avatarView, infoLayout, tagLayout, sexAgeView, nameText, subText
                                )
                                return FamilyDetailsMembersViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    inner class FamilyDetailsMembersViewHolder(val binding: ItemFamilyDetailsMembersBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Saved once, while the holder is new, so a recycled holder whose background was replaced
         * by a leader or deputy shape can get the layout's own background back.
         */
        private val defaultInfoBackground = binding.infoLayout.background

        fun bindData(data: FamilyMembers) {
            binding.run {
                // A type 1 row shows only tagLayout and sets no user fields. Every branch sets
                // both visibilities, so a recycled holder never keeps the other layout showing.
                if(data.type == 1) {
                    infoLayout.visibility = View.GONE
                    tagLayout.visibility = View.VISIBLE
                } else {
                    infoLayout.visibility = View.VISIBLE
                    tagLayout.visibility = View.GONE
                    // The user may be null; these calls then get null avatar, nickname, gender and
                    // age.
                    avatarView.setAvatar(data.user?.avatar)
                    subText.text = data.user?.nickname
                    sexAgeView.setSex(data.user?.gender, data.user?.age)

                    // Role 1 and role 2 set both the label and the row background. Any other role
                    // hides the label and restores the saved background, which clears styling left
                    // over from a recycled row. INVISIBLE keeps the label's space in the layout.
                    when(data.role) {
                        1 -> {
                            nameText.visibility = View.VISIBLE
                            nameText.setText(R.string.leader)
                            nameText.setBackgroundResource(R.drawable.shape_family_leader_bg)
                            infoLayout.setBackgroundResource(R.drawable.shape_fc54ff_r12_10_bg)
                        }
                        2 -> {
                            nameText.visibility = View.VISIBLE
                            nameText.setText(R.string.deputy)
                            nameText.setBackgroundResource(R.drawable.shape_family_deputy_bg)
                            infoLayout.setBackgroundResource(R.drawable.shape_02cf97_r12_10_bg)
                        }
                        else -> {
                            nameText.visibility = View.INVISIBLE
                            infoLayout.background = defaultInfoBackground
                        }
                    }
                }

                // Set on each bind, so the handler uses the data most recently bound to this
                // holder.
                root.setOnTapListener {
                    if(data.type != 1) {
                        // The id is turned into a String. With no user or no id, null is passed.
                        itemView.context.startUserDetailsActivity(data.user?.id?.toString())
                    } else {
                        onTapClickMoreCallBack?.invoke()
                    }
                }
            }
        }
    }
}
