/*
 * A card view shows a prop's icon and, on tap, plays the prop's open animation while asking the
 * server to open the box, then hands the returned props to onOpenBoxCallback. The SVGA callback's
 * onFinished and the request coroutine each check the other's flag (isAnimFinish,
 * isOpenBoxFinish), so whichever finishes second delivers the result. setData must run before a
 * tap can start anything, since card taps are ignored while prop is null. A response with a
 * nonzero code restores the view to how it looked before the tap and shows the server's message.
 */
package com.selvavo.app.ui.prop.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.SimpleSVGACallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.SvgaCardBinding
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

class PropBoxOpenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SvgaCardBinding? = null
    var onTapCloseCallback: (() -> Unit)? = null
    var onOpenBoxCallback: ((List<Prop>) -> Unit)? = null

    // The result callback fires only once both the open animation and the request have finished
    private var isAnimFinish = false
    /**
     * Starts true, is cleared by onTapOpen, and is set again when the request coroutine ends,
     * whether the request succeeded or not.
     */
    private var isOpenBoxFinish = true
    private var prop: Prop? = null
    /**
     * Props from the last successful request, read by onFinished when the request finished before
     * the animation did.
     */
    private var props: List<Prop>? = null

    override fun initListener() {
        binding?.badge.setOnTapListener {
            onTapCloseCallback?.invoke()
        }

        // Taps do nothing until setData has stored a non-null prop.
        binding?.card.setOnTapListener {
            if (prop != null) {
                onTapOpen()
            }
        }

        binding?.svgaImage?.callback = object : SimpleSVGACallback() {
            override fun onFinished() {
                super.onFinished()
                isAnimFinish = true
                LogUtils.d("open box anim finish:${isOpenBoxFinish}")
                if (isOpenBoxFinish) {
                    // Posting runs the callback in a later main-thread message instead of inside
                    // the SVGA player's callback.
                    post {
                        props?.let { onOpenBoxCallback?.invoke(it) }
                    }
                }
            }

            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)
                // The static image is hidden only once the animation has moved past frame 0, so
                // the view does not go blank before the first animated frame appears.
                if (frame > 0) {
                    post {
                        binding?.image?.isInvisible = true
                    }
                }
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching and then added by hand, so layoutView is the layout's own
        // root, which the binding below casts to ConstraintLayout.
        val layoutView =
            LayoutInflater.from(context).inflate(R.layout.view_prop_box_open, this, false)
        addView(layoutView)
        // Bind the required children, failing with the name of the first one that is missing
        var missingId = R.id.cv_open
        val cvOpen = ViewBindings.findChildViewById<MaterialCardView>(layoutView, R.id.cv_open)
        if (cvOpen != null) {
            missingId = R.id.iv_bg
            // iv_bg only has to exist; it is not kept in the binding.
            if (ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_bg) != null) {
                missingId = R.id.iv_box
                val ivBox = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_box)
                if (ivBox != null) {
                    missingId = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_close)
                    if (ivClose != null) {
                        missingId = R.id.iv_open_anim
                        val ivOpenAnim =
                            ViewBindings.findChildViewById<SVGAImageView>(layoutView, R.id.iv_open_anim)
                        if (ivOpenAnim != null) {
                            binding = SvgaCardBinding(
                                layoutView as ConstraintLayout,
                                cvOpen,
                                ivBox,
                                ivClose,
                                ivOpenAnim
                            )
                            return
                        }
                    }
                }
            }
        }
        // missingId always holds the ID of the lookup that failed; for example, if iv_box is
        // absent, missingId was set to R.id.iv_box just before its lookup returned null.
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Stores the prop for the tap handler and loads its icon and animation; the block given to
     * load hides and stops the SVGA view, so nothing animates until the card is tapped.
     */
    fun setData(data: Prop?) {
        prop = data

        binding?.image.load(data?.icon)
        binding?.svgaImage.load(data?.anim) {
            binding?.svgaImage?.isGone = true
            binding?.svgaImage?.stopAnimation()
        }
    }

    /**
     * Both flags are reset before the animation is reloaded, so the result of an earlier open
     * cannot satisfy either check; the request starts from inside load's block.
     */
    private fun onTapOpen() {
        binding?.badge?.isInvisible = true
        binding?.card?.isInvisible = true
        isAnimFinish = false
        isOpenBoxFinish = false
        binding?.svgaImage.load(prop?.anim) {
            openBox()
        }
    }

    private fun openBox() {
        // Disabling the card blocks repeat taps while the request is running.
        binding?.card?.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { openBox(prop?.id) } ?: return@launch
            if (response.isSuccess()) {
                val rsp = response.data
                // Other EventBus subscribers are told that a box was opened.
                EventBus.getDefault().post(XEvent("user_open_box"))
                props = rsp
                LogUtils.d("open box api finish:${isAnimFinish}")
                // The coroutine runs on Dispatchers.Main, so the callback is invoked directly
                // without posting.
                if (isAnimFinish) {
                    rsp?.let { onOpenBoxCallback?.invoke(it) }
                }
            }

            // A nonzero code undoes onTapOpen: badge, card and static icon are shown again, the
            // card is re-enabled, and the animation is stopped and hidden.
            if (response.code != 0) {
                context.showToast(response.msg)
                binding?.badge?.isVisible = true
                binding?.card?.isEnabled = true
                binding?.card?.isVisible = true
                binding?.svgaImage?.stopAnimation()
                binding?.svgaImage?.isGone = true
                binding?.image?.isVisible = true
            }

            // Set last, so an animation that finishes after this point delivers the stored props
            // itself.
            isOpenBoxFinish = true
        }
    }
}
