/*
 * Shows a waiting-call panel with an avatar, a hang-up image and a nickname, and reports
 * cancellation through onClickCancelCallListener. Tapping the hang-up image and pressing back
 * while the panel is showing both go to that listener. setData fills the avatar and nickname from
 * a MatchUser. The hang-up click handler is attached only if initView has already built the
 * binding when initListener runs.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.NicknameAvatarBinding
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.MatchUser
import com.umanch.andzdq.R

class WaitCallVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: NicknameAvatarBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.c_view_call_wait_video, this, false)
        addView(view)
        // id always holds the child currently being looked up, so the exception at the end names
        // the first required view that is missing.
        var id = R.id.iv_face
        val avatar: CircleImageView? = ViewBindings.findChildViewById(view, id)
        if (avatar != null) {
            id = R.id.iv_hang_up
            val badge: ImageView? = ViewBindings.findChildViewById(view, id)
            if (badge != null) {
                id = R.id.nicknameView
                val nickname: NicknameView? = ViewBindings.findChildViewById(view, id)
                if (nickname != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    binding = NicknameAvatarBinding(view as ConstraintLayout, avatar, badge, nickname)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Null means hang-up taps do nothing and back presses are still consumed while showing.
     */
    var onClickCancelCallListener: OnClickListener? = null

    override fun initListener() {
        super.initListener()
        binding?.badge?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                onClickCancelCallListener?.onClick(v)
            }
        })
        // Swallow clicks on the view itself
        setOnClickListener { }
    }

    /**
     * While showing, the back press is consumed by returning true and reported as a cancel with
     * this view as the source.
     */
    override fun onBack(): Boolean {
        if (isShowing) {
            onClickCancelCallListener?.onClick(this)
            return true
        }
        return super.onBack()
    }

    /**
     * A null user leaves the current avatar and nickname unchanged.
     */
    fun setData(user: MatchUser?) {
        if (user != null) {
            binding?.avatar?.setData(user.avatar)
            binding?.nickname?.setNickname(user.nickname)
            binding?.nickname?.setSex(user.gender)
        }
    }
}
