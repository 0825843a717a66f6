/*
 * Builds and fills the rows of the visitor list. onCreateItemViewHolder inflates the row layout,
 * checks that each child view it needs is present, and wraps them in a UserCardBinding3 that
 * DiscoverItemHolder keeps for its whole life. Each time a row is shown, bindData sets the avatar,
 * name flags, gender icon, status badge, staff colouring and country from the Visitor and its
 * nested user. It then sets both tap handlers again, so a recycled holder keeps neither the last
 * visitor's values nor its targets.
 */
package com.selvavo.app.ui.contact.visitor

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.UserCardBinding3
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Visitor
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.personal.UserDetailsActivity

class VisitorAdapter : SRecyclerArrayAdapter<Visitor>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Visitor> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_visitor_user, parent, false)
        // The cast assumes the root of the row layout is a RelativeLayout, and the same object
        // fills two slots of the binding.
        val layout = view as RelativeLayout
        // Each required child is looked up in turn; the last ID tried names the missing view
        var id = R.id.fl_left_view
        // fl_left_view and tv_distance are only checked for presence; neither one is handed to the
        // binding.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_left_view) != null) {
            id = R.id.iv_face
            val avatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
            if (avatar != null) {
                id = R.id.iv_sex
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_sex)
                if (icon != null) {
                    id = R.id.iv_status
                    val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_status)
                    if (badge != null) {
                        id = R.id.nicknameView
                        val nickname = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                        if (nickname != null) {
                            id = R.id.tv_country
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country)
                            if (title != null) {
                                id = R.id.tv_distance
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_distance) != null) {
                                    id = R.id.tv_time
                                    val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                                    if (subtitle != null) {
                                        // This is reached only when every lookup above succeeded;
                                        // any null drops through to the throw below, with id still
                                        // naming the view that failed.
                                        return DiscoverItemHolder(
                                            UserCardBinding3(
                                                layout,
                                                layout,
                                                avatar,
                                                icon,
                                                badge,
                                                nickname,
                                                title,
                                                subtitle
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_status is absent, id was last set to R.id.iv_status, so the message names
        // that entry, and no holder is returned with null views.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class DiscoverItemHolder(private val binding: UserCardBinding3) : BaseViewHolder<Visitor>(binding.root) {
        override fun bindData(data: Visitor, position: Int) {
            super.bindData(data, position)
            // user may be null, and every read below goes through a safe call or a null check, so
            // a visitor without a user shows defaults.
            val user = data.user
            binding.avatar.setData(user?.avatar)
            binding.nickname.setNickname(user?.nickname)
            // newer and payer count only when they are exactly true; null reads as false.
            binding.nickname.setNew(user?.newer == true)
            binding.nickname.setPaid(user?.payer == true)
            binding.subtitle.text = data.updated_at
            // Gender 2 picks the female icon and background; any other value, or no user, falls to
            // the male ones.
            binding.icon.setImageResource(
                if (user?.gender == 2) R.drawable.personal_gender_female else R.drawable.personal_gender_male
            )
            binding.icon.setBackgroundResource(
                if (user?.gender == 2) R.drawable.shape_sex_female_bg else R.drawable.shape_sex_male_bg
            )
            // VIP users always get a badge that shows online or offline, while other users get one
            // only when online; resource 0 leaves the badge with no image.
            if (user != null && user.vip > 0) {
                binding.badge.setImageResource(
                    if (user.online == true) R.drawable.friend_vip_online_icon else R.drawable.friend_vip_offline_icon
                )
            } else {
                binding.badge.setImageResource(
                    if (user?.online == true) R.drawable.discover_online_icon else 0
                )
            }
            // Both branches set the background and the name colour, so a recycled row never keeps
            // the staff styling.
            if (user?.is_staff == true) {
                binding.container.setBackgroundColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_FFF1F9))
                binding.nickname.setTextColor(R.color.color_FF63C0)
            } else {
                binding.container.setBackgroundColor(ContextCompat.getColor(context, io.rong.imkit.R.color.transparent))
                binding.nickname.setTextColor(io.rong.imkit.R.color.color_060F2E)
            }
            // INVISIBLE rather than GONE keeps the country's space, so rows line up whether or not
            // a country is set.
            if (TextUtils.isEmpty(user?.country)) {
                binding.title.visibility = View.INVISIBLE
            } else {
                binding.title.visibility = View.VISIBLE
                binding.title.text = user?.country
            }
            // The listeners are set on every bind so they capture the current visitor, not the one
            // this holder showed before.
            binding.avatar.setOnTapListener { openProfile(this, data) }
            itemView.setOnTapListener { openChat(this, data) }
        }

        /**
         * The user id may be null and is passed on unchanged.
         */
        private fun openProfile(holder: DiscoverItemHolder, visitor: Visitor) {
            AppCompat.startActivity(holder.context, UserDetailsActivity.newIntent(holder.context, visitor.user?.id))
        }

        private fun openChat(holder: DiscoverItemHolder, visitor: Visitor) {
            ImCompat.startConversationActivity(holder.context, visitor.user?.id, true)
        }
    }

}
