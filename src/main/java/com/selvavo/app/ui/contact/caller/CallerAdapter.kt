/*
 * Builds the rows of a list of Visitor records. onCreateItemViewHolder inflates item_caller_user,
 * looks up each required child view in a fixed order and wraps them in a UserCardBinding4 for a
 * DiscoverItemHolder. bindData then fills the row from the visitor and its optional user: it picks
 * a status badge from the vip and online flags, highlights staff rows, and hides the country text
 * when it is empty. Tapping the avatar opens user details for the user's id, and tapping anywhere
 * else on the row starts a conversation with that id.
 */
package com.selvavo.app.ui.contact.caller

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
import com.selvavo.app.ui.widget.SexAgeView
import app.databinding.UserCardBinding4

class CallerAdapter : SRecyclerArrayAdapter<Visitor>() {

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Visitor> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_caller_user, parent, false)
        // The cast throws ClassCastException if the layout root is not a RelativeLayout, and the
        // same root is passed twice to the binding.
        val root = view as RelativeLayout
        // Tracks the id of the child view being looked up, reported if it is missing.
        var missingId = R.id.fl_left_view
        // Every lookup leaves run through return@run on null, so missingId still names the view
        // that failed; only when every view is found does the function return a holder.
        run {
            // fl_left_view is only checked for presence, and its reference is not passed to the
            // binding.
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_left_view) ?: return@run
            missingId = R.id.iv_face
            val avatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face) ?: return@run
            missingId = R.id.iv_status
            val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_status) ?: return@run
            missingId = R.id.nicknameView
            val nickname = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView) ?: return@run
            missingId = R.id.sexAgeView
            val sexAge = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView) ?: return@run
            missingId = R.id.tv_country
            val fansText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country) ?: return@run
            missingId = R.id.tv_time
            val followText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time) ?: return@run
            missingId = R.id.tv_times
            val giftText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_times) ?: return@run
            // Constructor arguments are positional, so this order must match UserCardBinding4's
            // parameter list.
            val binding = UserCardBinding4(
                root, root, avatar, badge, nickname, sexAge, fansText, followText, giftText
            )
            return DiscoverItemHolder(binding)
        }
        // Reached only after a failed lookup. For example, if iv_status is absent, missingId is
        // R.id.iv_status and the message carries that resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class DiscoverItemHolder(private val binding: UserCardBinding4) :
        BaseViewHolder<Visitor>(binding.root) {


        /**
         * Every branch below sets its view both ways, so a recycled holder never shows state left
         * over from an earlier visitor.
         */
        override fun bindData(data: Visitor, position: Int) {
            super.bindData(data, position)
            binding.apply {
                avatar.setData(data.user?.avatar)
                nickname.setNickname(data.user?.nickname)
                // A null user or a null flag counts as false.
                nickname.setNew(data.user?.newer ?: false)
                nickname.setPaid(data.user?.payer ?: false)
                sexAge.setSex(data.user?.gender)
                followText.text = data.updated_at
                giftText.text = data.times.toString()
                // vip>0 and online gives the vip online icon, vip>0 and offline gives the vip
                // offline icon, vip 0 and online gives the discover online icon. For vip 0 and
                // offline, resource 0 clears the image, as it does when there is no user.
                data.user?.let { user ->
                    if (user.vip > 0) {
                        badge.setImageResource(if (user.online) R.drawable.friend_vip_online_icon else R.drawable.friend_vip_offline_icon)
                    } else {
                        badge.setImageResource(if (user.online) R.drawable.discover_online_icon else 0)
                    }
                } ?: badge.setImageResource(0)
                // A null user or a null is_staff takes the non-staff branch.
                if (data.user?.is_staff == true) {
                    content.setBackgroundColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_FFF1F9))
                    nickname.setTextColor(R.color.color_FF63C0)
                } else {
                    content.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            io.rong.imkit.R.color.transparent
                        )
                    )
                    nickname.setTextColor(io.rong.imkit.R.color.color_060F2E)
                }
                if (TextUtils.isEmpty(data.user?.country)) {
                    // INVISIBLE keeps the view's space in the layout, and the old text stays set
                    // but is not shown.
                    fansText.visibility = View.INVISIBLE
                } else {
                    fansText.visibility = View.VISIBLE
                    fansText.text = data.user?.country
                }
                // The listeners are replaced on each bind and capture the current data, so a
                // recycled row acts on its new visitor.
                avatar.setOnTapListener { openUserDetails(this@DiscoverItemHolder, data) }
                itemView.setOnTapListener { startConversation(this@DiscoverItemHolder, data) }
            }
        }

        companion object {
            /**
             * A null user id is passed through unchanged to newIntent.
             */
            private fun openUserDetails(holder: DiscoverItemHolder, visitor: Visitor) {
                AppCompat.startActivity(holder.context,
                    UserDetailsActivity.newIntent(holder.context, visitor.user?.id))
            }

            private fun startConversation(holder: DiscoverItemHolder, visitor: Visitor) {
                ImCompat.startConversationActivity(holder.context, visitor.user?.id, true)
            }
        }
    }
}
