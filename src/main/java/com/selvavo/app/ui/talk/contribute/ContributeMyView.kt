/*
 * Shows the current user's own line in the contribution ranking. Avatar, nickname and sex/age come
 * from the global User when the view is inflated. Rank and money are filled later through
 * updateData, which ContributeListView calls after each load with the user's own entry, or with
 * null when the user is not ranked. Each lookup in initView throws if the layout lacks that child.
 */
package com.selvavo.app.ui.talk.contribute

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.UserInfoBinding
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserContribute
import com.umanch.andzdq.R
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import com.selvavo.app.ui.widget.SexAgeView

class ContributeMyView : BaseCustomView {



    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var binding: UserInfoBinding? = null
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_contribute_my, this, false)
        addView(view)
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatarView))
        val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moneyView))
        val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nicknameView))
        val sexAgeView = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sexAgeView))
        val rankView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_rank))
        binding = UserInfoBinding(view as ConstraintLayout, avatarView, moneyView, nicknameView, sexAgeView, rankView)

        // User is read only once, at inflation, so later profile changes are not shown until the
        // view is rebuilt.
        nicknameView.setNickname(User.nickname)
        binding?.apply {
            sexAge.setSex(User.gender, User.age)
            avatar.setAvatar(User.avatar)
        }
    }

    fun setBottomPadding(bottom: Int)
    {
        // The caller's value is added unconverted to a 28dp base, so it must already be in pixels.
        // The left, top and right padding are reset to 0.
        binding?.root?.setPadding(0, 0, 0, dp2px(context, 28F) + bottom)
    }


    /**
     * A null entry means the user is not ranked, so the rank reads "--" and the money reads 0.0.
     */
    fun updateData(data: UserContribute?) {
        if (data != null) {
            binding?.apply {
                title.text = data.rank_num.toString()
                money?.setText(data.money)
            }
        } else {
            binding?.title?.text = "--"
            binding?.money?.setText(0.0)
        }
    }

}
