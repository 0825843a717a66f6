/*
 * Shows a face-positioning frame with a hint and a countdown. It checks whether each reported face
 * box lies inside that frame and reports the result to onFaceUploadWarnListener. Calling show()
 * records the frame's bounds after layout, and setFaceInfoData then compares each incoming box
 * against them and switches between the success and failure states. Both kinds of report share one
 * timestamp, so together they are limited to one every three seconds. showFaceTime counts down
 * from 30 and hides the view when the time runs out.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.VideoFaceBinding

import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R

class VideoFaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Set once initView has bound all five child views; the rest of the class reads it
     * null-safely.
     */
    private var binding: VideoFaceBinding? = null

    private val countdownTime = 30
    /**
     * Bounds of the face frame in its parent's coordinates, filled in by measureFacePosition and 0
     * until then.
     */
    private var xFace = 0
    private var xMaxFace = 0
    private var yFace = 0
    private var yMaxFace = 0
    /**
     * Time in milliseconds of the last warning sent; starting at 0 lets the first one through.
     */
    private var faceUploadTime = 0L

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_call_video_face, this, false)
        addView(view)

        // Bind the layout's child views; a missing one is reported by its resource name.
        var id = R.id.face_view
        val faceView = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (faceView != null) {
            id = R.id.ll_hint_view
            val llHintView = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (llHintView != null) {
                id = R.id.tv_countdown_time
                val tvCountdownTime = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvCountdownTime != null) {
                    id = R.id.tv_face_hint
                    val tvFaceHint = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvFaceHint != null) {
                        id = R.id.tv_warn
                        val tvWarn = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvWarn != null) {
                            binding = VideoFaceBinding(
                                view as ConstraintLayout, faceView, llHintView, tvCountdownTime, tvFaceHint, tvWarn
                            )
                            // Starts in the waiting state with the hint visible, but the whole
                            // view stays hidden until show() is called.
                            showFaceState()
                            hide()
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun measureFacePosition() {
        // Posting delays the read until the frame has been laid out; read earlier, left, top,
        // right and bottom would still be 0.
        binding?.faceView?.post {
            xFace = binding!!.faceView.left
            yFace = binding!!.faceView.top
            xMaxFace = binding!!.faceView.right
            yMaxFace = binding!!.faceView.bottom
            LogUtils.d("call face position:${xFace} |${yFace} |${xMaxFace} |${yMaxFace}")
        }
    }

    fun setFaceInfoData(xMin: Float, yMin: Float, xMax: Float, yMax: Float) {
        LogUtils.d("call face info:${xMin} |${yMin} |${xMax} |${yMax}")
        // Nothing is checked until the face frame has been measured.
        if (xFace > 0 && yFace > 0 && xMaxFace > 0 && yMaxFace > 0) {
            // The face box must lie wholly inside the frame: with a frame of 100,200,500,700, a
            // box of 120,220,480,690 succeeds, while one with xMax 510 fails.
            if (xMin >= xFace && yMin >= yFace && xMax <= xMaxFace && yMax <= yMaxFace) {
                showFaceSuccess()
            } else {
                showFaceFail()
            }
        }
    }

    override fun show() {
        super.show()
        measureFacePosition()
    }

    fun showFaceTime(time: Long) {
        // The countdown is 30 minus the elapsed time: a time of 12 shows "18s", and any time of 30
        // or more hides the view.
        val timeDifference = countdownTime - time
        binding?.tvCountdownTime?.text = "${timeDifference}s"
        if (timeDifference <= 0) {
            hide()
        }
    }

    private fun showFaceState() {
        binding?.llHintView?.visibility = View.VISIBLE
        binding?.tvWarn?.visibility = View.GONE
        binding?.tvFaceHint?.text = String.format(context.getString(R.string.video_face_time_hint_s), "30")
    }

    private fun showFaceSuccess() {
        binding?.llHintView?.visibility = View.GONE
        val currentTime = System.currentTimeMillis()
        // Shares faceUploadTime with showFaceFail, so a failure reported at 0 ms blocks this
        // report until 3000 ms, and the reverse also holds.
        if (currentTime - faceUploadTime >= 3000) {
            faceUploadTime = currentTime
            onFaceUploadWarnListener?.onFaceWarn(3)
        }
    }

    fun showFaceFail() {
        // Unlike the success state, this keeps the hint on screen, shows the warning and replaces
        // the hint text.
        binding?.llHintView?.visibility = View.VISIBLE
        binding?.tvWarn?.visibility = View.VISIBLE
        binding?.tvFaceHint?.setText(R.string.video_face_warn_hint)

        val currentTime = System.currentTimeMillis()
        if (currentTime - faceUploadTime >= 3000) {
            faceUploadTime = currentTime
            onFaceUploadWarnListener?.onFaceWarn(2)
        }
    }

    var onFaceUploadWarnListener: ICallMenu.OnFaceUploadWarnListener? = null
}
