/*
 * Shows an avatar frame from a URL, either as an SVGA animation or as a plain image, inside a
 * layout that initView inflates once and binds by hand. initView throws if either child view is
 * missing, and otherwise leaves the frame hidden. setData picks a child by checking whether the
 * URL contains ".svga", hides the other child, and then calls show unless asked not to. pause,
 * resume, hide and show all forward to the animation view, so it follows the frame's own lifecycle
 * calls.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SvgaCacheBinding2 as SvgaCacheBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.ui.widget.SVGACacheView

class AvatarFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: SvgaCacheBinding? = null
    override fun initView(attrs: AttributeSet?) {
        // attachToRoot is false so the inflated root can be cast to ConstraintLayout for the
        // binding; addView then attaches it.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_avatar_frame,this, false)
        addView(rootView)
        // id tracks the lookup in progress, so the exception names the first missing child: if
        // iv_frame_anim exists but iv_frame_image does not, id is already iv_frame_image.
        var id = R.id.iv_frame_anim
        val svgaView = ViewBindings.findChildViewById<SVGACacheView>(rootView, R.id.iv_frame_anim)
        if (svgaView != null) {
            id = R.id.iv_frame_image
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_frame_image)
            if (image != null) {
                binding = SvgaCacheBinding(rootView as ConstraintLayout, svgaView, image)
                hide()
                return
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun pause() {
        binding?.svgaView?.stopAnimation()
    }

    override fun resume() {
        binding?.svgaView?.startAnimation()
    }

    override fun hide() {
        super.hide()
        binding?.svgaView?.hide()
    }

    override fun show() {
        super.show()
        binding?.svgaView?.show()
    }

    fun setData(url: String?, isShow: Boolean = true) {
        LogUtils.d("prop avatar frame url:$url")
        // A null or empty URL hides the whole frame, whatever isShow is.
        if (url.isNullOrEmpty()) {
            hide()
        } else {
            // This is a substring test, so a URL like "a.svga?v=2" also takes the animation path.
            if (url.contains(".svga")) {
                binding?.image?.visibility = View.GONE
                binding?.svgaView?.play(url)
            } else {
                binding?.svgaView?.visibility = View.GONE
                binding?.image?.visibility = View.VISIBLE
                binding?.image.load(url)
            }
            // When isShow is false the content is still loaded, but the frame's own visibility is
            // left to the caller.
            if (isShow) {
                show()
            }
        }
    }
}
