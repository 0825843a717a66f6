/*
 * Shows one contributor row with an avatar, a nickname with sex and age, and a money amount, and
 * reports taps on the avatar. initView inflates the layout and builds the binding. setData fills
 * the row and keeps the item. An avatar tap passes that kept item to onTapCallback unless the item
 * belongs to the current user. Through onCreateView the view also serves as its own item view for
 * the list adapter.
 */
package com.selvavo.app.ui.talk.contribute

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.NicknameRowBinding
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.adapter.SCallback.ItemView
import com.fennonia.net.response.UserContribute
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView

internal class ContributeRankTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr), ItemView {
    /**
     * Stays null until initView has found all three child views, and every use goes through a null
     * check.
     */
    private var binding: NicknameRowBinding? = null

    private var userContribute: UserContribute? = null

    /**
     * Called with the contributor last passed to setData, or with null if setData has not run yet.
     */
    var onTapCallback: ((UserContribute?) -> Unit)? = null

    override fun initListener() {
        // Attaches to the avatar that initView found, so binding must already be built for the
        // listener to land.
        binding?.avatar.setOnTapListener { onUserTap(this) }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching and then added by hand, so the layout root becomes a child of
        // this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_contribute_rank_top, this, false)
        addView(view)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            id = R.id.moneyView
            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
            if (moneyView != null) {
                id = R.id.nicknameView
                val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                if (nicknameView != null) {
                    binding = NicknameRowBinding(view as ConstraintLayout, avatarView, moneyView, nicknameView)
                    return
                }
            }
        }
        // Reached on the first missing child. For example, if avatarView is found but moneyView is
        // not, id holds R.id.moneyView and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindView(headerView: View) {
    }

    override fun onCreateView(parent: ViewGroup): View {
        // Returns itself, so the adapter uses this instance as the item view rather than inflating
        // a new one.
        return this
    }

    fun setData(data: UserContribute) {
        // Stored before binding is checked, so a later avatar tap reports this item even if the
        // views were never bound.
        userContribute = data
        binding?.let {
            it.avatar.setAvatar(data.avatar)
            it.nicknameView.setNickname(data.nickname)
            it.nicknameView.setSex(data.gender, data.age)
            it.moneyView.setText(data.money)
        }
    }

    private fun onUserTap(view: ContributeRankTopView) {
        // Taps on the current user's own entry are ignored.
        if (!view.userContribute?.id.isOneself()) {
            view.onTapCallback?.invoke(view.userContribute)
        }
    }
}
