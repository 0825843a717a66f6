/*
 * Binds one UserHome entry to a CallerInfoBinding row, showing the avatar, the nickname with new,
 * paid and vip flags, an online badge, the gender and the country. The row has two tap targets:
 * the background image opens an IM conversation with the user's id, and the whole row opens the
 * user details screen.
 */
package com.selvavo.app.ui.one

import android.text.TextUtils
import android.view.View
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.UserHome
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.personal.UserDetailsActivity
import app.databinding.CallerInfoBinding

/**
 * 用户项
 */
internal class UserItemHolder(private val binding: CallerInfoBinding) : BaseViewHolder<UserHome>(binding.rootLayout) {

    override fun bindData(data: UserHome, position: Int) {
        super.bindData(data, position)
        binding.avatarView.setAvatar(data.user?.avatar)
        binding.nicknameView.setNickname(data.user?.nickname)
        binding.nicknameView.setNew(data.user?.newer == true)
        binding.nicknameView.setPaid(data.user?.payer == true)
        // A null user gives vip level 0.
        binding.nicknameView.setVip(data.user?.vip ?: 0)
        // Resource 0 clears the badge, so offline or unknown users show no icon.
        binding.badgeImage.setImageResource(if (data.user?.online == true) R.drawable.discover_online_icon else 0)
        binding.sexAgeView.setSex(data.user?.gender)

        if (TextUtils.isEmpty(data.user?.country)) {
            // INVISIBLE keeps the text's space, so nearby views do not shift when country is null
            // or empty.
            binding.ageText.visibility = View.INVISIBLE
        } else {
            binding.ageText.visibility = View.VISIBLE
            binding.ageText.text = data.user?.country
        }

        // 点击列表小组件
        binding.backgroundImage.setOnTapListener {
            ImCompat.startConversationActivity(context, data.user?.id, true)
        }

        itemView.setOnTapListener {
            AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.user?.id))
        }
    }

}
