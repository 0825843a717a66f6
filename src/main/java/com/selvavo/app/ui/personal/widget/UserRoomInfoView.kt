/*
 * Displays a user's avatar with its decorative frame from view_user_room_info. initView fails fast
 * with the resource name of the missing child if either the frame view or the avatar view is
 * absent. setData passes the avatar and avatar_frame fields to those two child views and restyles
 * the avatar stroke.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.databinding.AvatarFrameBinding

import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserDetails
import com.umanch.andzdq.R
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.widget.AvatarView

class UserRoomInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: AvatarFrameBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_room_info, this, false)
        addView(view)
        // Tracks which required child was being looked up, for the error message
        var missingId = R.id.avatarFrameView
        val avatarFrameView = ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameView)
        if (avatarFrameView != null) {
            missingId = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
            if (avatarView != null) {
                binding = AvatarFrameBinding(view as ConstraintLayout, avatarFrameView, avatarView)
                return
            }
        }
        // missingId names avatarFrameView if the first lookup failed, or avatarView if only the
        // second did.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(data: UserDetails?) {
        binding?.avatarView?.setAvatar(data?.avatar)
        binding?.frameView?.setData(data?.avatar_frame)
        // The white stroke comes from the io.rong.imkit color resources and is reapplied on every
        // setData call, even when data is null.
        binding?.avatarView?.setStrokeColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))
    }

}
