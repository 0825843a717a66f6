/*
 * Builds a profile action row from view_user_menu with call, chat and follow controls, each acting
 * on the UserDetails last given to setData. Call and chat taps pass the stored user's id onward. A
 * follow tap posts a request through ApiEngine on the main dispatcher; on success it writes the
 * returned follow flag back into the stored user and redraws the icon. The badge is disabled while
 * that request is in flight.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.IconFrameBinding

import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.FriendBody
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.call.compat.CallCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView finds all three children; the safe calls turn any earlier use into a
     * no-op.
     */
    private var binding: IconFrameBinding? = null
    private var userDetails: UserDetails? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_menu, this, false)
        addView(view)
        // Tracks which required child was being looked up, for the error message
        var missingId = R.id.bt_call
        val btCall = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_call)
        if (btCall != null) {
            missingId = R.id.iv_chat
            val ivChat = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_chat)
            if (ivChat != null) {
                missingId = R.id.iv_follow
                val ivFollow = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_follow)
                if (ivFollow != null) {
                    binding = IconFrameBinding(view as ConstraintLayout, btCall, ivChat, ivFollow)
                    return
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that child's id, e.g.
        // iv_follow when bt_call and iv_chat were both found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.badge.setOnTapListener { onFollowTap() }
        binding?.icon.setOnTapListener { onChatTap() }
        binding?.frame.setOnTapListener { onCallTap() }
    }

    private fun onCallTap() {
        userDetails?.let {
            // Does nothing before setData supplies a user; a null id reaches startCall as null.
            CallCompat.startCall(context, it.id?.toString(), 101)
        }
    }

    private fun onChatTap() {
        userDetails?.let {
            ImCompat.startConversationActivity(context, it.id?.toString())
        }
    }

    private fun onFollowTap() {
        postFollow()
    }

    /**
     * Top padding is fixed at 10 dp, and bottom is 15 dp converted plus the caller's bottom
     * pixels, so bottom = 0 leaves just the base inset.
     */
    fun setBottomPadding(bottom: Int) {
        binding?.root?.setPadding(0, context.dp2px(10f), 0, context.dp2px(15f) + bottom)
    }

    fun setData(data: UserDetails?) {
        userDetails = data
        resetFollow(data?.follow)
    }

    private fun postFollow() {
        binding?.badge?.isEnabled = false
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // Sends the id stored at tap time; the block runs only when request returns a non-null
            // result.
            ApiEngine.request { postFollow(FriendBody(userDetails?.id)) }?.also { bean ->
                if (bean.isSuccess()) {
                    userDetails?.follow = bean.data?.follow
                    resetFollow(bean.data?.follow)
                }
                bean.msg
                binding?.badge?.isEnabled = true
            }
        }
    }

    /**
     * Only an explicit true shows the on icon; false and null both show the off icon.
     */
    private fun resetFollow(follow: Boolean?) {
        binding?.badge?.setImageResource(if (follow == true) R.drawable.ic_user_follow_on else R.drawable.ic_user_follow_off)
    }

}
