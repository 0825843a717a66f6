/*
 * Shows one media item of the apply form and lets the user pick, preview or re-upload it,
 * depending on the numeric state of an AnchorMedia. initView inflates the layout and builds the
 * binding. initListener wires taps on the image, the re-upload button and the details text.
 * setDada stores the media and redraws it through updateUi. The tap handlers and updateUi both
 * read the shared data and isVideo fields, so the behaviour of a tap follows the last setDada
 * call.
 */
package com.selvavo.app.ui.apply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.common.ui.BigImagesActivity
import com.common.base.common.ui.VideoPlayActivity
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.apply.ApplyReviewDialogFragment
import app.databinding.ContentFrameBinding as ViewApplyMediaBinding
class ApplyMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Stays null unless initView finds every required child; the safe calls below then skip most
     * UI updates.
     */
    private var binding: ViewApplyMediaBinding? = null

    /**
     * The state of this media selects both what updateUi draws and what a tap on the image does.
     */
    private var data: AnchorMedia? = null

    /**
     * Selects the video path: the camera and audio request before picking, the play overlay, and
     * VideoPlayActivity instead of BigImagesActivity for previews.
     */
    private var isVideo = false

    var onTapChooseMediaCallback: (() -> Unit)? = null
        set(value) {
            field = value
        }

    /**
     * Nothing is chosen here; the caller's callback runs only from inside the permission request
     * block that matches the media type.
     */
    private fun startMediaLauncher() {
        if (isVideo) {
            context.requestCameraAudio {
                this.onTapChooseMediaCallback?.invoke()
            }
        } else {
            context.requestReadImage {
                this.onTapChooseMediaCallback?.invoke()
            }
        }

    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_apply_media, this, false)
        addView(view)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.bt_reUpload
        val btReUpload = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_reUpload)
        if (btReUpload != null) {
            id = R.id.cv_image
            // cv_image is only checked for presence; it is not passed to the binding, which takes
            // the root and five views.
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_image) != null) {
                id = io.rong.sight.R.id.iv_image
                val ivImage = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
                if (ivImage != null) {
                    id = R.id.iv_video_play
                    val ivVideoPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_play)
                    if (ivVideoPlay != null) {
                        id = R.id.tv_apply_status
                        val tvApplyStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply_status)
                        if (tvApplyStatus != null) {
                            id = R.id.tv_details
                            val tvDetails = ViewBindings.findChildViewById<TextView>(view, R.id.tv_details)
                            if (tvDetails != null) {
                                // Assigned only when all six lookups succeed; the early return
                                // skips the failure path below.
                                binding = ViewApplyMediaBinding(
                                    view as ConstraintLayout,
                                    btReUpload,
                                    ivImage,
                                    ivVideoPlay,
                                    tvApplyStatus,
                                    tvDetails
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null; id holds the first missing view, so if
        // iv_video_play is absent the message names iv_video_play.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.ivImage.setOnTapListener(true) {
            // A null state or one outside 3, 2, 1 and -1 (for example 0) starts the picker; for
            // those four states a tap previews the stored URL instead, and an empty URL does
            // nothing.
            if (data?.state == null || data?.state !in setOf(
                    3, 2, 1, -1
                )
            ) {
                startMediaLauncher()
            } else if (isVideo) {
                if (!data?.image_url.isNullOrEmpty()) {
                    AppCompat.startActivity(context, VideoPlayActivity.newIntent(context, data?.image_url))
                }
            } else {
                data?.image_url?.takeIf { it.isNotEmpty() }?.let {
                    AppCompat.startActivity(context, BigImagesActivity.newIntent(context, it))
                }
            }
        }
        // Always starts the picker, whatever the state; updateUi shows this button only for states
        // 3 and -1.
        binding?.btReUpload.setOnTapListener(true) {
            startMediaLauncher()
        }
        // Passes the current data, which may be null, to the review dialog; supportFragmentManager
        // is taken from the receiver of the activity block.
        binding?.tvDetails.setOnTapListener(true) {
            context.activity {
                ApplyReviewDialogFragment.show(
                    supportFragmentManager,
                    data
                )
            }
        }
    }

    /**
     * Both fields are stored before updateUi, so the redraw and later taps see the same media and
     * type; null data shows the add placeholder.
     */
    fun setDada(data: AnchorMedia?, isVideo: Boolean = false) {
        this.data = data
        this.isVideo = isVideo
        updateUi()
    }

    private fun updateUi() {

        // States 3, 2 and 1 load the image and show a coloured status label; -1 loads the image
        // with no label; any other value, including null and 0, shows the placeholder and hides
        // every overlay.
        when (data?.state) {
            3 -> {
                binding?.ivImage.loadImage(data?.image_url)
                binding?.tvApplyStatus?.setText(R.string.resubmit)
                binding?.tvApplyStatus?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_resubmit_red, 0, 0, 0
                )
                binding?.tvApplyStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_FF0060))
                binding?.tvApplyStatus?.visibility = View.VISIBLE
                binding?.btReUpload?.visibility = View.VISIBLE
                binding?.ivVideoPlay?.visibility = if (isVideo) View.VISIBLE else View.GONE
                binding?.tvDetails?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.ivImage.loadImage(data?.image_url)
                binding?.tvApplyStatus?.setText(R.string.pass)
                binding?.tvApplyStatus?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pass_icon, 0, 0, 0)
                binding?.tvApplyStatus?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        io.rong.imkit.R.color.color_green_02CF97
                    )
                )
                binding?.tvApplyStatus?.visibility = View.VISIBLE
                binding?.btReUpload?.visibility = View.GONE
                binding?.ivVideoPlay?.visibility = if (isVideo) View.VISIBLE else View.GONE
                binding?.tvDetails?.visibility = View.GONE
            }
            1 -> {
                binding?.ivImage.loadImage(data?.image_url)
                binding?.tvApplyStatus?.setText(R.string.reviewing)
                binding?.tvApplyStatus?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.under_review_icon, 0, 0, 0
                )
                binding?.tvApplyStatus?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FFB300
                    )
                )
                binding?.tvApplyStatus?.visibility = View.VISIBLE
                binding?.btReUpload?.visibility = View.GONE
                binding?.ivVideoPlay?.visibility = if (isVideo) View.VISIBLE else View.GONE
                binding?.tvDetails?.visibility = View.GONE
            }
            -1 -> {
                binding?.ivImage.loadImage(data?.image_url)
                // INVISIBLE rather than GONE keeps the label's space in the layout, so the other
                // views do not shift.
                binding?.tvApplyStatus?.visibility = View.INVISIBLE
                binding?.btReUpload?.visibility = View.VISIBLE
                binding?.ivVideoPlay?.visibility = if (isVideo) View.VISIBLE else View.GONE
                binding?.tvDetails?.visibility = View.GONE
            }
            else -> {
                binding?.ivImage?.setImageResource(R.drawable.ic_apply_add_default)
                binding?.tvApplyStatus?.visibility = View.INVISIBLE
                binding?.btReUpload?.visibility = View.GONE
                binding?.ivVideoPlay?.visibility = View.GONE
                binding?.tvDetails?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns data only for state -1, the state drawn with the image and re-upload button but no
     * status; every other state gives null.
     */
    fun getUploadMedia(): AnchorMedia? = if (data?.state == -1) data else null

    /**
     * True for every state except 0 and 3, and also for null data, because a null state equals
     * neither value.
     */
    fun isConfirmInfo(): Boolean = data?.state != 0 && data?.state != 3

    fun isRejectedState(): Boolean = data?.state == 3
}
