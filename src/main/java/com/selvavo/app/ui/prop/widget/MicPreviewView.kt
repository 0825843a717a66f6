/*
 * Shows an SVGA animation that starts hidden and is displayed on demand. setData remembers the
 * last url, so a repeated url only changes visibility and does not reload the animation. The show
 * override starts playback whenever the view is not already animating.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SvgaCacheBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAssets
import com.selvavo.app.ui.widget.SVGACacheView

class MicPreviewView : BaseCustomView {

    private var binding: SvgaCacheBinding? = null
    private var animUrl: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_mic_preview, this, false)
        addView(root)
        val svgaView = ViewBindings.findChildViewById<SVGACacheView>(root, R.id.iv_mic_anim)
        if (svgaView == null) {
            val resourceName = root.resources.getResourceName(R.id.iv_mic_anim)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = SvgaCacheBinding(root as ConstraintLayout, svgaView)
        // Stays hidden until setData receives a non-empty url.
        hide()
    }

    fun setData(url: String?, isShow: Boolean = true) {
        if (url.isNullOrEmpty()) {
            hide()
        } else {
            // Skips reloading when the url equals the stored one. A null or empty url hides the
            // view without clearing animUrl, so passing the earlier url again afterwards only
            // shows it.
            if (!TextUtils.equals(animUrl, url)) {
                animUrl = url
                // Urls starting with http go to play; any other value goes to loadAssets.
                if (url.startsWith("http")) {
                    binding?.svgaView?.play(url)
                } else {
                    binding?.svgaView.loadAssets(url)
                }
            }
            // With isShow false, the animation may load but the view's visibility is left as it
            // was.
            if (isShow) {
                show()
            }
        }
    }

    override fun show() {
        super.show()
        // If svgaView is null, null is not equal to false, so nothing starts.
        if (binding?.svgaView?.isAnimating == false) {
            binding?.svgaView?.startAnimation()
        }
    }
}
