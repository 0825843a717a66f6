/*
 * Shows a matched user's avatar, nickname and number inside an inflated card, and lets the viewer
 * follow that user. initView inflates the layout and builds a binding from its required children,
 * throwing if any child is absent, and initListener wires the follow icon's tap. setData stores
 * the user in matchUser and fills the views. Both setData and a successful follow request finish
 * in updateFollow, so the follow icon tracks matchUser.follow. A tap sends a request only after a
 * user has been set.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.FriendBody
import com.fennonia.net.response.MatchUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener

import app.databinding.CallUserInfoBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallUserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: CallUserInfoBinding? = null
    /**
     * Read by the tap handler and the follow request, which writes the new follow state back into
     * it; it stays null until setData runs, and while it is null a tap does nothing.
     */
    internal var matchUser: MatchUser? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_call_user_info, this, false)
        addView(view)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.cv_avatar
        // Each nested check advances missingId before its lookup. For example, if cv_avatar and
        // iv_avatar exist but iv_follow does not, missingId is iv_follow when control falls
        // through to the throw.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_avatar) != null) {
            missingId = R.id.iv_avatar
            val avatarImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar)
            if (avatarImage != null) {
                missingId = R.id.iv_follow
                val followImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_follow)
                if (followImage != null) {
                    missingId = R.id.ll_user_view
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_user_view) != null) {
                        missingId = R.id.tv_nickname
                        val nicknameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                        if (nicknameText != null) {
                            missingId = R.id.tv_userId
                            val userIdText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId)
                            if (userIdText != null) {
                                // The cast requires the layout root to be a MaterialCardView, and
                                // the return skips the throw below; ll_user_view is checked but
                                // not kept in the binding.
                                binding = CallUserInfoBinding(
                                    view as MaterialCardView, avatarImage, followImage, nicknameText, userIdText
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.followImage.setOnTapListener {
            matchUser?.let {
                postFollow()
            }
        }
    }

    /**
     * Null data passes null to every field, so the nickname is cleared and the id line reads
     * ID:null.
     */
    fun setData(data: MatchUser?) {
        matchUser = data
        binding?.avatarImage.loadAvatar(data?.avatar)
        binding?.nicknameText?.text = data?.nickname
        binding?.userIdText?.text = "ID:${data?.user_no}"
        updateFollow()
    }

    private fun postFollow() {
        // The icon is disabled while the request runs and is enabled again once a non-null
        // response has been handled.
        binding?.followImage?.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                postFollow(FriendBody(matchUser?.id?.toInt()))
            }
            if (response != null) {
                if (response.isSuccess()) {
                    // A missing data object or a missing follow flag is stored as not followed.
                    val status = response.data?.follow ?: false
                    matchUser?.follow = status
                    updateFollow()
                }
                response.msg
                binding?.followImage?.isEnabled = true
            }
        }
    }

    private fun updateFollow() {
        // The value is compared with true because follow is nullable, so a null user or a null
        // flag shows the plain follow icon.
        if (matchUser?.follow == true) {
            binding?.followImage?.setImageResource(R.drawable.ic_talk_head_followed)
        } else {
            binding?.followImage?.setImageResource(R.drawable.ic_talk_head_follow)
        }
    }
}
