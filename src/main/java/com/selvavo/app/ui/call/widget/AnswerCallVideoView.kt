/*
 * Shows an incoming video call card with the caller's avatar, a VIP marker and a nickname, plus
 * answer and hang-up controls. initView inflates the layout and checks that each required child
 * exists before building the binding. Taps and the back key are passed to listeners set from
 * outside. setData fills the card from a MatchUser.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.databinding.CallCardBinding2

import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.MatchUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.AvatarView

class AnswerCallVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Only initView sets this, so the other methods find it null until the layout has been
     * inflated.
     */
    private var binding: CallCardBinding2? = null

    var onClickAnswerListener: OnClickListener? = null
    var onClickHungUpListener: OnClickListener? = null

    override fun initListener() {
        // Hang-up is tied to the iv_hang_up child and answer to the iv_answer effect view; both
        // use the binding built in initView.
        binding?.badgeIcon.setOnTapListener { onClickHungUpListener?.onClick(this@AnswerCallVideoView) }
        binding?.svgaEffect.setOnTapListener { onClickAnswerListener?.onClick(this@AnswerCallVideoView) }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.c_view_call_answer_video,
            this,
            false
        )
        addView(view)
        // Track the id being looked up so a missing child can be reported by name
        var missingId = R.id.iv_answer
        // Each check that passes moves missingId on to the next id. If iv_face is absent, for
        // example, missingId is still iv_face when the lookups end.
        val svgaEffect = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.iv_answer)
        if (svgaEffect != null) {
            missingId = R.id.iv_face
            val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_face)
            if (avatar != null) {
                missingId = R.id.iv_hang_up
                val badgeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_hang_up)
                if (badgeIcon != null) {
                    missingId = R.id.iv_vip
                    val genderIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_vip)
                    if (genderIcon != null) {
                        missingId = R.id.nicknameView
                        val nickname = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                        if (nickname != null) {
                            // The binding is built and the method returns only when all five
                            // children were found.
                            binding = CallCardBinding2(
                                view as ConstraintLayout,
                                svgaEffect,
                                avatar,
                                badgeIcon,
                                genderIcon,
                                nickname
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the exception names the resource of the first missing
        // child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * While the card is showing, the back key acts as hang-up and is consumed; otherwise it is
     * passed on.
     */
    override fun onBack(): Boolean {
        if (isShowing()) {
            onClickHungUpListener?.onClick(this)
            return true
        }
        return false
    }

    fun setData(user: MatchUser?) {
        // A null user leaves the card as it was.
        if (user != null) {
            binding?.avatar?.let {
                it.setAvatar(user.avatar)
                // Any vip above 0 gives the avatar a gold stroke and shows the iv_vip child, held
                // here as genderIcon. A vip of 0 or below gives a white stroke and removes that
                // child from the layout.
                if (user.vip > 0) {
                    it.setStrokeColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FFB415
                        )
                    )
                    binding?.genderIcon?.visibility = VISIBLE
                } else {
                    it.setStrokeColor(ContextCompat.getColor(context, io.rong.imkit.R.color.white))
                    binding?.genderIcon?.visibility = GONE
                }
            }

            binding?.nickname?.let {
                it.setNickname(user.nickname)
                it.setSex(user.gender)
            }

        }
    }
}
