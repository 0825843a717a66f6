/*
 * Builds the rows of a contributor ranking. Each row inflates item_contribute, binds its children
 * by hand into a ProfileCardBinding, and shows nickname, sex and age, avatar and money. The rank
 * decoration depends only on adapter position: the first two rows draw icons and later rows show a
 * number. A tap on any row other than the current user's own, as judged by isOneself, passes that
 * UserContribute to onTapCallback.
 */
package com.selvavo.app.ui.talk.contribute

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ProfileCardBinding
import com.common.base.network.user.isOneself
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.UserContribute
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import com.selvavo.app.ui.widget.SexAgeView

internal class ContributeAdapter : SRecyclerArrayAdapter<UserContribute>() {
    
    /**
     * Set by the adapter's owner; while it is null, taps on rows do nothing.
     */
    var onTapCallback : ((UserContribute) -> Unit)? = null
    
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UserContribute> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contribute, parent, false)
        // Looks up every required child; the last looked-up id is reported when one is missing.
        var missingId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.iv_rank
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rank)
            if (imageView != null) {
                missingId = R.id.moneyView
                val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                if (moneyView != null) {
                    missingId = R.id.nicknameView
                    val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                    if (nicknameView != null) {
                        missingId = R.id.sexAgeView
                        val sexAgeView = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView)
                        if (sexAgeView != null) {
                            missingId = R.id.tv_rank
                            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank)
                            if (textView != null) {
                                // The cast requires item_contribute's root to be a
                                // ConstraintLayout. Any other root fails with a ClassCastException
                                // rather than the missing-view error.
                                val root = view as ConstraintLayout
                                val binding = ProfileCardBinding(root, avatarView, imageView, moneyView, nicknameView, sexAgeView, textView)
                                return ItemContributeHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    
    inner class ItemContributeHolder(private val binding: ProfileCardBinding) : BaseViewHolder<UserContribute>(binding.root) {
        
        /**
         * Every branch below sets the text, the compound drawable and the image visibility,
         * because recycled holders keep whatever a previous row left there.
         */
        override fun bindData(data: UserContribute, position: Int) {
            super.bindData(data, position)
            binding.nicknameView.setNickname(data.nickname)
            binding.sexAgeView.setSex(data.gender, data.age)
            binding.avatarView.setAvatar(data.avatar)
            binding.moneyView.setText(data.money)
            // Position 0 uses the rank-2 icons and position 1 the rank-3 icons. Clearing the text
            // leaves only the drawable visible.
            when (position) {
                0 -> {
                    binding.textView.text = null
                    binding.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank2_yellow, 0, 0, 0)
                    binding.imageView.setImageResource(R.drawable.ic_rank2_top)
                    binding.imageView.visibility = View.VISIBLE
                }
                1 -> {
                    binding.textView.text = null
                    binding.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank3_yellow, 0, 0, 0)
                    binding.imageView.setImageResource(R.drawable.ic_rank3_top)
                    binding.imageView.visibility = View.VISIBLE
                }
                else -> {
                    // Numbers are offset by two, so position 2 shows "4" and position 10 shows
                    // "12". The drawable is removed and the badge image is hidden.
                    binding.textView.text = "${position + 2}"
                    binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.imageView.visibility = View.GONE
                }
            }
            // The listener is registered on each bind and captures this row's data, so a recycled
            // row reports its current contributor.
            itemView.setOnTapListener {
                // Rows for the current user ignore taps.
                if (!data.id.isOneself()) {
                    onTapCallback?.invoke(data)
                }
            }
        }
    }
}
