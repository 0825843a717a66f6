/*
 * Shows the header of a CP space: two users' avatars, frames and nicknames, plus the pair's level
 * badge, day count and value. initView looks up each required child in a fixed order and fails on
 * the first one missing; only when all are found does it store the binding and hide the view.
 * setData fills every field from one CpData, makes avatar taps open the tapped user's details
 * page, and then shows the view.
 */
package com.selvavo.app.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.UserProfileBinding7
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.CpData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView

class UserCpSpaceTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: UserProfileBinding7? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_cp_space_top, this, false)
        addView(view)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.UserCpLinear
        // UserCpLinear only has to exist; it is not passed into the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.UserCpLinear) != null) {
            id = R.id.avatarFrameLeftView
            val leftFrame = ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameLeftView)
            if (leftFrame != null) {
                id = R.id.avatarFrameRightView
                val rightFrame = ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameRightView)
                if (rightFrame != null) {
                    id = R.id.avatarLeftView
                    val leftAvatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarLeftView)
                    if (leftAvatar != null) {
                        id = R.id.avatarRightView
                        val rightAvatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarRightView)
                        if (rightAvatar != null) {
                            id = R.id.cp_Nuber
                            val coinView = ViewBindings.findChildViewById<MoneyView>(view, R.id.cp_Nuber)
                            if (coinView != null) {
                                id = R.id.tv_cp_days
                                val coinText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cp_days)
                                if (coinText != null) {
                                    id = R.id.tv_cp_grade
                                    val levelView = ViewBindings.findChildViewById<UserCpLevelView>(view, R.id.tv_cp_grade)
                                    if (levelView != null) {
                                        id = R.id.tv_left_name
                                        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_name)
                                        if (nameText != null) {
                                            id = R.id.tv_right_name
                                            val idText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_right_name)
                                            if (idText != null) {
                                                // The root cast throws ClassCastException if the
                                                // layout root is not a RelativeLayout.
                                                binding = UserProfileBinding7(
                                                    view as RelativeLayout, leftFrame, rightFrame, leftAvatar,
                                                    rightAvatar, coinView, coinText, levelView, nameText, idText
                                                )
                                                hide()
                                                // Returning here skips the throw below, which is
                                                // reached only when some lookup returned null.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed. For example, if UserCpLinear and
        // avatarFrameLeftView are found but avatarFrameRightView is not, id was last set to
        // avatarFrameRightView, and that name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(data: CpData?) {
        // Left-side fields come from cp_user_left and right-side ones from cp_user_right. If data
        // or a user is null, the safe calls pass null to the setters.
        binding?.leftAvatar?.setAvatar(data?.cp_user_left?.avatar)
        binding?.leftFrame?.setData(data?.cp_user_left?.avatar_frame)
        binding?.nameText?.text = data?.cp_user_left?.nickname
        // When data or cp_lv is null, the badge falls back to level 1.
        binding?.levelView?.setData(data?.cp_lv ?: 1)
        // coinText receives the day count followed by the cp_days string. With no data or no
        // cp_days, the string template renders the value as the word null.
        binding?.coinText?.text = "${data?.cp_days}${getContext().getString(R.string.cp_days)}"
        binding?.coinView?.setIcon(R.drawable.icon_cpspace_top_love)
        // cp_value is converted to Double, or null is passed when it is missing.
        binding?.coinView?.setText(data?.cp_value?.toDouble())

        binding?.rightAvatar?.setAvatar(data?.cp_user_right?.avatar)
        binding?.rightFrame?.setData(data?.cp_user_right?.avatar_frame)
        binding?.idText?.text = data?.cp_user_right?.nickname

        // The lambda uses the data captured from this call. A tap opens UserDetailsActivity with
        // that user's id as a string, unless isOneself returns true for the id, in which case the
        // tap does nothing.
        binding?.leftAvatar?.setOnTapListener {
            if (!data?.cp_user_left?.id.isOneself()) {
                AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data?.cp_user_left?.id.toString()))
            }
        }
        binding?.rightAvatar?.setOnTapListener {
            if (!data?.cp_user_right?.id.isOneself()) {
                AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data?.cp_user_right?.id.toString()))
            }
        }
        // show() comes last, after every field and listener has been set.
        show()
    }
}
