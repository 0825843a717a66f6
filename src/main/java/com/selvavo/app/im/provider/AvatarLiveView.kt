/*
 * Custom card view that shows an avatar image together with an SVGA animation. initView inflates
 * the layout, binds the two required child views by hand and throws if either is missing. The
 * animation is started when the view is attached to a window and stopped when it is detached.
 * setData only loads the avatar URL into the face image.
 */
package com.selvavo.app.im.provider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.viewbinding.ViewBindings

import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar

import app.databinding.SvgaCardImageBinding as ViewAvatarLiveBinding
class AvatarLiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding : ViewAvatarLiveBinding? = null

    override fun initView(attrs: AttributeSet?) {
        // attachToRoot is false, so inflate returns the layout root itself; it is then added
        // explicitly and cast to MaterialCardView, which requires the layout root to be that type.
        var rootView = LayoutInflater.from(context).inflate(R.layout.view_avatar_live,this, false)
        addView(rootView)
        val cardView = rootView as MaterialCardView
        // id of the child view being looked up, reported if it is missing
        var missingId = R.id.iv_face
        val ivFace = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_face)
        if (ivFace != null) {
            // The face view was found, so any failure from here on is the animation view.
            missingId = R.id.iv_face_anim
            val ivFaceAnim = ViewBindings.findChildViewById<SVGAImageView>(rootView, R.id.iv_face_anim)
            if (ivFaceAnim != null) {
                binding = ViewAvatarLiveBinding(cardView, ivFace, ivFaceAnim)
                return
            }
        }
        // Reached only when a lookup returned null; missingId then names the first view that was
        // not found.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.d("im avatar live anim onAttachedToWindow")
        binding?.ivFaceAnim?.startAnimation()

    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.d("im avatar live anim onDetachedFromWindow")
        binding?.ivFaceAnim?.stopAnimation()

    }

    fun setData(url:String?){
        // binding?.ivFace is nullable and is called without ?., so loadAvatar must be an extension
        // that accepts a nullable ImageView receiver.
        binding?.ivFace.loadAvatar(url)
    }
}
