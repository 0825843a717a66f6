/*
 * Shows an anchor's guild card. initView inflates view_anchor_guild, looks up each required child,
 * wraps them in an AnchorGuildBinding and fills in the nickname from User. setData later fills in
 * the guild name and ID and keeps the AnchorData, which the guild ID tap listener reads to copy
 * team_no. Every access goes through the nullable binding, so calls made before initView has bound
 * the children change nothing on screen.
 */
package com.selvavo.app.ui.center.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.AnchorGuildBinding
import com.common.base.common.utils.CopyUtils
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.edit.EditProfileActivity

/**
 * 主播工会信息
 */
class AnchorGuildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView has found every required child view, and is only set there.
     */
    private var binding: AnchorGuildBinding? = null
    /**
     * Holds the last value passed to setData; the guild ID tap listener reads it when tapped.
     */
    private var anchorData: AnchorData? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_guild, this, false)
        addView(view)
        // 逐个查找子视图，缺失时抛出异常
        var missingId = R.id.iv_edit
        val editIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_edit)
        if (editIcon != null) {
            missingId = R.id.iv_edit_status
            val editStatusIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_edit_status)
            if (editStatusIcon != null) {
                missingId = R.id.ll_guild_view
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_guild_view) != null) {
                    missingId = R.id.ll_nickname_view
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_nickname_view) != null) {
                        missingId = R.id.tv_guild
                        val guildNameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guild)
                        if (guildNameText != null) {
                            missingId = R.id.tv_guild_id
                            val guildIdText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guild_id)
                            if (guildIdText != null) {
                                missingId = R.id.tv_nickname
                                val nicknameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                                if (nicknameText != null) {
                                    // The inflated root must be a MaterialCardView, or this cast
                                    // throws.
                                    binding = AnchorGuildBinding(
                                        view as MaterialCardView,
                                        editIcon,
                                        editStatusIcon,
                                        guildNameText,
                                        guildIdText,
                                        nicknameText
                                    )
                                    // Runs only after binding is set, so the nickname text view
                                    // exists when it is written.
                                    initUi()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // 编辑主播个人资料
        binding?.editIcon.setOnTapListener {
            AppCompat.startActivity(context, EditProfileActivity.newIntent(context))
        }
        // 复制工会编号
        binding?.guildIdText.setOnTapListener {
            // anchorData is read at tap time, so the latest setData call wins. Before any setData,
            // or after setData(null), a tap copies nothing.
            anchorData?.let {
                CopyUtils.copy(context, it.team_no)
            }
        }
    }

    private fun initUi() {
        // Read only once, during initView. setData does not refresh it, so later changes to
        // User.nickname are not shown here.
        binding?.nicknameText?.text = User.nickname
    }

    fun setData(anchorData: AnchorData?) {
        this.anchorData = anchorData
        // With team_no 1234, this shows the agency_id string followed by ":1234". A null
        // anchorData leaves the text ending in "null", because Kotlin string templates print null
        // that way.
        binding?.guildIdText?.text = "${context.getString(R.string.agency_id)}:${anchorData?.team_no}"
        binding?.guildNameText?.text = anchorData?.team_name
    }

    /**
     * The default of false hides the status icon, and GONE also removes the space it takes in the
     * layout.
     */
    fun updateEditStatus(isShow: Boolean = false) {
        binding?.editStatusIcon?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
