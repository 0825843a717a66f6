/*
 * Shows each ShareUser in a list row with its avatar, income, an "ID:" label and a coloured name
 * line that says who invited the user. onCreateItemViewHolder inflates the row layout and looks up
 * its child views one after another, then wraps them in an AvatarMoneyBinding.
 * CommissionItemHolder fills that binding for each item and sets taps that open
 * UserDetailsActivity. The row user's avatar opens that user, and the inviter's name, when shown,
 * opens the inviter.
 */
package com.selvavo.app.ui.five.share.widget

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.ShareUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.AvatarMoneyBinding

class ShareCommissionAdapter : SRecyclerArrayAdapter<ShareUser>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ShareUser> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_commission, parent, false)
        // Binds the item's child views and reports the first one that is missing
        var missingId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            // missingId is set before each lookup, so when a lookup returns null the chain stops
            // with missingId holding that view's id.
            missingId = R.id.ll_right_view
            // The right-side container only has to be present; it is not passed to the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_right_view) != null) {
                missingId = R.id.moneyView
                val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                if (moneyView != null) {
                    missingId = io.rong.sight.R.id.tv_content
                    val contentView = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_content)
                    if (contentView != null) {
                        missingId = R.id.tv_got_rate
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_got_rate) != null) {
                            missingId = R.id.tv_userId
                            val userIdView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId)
                            if (userIdView != null) {
                                // The cast needs the inflated layout's root to be a
                                // ConstraintLayout, or a ClassCastException is thrown here.
                                return CommissionItemHolder(
                                    AvatarMoneyBinding(view as ConstraintLayout, avatarView, moneyView, contentView, userIdView)
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, and getResourceName turns missingId
        // into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class CommissionItemHolder(private val binding: AvatarMoneyBinding) : BaseViewHolder<ShareUser>(binding.root) {
        override fun bindData(data: ShareUser, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.avatar)
            binding.moneyView.setText(data.income)
            binding.valueText.setText("ID:" + data.user_no)
            // The name line is built as text segments, each with its own colour, and the list is
            // passed to StringUtil.getString2Value in order.
            val textStringList: MutableList<StringUtil.TextString> = mutableListOf<StringUtil.TextString>()
            textStringList.add(StringUtil.TextString(data.nickname + " ", "#000000"))
            val inviter = data.inviter
            if (inviter == null) {
                textStringList.add(StringUtil.TextString(context.getString(R.string.i_invited_spent), "#7D7C7F"))
            } else {
                val inviterName: String? = inviter.nickname
                // An id of 0 or a null or empty nickname counts as no inviter. These rows show the
                // same grey i_invited_spent text as a null inviter.
                if (inviter.id == 0 || inviterName.isNullOrEmpty()) {
                    textStringList.add(StringUtil.TextString(context.getString(R.string.i_invited_spent), "#7D7C7F"))
                } else {
                    // The inviter's name is shown in pink with a tap action that opens the
                    // inviter's details by inviter.id, followed by the grey invited_spent text.
                    textStringList.add(StringUtil.TextString(inviter.nickname + " ", "#FF82DE", {
                        AppCompat.startActivity(
                            context, UserDetailsActivity.newIntent(context, inviter.id.toString())
                        )
                    }))
                    textStringList.add(StringUtil.TextString(context.getString(R.string.invited_spent), "#7D7C7F"))
                }
            }
            val spanString = StringUtil.getString2Value(context, textStringList)
            binding.nameText.setText(spanString)
            // LinkMovementMethod lets clickable spans inside the TextView react to taps.
            binding.nameText.setMovementMethod(LinkMovementMethod.getInstance())

            // The avatar opens the row's own user by data.id, not by the user_no shown in the ID
            // label.
            binding.avatar.setOnTapListener {
                AppCompat.startActivity(
                    context, UserDetailsActivity.newIntent(context, data.id.toString())
                )
            }
        }
    }
}
