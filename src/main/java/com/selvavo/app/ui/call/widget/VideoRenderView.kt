/*
 * Holds the local camera TextureView and a remote video frame, and lays them out so that one fills
 * the view while the other sits as a small window in the top-end corner. mLocalIsBig records which
 * one is large, and swatchLocalRemoteDisplay applies it through resetVideoView, giving the two
 * containers opposite sizes. Tapping the small window swaps the two, while tapping the large one
 * or the surrounding area is passed to onSwitchMenuListener. renderLocalView sets the starting
 * layout and returns the TextureView, so it needs initView to have bound the views first.
 */
package com.selvavo.app.ui.call.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import app.databinding.VideoPlayerBinding4 as VideoPlayerBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

class VideoRenderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: VideoPlayerBinding? = null

    fun addRemoteView(view: View?) {
        // Clears any earlier remote view first, so the frame holds only the latest one.
        if ((binding?.remoteVideo?.childCount ?: 0) != 0) {
            binding?.remoteVideo?.removeAllViews()
        }
        binding?.remoteVideo?.addView(view)
    }

    /**
     * Size of the small window in dp, turned into pixels by convert.
     */
    private val mSmallWidth = 105
    private val mSmallHeight = 140

    private val topMargin = 40
    private val endMargin = 12

    /**
     * Converts dp to whole pixels and drops the fraction: at density 3.0, 105 dp becomes 315 px
     * and 140 dp becomes 420 px.
     */
    private fun convert(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_video_render, this, false)
        addView(view)

        // Bind the layout's child views; a missing one is reported by its resource name.
        var id = R.id.local_video_container
        val localVideoContainer = ViewBindings.findChildViewById<TextureView>(view, id)
        if (localVideoContainer != null) {
            id = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                id = R.id.remote_video
                val remoteVideo = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (remoteVideo != null) {
                    id = R.id.remote_video_container
                    val remoteVideoContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                    if (remoteVideoContainer != null) {
                        // The root layout is passed again as the last argument, and initListener
                        // reads it back as videoContainer to catch taps outside both video views.
                        val root = view as RelativeLayout
                        binding = VideoPlayerBinding(
                            root, localVideoContainer, progressBar, remoteVideo, remoteVideoContainer, root
                        )
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Each listener returns what the detector returns; because onDown returns true, the touch
        // is consumed there and does not reach the views behind.
        binding?.videoContainer?.setOnTouchListener { view, event ->
            val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    LogUtils.d("on gesture videoContainer onDown")
                    onDownVideoView()
                    return true
                }
            })
            gestureDetector.onTouchEvent(event)
        }

        binding?.localVideoContainer?.setOnTouchListener { view, event ->
            val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    LogUtils.d("on gesture localVideoContainer onDown")
                    // While the local view is large, a tap goes to the menu listener; while it is
                    // small, the tap makes it large and swaps the layout.
                    if (mLocalIsBig) {
                        onDownVideoView()
                    } else {
                        mLocalIsBig = true
                        swatchLocalRemoteDisplay()
                    }
                    return true
                }
            })
            gestureDetector.onTouchEvent(event)
        }

        binding?.remoteVideoContainer?.setOnTouchListener { view, event ->
            val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    LogUtils.d("on gesture remoteVideoContainer onDown")
                    // Works the opposite way to the local handler: tapping the small remote window
                    // makes it large, and tapping it while large goes to the menu listener.
                    if (mLocalIsBig) {
                        mLocalIsBig = false
                        swatchLocalRemoteDisplay()
                    } else {
                        onDownVideoView()
                    }
                    return true
                }
            })
            gestureDetector.onTouchEvent(event)
        }
    }

    fun show(remote: Boolean = false) {
        if (remote) {
            binding?.remoteVideo?.visibility = VISIBLE
            // The spinner stays visible until hideRemoteProgress is called.
            binding?.progressBar?.visibility = VISIBLE
        }
        show()
    }

    fun hideRemoteProgress() {
        binding?.progressBar?.visibility = GONE
    }

    internal fun onDownVideoView() {
        onSwitchMenuListener?.onClick(this)
    }

    private fun resetVideoView(container: View?, isBigView: Boolean) {
        // Large means MATCH_PARENT in both directions; small means 105 x 140 dp, for example 315 x
        // 420 px at density 3.0.
        val width = if (isBigView) ViewGroup.LayoutParams.MATCH_PARENT else convert(mSmallWidth)
        val height = if (isBigView) ViewGroup.LayoutParams.MATCH_PARENT else convert(mSmallHeight)

        // A new LayoutParams each time drops the rules of the previous state, so the bottom-left
        // and top-right alignments never mix.
        val rl = RelativeLayout.LayoutParams(width, height)
        if (isBigView) {
            // Left and start are both set, as are right and end below, so the alignment does not
            // depend on which of the pair the layout uses.
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            rl.addRule(RelativeLayout.ALIGN_PARENT_START)
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            rl.rightMargin = 0
            rl.marginEnd = 0
            rl.topMargin = 0
        } else {
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            rl.addRule(RelativeLayout.ALIGN_PARENT_END)
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            rl.rightMargin = convert(endMargin)
            rl.marginEnd = convert(endMargin)
            rl.topMargin = convert(topMargin)
        }
        container?.layoutParams = rl
        if (!isBigView) {
            // Bringing the small window to the front draws it over the full-size one, and the
            // parent is laid out again to apply the new child order.
            container?.bringToFront()
            container?.parent?.requestLayout()
        }
    }

    private fun setLocalViewIsBig(isBig: Boolean) {
        mLocalIsBig = isBig
        swatchLocalRemoteDisplay()
    }

    internal fun swatchLocalRemoteDisplay() {
        // Remote always gets the opposite size to local, so exactly one of the two fills the view.
        resetVideoView(binding?.remoteVideoContainer, !mLocalIsBig)
        resetVideoView(binding?.localVideoContainer, mLocalIsBig)
    }

    /**
     * False by default, so the remote video is large until renderLocalView or a tap changes it.
     */
    internal var mLocalIsBig = false
    fun renderLocalView(isBig: Boolean = false): TextureView {
        setLocalViewIsBig(isBig)
        // The non-null assertion relies on initView having bound the views; initView throws if any
        // of them is missing.
        return binding!!.localVideoContainer
    }

    var onSwitchMenuListener: OnClickListener? = null
}
