/*
 * Shows the current User's profile header: avatar and frame, nickname, ID, sex and age, level icon
 * and country. It adds a special ID badge and a profile-completion hint, both driven by an
 * AnchorCenter. initView checks the layout and fills the User fields through initUi. setData
 * stores the AnchorCenter, refills those fields, then decides which ID form and whether the hint
 * appear. The tap handlers read anchorCenter only when tapped, so before setData runs, the level
 * page gets a null profile and tapping the card does nothing for anyone who is not a team master.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.AnchorInfoBinding
import com.common.base.common.utils.CopyUtils
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorCenter
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.details.AnchorDetailsActivity
import com.selvavo.app.ui.lv.LvDetailsActivity
import com.selvavo.app.ui.personal.edit.EditProfileActivity
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.IDView
import com.selvavo.app.ui.widget.SexAgeView

class AnchorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    // Inflates the layout and binds its child views; a missing view is reported by its resource name.
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_info, this, false)
        addView(view)
        // Each check first records its id, so a failure below reports the exact view that is
        // missing.
        var id = R.id.avatarFrameView
        val avatarFrameView = ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameView)
        if (avatarFrameView != null) {
            id = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
            if (avatarView != null) {
                id = R.id.fl_face_view
                // The face and info frames, the right arrow and the right column must exist, but
                // they are not kept in the binding.
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_face_view) != null) {
                    id = R.id.fl_info_view
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_info_view) != null) {
                        id = R.id.idView
                        val idView = ViewBindings.findChildViewById<IDView>(view, R.id.idView)
                        if (idView != null) {
                            id = R.id.iv_lv
                            val ivLv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lv)
                            if (ivLv != null) {
                                id = R.id.iv_right
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right) != null) {
                                    id = R.id.iv_status
                                    val ivStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_status)
                                    if (ivStatus != null) {
                                        id = R.id.ll_right_view
                                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_right_view) != null) {
                                            id = R.id.sexAgeView
                                            val sexAgeView = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView)
                                            if (sexAgeView != null) {
                                                id = R.id.tv_country
                                                val tvCountry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country)
                                                if (tvCountry != null) {
                                                    id = R.id.tv_nickname
                                                    val tvNickname =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                                                    if (tvNickname != null) {
                                                        id = R.id.tv_profile_hint
                                                        val tvProfileHint =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_profile_hint)
                                                        if (tvProfileHint != null) {
                                                            id = R.id.tv_userId
                                                            val tvUserId =
                                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId)
                                                            if (tvUserId != null) {
                                                                // This requires a ConstraintLayout root; initUi then
                                                                // fills the User fields at once, so they appear
                                                                // before any setData call.
                                                                binding = AnchorInfoBinding(
                                                                    view as ConstraintLayout, avatarFrameView, avatarView,
                                                                    idView, ivLv, ivStatus, sexAgeView, tvCountry,
                                                                    tvNickname, tvProfileHint, tvUserId
                                                                )
                                                                initUi()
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
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private var binding: AnchorInfoBinding? = null
    /**
     * This holds the last value passed to setData and stays null until then; the tap handlers
     * depend on it.
     */
    private var anchorCenter: AnchorCenter? = null

    /**
     * Every field is read straight from User, so calling this again shows whatever User holds now;
     * setData relies on that to refresh the card.
     */
    private fun initUi() {
        binding?.avatarView?.setAvatar(User.avatar)
        binding?.tvNickname?.text = User.nickname
        binding?.tvUserId?.text = "ID:${User.userNo}"
        binding?.sexAgeView?.setSex(User.gender, User.age)
        binding?.ivLv?.setImageResource(User.level.getLvIconResId())
        binding?.tvCountry?.text = User.country
        binding?.avatarFrameView?.setData(User.avatarFrame)
    }

    override fun initListener() {
        // Copies User.userNo, the value tvUserId displays; this is reachable only while tvUserId
        // is visible, meaning the AnchorCenter is not a beauty one.
        binding?.tvUserId.setOnTapListener {
            CopyUtils.copy(context, User.userNo)
        }
        binding?.ivLv.setOnTapListener {
            // Before setData, anchorCenter is null, so level_profile is passed as null.
            AppCompat.startActivity(context, LvDetailsActivity.newIntent(context, anchorCenter?.level_profile))
        }
        // On a tap on the whole card, team masters go to profile editing. Others open anchor
        // details with the current apply_state, but only once setData has supplied non-null data.
        setOnTapListener {
            if (User.teamMaster) {
                AppCompat.startActivity(context, EditProfileActivity.newIntent(context))
            } else {
                anchorCenter?.let {
                    AppCompat.startActivity(context, AnchorDetailsActivity.newIntent(context, it.apply_state))
                }
            }
        }
    }

    fun setData(data: AnchorCenter?) {

        // set data
        anchorCenter = data

        // update ui
        initUi()
        // A true beauty flag also proves that data is non-null, which lets data.user_no be read
        // without a safe call; the plain ID text then gives way to idView.
        if (data?.beauty == true) {
            binding?.tvUserId?.visibility = GONE
            binding?.idView?.setData(data.user_no, true)
        } else {
            binding?.tvUserId?.visibility = VISIBLE
            binding?.idView?.hide()
        }

        // Team masters and non-anchors never see the hint or the status icon, whatever apply_state
        // is.
        if (User.teamMaster || !User.anchor) {
            binding?.tvProfileHint?.visibility = GONE
            binding?.ivStatus?.visibility = GONE
        } else {
            // Only apply_state -1 or 3 shows the hint, for example 3 shows it with
            // anchor_profile_data_hint. A value of 0, or null data (giving a null apply_state),
            // hides both the hint and the icon.
            if (data?.apply_state == -1 || data?.apply_state == 3) {
                binding?.tvProfileHint?.visibility = VISIBLE
                binding?.ivStatus?.visibility = VISIBLE
                binding?.tvProfileHint?.setText(R.string.anchor_profile_data_hint)
            } else {
                binding?.tvProfileHint?.visibility = GONE
                binding?.ivStatus?.visibility = GONE
            }
        }
    }
}
