/*
 * Shows one anchor media video as a card whose look follows the media's state code, and sends taps
 * either to playback or to choosing a new video. initView inflates the layout and builds a
 * CardFrameBinding by hand, throwing if any of the five child views is missing. setDada stores the
 * media and two flags, then updateUi sets the thumbnail, status label, visibility and border from
 * them. initListener wires the thumbnail, the play icon and the reupload frame, and the choose
 * path ends in onTapChooseVideoCallback unless the view is in preview mode.
 */
package com.selvavo.app.ui.wo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.common.ui.VideoPlayActivity
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorMedia
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import app.databinding.CardFrameBinding

class AnchorVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Stays null if initView throws, so later code reaches the child views through safe calls.
     */
    private var binding: CardFrameBinding? = null

    private var data: AnchorMedia? = null

    var onTapChooseVideoCallback: (() -> Unit)? = null
    /**
     * When false, the status label is INVISIBLE in states 1 to 3, so it still keeps its space in
     * the layout.
     */
    private var isShowStatus = true
    /**
     * When true, the reupload frame is GONE and startVideoLauncher returns at once, so nothing in
     * the view can start choosing a video.
     */
    private var isPreview = false

    /**
     * All three fields are set before updateUi because it reads them rather than the arguments;
     * passing null data ends in the placeholder branch.
     */
    fun setDada(data: AnchorMedia?, isPreview: Boolean = false, isShowStatus: Boolean = true) {
        this.data = data
        this.isPreview = isPreview
        this.isShowStatus = isShowStatus
        updateUi()
    }

    /**
     * The layout is inflated with attachToRoot false and added explicitly, and its root is cast to
     * LinearLayout, so the layout's root must be one.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_anchor_video,
            this,
            false
        )
        addView(view)
        // Id of the child view currently being looked up, reported if it is missing
        var id = R.id.bt_reUpload
        // Each lookup first stores its id, so the error message names the first child that is
        // missing; the later ids are never checked once one is null.
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_reUpload)
        if (frame != null) {
            id = R.id.cardView
            val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardView)
            if (card != null) {
                id = R.id.iv_video
                val imageOne = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video)
                if (imageOne != null) {
                    id = R.id.iv_video_play
                    val imageTwo = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_play)
                    if (imageTwo != null) {
                        id = R.id.tv_video_status
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_video_status)
                        if (titleText != null) {
                            binding = CardFrameBinding(
                                view as LinearLayout,
                                frame,
                                card,
                                imageOne,
                                imageTwo,
                                titleText
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; for example, a missing cardView leaves id as
        // R.id.cardView and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * States 1, 2 and 3 all show the thumbnail from image_url, the play icon and the status label,
     * and show the reupload frame unless in preview; they differ only in text, icon and colour,
     * and only state 3 draws a border.
     */
    private fun updateUi() {
        when (data?.state) {
            1 -> {
                binding?.imageOne.loadImage(data?.image_url)
                binding?.titleText?.setText(R.string.reviewing)
                binding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.under_review_icon, 0, 0, 0
                )
                binding?.titleText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FFB300
                    )
                )
                binding?.titleText?.visibility = if (isShowStatus) View.VISIBLE else View.INVISIBLE
                binding?.frame?.visibility = if (!isPreview) View.VISIBLE else View.GONE
                binding?.imageTwo?.visibility = View.VISIBLE
                // Width is reset to 0 so a view that showed state 3 before loses its border when
                // it is updated.
                binding?.card?.strokeWidth = 0
            }

            2 -> {
                binding?.imageOne.loadImage(data?.image_url)
                binding?.titleText?.setText(R.string.pass)
                binding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.pass_icon, 0, 0, 0
                )
                binding?.titleText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        io.rong.imkit.R.color.color_green_02CF97
                    )
                )
                binding?.titleText?.visibility = if (isShowStatus) View.VISIBLE else View.INVISIBLE
                binding?.frame?.visibility = if (!isPreview) View.VISIBLE else View.GONE
                binding?.imageTwo?.visibility = View.VISIBLE
                binding?.card?.strokeWidth = 0
            }

            3 -> {
                binding?.imageOne.loadImage(data?.image_url)
                binding?.titleText?.setText(R.string.not_pass)
                binding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.rejected_icon, 0, 0, 0
                )
                binding?.titleText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FF0060
                    )
                )
                binding?.titleText?.visibility = if (isShowStatus) View.VISIBLE else View.INVISIBLE
                binding?.frame?.visibility = if (!isPreview) View.VISIBLE else View.GONE
                binding?.imageTwo?.visibility = View.VISIBLE
                binding?.card?.strokeColor = ContextCompat.getColor(context, R.color.color_FF0060)
                // The border is 2dp, converted to pixels, in the same colour as the rejected text.
                binding?.card?.strokeWidth = context.dp2px(2F)
            }

            else -> {
                // Covers null data, a null state and any other code; with the play icon and frame
                // hidden, the thumbnail is the only tap target that leads anywhere.
                binding?.imageOne?.setImageResource(R.drawable.ic_apply_add_default)
                binding?.titleText?.visibility = View.INVISIBLE
                binding?.frame?.visibility = View.GONE
                binding?.imageTwo?.visibility = View.GONE
                binding?.card?.strokeWidth = 0
            }
        }


    }

    override fun initListener() {
        super.initListener()
        // The thumbnail plays or starts choosing depending on state, the play icon always tries
        // playback, and the frame always tries choosing.
        binding?.imageOne.setOnTapListener { mediaTapAction() }
        binding?.imageTwo.setOnTapListener { openPreviewVideo() }
        binding?.frame.setOnTapListener { startVideoLauncher() }
    }

    private fun mediaTapAction() {
        // Null data gives a null state, which is not in the list, so it falls through to choosing;
        // state 0 also starts choosing, while state 2 with an empty url does nothing.
        if (data?.state in listOf(1, 2, 3)) {
            if (data?.image_url.isNullOrEmpty()) {
                return
            }
            AppCompat.startActivity(
                context,
                VideoPlayActivity.newIntent(
                    context,
                    data?.image_url
                )
            )
            return
        }
        startVideoLauncher()

    }

    /**
     * No state check here; the play icon is visible only in states 1 to 3.
     */
    private fun openPreviewVideo() {
        if (data?.image_url.isNullOrEmpty()) {
            return
        }
        AppCompat.startActivity(
            context,
            VideoPlayActivity.newIntent(
                context,
                data?.image_url
            )
        )
    }

    private fun startVideoLauncher() {
        if (isPreview) {

            return
        }
        // The callback runs only inside the block given to requestCameraAudio, never directly from
        // here.
        context.requestCameraAudio {
            onTapChooseVideoCallback?.invoke()
        }
    }
}
