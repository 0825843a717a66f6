/*
 * Shows a user's nickname from view_user_nickname and marks users whose status is 1 with a green
 * dot drawn at the start edge of the text.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.SimpleTextBinding

import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserDetails
import com.umanch.andzdq.R

class UserNicknameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SimpleTextBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_nickname, this, false)
        addView(view)
        val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
        if (tvNickname == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_nickname)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root of view_user_nickname must be a ConstraintLayout or this cast throws.
        binding = SimpleTextBinding(view as ConstraintLayout, tvNickname)
    }

    fun setData(data: UserDetails?) {
        // Null data clears the text, and because a null status is not 1, it also removes the dot.
        binding?.text?.text = data?.nickname
        // A status of 1 marks the user as online
        if (data?.status == 1) {
            binding?.text?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_green_dot, 0, 0, 0)
        } else {
            // Passing 0 for every side removes a dot set by an earlier call, which matters when
            // the same view later shows another user.
            binding?.text?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

}
